/*
 * Mod entry point for both sides. The constructor adds the common-setup listener to the mod bus,
 * subscribes this instance on the game bus for server start, registers the COMMON config spec and
 * passes the mod bus to ModBlocks so its deferred registers get attached. Both event handlers only
 * log a message.
 */
package com.pelnoro.create_aeronautics_physics;

import com.mojang.logging.LogUtils;
import com.pelnoro.create_aeronautics_physics.block.ModBlocks;
import com.pelnoro.create_aeronautics_physics.config.PhysicsConfig;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(CreateAeronauticsPhysics.MODID)
public class CreateAeronauticsPhysics {

    public static final String MODID = "createaeronauticsphysics";

    public static final Logger LOGGER = LogUtils.getLogger();

    public CreateAeronauticsPhysics(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        // Subscribes this instance's @SubscribeEvent methods on the game bus, which here is
        // onServerStarting.
        NeoForge.EVENT_BUS.register(this);
        modContainer.registerConfig(ModConfig.Type.COMMON, PhysicsConfig.SPEC);
        // Has to run in the constructor, before the mod bus fires its registration events, or the
        // block and block entity type are never registered.
        ModBlocks.init(modEventBus);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Create Aeronautics Crack initialized - Destruction debug mode");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Destruction Physics debug system ready");
    }
}
