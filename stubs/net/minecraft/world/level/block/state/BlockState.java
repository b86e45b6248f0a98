// Stand-in for Minecraft's BlockState: a placed block carrying the tags it is made with; AIR for empty places.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockState {
    public static final BlockState AIR = new BlockState();

    private final Set<TagKey<Block>> tags;

    @SafeVarargs
    public BlockState(TagKey<Block>... tags) {
        this.tags = Set.of(tags);
    }

    public boolean isAir() {
        return this == AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag);
    }
}
