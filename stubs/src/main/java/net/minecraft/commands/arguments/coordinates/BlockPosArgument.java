// Stand-in for Minecraft's block position argument.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public final class BlockPosArgument {
    public static ArgumentType<BlockPos> blockPos() {
        ArgumentType<Integer> coordinate = IntegerArgumentType.integer(-30000000, 30000000);
        // Plain integers only; Minecraft also takes ~ and ^ forms.
        return words -> new BlockPos(coordinate.parse(words), coordinate.parse(words), coordinate.parse(words));
    }

    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        BlockPos pos = (BlockPos) context.getArgument(name);
        // Fixed bounds with no loaded-chunk check, unlike Minecraft.
        if (pos.getY() < -64 || pos.getY() > 319) {
            throw new CommandSyntaxException("That position is out of the world");
        }
        return pos;
    }
}
