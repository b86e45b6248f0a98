// Stand-in for NeoForge's ConfigurationScreen: lists a mod's config values, one line each.
package net.neoforged.neoforge.client.gui;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    /**
     * lines() exists only here; NeoForge's screen shows values as widgets.
     */
    public List<String> lines() {
        return container.getConfigs().values().stream().flatMap(spec -> spec.getValues().stream())
                .map(value -> value.getPath() + " = " + value.get()).collect(Collectors.toList());
    }
}
