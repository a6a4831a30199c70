// Stand-in for brigadier's argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Deque;

public interface ArgumentType<T> {
    /**
     * Reads whole words; brigadier's parse takes a StringReader.
     */
    T parse(Deque<String> words) throws CommandSyntaxException;
}
