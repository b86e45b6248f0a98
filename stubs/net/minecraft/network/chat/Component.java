// Stand-in for Minecraft's chat Component: literal text with a style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * This returns the ChatFormatting itself, while Minecraft returns a Style object.
     */
    public ChatFormatting getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(sibling -> all.append(sibling.getString()));
        return all.toString();
    }
}
