/*
 * Checks the plate rules without the console: normalising a plate list, absorption, the
 * calculator's pass-through and which damage sources are intercepted. One world is started for the
 * whole class so the server config is loaded and a level exists for the bullet entity.
 */
package com.calrevik.ballistic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.entity.EntityKineticBullet;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.client.main.Main;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BallisticRulesTest {
    @BeforeAll
    static void loadDefaultConfig(@TempDir Path world) throws IOException {
        Main.startWorld(world);
    }

    @Test
    void normalizeDropsBrokenPlatesClampsSortsFullFirstAndCaps() {
        // Worked example: 0 is dropped, 12 clamps to 10, the rest sort strongest first, and the 3
        // is cut at the four-plate cap.
        assertEquals(List.of(10.0F, 10.0F, 10.0F, 5.0F),
                BallisticProtection.fromRaw(List.of(3.0F, 0.0F, 12.0F, 10.0F, 5.0F, 10.0F)).partitions());
    }

    @Test
    void absorbBreaksAPlateTakingExactlyItsPoints() {
        BallisticProtection plates = BallisticProtection.fromRaw(List.of(10.0F, 5.0F));
        assertEquals(List.of(10.0F), plates.absorb(5.0F).partitions());
        // Both absorb calls start from [10, 5], so the test also relies on absorb returning a new
        // value and leaving plates as it was.
        assertEquals(1, BallisticProtection.countNewlyBroken(plates, plates.absorb(5.0F)));
    }

    @Test
    void calculatorPassesDamageThroughWhenNoPlatesAreLeft() {
        assertEquals(8.0F, BallisticCalculator.apply(8.0F, BallisticProtection.EMPTY).leftoverDamage());
        // A single plate soaks all 5 points of damage.
        assertEquals(0.0F, BallisticCalculator.apply(5.0F, BallisticProtection.withPlates(1)).leftoverDamage());
    }

    @Test
    void fallIsNeverInterceptedAndUntaggedBulletsAre() {
        // Fall excludes a source even when it also carries fire.
        assertFalse(BallisticDamageHandler.shouldIntercept(new DamageSource(Set.of(DamageTypeTags.IS_FALL, DamageTypeTags.IS_FIRE), null)));
        assertFalse(BallisticDamageHandler.shouldIntercept(new DamageSource(Set.of(), null)));
        // A bullet entity as the source is enough, even with no damage tags.
        assertTrue(BallisticDamageHandler.shouldIntercept(new DamageSource(Set.of(), new EntityKineticBullet(Main.level))));
    }
}
