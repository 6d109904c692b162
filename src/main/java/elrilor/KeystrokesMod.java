/*
 * Draws a keystroke overlay: squares for W, A, S and D, a space bar and two mouse-button boxes,
 * each a translucent black rectangle whose label is prefixed with color code b while that key or
 * button is held. Mouse presses are counted on their rising edge into one timestamp queue per
 * button. render trims entries older than a second before it draws, so each box shows the number
 * of presses in the last second. Edges are found only when render samples the buttons, so it has
 * to run every frame for the counts to hold.
 */
package elrilor;

import java.util.LinkedList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class KeystrokesMod extends Gui {
    private static Minecraft mc = Minecraft.getMinecraft();

    /**
     * Side length of a key square in pixels; neighbouring keys sit 5 pixels apart.
     */
    private static final int KEY_SIZE = 50;
    private static final int MOUSE_SIZE = 25;
    private static final int MOUSE_OFFSET = 5;

    /**
     * Press times in milliseconds, appended in time order so the oldest is first; removeOldClicks
     * depends on this to stop at the first recent entry.
     */
    private final LinkedList<Long> lmbClicks = new LinkedList<>();
    private final LinkedList<Long> rmbClicks = new LinkedList<>();
    /**
     * Button state from the previous render; a press counts only on an up-to-down change, so
     * holding a button adds nothing.
     */
    private boolean wasLmbPressed = false;
    private boolean wasRmbPressed = false;

    public void render(int x, int y) {
        long currentTime = System.currentTimeMillis();
        removeOldClicks(lmbClicks, currentTime);
        removeOldClicks(rmbClicks, currentTime);

        int textOffsetY = 10;

        // w
        boolean wPressed = Keyboard.isKeyDown(Keyboard.KEY_W);
        // W is in the middle column above S: with KEY_SIZE 50 it spans x+55 to x+105. Alpha 120
        // out of 255 makes the black fill translucent.
        drawRect(x + KEY_SIZE + 5, y, x + KEY_SIZE + KEY_SIZE + 5, y + KEY_SIZE, rgbToArgb(0 ,0, 0, 120));
        drawCenteredStringImage(mc.imageFontRenderer, wPressed ? "§bW" : "W", x + KEY_SIZE + 5 + KEY_SIZE/2, y + 2 + textOffsetY, 1.0f);

// a
        boolean aPressed = Keyboard.isKeyDown(Keyboard.KEY_A);
        drawRect(x, y + KEY_SIZE + 5, x + KEY_SIZE, y + KEY_SIZE + KEY_SIZE + 5, rgbToArgb(0, 0, 0, 120));
        drawCenteredStringImage(mc.imageFontRenderer, aPressed ? "§bA" : "A", x + KEY_SIZE/2, y + KEY_SIZE + 5 + 2 + textOffsetY, 1.0f);

        // s
        boolean sPressed = Keyboard.isKeyDown(Keyboard.KEY_S);
        drawRect(x + KEY_SIZE + 5, y + KEY_SIZE + 5, x + KEY_SIZE + KEY_SIZE + 5, y + KEY_SIZE + KEY_SIZE + 5, rgbToArgb(0, 0, 0, 120));
        drawCenteredStringImage(mc.imageFontRenderer, sPressed ? "§bS" : "S", x + KEY_SIZE + 5 + KEY_SIZE/2, y + KEY_SIZE + 5 + 2 + textOffsetY, 1.0f);

        // d
        boolean dPressed = Keyboard.isKeyDown(Keyboard.KEY_D);
        drawRect(x + 2*KEY_SIZE + 10, y + KEY_SIZE + 5, x + 3*KEY_SIZE + 10, y + KEY_SIZE + KEY_SIZE + 5, rgbToArgb(0, 0, 0, 120));
        drawCenteredStringImage(mc.imageFontRenderer, dPressed ? "§bD" : "D", x + 2*KEY_SIZE + 10 + KEY_SIZE/2, y + KEY_SIZE + 5 + 2 + textOffsetY, 1.0f);

        // space
        boolean spacePressed = Keyboard.isKeyDown(Keyboard.KEY_SPACE);
        // The bar spans all three columns, 3*50+10 = 160 pixels wide and half a key tall, starting
        // at y+110 below the A/S/D row.
        drawRect(x, y + 2*KEY_SIZE + 10, x + (3*KEY_SIZE + 10), y + 2*KEY_SIZE + 10 + (KEY_SIZE/2), rgbToArgb(0, 0, 0, 120));
        // For integer x this centers the label at x+73+6 = x+79, about the middle of the 160-pixel
        // bar.
        drawCenteredStringImage(mc.imageFontRenderer, spacePressed ? "§b-------" : "-------", (int)(x + 73.33333333333333) + 6, y + 2*KEY_SIZE + 10 + 2, 1.0f);

        // lmb
        int mButtonsYOffset = -25;
        boolean lmbPressed = Mouse.isButtonDown(0);
        if (lmbPressed && !wasLmbPressed) {
            lmbClicks.add(currentTime);
        }
        wasLmbPressed = lmbPressed;

        // Each mouse box takes half of the 160-pixel row. The 2-pixel inset on each side of the
        // center leaves a gap from x+78 to x+82.
        int lmbWidth = 80;
        drawRect(x, y + 2 * KEY_SIZE + 10 + KEY_SIZE + MOUSE_OFFSET + mButtonsYOffset,
                x + lmbWidth - 2, y + 2 * KEY_SIZE + 10 + KEY_SIZE + MOUSE_OFFSET + KEY_SIZE + mButtonsYOffset,
                rgbToArgb(0, 0, 0, 120));

        // Shows the press count for the last second, or the button name when that count is zero.
        String lmbText = lmbClicks.size() > 0 ? lmbClicks.size() + " CPS" : "LMB";
        drawCenteredStringImage(mc.imageFontRenderer, lmbPressed ? "§b" + lmbText : lmbText,
                x + (lmbWidth / 2),
                y + 2 * KEY_SIZE + 10 + KEY_SIZE + MOUSE_OFFSET + 2 + textOffsetY + mButtonsYOffset, 1.0f);

        // rmb
        boolean rmbPressed = Mouse.isButtonDown(1);
        if (rmbPressed && !wasRmbPressed) {
            rmbClicks.add(currentTime);
        }
        wasRmbPressed = rmbPressed;

        int rmbX = x + lmbWidth;
        drawRect(rmbX + 2, y + 2 * KEY_SIZE + 10 + KEY_SIZE + MOUSE_OFFSET + mButtonsYOffset,
                rmbX + lmbWidth, y + 2 * KEY_SIZE + 10 + KEY_SIZE + MOUSE_OFFSET + KEY_SIZE + mButtonsYOffset,
                rgbToArgb(0, 0, 0, 120));
        String rmbText = rmbClicks.size() > 0 ? rmbClicks.size() + " CPS" : "RMB";
        drawCenteredStringImage(mc.imageFontRenderer, rmbPressed ? "§b" + rmbText : rmbText,
                rmbX + (lmbWidth / 2),
                y + 2 * KEY_SIZE + 10 + KEY_SIZE + MOUSE_OFFSET + 2 + textOffsetY + mButtonsYOffset, 1.0f);
    }

    /**
     * Subtracts half the integer string width from x. Formatting pairs add no width, so "§bW" is
     * placed exactly like "W".
     */
    private void drawCenteredStringImage(ImageFontRenderer fontRenderer, String text, int x, int y, float scale) {
        fontRenderer.drawString(text, x - fontRenderer.getStringWidth(text) / 2, y, scale);
    }

    /**
     * Removes stamps older than 1000 ms from the front. Example: at time 5000, a stamp at 3999
     * (age 1001) is dropped, while one at 4000 (age exactly 1000) stays.
     */
    private void removeOldClicks(LinkedList<Long> clicks, long currentTime) {
        while (!clicks.isEmpty() && currentTime - clicks.getFirst() > 1000) {
            clicks.removeFirst();
        }
    }

    /**
     * Packs the four values as 0xAARRGGBB without masking, so each must be in 0..255; alpha 120 on
     * black gives 0x78000000.
     */
    int rgbToArgb(int r, int g, int b, int alpha) {
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }
}
