/*
 * Checks the image font against the GL11 stub's vertex log: string width counts only glyphs the
 * font draws, and each glyph becomes one four-vertex quad whose texture rows follow its character
 * and whose colour follows the active colour code. Each test starts a fresh client in a temporary
 * folder and empties the log, so vertex indices start at zero.
 */
package elrilor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.opengl.GL11;

class ImageFontRendererTest {
    @TempDir
    File gameDir;
    private ImageFontRenderer font;

    @BeforeEach
    void startClient() {
        Minecraft mc = new Minecraft(gameDir);
        mc.imageFontRenderer = font = new ImageFontRenderer(mc.getTextureManager());
        // GL11 and its vertex log are static, so each test clears what earlier tests drew.
        GL11.vertices.clear();
    }

    @Test
    void widthSkipsColourCodesAndMissingCharacters() {
        // 12 is two glyphs 6 wide, A and B: §c adds no width, and neither does é, which the font
        // lacks.
        assertEquals(12, font.getStringWidth("§cA\u00e9B"));
    }

    @Test
    void drawsEachGlyphFromItsPlaceInItsColourAndKeepsBlend() {
        font.drawString("§cAB", 10, 20, 1f);
        assertFalse(GL11.glIsEnabled(GL11.GL_BLEND));
        // Two glyphs of four vertices each; the colour code itself draws nothing.
        assertEquals(8, GL11.vertices.size());
        // x, y, u, v, colour: A's top left and bottom right corners (16 rows a glyph), then B's top left
        assertArrayEquals(new float[]{10, 20, 0, 528 / 1520f, 1, 0.33f, 0.33f, 1}, GL11.vertices.get(0), 1e-6f);
        // 528 / 1520 is A's row: A is 33 places after space, times 16 rows a glyph, in a texture
        // 1520 rows high; the quad ends 16 rows lower at 544 and 6 to the right.
        assertArrayEquals(new float[]{16, 36, 1, 544 / 1520f, 1, 0.33f, 0.33f, 1}, GL11.vertices.get(2), 1e-6f);
        // B starts at x 16, where A's quad ends, and samples the next 16 rows, from 544.
        assertArrayEquals(new float[]{16, 20, 0, 544 / 1520f, 1, 0.33f, 0.33f, 1}, GL11.vertices.get(4), 1e-6f);

        GL11.glEnable(GL11.GL_BLEND);
        // Vertex 8, this A's first corner, is white: the earlier §c does not carry over, and §z
        // sets no colour and adds no width.
        font.drawString("§zA", 0, 0, 1f);
        assertTrue(GL11.glIsEnabled(GL11.GL_BLEND));
        // Disabled again because the enabled capabilities are static and shared with later tests.
        GL11.glDisable(GL11.GL_BLEND);
        assertArrayEquals(new float[]{0, 0, 0, 528 / 1520f, 1, 1, 1, 1}, GL11.vertices.get(8), 1e-6f);
    }
}
