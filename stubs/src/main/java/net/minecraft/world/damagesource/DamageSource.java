// Stand-in for Minecraft's damage source.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.world.entity.Entity;

public record DamageSource(Set<String> tags, Entity getDirectEntity) {
    /**
     * Minecraft checks a TagKey, not a string.
     */
    public boolean is(String tag) {
        return tags.contains(tag);
    }
}
