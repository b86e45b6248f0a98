// Stand-in for NeoForge's ModConfigSpec: values by section path, each read from a config or left at its default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    public void acceptConfig(UnmodifiableConfig config) {
        values.forEach(value -> value.read(config));
    }

    public static class ConfigValue<T> {
        String path;
        T defaultValue, value;
        Function<Object, T> reader;

        public String getPath() {
            return path;
        }

        public T get() {
            return value;
        }

        void read(UnmodifiableConfig config) {
            T read = reader.apply(config.get(path));
            value = read != null ? read : defaultValue;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment text is ignored in this stub, unlike NeoForge, which attaches it to the next
         * defined value and writes it into the config file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(), key, defaultValue,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(), key, defaultValue, raw -> raw instanceof Integer n && n >= min && n <= max ? n : null);
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(), key, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T built = consumer.apply(this);
            return Pair.of(built, new ModConfigSpec(values));
        }

        private <T, V extends ConfigValue<T>> V add(V value, String key, T defaultValue, Function<Object, T> reader) {
            List<String> path = new ArrayList<>(section);
            path.add(key);
            value.path = String.join(".", path);
            value.defaultValue = value.value = defaultValue;
            value.reader = reader;
            values.add(value);
            return value;
        }
    }
}
