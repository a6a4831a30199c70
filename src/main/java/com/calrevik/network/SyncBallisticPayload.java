/*
 * Carries a list of per-partition floats from server to client and stores it in the client-side
 * ballistic data. The codec writes the list's length followed by each float, and the client
 * handler defers the store to the main thread.
 */
package com.calrevik.network;

import com.calrevik.client.ClientBallisticData;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncBallisticPayload(List<Float> partitions) implements CustomPacketPayload {

    public static final Type<SyncBallisticPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("tacz_self_shields", "sync_ballistic"));

    /**
     * One field, so the composite codec pairs the float-list codec with the partitions accessor on
     * encode and the record constructor on decode.
     */
    public static final StreamCodec<ByteBuf, SyncBallisticPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.FLOAT.apply(ByteBufCodecs.list()),
                    SyncBallisticPayload::partitions,
                    SyncBallisticPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleClient(SyncBallisticPayload payload, IPayloadContext context) {
        // The whole list is handed over in one call; an empty list is passed through as is.
        context.enqueueWork(() -> ClientBallisticData.set(payload.partitions()));
    }
}
