// Stand-in for NeoForge's ItemAbility: a named action an item can perform; equal by name.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {
    public static ItemAbility get(String name) { return new ItemAbility(name); }
}
