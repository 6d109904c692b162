package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the client's drawing base: no renderer here, it keeps each rectangle drawn. */
public class Gui {
    /** Each rectangle drawn: left, top, right, bottom, colour (ARGB). */
    public static final List<int[]> rects = new ArrayList<>();

    public static void drawRect(int left, int top, int right, int bottom, int color) {
        rects.add(new int[]{left, top, right, bottom, color});
    }

    public void drawString(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawString(text, x, y, color);
    }

    /**
     * Draws at x uncentred; the game centres on x.
     */
    public void drawCenteredString(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawString(text, x, y, color);
    }
}
