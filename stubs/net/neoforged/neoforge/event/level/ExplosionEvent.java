// Stand-in for NeoForge's ExplosionEvent: Detonate carries the entities an explosion will affect; handlers may remove them.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {
    private final Explosion explosion;

    /**
     * The level is dropped here, and there is no getLevel, unlike NeoForge, which keeps the level.
     */
    protected ExplosionEvent(Level level, Explosion explosion) { this.explosion = explosion; }
    public Explosion getExplosion() { return explosion; }

    public static class Detonate extends ExplosionEvent {
        private final List<Entity> entityList;

        public Detonate(Level level, Explosion explosion, List<Entity> entityList) {
            super(level, explosion);
            this.entityList = entityList;
        }

        public List<Entity> getAffectedEntities() { return entityList; }
    }
}
