package com.calrevik.ballistic;

import com.calrevik.config.ModConfig;

/**
 * {@code finalDamage = sourceDamage × (1 − reduction)}; the result is then absorbed by the plate pool, and only what the plates cannot absorb is left over.
 */
public final class BallisticCalculator {
    private BallisticCalculator() {
    }

    public record Result(float leftoverDamage, float absorbed, BallisticProtection updated) {
    }

    /**
     * Zero or negative damage, or no plates, passes through unchanged.
     */
    public static Result apply(float incomingDamage, BallisticProtection protection) {
        if (incomingDamage <= 0.0F || protection.isEmpty()) {
            return new Result(incomingDamage, 0.0F, protection);
        }
        double reduction = ModConfig.SERVER.damageReduction.get();
        // Example: 10 damage with reduction 0.4 gives 6, which plates then absorb.
        float reduced = (float) (incomingDamage * (1.0 - reduction));
        // A reduction above 1 would give negative damage; clamp to zero.
        if (reduced < 0.0F) {
            reduced = 0.0F;
        }
        float pool = protection.totalPoints();
        float absorbed = Math.min(pool, reduced);
        float leftover = reduced - absorbed;
        BallisticProtection updated = protection.absorb(absorbed);
        return new Result(leftover, absorbed, updated);
    }
}
