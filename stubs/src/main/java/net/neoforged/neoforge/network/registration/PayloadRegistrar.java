// Stand-in for NeoForge's payload registrar.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.function.BiConsumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    /**
     * Ignores the version and returns this registrar; NeoForge returns a new one with that
     * version.
     */
    public PayloadRegistrar versioned(String version) {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        PacketDistributor.TO_CLIENT.put(type, new PacketDistributor.Handler<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        PacketDistributor.TO_SERVER.put(type, new PacketDistributor.Handler<>(codec, handler));
        return this;
    }
}
