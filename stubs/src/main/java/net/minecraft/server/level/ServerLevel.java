// Stand-in for Minecraft's server level.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Blank, not computed from world state.
        return new DifficultyInstance();
    }
}
