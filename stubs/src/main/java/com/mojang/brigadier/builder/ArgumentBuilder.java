// Stand-in for brigadier's literal and argument nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public int execute(Deque<String> words, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (words.isEmpty() && command != null) {
            return command.run(new CommandContext<>(source, arguments));
        }
        // Takes the first fitting child without backtracking, and an argument child always
        // consumes the next word; brigadier parses every branch, preferring a matching literal.
        for (ArgumentBuilder<S> child : children) {
            if (words.isEmpty() || !child.requirement.test(source)) {
                continue;
            }
            if (child.type != null) {
                arguments.put(child.name, child.type.parse(words));
                return child.execute(words, source, arguments);
            }
            if (child.name.equals(words.peek())) {
                words.pop();
                return child.execute(words, source, arguments);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }
}
