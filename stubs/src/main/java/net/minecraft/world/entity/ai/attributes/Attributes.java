// Stand-in for Minecraft's attribute ids.
package net.minecraft.world.entity.ai.attributes;

/**
 * Ids are strings; Minecraft uses attribute holders.
 */
public final class Attributes {
    public static final String MAX_HEALTH = "max_health";
    public static final String MOVEMENT_SPEED = "movement_speed";
    public static final String KNOCKBACK_RESISTANCE = "knockback_resistance";
    public static final String FOLLOW_RANGE = "follow_range";
}
