// Stand-in for NeoForge's data attachment type.
package net.neoforged.neoforge.attachment;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public final class AttachmentType<T> {
    public final Supplier<T> defaultValue;
    public final Codec<T> codec;

    private AttachmentType(Supplier<T> defaultValue, Codec<T> codec) {
        this.defaultValue = defaultValue;
        this.codec = codec;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    @SuppressWarnings("unchecked")
    public JsonElement save(Object value) {
        return codec.encode((T) value);
    }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private Codec<T> codec;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(defaultValue, codec);
        }
    }
}
