// Stand-in for DataFixerUpper's record codec builder (one field).
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public record RecordCodecBuilder<O, F>(Codec.Field<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * Takes one field only; DFU's group takes up to sixteen.
         */
        public <F> Group<O, F> group(RecordCodecBuilder<O, F> field) {
            return new Group<>(field);
        }
    }

    public record Group<O, F>(RecordCodecBuilder<O, F> builder) {
        public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
            Codec.Field<F> field = builder.field();
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                json.add(field.name(), field.codec().encode(builder.getter().apply(value)));
                return json;
            }, json -> constructor.apply(field.codec().decode(json.getAsJsonObject().get(field.name()))));
        }
    }
}
