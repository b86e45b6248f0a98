// Stand-in for Minecraft's Screen: a plain base for menus.
package net.minecraft.client.gui.screens;

public class Screen {
}
