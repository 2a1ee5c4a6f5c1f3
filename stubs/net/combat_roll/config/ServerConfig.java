// Stand-in for Combat Roll's ServerConfig (net.combat_roll.config.ServerConfig): the server's roll settings.
package net.combat_roll.config;

public class ServerConfig {
    public int roll_duration = 8;
}
