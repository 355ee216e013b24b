// Stand-in for Minecraft's GuiGraphicsExtractor: collects the text a screen draws, in drawing order.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    public final List<String> lines = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        // Position, colour and shadow are dropped here.
        lines.add(text.getString());
    }
}
