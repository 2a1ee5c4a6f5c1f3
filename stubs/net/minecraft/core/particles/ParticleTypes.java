// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the code names.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ParticleTypes {
    public static final SimpleParticleType FLAME = register("flame", false);
    public static final SimpleParticleType SMOKE = register("smoke", false);
    public static final SimpleParticleType LARGE_SMOKE = register("large_smoke", false);
    public static final SimpleParticleType DAMAGE_INDICATOR = register("damage_indicator", true);

    /**
     * The limiter flag is dropped by the ParticleType stub's empty constructor, where vanilla's
     * ParticleType keeps it.
     */
    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType(overrideLimiter));
    }
}
