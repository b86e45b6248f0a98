/*
 * Placeable block with hardness 1.5 and explosion resistance 6.0, and each placed instance creates
 * a DurableBlockEntity that holds its durability.
 */
package com.pelnoro.create_aeronautics_physics.block;

import com.pelnoro.create_aeronautics_physics.block.entity.DurableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DurableBlock extends Block implements EntityBlock {
    public DurableBlock() {
        super(BlockBehaviour.Properties.of().strength(1.5f, 6.0f));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Relies on DurableBlockEntity.TYPE having been set already, which happens when ModBlocks
        // builds the block entity type.
        return new DurableBlockEntity(pos, state);
    }
}
