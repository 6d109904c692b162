/*
 * Drives the keystrokes HUD with the stub keyboard and mouse and reads each frame back as text
 * from the glyph quads. A held key draws its letter in colour b; the left button's label turns
 * into a count of presses made within the last second and goes back to LMB once that second has
 * passed.
 */
package elrilor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

class KeystrokesModTest {
    @TempDir
    File gameDir;

    @Test
    void showsHeldKeysAndClicksOfTheLastSecond() throws InterruptedException {
        Minecraft mc = new Minecraft(gameDir);
        mc.imageFontRenderer = new ImageFontRenderer(mc.getTextureManager());
        KeystrokesMod hud = new KeystrokesMod();

        Keyboard.setKeyDown(Keyboard.KEY_W, true);
        assertEquals("WASD-------LMBRMB", frame(hud));
        // Released at once because the stub's key set is static and would reach other tests; the
        // logs still hold the frame drawn above.
        Keyboard.setKeyDown(Keyboard.KEY_W, false);
        assertEquals(7, Gui.rects.size());
        // W centred on its box in colour b, A in white
        assertArrayEquals(new float[]{82, 17, 0, 880 / 1520f, 0.33f, 1, 1, 1}, GL11.vertices.get(0), 1e-6f);
        // Vertex 4 is the first corner of A, the second glyph, whose red is 1 where held W's is
        // 0.33.
        assertEquals(1f, GL11.vertices.get(4)[4]);

        // Down for two frames, up for one, then down again: two presses counted, so a button held
        // across frames counts once.
        Mouse.setButtonDown(0, true);
        frame(hud);
        frame(hud);
        Mouse.setButtonDown(0, false);
        frame(hud);
        Mouse.setButtonDown(0, true);
        assertEquals("WASD-------2 CPSRMB", frame(hud));
        Mouse.setButtonDown(0, false);
        // After more than a second both presses have aged out and the label is LMB again.
        Thread.sleep(1100);
        assertEquals("WASD-------LMBRMB", frame(hud));
    }

    /** Draws one frame and reads its text back from the row of the font that each glyph's quad samples. */
    private static String frame(KeystrokesMod hud) {
        GL11.vertices.clear();
        Gui.rects.clear();
        hud.render(5, 5);
        StringBuilder text = new StringBuilder();
        // Steps by 4 since each glyph is one quad; boxes go to Gui.rects, not the vertex log.
        for (int i = 0; i < GL11.vertices.size(); i += 4) {
            // Inverts the texture row: v * 1520 / 16 is the glyph's place after space, so 528 /
            // 1520 gives 33, which is A.
            text.append((char) (' ' + Math.round(GL11.vertices.get(i)[3] * 1520 / 16)));
        }
        return text.toString();
    }
}
