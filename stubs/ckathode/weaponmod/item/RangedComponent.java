// Stand-in for Weapon Mod's RangedComponent: the firing side of a weapon, its reload time and shot sound.
package ckathode.weaponmod.item;

import ckathode.weaponmod.entity.projectile.EntityProjectile;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class RangedComponent {
    private final SoundEvent shootSound;
    private final int reloadDuration;

    protected RangedComponent(SoundEvent shootSound, int reloadDuration) {
        this.shootSound = shootSound;
        this.reloadDuration = reloadDuration;
    }

    public int getReloadDuration(ItemStack stack) { return reloadDuration; }

    public void effectShoot(Level level, double x, double y, double z, float yaw, float pitch) {
        level.playSound(null, x, y, z, shootSound, SoundSource.PLAYERS, 3.0F, 1.0F / (level.random.nextFloat() * 0.4F + 0.7F));
    }

    /**
     * The empty body applies no enchantment effects in this stub, unlike Weapon Mod, which carries
     * the weapon's enchantments over to the projectile.
     */
    public static void applyProjectileEnchantments(EntityProjectile<?> projectile, ItemStack weapon) {}
}
