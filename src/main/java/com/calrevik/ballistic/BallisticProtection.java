/*
 * Immutable value that holds each installed plate's remaining HP, with operations that return new
 * instances: absorbing damage, installing a plate, and building a full set. Each path that builds
 * from raw values goes through normalize. That step drops spent plates, clamps each plate to the
 * configured points per plate, puts full plates first and then sorts by HP descending, and trims
 * to the configured maximum. Both codecs decode through fromRaw, so stored or received lists are
 * normalized against the current config. Comparing plate counts between two states tells callers
 * how many plates broke.
 */
package com.calrevik.ballistic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.calrevik.config.ModConfig;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Plate partitions: each element is a plate's current HP (broken plates are removed). Empty list = no armor.
 */
public final class BallisticProtection {
    public static final BallisticProtection EMPTY = new BallisticProtection(List.of());

    /**
     * Float tolerance. A plate within 0.001 of full counts as full, and a plate at or below 0.001
     * HP is dropped as broken.
     */
    private static final float FULL_EPSILON = 0.001F;

    public static final Codec<BallisticProtection> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.listOf().fieldOf("partitions").forGetter(BallisticProtection::partitions)
    ).apply(instance, BallisticProtection::fromRaw));

    public static final StreamCodec<ByteBuf, BallisticProtection> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT.apply(ByteBufCodecs.list()),
            BallisticProtection::partitions,
            BallisticProtection::fromRaw
    );

    private final List<Float> partitions;

    private BallisticProtection(List<Float> partitions) {
        // List.copyOf makes the stored list unmodifiable, so partitions() can hand it out
        // directly. It also throws on null elements.
        this.partitions = List.copyOf(partitions);
    }

    public static BallisticProtection fromRaw(List<Float> raw) {
        return new BallisticProtection(normalize(raw));
    }

    public List<Float> partitions() {
        return partitions;
    }

    public boolean isEmpty() {
        return totalPoints() <= 0.0F;
    }

    public int installedCount() {
        return partitions.size();
    }

    /**
     * Plates reduced to 0 are removed by {@link #normalize}, so this is the number of still-living plates.
     */
    public int livingPlateCount() {
        return partitions.size();
    }

    public float totalPoints() {
        float sum = 0.0F;
        for (float hp : partitions) {
            sum += hp;
        }
        return sum;
    }

    private static float fullPoints() {
        return ModConfig.SERVER.ballisticPointsPerPlate.get().floatValue();
    }

    private static int maxPartitions() {
        return ModConfig.SERVER.maxPartitions.get();
    }

    private static boolean isDamaged(float hp, float full) {
        return hp > 0.0F && hp < full - FULL_EPSILON;
    }

    private static boolean isFull(float hp, float full) {
        return hp >= full - FULL_EPSILON;
    }

    /** Removes broken plates, clamps HP to full, sorts full plates first then by HP descending, and caps the count. */
    private static List<Float> normalize(List<Float> raw) {
        float full = fullPoints();
        List<Float> living = new ArrayList<>();
        for (float hp : raw) {
            // Keeps only plates above the tolerance, so a value of 0.0005 or 0 is discarded rather
            // than kept as a zero-HP plate.
            if (hp > FULL_EPSILON) {
                living.add(Math.min(hp, full));
            }
        }
        // With full = 10 and raw values [3, 10, 7], the result is [10, 7, 3]. Full plates sort to
        // the front, and the rest sort by HP descending.
        living.sort(Comparator
                .comparingDouble((Float hp) -> isFull(hp, full) ? 0.0 : 1.0)
                .thenComparing(Comparator.reverseOrder()));
        int max = maxPartitions();
        // Keeps the first max entries, which are the full and healthiest plates. With max = 3,
        // [10, 10, 7, 3] becomes [10, 10, 7].
        if (living.size() > max) {
            return List.copyOf(living.subList(0, max));
        }
        return living;
    }

    public boolean hasDamagedPlate() {
        float full = fullPoints();
        for (float hp : partitions) {
            if (isDamaged(hp, full)) {
                return true;
            }
        }
        return false;
    }

    public boolean canInstallPlate() {
        int max = maxPartitions();
        if (partitions.size() < max) {
            return true;
        }
        // At capacity, an install is allowed only when it can restore a damaged plate.
        return hasDamagedPlate();
    }

    /**
     * Installs one plate: appends a full plate, or restores the last damaged plate to full when at capacity.
     */
    public BallisticProtection withInstalledPlate() {
        if (!canInstallPlate()) {
            return this;
        }
        float full = fullPoints();
        int max = maxPartitions();
        List<Float> next = new ArrayList<>(partitions);
        if (next.size() < max) {
            // The new full plate is appended, and normalize then moves it ahead of any damaged
            // plates.
            next.add(full);
            return new BallisticProtection(normalize(next));
        }
        // The list is sorted by HP descending, so scanning from the end finds the weakest damaged
        // plate. With max 3, [10, 6, 2] becomes [10, 10, 6].
        for (int i = next.size() - 1; i >= 0; i--) {
            if (isDamaged(next.get(i), full)) {
                next.set(i, full);
                return new BallisticProtection(normalize(next));
            }
        }
        return this;
    }

    public static BallisticProtection withPlates(int plateCount) {
        int max = maxPartitions();
        // Clamps the request to the range 0 to max, so zero or a negative count yields EMPTY.
        int count = Math.max(0, Math.min(plateCount, max));
        if (count == 0) {
            return EMPTY;
        }
        float points = fullPoints();
        List<Float> plates = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            plates.add(points);
        }
        // Needs no normalize, because every value is already full and the count is within the
        // maximum.
        return new BallisticProtection(plates);
    }

    public BallisticProtection absorb(float amount) {
        if (amount <= 0.0F || isEmpty()) {
            return this;
        }
        List<Float> next = new ArrayList<>(partitions);
        float remaining = amount;
        // Drains from the end of the list, so the weakest plates go first. Absorbing 5 from [10,
        // 6, 2] empties the 2, takes 3 from the 6, and normalizes to [10, 3]. Any amount left over
        // once every plate is empty is ignored.
        for (int i = next.size() - 1; i >= 0 && remaining > 0.0F; i--) {
            float current = next.get(i);
            if (current <= remaining) {
                remaining -= current;
                next.set(i, 0.0F);
            } else {
                next.set(i, current - remaining);
                remaining = 0.0F;
            }
        }
        return new BallisticProtection(normalize(next));
    }

    public static int countNewlyBroken(BallisticProtection previous, BallisticProtection next) {
        // Only a drop in plate count counts, and an increase from an install clamps to 0. Going
        // from 3 plates to 1 gives 2.
        return Math.max(0, previous.livingPlateCount() - next.livingPlateCount());
    }
}
