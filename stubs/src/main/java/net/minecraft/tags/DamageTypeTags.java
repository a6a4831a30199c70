// Stand-in for Minecraft's damage type tags.
package net.minecraft.tags;

public final class DamageTypeTags {
    public static final String IS_FALL = "is_fall";
    public static final String IS_FIRE = "is_fire";
    public static final String IS_PROJECTILE = "is_projectile";
}
