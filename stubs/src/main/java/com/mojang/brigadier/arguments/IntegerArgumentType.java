// Stand-in for brigadier's integer argument with its range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min, int max) {
        return words -> {
            String word = words.poll();
            int value;
            try {
                value = Integer.parseInt(word);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Expected integer, found " + word);
            }
            // Brigadier says 'must not be less/more than' instead; here one message covers both
            // bounds.
            if (value < min || value > max) {
                throw new CommandSyntaxException("Integer must be between " + min + " and " + max + ", found " + value);
            }
            return value;
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return (Integer) context.getArgument(name);
    }
}
