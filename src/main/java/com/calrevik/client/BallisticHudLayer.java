/*
 * Renders the local player's synced ballistic partitions as a row of meters above the armor bar.
 * It reads the values from ClientBallisticData and takes the meter count and the points per plate
 * from the server config. It returns early when there is no player, the GUI is hidden, the game
 * mode cannot hurt the player, or the partition list is empty. The row is centred over the armor
 * bar's width and placed using the Gui's shared leftHeight counter, which it then raises for later
 * layers.
 */
package com.calrevik.client;

import com.calrevik.config.ModConfig;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws up to {@code maxPartitions} ballistic meter segments directly above the
 * vanilla armor bar — a row of 5 px tall, 20 px wide rectangular meters, one
 * per partition, each filling proportionally to that plate's remaining points.
 * An unfilled meter shows only its background and outline.
 */
public final class BallisticHudLayer {

    /**
     * Layer id under which ClientModEvents registers render directly above the vanilla armor
     * layer.
     */
    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("tacz_self_shields", "ballistic_bar");

    private static final int SEGMENT_WIDTH = 20;
    private static final int SEGMENT_HEIGHT = 5;
    private static final int SEGMENT_GAP = 2;
    private static final int LEFT_STATUS_OFFSET = 91;
    private static final int ARMOR_BAR_WIDTH = 81;
    private static final int GAP_ABOVE_ARMOR = 2;

    private BallisticHudLayer() {
    }

    public static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;
        // canHurtPlayer is false in creative and spectator, where the vanilla armor bar is not
        // drawn either, so the meters hide there too.
        if (mc.gameMode != null && !mc.gameMode.canHurtPlayer()) return;

        List<Float> partitions = ClientBallisticData.partitions();
        if (partitions.isEmpty()) return;

        int maxPartitions;
        try {
            // ModConfigSpec values throw IllegalStateException before the server config is loaded,
            // hence the fallback of 4.
            maxPartitions = ModConfig.SERVER.maxPartitions.get();
        } catch (IllegalStateException e) {
            maxPartitions = 4;
        }
        // Never draws fewer meters than there are synced partitions, so every value gets a meter
        // even if the configured maximum is lower.
        maxPartitions = Math.max(maxPartitions, partitions.size());

        float pointsPerPlate;
        try {
            pointsPerPlate = ModConfig.SERVER.ballisticPointsPerPlate.get().floatValue();
        } catch (IllegalStateException e) {
            pointsPerPlate = 10f;
        }
        // Guards the fill division below against a zero or negative divisor.
        if (pointsPerPlate <= 0f) pointsPerPlate = 10f;

        int rowWidth = (maxPartitions * SEGMENT_WIDTH) + ((maxPartitions - 1) * SEGMENT_GAP);
        int screenWidth = graphics.guiWidth();
        int screenHeight = graphics.guiHeight();
        // Worked example: 4 meters gives rowWidth 4*20+3*2=86, wider than 81, so there is no
        // centring offset; 3 meters gives 64 and an offset of (81-64)/2=8 px.
        int left = (screenWidth / 2 - LEFT_STATUS_OFFSET)
                + Math.max(0, (ARMOR_BAR_WIDTH - rowWidth) / 2);
        Gui gui = mc.gui;
        // leftHeight counts the pixels already used by left-side status bars, measured from the
        // screen bottom; adding 8 afterwards makes layers drawn later stack above this row.
        int top = screenHeight - gui.leftHeight - SEGMENT_HEIGHT - GAP_ABOVE_ARMOR;
        gui.leftHeight += 8;

        int advance = SEGMENT_WIDTH + SEGMENT_GAP;
        for (int i = 0; i < maxPartitions; i++) {
            // Meters past the end of the synced list are drawn empty.
            float points = i < partitions.size() ? partitions.get(i) : 0f;
            float fill = Mth.clamp(points / pointsPerPlate, 0f, 1f);
            int x = left + (i * advance);

            int bgColor = 0xAA101010;
            int outline = 0xFF2A2A2A;
            graphics.fill(x, top, x + SEGMENT_WIDTH, top + SEGMENT_HEIGHT, bgColor);
            graphics.fill(x, top, x + SEGMENT_WIDTH, top + 1, outline);
            graphics.fill(x, top + SEGMENT_HEIGHT - 1, x + SEGMENT_WIDTH, top + SEGMENT_HEIGHT, outline);
            graphics.fill(x, top, x + 1, top + SEGMENT_HEIGHT, outline);
            graphics.fill(x + SEGMENT_WIDTH - 1, top, x + SEGMENT_WIDTH, top + SEGMENT_HEIGHT, outline);

            int inner = SEGMENT_WIDTH - 2;
            // The fill sits 1 px inside the outline, so at most 18 px are filled; 7 of 10 points
            // gives fill 0.7 and round(18*0.7)=13 px in the top band, while 0 points draws no fill
            // at all.
            int filledWidth = Math.round(inner * fill);
            if (filledWidth > 0) {
                graphics.fill(
                        x + 1,
                        top + 1,
                        x + 1 + filledWidth,
                        top + SEGMENT_HEIGHT - 1,
                        colorForFill(fill)
                );
            }
        }
    }

    /**
     * Three-band color ramp — mostly full partitions are green, half partitions
     * amber, and near-broken partitions red.
     */
    private static int colorForFill(float fill) {
        // Bands are tested top-down with strict >, so exactly 0.66 falls into the middle band and
        // exactly 0.33 into the lowest.
        if (fill > 0.66f) return 0xFF3DDC97;
        if (fill > 0.33f) return 0xFFE6B422;
        return 0xFFE85D4C;
    }
}
