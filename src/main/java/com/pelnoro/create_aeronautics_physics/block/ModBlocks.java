/*
 * Declares deferred registers for the durable block and its block entity type, and init attaches
 * both to the mod bus. The type supplier binds the type to the durable block and also stores it in
 * DurableBlockEntity.TYPE, which the block entity constructor reads.
 */
package com.pelnoro.create_aeronautics_physics.block;

import com.pelnoro.create_aeronautics_physics.CreateAeronauticsPhysics;
import com.pelnoro.create_aeronautics_physics.block.entity.DurableBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, CreateAeronauticsPhysics.MODID);
    public static final DeferredHolder<Block, DurableBlock> DURABLE_BLOCK = BLOCKS.register("durable_block", DurableBlock::new);

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, CreateAeronauticsPhysics.MODID);
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DurableBlockEntity>> DURABLE_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("durable_block_entity", () -> {
        // DURABLE_BLOCK.get() only works once the block is registered, and this supplier runs
        // during block entity type registration, after blocks. Passing null to build means no data
        // fixer type is used.
        BlockEntityType<DurableBlockEntity> type = BlockEntityType.Builder.of(DurableBlockEntity::new, DURABLE_BLOCK.get()).build(null);
        // Must run before any DurableBlockEntity is constructed, or its constructor hands a null
        // type to super.
        DurableBlockEntity.initType(type);
        return type;
    });

    public static void init(IEventBus bus) {
        // Both registers must be attached before the mod bus fires registration, or their entries
        // are never created.
        BLOCKS.register(bus);
        BLOCK_ENTITY_TYPES.register(bus);
    }
}
