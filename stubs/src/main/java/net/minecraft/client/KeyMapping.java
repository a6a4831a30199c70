// Stand-in for Minecraft's key mapping: its key and queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final int key;
    private int clickCount;

    /**
     * Keeps only the key; Minecraft also keeps name and category.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
