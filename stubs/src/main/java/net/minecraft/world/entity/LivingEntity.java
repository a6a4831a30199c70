// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        attributes = type == null ? createLivingAttributes().build() : EntityAttributeCreationEvent.ATTRIBUTES.get(type);
        if (attributes == null) {
            throw new IllegalStateException("No attributes registered for " + BuiltInRegistries.ENTITY_TYPE.getKey(type));
        }
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0D);
    }

    public float getMaxHealth() {
        return (float) attributes.getValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public boolean isUsingItem() {
        return false;
    }

    public boolean isPushable() {
        return true;
    }

    protected void doPush(Entity entity) {
        // Pushes by the whole offset; Minecraft pushes both entities apart by a small normalized
        // amount.
        entity.push(entity.getX() - getX(), 0.0D, entity.getZ() - getZ());
    }

    public boolean hurt(DamageSource source, float amount) {
        if (health <= 0.0F) {
            return false;
        }
        health = Math.max(0.0F, health - NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage());
        if (health <= 0.0F) {
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
            if (this instanceof Mob) {
                // Removed at once; Minecraft removes a dead mob after its death animation.
                level().entities.remove(this);
            }
        }
        return true;
    }
}
