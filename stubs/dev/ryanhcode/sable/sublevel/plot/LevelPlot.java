// Stand-in for Sable's plot of a sub-level: the blocks it holds by position.
package dev.ryanhcode.sable.sublevel.plot;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelPlot extends HashMap<BlockPos, BlockState> {
}
