// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buffer, list) -> {
            // The count is a fixed four-byte int; Minecraft writes a VarInt.
            buffer.writeInt(list.size());
            list.forEach(value -> codec.encode(buffer, value));
        }, buffer -> {
            List<V> list = new ArrayList<>();
            for (int count = buffer.readInt(); count > 0; count--) {
                list.add(codec.decode(buffer));
            }
            return list;
        });
    }
}
