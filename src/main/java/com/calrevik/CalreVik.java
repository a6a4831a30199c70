/*
 * Mod entry point that wires everything up when the mod is constructed. It attaches the item,
 * attachment, creative tab, entity and sound deferred registers to the mod event bus, subscribes
 * network payload registration and entity attribute creation on the mod bus, subscribes command
 * registration on the game bus, and registers the server config spec.
 */
package com.calrevik;

import com.mojang.logging.LogUtils;
import com.calrevik.command.ModCommands;
import com.calrevik.entity.ShieldDummyEntity;
import com.calrevik.network.ModNetwork;
import com.calrevik.registry.ModAttachments;
import com.calrevik.registry.ModCreativeTabs;
import com.calrevik.registry.ModEntities;
import com.calrevik.registry.ModItems;
import com.calrevik.registry.ModSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.slf4j.Logger;

@Mod(CalreVik.MOD_ID)
public class CalreVik {
    public static final String MOD_ID = "tacz_self_shields";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CalreVik(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.REGISTER.register(modEventBus);
        ModAttachments.REGISTER.register(modEventBus);
        ModCreativeTabs.REGISTER.register(modEventBus);
        ModEntities.REGISTER.register(modEventBus);
        ModSounds.REGISTER.register(modEventBus);

        modEventBus.addListener(ModNetwork::register);
        modEventBus.addListener(this::onEntityAttributes);
        // Command registration is a game-bus event, so it goes on NeoForge.EVENT_BUS, while the
        // attribute and payload listeners stay on the mod bus.
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);

        // The mod's own config class is written fully qualified because the imported NeoForge
        // ModConfig has the same simple name.
        modContainer.registerConfig(ModConfig.Type.SERVER, com.calrevik.config.ModConfig.SERVER_SPEC);

        LOGGER.info("TACZ Self Shields initialized");
    }

    private void onEntityAttributes(EntityAttributeCreationEvent event) {
        // Living entity types need their attributes supplied through this event before they can be
        // spawned.
        event.put(ModEntities.SHIELD_DUMMY.get(), ShieldDummyEntity.createAttributes().build());
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }
}
