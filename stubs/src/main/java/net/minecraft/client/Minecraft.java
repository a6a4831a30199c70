// Stand-in for the Minecraft client.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public Player player;
    public GameMode gameMode;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static class Options {
        public final List<KeyMapping> keyMappings = new ArrayList<>();
        public boolean hideGui;
    }

    public static class GameMode {
        public boolean creative;

        /**
         * Only the creative flag counts; Minecraft's version also refuses spectators.
         */
        public boolean canHurtPlayer() {
            return !creative;
        }
    }
}
