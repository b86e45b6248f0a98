// Stand-in for FML's ModContainer: a loaded mod's configs and extension points.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    public Map<ModConfig.Type, ModConfigSpec> getConfigs() {
        return configs;
    }

    /** Reads each config's file in the folder, where it exists. */
    public void loadConfigs(Path folder) {
        configs.forEach((type, spec) -> {
            Path file = folder.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
            // A missing file is skipped and nothing is written, while FML creates the file with
            // defaults.
            if (Files.exists(file)) spec.acceptConfig(new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR));
        });
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
