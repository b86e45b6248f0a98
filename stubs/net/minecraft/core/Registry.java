// Stand-in for Minecraft's Registry: entries by id.
package net.minecraft.core;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> extends HashMap<ResourceLocation, T> {
}
