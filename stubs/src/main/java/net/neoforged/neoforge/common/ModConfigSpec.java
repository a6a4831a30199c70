// Stand-in for NeoForge's config spec, loaded from TOML.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public void load(Config config) {
        values.forEach(value -> value.load(config));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment is dropped here, where NeoForge keeps it and writes it to the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(key(name), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(name), defaultValue, min, max));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private String key(String name) {
            return path.isEmpty() ? name : String.join(".", path) + "." + name;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final String path;
        private final T defaultValue;
        private final double min;
        private final double max;
        private final Function<Number, T> convert;
        private T value;

        ConfigValue(String path, T defaultValue, double min, double max, Function<Number, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.convert = convert;
        }

        @Override
        public T get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value " + path + " before the config is loaded");
            }
            return value;
        }

        void load(Config config) {
            Object loaded = config == null ? null : config.get(path);
            value = loaded instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? convert.apply(n) : defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, min, max, Number::intValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, min, max, Number::doubleValue);
        }
    }
}
