/*
 * drawButton draws only the label here, unlike the client, whose button also draws its textured
 * background.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** Stand-in for the client's button, 200 by 20. */
public class GuiButton extends Gui {
    public final int id;
    public boolean enabled = true;
    private final int x;
    private final int y;
    private final int width = 200;
    private final int height = 20;
    private final String displayString;

    public GuiButton(int buttonId, int x, int y, String buttonText) {
        this.id = buttonId;
        this.x = x;
        this.y = y;
        this.displayString = buttonText;
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        return enabled && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        drawCenteredString(mc.fontRenderer, displayString, x + width / 2, y + (height - 8) / 2, enabled ? 14737632 : 10526880);
    }
}
