// Stand-in for the Minecraft client in single player, with a console.
package net.minecraft.client.main;

import com.calrevik.ballistic.BallisticProtectionHelper;
import com.calrevik.ballistic.PlateInstallSession;
import com.calrevik.client.ClientBallisticData;
import com.calrevik.entity.ShieldDummyEntity;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.tacz.guns.entity.EntityKineticBullet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.lwjgl.glfw.GLFW;

public final class Main {
    public static final UUID PLAYER_UUID = UUID.fromString("00000000-0000-0000-0000-000000000001");
    public static ServerLevel level;
    public static ServerPlayer player;
    public static CommandDispatcher<CommandSourceStack> commands;

    private Main() {
    }

    /**
     * Minecraft's client Main parses launch options from args and opens the game; this one ignores
     * args, starts a world in the working folder and runs console lines until end of input or
     * quit, printing a failing line's exception instead of exiting.
     */
    public static void main(String[] args) throws IOException {
        startWorld(Path.of(""));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                run(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    public static void startWorld(Path folder) throws IOException {
        ModLoader.load();
        if (player != null) {
            logOut();
        }
        Path file = folder.resolve("serverconfig").resolve(ModLoader.container.modId + "-server.toml");
        Config toml = Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : null;
        ModLoader.container.configs.values().forEach(spec -> spec.load(toml));
        commands = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        level = new ServerLevel();
        Minecraft.getInstance().player = new Player(new Level(true), PLAYER_UUID);
        Minecraft.getInstance().gameMode = new Minecraft.GameMode();
        logIn(new ServerPlayer(level, PLAYER_UUID));
        System.out.println("world started from " + folder.toAbsolutePath());
    }

    public static void run(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "op" -> player.permissionLevel = Integer.parseInt(words[1]);
            case "give" -> player.getInventory().add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(words[1])), Integer.parseInt(words[2]));
            case "gamemode" -> {
                player.getAbilities().instabuild = words[1].equals("creative");
                Minecraft.getInstance().gameMode.creative = player.getAbilities().instabuild;
            }
            case "sprint" -> player.setSprinting(words[1].equals("on"));
            case "key" -> {
                // Instead of keyboard input, clicks every mapping bound to Y and posts one client
                // tick.
                Minecraft.getInstance().options.keyMappings.stream().filter(k -> k.key == GLFW.GLFW_KEY_Y).forEach(KeyMapping::click);
                NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
            case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "hurt" -> hurt(words[1], words[2], Float.parseFloat(words[3]));
            case "status" -> status();
            case "hud" -> {
                GuiGraphics graphics = new GuiGraphics();
                Minecraft.getInstance().gui.render(graphics);
                Path file = Path.of(words.length > 1 ? words[1] : "hud.png");
                ImageIO.write(graphics.image, "png", file.toFile());
                System.out.println("wrote " + file.toAbsolutePath());
            }
            case "tab" -> BuiltInRegistries.CREATIVE_MODE_TAB.entrySet().forEach(tab -> {
                List<ResourceLocation> items = new ArrayList<>();
                tab.getValue().displayItems().accept(null, item -> items.add(BuiltInRegistries.ITEM.getKey(item)));
                System.out.println("tab " + tab.getKey() + " \"" + tab.getValue().title().getString() + "\" icon "
                        + BuiltInRegistries.ITEM.getKey(tab.getValue().icon().get().getItem()) + " items " + items);
            });
            case "jei" -> jei(List.of(words).subList(1, words.length));
            // Relog saves the player's attachments to JSON and loads them back into the same
            // object, rather than reading a new player from disk.
            case "relog" -> {
                logOut();
                JsonObject saved = player.saveAttachments();
                System.out.println("saved " + saved);
                player.loadAttachments(saved);
                logIn(player);
            }
            case "die" -> respawn(true);
            case "travel" -> respawn(false);
            default -> {
                if (!words[0].startsWith("/")) {
                    throw new IllegalArgumentException("unknown line: " + line);
                }
                try {
                    commands.execute(line.trim().substring(1), new CommandSourceStack(player));
                } catch (CommandSyntaxException e) {
                    System.out.println("command failed: " + e.getMessage());
                }
            }
        }
    }

    private static void logIn(ServerPlayer joining) {
        player = joining;
        level.addFreshEntity(joining);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joining));
    }

    private static void logOut() {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        level.entities.remove(player);
    }

    /**
     * One thread posts the server player tick, the client player tick and the client tick in turn,
     * where Minecraft runs server and client on their own loops; gameTime rises by one each pass.
     */
    private static void tick(int count) {
        for (int i = 0; i < count; i++) {
            level.gameTime++;
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(Minecraft.getInstance().player));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    private static void hurt(String target, String kind, float amount) {
        LivingEntity entity = target.equals("player") ? player
                : level.entities.stream().filter(e -> e instanceof ShieldDummyEntity).map(e -> (LivingEntity) e).reduce((a, b) -> b).orElseThrow();
        DamageSource source = switch (kind) {
            case "bullet" -> new DamageSource(Set.of(), new EntityKineticBullet(level));
            case "arrow" -> new DamageSource(Set.of(DamageTypeTags.IS_PROJECTILE), null);
            case "fire" -> new DamageSource(Set.of(DamageTypeTags.IS_FIRE), null);
            case "fall" -> new DamageSource(Set.of(DamageTypeTags.IS_FALL), null);
            case "generic" -> new DamageSource(Set.of(), null);
            default -> throw new IllegalArgumentException("unknown damage " + kind);
        };
        float before = entity.getHealth();
        entity.hurt(source, amount);
        System.out.println(target + " health " + before + " -> " + entity.getHealth());
    }

    private static void respawn(boolean death) {
        if (death) {
            player.hurt(new DamageSource(Set.of(), null), Float.MAX_VALUE);
        }
        ServerPlayer old = player;
        ServerPlayer fresh = new ServerPlayer(level, PLAYER_UUID);
        fresh.permissionLevel = old.permissionLevel;
        fresh.getAbilities().instabuild = old.getAbilities().instabuild;
        // Travel copies every slot and death copies none; Minecraft instead drops a dead player's
        // items unless keepInventory is on.
        for (int slot = 0; !death && slot < old.getInventory().getContainerSize(); slot++) {
            fresh.getInventory().setItem(slot, old.getInventory().getItem(slot));
        }
        level.entities.remove(old);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, death));
        player = fresh;
        level.addFreshEntity(fresh);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
    }

    private static void status() {
        List<String> items = new ArrayList<>();
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty()) {
                items.add(BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount());
            }
        }
        System.out.println("player health " + player.getHealth() + ", plates " + BallisticProtectionHelper.get(player).partitions()
                + ", items " + items + ", installing " + PlateInstallSession.isInstalling(player)
                + ", client plates " + ClientBallisticData.partitions());
        level.entities.stream().filter(e -> e instanceof ShieldDummyEntity).map(e -> (ShieldDummyEntity) e).forEach(dummy ->
                System.out.println("dummy at (" + dummy.getX() + ", " + dummy.getY() + ", " + dummy.getZ() + ") tag \""
                        + dummy.getCustomName().getString() + "\" health " + dummy.getHealth()
                        + ", plates " + BallisticProtectionHelper.get(dummy).partitions()));
    }

    /**
     * Every recipe here is a blank crafting recipe, named from each JSON under a namespace's
     * recipe folder in data or from the given ids, and the manager ignores the recipe type, so JEI
     * plugins can act only on ids.
     */
    @SuppressWarnings("unchecked")
    private static void jei(List<String> extraIds) throws IOException {
        List<String> ids = new ArrayList<>();
        try (Stream<Path> files = Files.walk(ModLoader.root.resolve("data"))) {
            files.filter(f -> f.getParent().getFileName().toString().equals("recipe") && f.toString().endsWith(".json")).forEach(f ->
                    ids.add(f.getParent().getParent().getFileName() + ":" + f.getFileName().toString().replace(".json", "")));
        }
        ids.addAll(extraIds);
        List<RecipeHolder<CraftingRecipe>> recipes = new ArrayList<>();
        ids.forEach(id -> recipes.add(new RecipeHolder<>(ResourceLocation.parse(id), new CraftingRecipe() { })));
        Set<Object> hidden = new HashSet<>();
        IRecipeManager manager = new IRecipeManager() {
            public <T> Supplier<Stream<T>> createRecipeLookup(RecipeType<T> type) {
                return () -> (Stream<T>) recipes.stream().filter(recipe -> !hidden.contains(recipe));
            }

            public <T> void hideRecipes(RecipeType<T> type, Collection<T> toHide) {
                hidden.addAll(toHide);
            }
        };
        ModLoader.JEI_PLUGINS.forEach(plugin -> plugin.onRuntimeAvailable(() -> manager));
        System.out.println("hidden " + recipes.stream().filter(hidden::contains).map(RecipeHolder::id).toList());
        System.out.println("kept " + recipes.stream().filter(r -> !hidden.contains(r)).map(RecipeHolder::id).toList());
    }
}
