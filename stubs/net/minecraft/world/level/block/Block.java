// Stand-in for Minecraft's Block: a block type built from its properties.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Block {
    public Block(BlockBehaviour.Properties properties) {
    }
}
