// Stand-in for NeoForge's FMLCommonSetupEvent, posted by the host.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
