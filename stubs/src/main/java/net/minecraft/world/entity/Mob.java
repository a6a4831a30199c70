// Stand-in for Minecraft's mob; it runs no AI.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    protected void registerGoals() {
    }

    /**
     * Does nothing; Minecraft then keeps the mob from despawning.
     */
    public void setPersistenceRequired() {
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    public Object finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType, Object spawnData) {
        return spawnData;
    }

    public static class GoalSelector {
        /**
         * Drops the goal; Minecraft's selector keeps and runs it.
         */
        public void addGoal(int priority, Goal goal) {
        }
    }
}
