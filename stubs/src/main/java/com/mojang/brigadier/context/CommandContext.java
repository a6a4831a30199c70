// Stand-in for brigadier's command context.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> arguments) {
    /**
     * Unknown names give null here; brigadier throws IllegalArgumentException.
     */
    public Object getArgument(String name) {
        return arguments.get(name);
    }
}
