// Stand-in for the gun mod's bullet entity.
package com.tacz.guns.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityKineticBullet extends Entity {
    public EntityKineticBullet(Level level) {
        super(null, level);
    }
}
