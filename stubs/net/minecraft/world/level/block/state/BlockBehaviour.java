// Stand-in for Minecraft's BlockBehaviour: the base of blocks, holding their Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }

    public static class Properties {
        boolean isAir;
        public static Properties of() { return new Properties(); }

        public Properties air() {
            isAir = true;
            return this;
        }
    }
}
