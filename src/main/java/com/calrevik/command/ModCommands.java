/*
 * Registers an operator-only /tacz dumb <num_shields> <pos> command that spawns a shield dummy.
 * Brigadier rejects counts outside 0 to 4 and unloaded positions before spawnDumb runs. spawnDumb
 * creates the entity, places and initializes it, applies the shield count, adds it to the level
 * and reports the result to the source.
 */
package com.calrevik.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.calrevik.entity.ShieldDummyEntity;
import com.calrevik.registry.ModEntities;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;

public final class ModCommands {

    private ModCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("tacz")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("dumb")
                                .then(Commands.argument("num_shields", IntegerArgumentType.integer(0, 4))
                                        .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                                .executes(ctx -> spawnDumb(
                                                        ctx.getSource(),
                                                        IntegerArgumentType.getInteger(ctx, "num_shields"),
                                                        BlockPosArgument.getLoadedBlockPos(ctx, "pos")
                                                )))))
        );
    }

    private static int spawnDumb(CommandSourceStack source, int numShields, BlockPos pos)
            throws CommandSyntaxException {
        ServerLevel level = source.getLevel();
        ShieldDummyEntity dummy = ModEntities.SHIELD_DUMMY.get().create(level);
        // create may return null, which is reported as a failure with result 0 and spawns nothing.
        if (dummy == null) {
            source.sendFailure(Component.translatable("commands.tacz_self_shields.dumb.failed"));
            return 0;
        }

        // The +0.5 offsets centre the dummy on the block; yaw and pitch come from the source's
        // rotation, whose y is yaw and x is pitch.
        dummy.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                source.getRotation().y, source.getRotation().x);
        // Spawn setup runs first, then the shields are applied, and only then is the entity added
        // to the level, so it joins the world already configured.
        dummy.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.COMMAND, null);
        dummy.applyShields(numShields);
        level.addFreshEntity(dummy);

        // Passing true also broadcasts the success message to other operators; the return of 1
        // counts as one success.
        source.sendSuccess(() -> Component.translatable(
                "commands.tacz_self_shields.dumb.success", numShields, pos.getX(), pos.getY(), pos.getZ()
        ), true);
        return 1;
    }
}
