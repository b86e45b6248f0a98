// Stand-in for Sable's EmbeddedPlotLevelAccessor: reads and destroys the blocks of a plot.
package dev.ryanhcode.sable.sublevel.plot;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class EmbeddedPlotLevelAccessor {
    private final LevelPlot plot;

    public EmbeddedPlotLevelAccessor(LevelPlot plot) {
        this.plot = plot;
    }

    public BlockState getBlockState(BlockPos pos) {
        return plot.getOrDefault(pos, BlockState.AIR);
    }

    /**
     * All three extra arguments are ignored; Minecraft's destroyBlock drops items when dropBlock
     * is true.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        return plot.remove(pos) != null;
    }
}
