/*
 * setText keeps text longer than maxStringLength here, unlike the client, which cuts it to that
 * length.
 */
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

/** Stand-in for the client's text field; a password field draws stars. */
public class GuiTextField extends Gui {
    private final FontRenderer fontRenderer;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final boolean password;
    private String text = "";
    private int maxStringLength = 32;
    private boolean focused;

    public GuiTextField(int componentId, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this(componentId, fontRenderer, x, y, width, height, false);
    }

    public GuiTextField(int componentId, FontRenderer fontRenderer, int x, int y, int width, int height, boolean password) {
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.password = password;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMaxStringLength(int length) {
        this.maxStringLength = length;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        focused = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean textboxKeyTyped(char typedChar, int keyCode) {
        if (!focused) {
            return false;
        }
        // Backspace always drops the last character, as this stub has no cursor; the client
        // deletes the character before the cursor.
        if (keyCode == Keyboard.KEY_BACK) {
            text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
        } else if (!Character.isISOControl(typedChar) && typedChar != '§' && text.length() < maxStringLength) {
            text += typedChar;
        }
        return true;
    }

    public void drawTextBox() {
        String shown = password ? new String(new char[text.length()]).replace('\0', '*') : text;
        drawString(fontRenderer, shown, x + 4, y + (height - 8) / 2, 14737632);
    }
}
