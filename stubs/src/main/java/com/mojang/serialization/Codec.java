// Stand-in for DataFixerUpper's codec, to JSON and back.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);

    /**
     * Encodes straight to Gson JSON and throws on bad input; DataFixerUpper codecs work through
     * DynamicOps and return a DataResult.
     */
    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> json.getAsJsonArray().asList().stream().map(this::decode).toList());
    }

    default Field<A> fieldOf(String name) {
        return new Field<>(name, this);
    }

    record Field<A>(String name, Codec<A> codec) {
        public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
            return new RecordCodecBuilder<>(this, getter);
        }
    }
}
