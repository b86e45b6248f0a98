// Stand-in for NeoForge's DeferredHolder: a registry entry by id, bound when its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    void bind(R value) {
        this.value = (T) value;
    }

    @Override
    public T get() {
        return value;
    }
}
