// Stand-in for NeoForge's packet sending, through the codecs.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class PacketDistributor {
    public static final Map<CustomPacketPayload.Type<?>, Handler<?>> TO_CLIENT = new HashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, Handler<?>> TO_SERVER = new HashMap<>();

    public static void sendToServer(CustomPacketPayload payload) {
        TO_SERVER.get(payload.type()).deliver(payload, Main.player);
    }

    /**
     * The player argument is ignored: the payload goes straight to the local client player, where
     * NeoForge sends it over that player's connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        TO_CLIENT.get(payload.type()).deliver(payload, Minecraft.getInstance().player);
    }

    public record Handler<T>(StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, Player receiver) {
            ByteBuf buffer = Unpooled.buffer();
            codec.encode(buffer, (T) payload);
            handler.accept(codec.decode(buffer), () -> receiver);
        }
    }
}
