// Stand-in for Minecraft's GUI drawing, into an image.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    public final BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(color, true));
        // Reversed corners draw nothing; Minecraft's fill swaps them first.
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
        graphics.dispose();
    }
}
