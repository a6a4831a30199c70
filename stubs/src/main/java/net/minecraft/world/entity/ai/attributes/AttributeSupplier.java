// Stand-in for Minecraft's attribute set of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<String, Double> values;

    private AttributeSupplier(Map<String, Double> values) {
        this.values = Map.copyOf(values);
    }

    public double getValue(String attribute) {
        // A missing attribute throws NullPointerException here, not Minecraft's
        // IllegalArgumentException.
        return values.get(attribute);
    }

    public static class Builder {
        private final Map<String, Double> values = new HashMap<>();

        public Builder add(String attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(values);
        }
    }
}
