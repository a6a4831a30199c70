/*
 * Drives the mod end to end through the console world in Main, where each test starts a fresh
 * world in a temporary folder and feeds console lines through run. The tests check plates, health,
 * inventory and printed output. run captures everything printed while its lines execute, so
 * assertions search that text, and count tallies sound names such as plate_break in it. Plates are
 * read and set directly on the server player or a dummy. Main keeps its state in static fields, so
 * the startWorld call before each test replaces the level, player and commands.
 */
package com.calrevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calrevik.ballistic.BallisticProtection;
import com.calrevik.ballistic.BallisticProtectionHelper;
import com.calrevik.ballistic.PlateInstallSession;
import com.calrevik.client.ClientBallisticData;
import com.calrevik.client.ShieldDummyRenderer;
import com.calrevik.config.ModConfig;
import com.calrevik.network.StartPlateInstallPayload;
import com.calrevik.network.SyncBallisticPayload;
import com.calrevik.registry.ModEntities;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameTest {
    @TempDir
    Path world;

    @BeforeEach
    void startWorld() throws IOException {
        Main.startWorld(world);
    }

    /**
     * Output is captured only while the lines run; if one throws, finally still restores the
     * console and the exception reaches the test with the text lost.
     */
    static String run(String... lines) throws IOException {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) {
                Main.run(line);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    static List<Float> plates(LivingEntity entity) {
        return BallisticProtectionHelper.get(entity).partitions();
    }

    static void setPlates(Float... plates) {
        BallisticProtectionHelper.set(Main.player, BallisticProtection.fromRaw(List.of(plates)));
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts matches even
     * at the end; for example "a plate_break b plate_break" gives three pieces, so 2.
     */
    static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    @Test
    void loadRegistersTheModsContent() throws IOException {
        // Twenty plates fill slot 0 with 16 and spill 4 into slot 1, so the plate stacks to 16.
        run("give tacz_self_shields:ballistic_plate 20");
        assertEquals(16, Main.player.getInventory().getItem(0).getCount());
        assertEquals(4, Main.player.getInventory().getItem(1).getCount());
        assertEquals(40.0F, ModEntities.SHIELD_DUMMY.get().create(Main.level).getHealth());
        assertTrue(Minecraft.getInstance().renderers.get(ModEntities.SHIELD_DUMMY.get()) instanceof ShieldDummyRenderer);
        assertTrue(PacketDistributor.TO_CLIENT.containsKey(SyncBallisticPayload.TYPE));
        assertTrue(PacketDistributor.TO_SERVER.containsKey(StartPlateInstallPayload.TYPE));
        assertTrue(run("tab").contains("\"TACZ Self Shields\" icon tacz_self_shields:ballistic_plate items [tacz_self_shields:ballistic_plate]"));
    }

    @Test
    void serverConfigComesFromTheWorldsToml() throws IOException {
        Path toml = Files.createDirectories(world.resolve("serverconfig")).resolve("tacz_self_shields-server.toml");
        Files.writeString(toml, "[ballistic]\nmax_partitions = 2\ndamage_reduction = 0.5\n");
        Main.startWorld(world);
        // In creative, two installs of 32 ticks each fill both allowed partitions without any
        // plate items, so the third key press is refused.
        run("gamemode creative", "key", "tick 32", "key", "tick 32");
        assertTrue(run("key").contains("All plates are installed"));
        // With damage_reduction 0.5, 10 bullet damage costs one plate 5 points.
        run("gamemode survival", "hurt player bullet 10");
        assertEquals(List.of(10.0F, 5.0F), plates(Main.player));
        // The 99 is not taken: after the restart the setting reads 4, the limit the other tests
        // see.
        Files.writeString(toml, "[ballistic]\nmax_partitions = 99\n");
        Main.startWorld(world);
        assertEquals(4, ModConfig.SERVER.maxPartitions.get());
    }

    @Test
    void installUsesOnePlateAfter32Ticks() throws IOException {
        run("give tacz_self_shields:ballistic_plate 2");
        // The key line posts only a client tick, so 31 ticks leave the install one tick short and
        // no plate yet.
        String out = run("key", "tick 31");
        assertTrue(out.contains("sound: tacz_self_shields:plate_install") && out.contains("Installing a ballistic plate"));
        assertEquals(List.of(), plates(Main.player));
        run("tick");
        assertEquals(List.of(10.0F), plates(Main.player));
        assertEquals(List.of(10.0F), ClientBallisticData.partitions());
        assertEquals(1, Main.player.getInventory().getItem(0).getCount());
    }

    @Test
    void installIsRefusedWithoutPlateWhileSprintingBusyOrFull() throws IOException {
        assertTrue(run("key").contains("No ballistic plate"));
        run("give tacz_self_shields:ballistic_plate 5", "sprint on");
        assertTrue(run("key").contains("you are sprinting"));
        run("sprint off", "key");
        // The first key press started an install, so the second is refused.
        assertTrue(run("key").contains("Already installing"));
        // Sprinting during an install cancels it on the next tick.
        assertTrue(run("sprint on", "tick").contains("you are sprinting"));
        assertFalse(PlateInstallSession.isInstalling(Main.player));
        setPlates(10F, 10F, 10F, 10F);
        String out = run("sprint off", "key");
        // Only the refusal is printed, with no sound line.
        assertEquals("message: All plates are installed and intact", out.trim());
    }

    @Test
    void creativeInstallAtCapacityRestoresTheWeakestPlate() throws IOException {
        // fromRaw stores these as [10, 10, 7, 4]; the creative install at the cap refills the 4,
        // giving [10, 10, 10, 7].
        setPlates(10F, 10F, 4F, 7F);
        run("gamemode creative", "key", "tick 32");
        assertEquals(List.of(10.0F, 10.0F, 10.0F, 7.0F), plates(Main.player));
    }

    @Test
    void gunArrowAndFireDamageAreSoakedFromTheWeakestPlateButFallAndGenericAreNot() throws IOException {
        // 15 bullet damage costs 13.5 points: one 10 breaks, the next drops to 6.5, and health
        // stays 20.
        setPlates(10F, 10F, 10F);
        assertEquals(1, count(run("hurt player bullet 15"), "plate_break"));
        assertEquals(List.of(10.0F, 6.5F), plates(Main.player));
        assertEquals(20.0F, Main.player.getHealth());
        setPlates(10F, 10F);
        // 30 arrow damage breaks both plates and 7 reaches health, taking it from 20 to 13.
        assertEquals(2, count(run("hurt player arrow 30"), "plate_break"));
        assertEquals(13.0F, Main.player.getHealth());
        assertEquals(List.of(), plates(Main.player));
        // With no plates left, fire takes health from 13 to 10; fall 4 and generic 5 then bypass
        // the new plates and leave 1.
        run("hurt player fire 3");
        setPlates(10F, 10F);
        run("hurt player fall 4", "hurt player generic 5");
        assertEquals(List.of(10.0F, 10.0F), plates(Main.player));
        assertEquals(1.0F, Main.player.getHealth());
    }

    @Test
    void dumbSpawnsAPlatedDummyThatTakesBallisticDamage() throws IOException {
        assertTrue(run("/tacz dumb 3 2 64 -1").contains("Spawned a shield dummy with 3 plates at 2 64 -1"));
        // Index 0 is the player, so the dummy is the second entity.
        LivingEntity dummy = (LivingEntity) Main.level.entities.get(1);
        // The block coordinates 2 and -1 are centred to 2.5 and -0.5, while y stays 64.
        assertEquals(List.of(2.5, 64.0, -0.5, 40.0), List.of(dummy.getX(), dummy.getY(), dummy.getZ(), (double) dummy.getHealth()));
        assertEquals("30 points, 3/4 plates", dummy.getCustomName().getString());
        assertEquals(1, count(run("hurt dummy bullet 15"), "plate_break"));
        assertEquals(List.of(10.0F, 6.5F), plates(dummy));
        // The plates now hold 16.5 points, shown as 17.
        assertEquals("17 points, 2/4 plates", dummy.getCustomName().getString());
    }

    @Test
    void dumbRefusesOutOfRangeCountsAndLowPermission() throws IOException {
        assertTrue(run("/tacz dumb 5 0 64 0").contains("Integer must be between 0 and 4, found 5"));
        // At permission 0 the command node is skipped, so parsing fails as for an unknown command.
        assertTrue(run("op 0", "/tacz dumb 1 0 64 0").contains("Unknown or incomplete command"));
        assertEquals(List.of(Main.player), List.copyOf(Main.level.entities));
    }

    @Test
    void platesSurviveRelogAndTravelButNotDeath() throws IOException {
        setPlates(10F, 6.5F);
        assertTrue(run("relog").contains("{\"tacz_self_shields:ballistic_protection\":{\"partitions\":[10.0,6.5]}}"));
        run("travel");
        assertEquals(List.of(10.0F, 6.5F), plates(Main.player));
        assertEquals(List.of(10.0F, 6.5F), ClientBallisticData.partitions());
        // An install in progress at death is cancelled and the plates are cleared.
        run("give tacz_self_shields:ballistic_plate 1", "key", "die");
        assertEquals(List.of(), plates(Main.player));
        assertFalse(PlateInstallSession.isInstalling(Main.player));
        setPlates(10F);
        // Even after setPlates(10F) on the server, a client logout leaves the client copy empty.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(List.of(), ClientBallisticData.partitions());
    }

    @Test
    void hudDrawsAColouredMeterPerPartitionOutsideCreative() throws IOException {
        setPlates(10F, 6.5F);
        Path file = world.resolve("hud.png");
        run("hud " + file);
        BufferedImage image = ImageIO.read(file.toFile());
        // At y 185, x 140 and x 156 carry two different opaque colours for the 10 and 6.5 plates,
        // while x 157 has alpha 0xAA, so the partial meter's fill ends between them.
        assertEquals(0xFF3DDC97, image.getRGB(140, 185));
        assertEquals(0xFFE6B422, image.getRGB(156, 185));
        assertEquals(0xAA, image.getRGB(157, 185) >>> 24);
        assertEquals(0xFF2A2A2A, image.getRGB(188, 184));
        run("gamemode creative", "hud " + file);
        // In creative the meter is skipped and the pixel stays fully transparent.
        assertEquals(0, ImageIO.read(file.toFile()).getRGB(140, 185));
    }

    @Test
    void jeiHidesAlternatePlateRecipes() throws IOException {
        // The plate's own recipe comes from the mod's data folder, and the two ids are extra.
        String out = run("jei tacz_self_shields:ballistic_plate_iron minecraft:bread");
        assertTrue(out.contains("hidden [tacz_self_shields:ballistic_plate_iron]"));
        assertTrue(out.contains("kept [tacz_self_shields:ballistic_plate, minecraft:bread]"));
    }
}
