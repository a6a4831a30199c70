// Stand-in for Minecraft's input key kinds.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /**
     * Only KEYSYM here; Minecraft also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM
    }
}
