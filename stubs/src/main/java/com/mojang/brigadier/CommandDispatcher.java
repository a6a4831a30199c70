// Stand-in for brigadier's dispatcher: parses a line through the nodes.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>(null, null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Splits on any whitespace; brigadier needs single spaces and reads quotes.
        return root.execute(new ArrayDeque<>(Arrays.asList(input.trim().split("\\s+"))), source, new HashMap<>());
    }
}
