/*
 * Holds one block's durability as a float between 0 and 100, starting at 100. It saves the value
 * to NBT under "Durability" and loads it back, and it shows the value on Create's goggle tooltip
 * while it is below full. Its type comes from a static field that ModBlocks fills in during
 * registration. This value is separate from the map in BlockDurabilityManager.
 */
package com.pelnoro.create_aeronautics_physics.block.entity;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DurableBlockEntity extends BlockEntity implements IHaveGoggleInformation {
    private static final float DEFAULT_DURABILITY = 100f;
    private static final float MIN_DURABILITY = 0f;
    private static final float MAX_DURABILITY = 100f;

    private float durability = DEFAULT_DURABILITY;
    /**
     * Static and mutable. It is null until initType runs, and the constructor passes whatever it
     * holds to super.
     */
    public static BlockEntityType<DurableBlockEntity> TYPE;

    public DurableBlockEntity(BlockPos pos, BlockState state) {
        super(TYPE, pos, state);
    }

    public static void initType(BlockEntityType<DurableBlockEntity> type) {
        TYPE = type;
    }

    public void setDurability(float durability) {
        this.durability = Math.max(MIN_DURABILITY, Math.min(MAX_DURABILITY, durability));
        // Marks the entity changed so the new value is written when the chunk is saved.
        setChanged();
    }

    public float getDurability() {
        return durability;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putFloat("Durability", durability);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // CompoundTag.getFloat returns 0 for a missing key, so a tag without "Durability" loads as
        // 0, not 100. Loaded values are not clamped.
        durability = tag.getFloat("Durability");
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // At 100 or above the method adds nothing and returns false, so the goggles show no
        // durability line.
        if (durability >= MAX_DURABILITY) {
            return false;
        }
        tooltip.add(Component.literal("Block Durability: ").withStyle(ChatFormatting.GRAY)
                .append(Component.literal(String.format("%.0f%%", durability)).withStyle(durability < 25f ? ChatFormatting.RED : ChatFormatting.GOLD)));
        return true;
    }
}
