package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the client's font renderer: no renderer here, it keeps the text drawn. */
public class FontRenderer {
    public final List<String> drawn = new ArrayList<>();

    public void drawString(String text, float x, float y, int color) {
        drawn.add(text);
    }
}
