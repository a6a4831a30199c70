/*
 * A stationary target mob that carries a plate-based ballistic protection attachment and shows its
 * current state in a name tag that is kept visible. applyShields clamps a requested plate count to
 * the server config limit, stores a new protection value through the helper, then calls
 * refreshShieldLabel. refreshShieldLabel reads the stored value back and rebuilds the translated
 * label from total points, living plates and the limit. Pushing, entity collision pushes and
 * far-away despawn are all disabled, and movement speed is zero, so the dummy stays where it was
 * placed.
 */
package com.calrevik.entity;

import com.calrevik.ballistic.BallisticProtection;
import com.calrevik.ballistic.BallisticProtectionHelper;
import com.calrevik.config.ModConfig;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ShieldDummyEntity extends PathfinderMob {

    public ShieldDummyEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.setCustomNameVisible(true);
        // Marks the mob persistent so normal despawn rules skip it; removeWhenFarAway below also
        // returns false.
        this.setPersistenceRequired();
    }

    // 假人属性：最大血 40、速度 0、击退抗性 100%。
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    /** 设置平板数量（限制在 0 到配置上限之间）并刷新悬浮文字。 */
    public void applyShields(int plateCount) {
        int maxPlates = ModConfig.SERVER.maxPartitions.get();
        // Clamps to the range 0 to maxPlates, so callers may pass any int; with a limit of 4, a
        // request of 7 becomes 4 and -2 becomes 0.
        int clamped = Math.max(0, Math.min(plateCount, maxPlates));
        // The label is refreshed right after storing, so the name tag matches the new plate count.
        BallisticProtectionHelper.set(this, BallisticProtection.withPlates(clamped));
        refreshShieldLabel();
    }

    /**
     * Reads the attachment and the config limit fresh on each call, so it can also be called on
     * its own after the protection changes elsewhere.
     */
    public void refreshShieldLabel() {
        BallisticProtection protection = BallisticProtectionHelper.get(this);
        int maxPlates = ModConfig.SERVER.maxPartitions.get();
        float total = protection.totalPoints();
        int living = protection.livingPlateCount();
        // Total points are printed with no decimals, so 37.6 shows as 38; the translation takes
        // total, living plates and limit in that order.
        this.setCustomName(Component.translatable(
                "entity.tacz_self_shields.shield_dummy.label",
                String.format("%.0f", total), living, maxPlates));
        // 名称常显
        this.setCustomNameVisible(true);
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    /**
     * Together with the empty push below, isPushable false and full knockback resistance, this
     * keeps the dummy from being moved by other entities.
     */
    @Override
    protected void doPush(Entity entity) {
    }

    @Override
    public void push(double x, double y, double z) {
    }
}
