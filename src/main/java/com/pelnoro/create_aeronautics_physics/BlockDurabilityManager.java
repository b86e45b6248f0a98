/*
 * Keeps each block's durability in memory, keyed by a sub-level UUID together with a block
 * position. A block with no entry reads as 100. Every write goes through setDurability, which
 * clamps the value, and reduceDurability reads the current value before writing the reduced one
 * back. Entries can be dropped one at a time or for a whole sub-level at once.
 */
package com.pelnoro.create_aeronautics_physics;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

public class BlockDurabilityManager {
    private static final float DEFAULT_DURABILITY = 100f;
    private static final float MIN_DURABILITY = 0f;
    private static final float MAX_DURABILITY = 100f;

    private final Map<BlockPosKey, Float> durabilityMap = new ConcurrentHashMap<>();

    public float getDurability(UUID subLevelId, BlockPos pos) {
        // A missing key returns 100, so a block that was never damaged reads as full, and
        // isDestroyed is false for it.
        return durabilityMap.getOrDefault(new BlockPosKey(subLevelId, pos), DEFAULT_DURABILITY);
    }

    public void setDurability(UUID subLevelId, BlockPos pos, float durability) {
        // Clamps to 0..100. A result of zero is stored, so the block reads as destroyed.
        float clamped = Math.max(MIN_DURABILITY, Math.min(MAX_DURABILITY, durability));
        durabilityMap.put(new BlockPosKey(subLevelId, pos), clamped);
    }

    public void reduceDurability(UUID subLevelId, BlockPos pos, float amount) {
        float current = getDurability(subLevelId, pos);
        // Example: current 30 and amount 50 give -20, which setDurability clamps to 0. A negative
        // amount raises durability, up to the 100 cap.
        setDurability(subLevelId, pos, current - amount);
    }

    public boolean isDestroyed(UUID subLevelId, BlockPos pos) {
        return getDurability(subLevelId, pos) <= 0f;
    }

    public void removeBlock(UUID subLevelId, BlockPos pos) {
        durabilityMap.remove(new BlockPosKey(subLevelId, pos));
    }

    public void clearSubLevel(UUID subLevelId) {
        // Walks every entry and removes those whose key carries this sub-level id, whatever their
        // position.
        durabilityMap.entrySet().removeIf(entry -> entry.getKey().subLevelId.equals(subLevelId));
    }

    /**
     * Two keys are equal only when both the id and the position match, and the hash combines the
     * two fields the same way.
     */
    private record BlockPosKey(UUID subLevelId, BlockPos pos) {
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BlockPosKey that)) return false;
            return subLevelId.equals(that.subLevelId) && pos.equals(that.pos);
        }

        @Override
        public int hashCode() {
            return 31 * subLevelId.hashCode() + pos.hashCode();
        }
    }
}
