// Stand-in for Minecraft's HUD and its layers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class Gui {
    public final List<Map.Entry<ResourceLocation, BiConsumer<GuiGraphics, DeltaTracker>>> layers = new ArrayList<>();
    public int leftHeight;

    public Gui() {
        // Neither layer draws, unlike Minecraft's; health only raises leftHeight by 10.
        layers.add(Map.entry(VanillaGuiLayers.PLAYER_HEALTH, (graphics, delta) -> leftHeight += 10));
        layers.add(Map.entry(VanillaGuiLayers.ARMOR_LEVEL, (graphics, delta) -> { }));
    }

    public void render(GuiGraphics graphics) {
        leftHeight = 39;
        layers.forEach(layer -> layer.getValue().accept(graphics, null));
    }
}
