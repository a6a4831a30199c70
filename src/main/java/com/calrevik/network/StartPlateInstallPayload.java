/*
 * An empty client-to-server signal asking the server to start a plate installation from the
 * sender's inventory. It carries no data, so the unit codec writes nothing and decodes to a new
 * empty instance. The server handler moves the work onto the main thread before touching the
 * player.
 */
package com.calrevik.network;

import com.calrevik.ballistic.PlateInstallSession;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StartPlateInstallPayload() implements CustomPacketPayload {

    public static final Type<StartPlateInstallPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("tacz_self_shields", "start_plate_install"));

    public static final StreamCodec<ByteBuf, StartPlateInstallPayload> STREAM_CODEC =
            StreamCodec.unit(new StartPlateInstallPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(StartPlateInstallPayload payload, IPayloadContext context) {
        // Defers the work to the main game thread, since player and inventory state must not be
        // changed from the network thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            // Acts only for a server-side player; any other player type is ignored.
            if (player instanceof ServerPlayer serverPlayer) {
                PlateInstallSession.tryStartFromInventory(serverPlayer);
            }
        });
    }
}
