// Stand-in for ToroHealth's ToroHealthHud: shows the health of the entity last given to setEntity (null: nothing).
package net.kairost.torohealth.client.gui;

import net.minecraft.world.entity.LivingEntity;

public class ToroHealthHud {
    private LivingEntity entity;
    private int age;

    public void setEntity(LivingEntity entity) {
        if (entity != null) age = 0;
        this.entity = entity;
    }

    public LivingEntity getEntity() { return entity; }
    public void tick() { age++; }
}
