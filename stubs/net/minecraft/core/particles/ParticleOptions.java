// Stand-in for Minecraft's ParticleOptions: a particle to send, by its type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
