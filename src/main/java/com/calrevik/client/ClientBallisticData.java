package com.calrevik.client;

import java.util.Collections;
import java.util.List;

/**
 * Client-side copy of the local player's current ballistic partitions.
 *
 * <p>Held globally (not per-level) because it only ever holds the one local
 * player — cleared on logout so a stale value from a previous session/world
 * never shows in the meter.</p>
 */
public final class ClientBallisticData {

    private static List<Float> partitions = List.of();

    private ClientBallisticData() {
    }

    public static void set(List<Float> values) {
        // Copies the list, so later changes to the caller's list do not reach the HUD.
        partitions = List.copyOf(values);
    }

    public static List<Float> partitions() {
        // Callers get a read-only view and cannot change the stored list.
        return Collections.unmodifiableList(partitions);
    }

    public static void clear() {
        partitions = List.of();
    }
}
