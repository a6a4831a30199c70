// Stand-in for NeoForge's HUD layer registration event.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    public void registerAbove(ResourceLocation other, ResourceLocation id, BiConsumer<GuiGraphics, DeltaTracker> layer) {
        List<Map.Entry<ResourceLocation, BiConsumer<GuiGraphics, DeltaTracker>>> layers = Minecraft.getInstance().gui.layers;
        for (int i = 0; i < layers.size(); i++) {
            // A duplicate id is inserted again here, where NeoForge rejects an id already
            // registered.
            if (layers.get(i).getKey().equals(other)) {
                layers.add(i + 1, Map.entry(id, layer));
                return;
            }
        }
        throw new IllegalArgumentException("No layer " + other);
    }
}
