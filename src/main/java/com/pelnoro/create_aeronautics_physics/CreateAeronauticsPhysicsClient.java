/*
 * Client-only entry point, loaded on the physical client because of dist = Dist.CLIENT. The
 * constructor makes NeoForge's built-in configuration screen the mod's config screen, and a static
 * setup handler logs the user name.
 */
package com.pelnoro.create_aeronautics_physics;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = CreateAeronauticsPhysics.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = CreateAeronauticsPhysics.MODID, value = Dist.CLIENT)
public class CreateAeronauticsPhysicsClient {
    public CreateAeronauticsPhysicsClient(ModContainer container) {
        // The screen is built from the config that the common entry point registered on the same
        // container.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        CreateAeronauticsPhysics.LOGGER.info("HELLO FROM CLIENT SETUP");
        CreateAeronauticsPhysics.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
