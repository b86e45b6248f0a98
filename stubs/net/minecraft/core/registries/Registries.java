// Stand-in for Minecraft's Registries: the block registry that tag keys name.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;

public class Registries {
    public static final Registry<Block> BLOCK = BuiltInRegistries.BLOCK;
}
