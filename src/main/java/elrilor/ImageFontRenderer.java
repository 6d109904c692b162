/*
 * Draws text from a bitmap font. The constructor reads the atlas size and one pixel rectangle per
 * character from a JSON resource. drawString turns each rectangle into texture coordinates and
 * emits one textured quad per glyph, moving the pen right by the glyph width. A section sign
 * followed by a character is a formatting pair: drawString looks the second character up in a
 * sixteen-entry color table, while the two measuring methods only skip the pair. The glyph map and
 * atlas size are fixed once the constructor returns, and every public method reads them.
 */
package elrilor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class ImageFontRenderer {
    /**
     * Keyed by the first character of each JSON key, so a later key that starts with the same
     * character overwrites the earlier glyph.
     */
    private final Map<Character, Glyph> glyphs = new HashMap<>();
    private final ResourceLocation fontTexture = new ResourceLocation(FONT_TEXTURE_PATH);
    /**
     * Atlas size in pixels, used only as the divisor for texture coordinates; a zero value would
     * give infinite or NaN coordinates in float division.
     */
    private final int textureWidth;
    private final int textureHeight;
    private static final String FONT_JSON_PATH = "hl/font.json";
    private static final String FONT_TEXTURE_PATH = "hl/font.png";

    /**
     * RGB triples in the 0..1 range for codes 0-9 and lowercase a-f. An uppercase letter after the
     * section sign is not a key, so drawString consumes it without changing the color.
     */
    private static final Map<Character, float[]> COLOR_CODES = new HashMap<>();

    static {
        COLOR_CODES.put('0', new float[]{0f, 0f, 0f});
        COLOR_CODES.put('1', new float[]{0f, 0f, 0.66f});
        COLOR_CODES.put('2', new float[]{0f, 0.66f, 0f});
        COLOR_CODES.put('3', new float[]{0f, 0.66f, 0.66f});
        COLOR_CODES.put('4', new float[]{0.66f, 0f, 0f});
        COLOR_CODES.put('5', new float[]{0.66f, 0f, 0.66f});
        COLOR_CODES.put('6', new float[]{0.66f, 0.33f, 0f});
        COLOR_CODES.put('7', new float[]{0.66f, 0.66f, 0.66f});
        COLOR_CODES.put('8', new float[]{0.33f, 0.33f, 0.33f});
        COLOR_CODES.put('9', new float[]{0.33f, 0.33f, 1f});
        COLOR_CODES.put('a', new float[]{0.33f, 1f, 0.33f});
        COLOR_CODES.put('b', new float[]{0.33f, 1f, 1f});
        COLOR_CODES.put('c', new float[]{1f, 0.33f, 0.33f});
        COLOR_CODES.put('d', new float[]{1f, 0.33f, 1f});
        COLOR_CODES.put('e', new float[]{1f, 1f, 0.33f});
        COLOR_CODES.put('f', new float[]{1f, 1f, 1f});
    }

    /**
     * Both streams are opened with try-with-resources, so they close even when parsing throws. Any
     * failure, such as a missing key whose get returns null before getAsInt, is rethrown as a
     * RuntimeException, so a bad font file stops construction instead of leaving the renderer
     * half-filled. Java accepts the final size fields being assigned inside the try because the
     * catch block always throws.
     */
    public ImageFontRenderer(TextureManager textureManager) {
        try (InputStream fontJsonStream = Minecraft.getMinecraft()
                .getResourceManager()
                .getResource(new ResourceLocation(FONT_JSON_PATH))
                .getInputStream();
             InputStream textureStream = Minecraft.getMinecraft()
                     .getResourceManager()
                     .getResource(new ResourceLocation(FONT_TEXTURE_PATH))
                     .getInputStream()) {

            JsonObject fontData = new JsonParser().parse(new InputStreamReader(fontJsonStream)).getAsJsonObject();
            this.textureWidth = fontData.get("textureWidth").getAsInt();
            this.textureHeight = fontData.get("textureHeight").getAsInt();

            JsonObject characters = fontData.getAsJsonObject("characters");
            for (Map.Entry<String, JsonElement> entry : characters.entrySet()) {
                // Only the first character of the key is used; an empty key throws
                // StringIndexOutOfBoundsException, which the outer catch wraps.
                char character = entry.getKey().charAt(0);
                JsonObject glyphData = entry.getValue().getAsJsonObject();
                int x = glyphData.get("x").getAsInt();
                int y = glyphData.get("y").getAsInt();
                int width = glyphData.get("width").getAsInt();
                int height = glyphData.get("height").getAsInt();

                glyphs.put(character, new Glyph(x, y, width, height));
            }

            // drawString binds the atlas again on every call, so this bind does not need to
            // persist.
            Minecraft.getMinecraft().getTextureManager().bindTexture(fontTexture);
        } catch (Exception e) {
            throw new RuntimeException("Failed to load font resources", e);
        }
    }

    /**
     * Returns the total glyph width in unscaled pixels and ignores characters that have no glyph.
     * A section sign with a following character is skipped as a pair, while a lone one at the end
     * is looked up like any other glyph. Example: with W 8 wide, "§bW" measures 8, the same as
     * "W".
     */
    public int getStringWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < text.length()) {
                i++;
                continue;
            }

            Glyph glyph = glyphs.get(c);
            if (glyph != null) {
                width += glyph.width;
            }
        }
        return width;
    }

    /**
     * Returns the tallest glyph height, or 0 when the text is empty or has no known glyphs. Unlike
     * getStringWidth, it also skips a section sign at the very end. drawString draws quads twice
     * this height.
     */
    public int getStringHeight(String text) {
        int height = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // skip the formatting sign together with its code character
            if (c == '§') {
                i++;
                continue;
            }

            Glyph glyph = glyphs.get(c);
            if (glyph != null && glyph.height > height) {
                height = glyph.height;
            }
        }
        return height;
    }

    /**
     * The push and scale mean that x, y and the glyph sizes are in unscaled units and get
     * multiplied by scale on screen; popMatrix at the end undoes the scale. Blending is turned on
     * only if it was off, and turned off again afterwards. The color is reset to white on every
     * call, so a code never carries over into the next string.
     */
    public void drawString(String text, float x, float y, float scale) {
        GlStateManager.pushMatrix();
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        if (!blend) GL11.glEnable(GL11.GL_BLEND);

        GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.scale(scale, scale, scale);

        Minecraft.getMinecraft().getTextureManager().bindTexture(fontTexture);

        float[] currentColor = COLOR_CODES.get('f');
        GlStateManager.color(currentColor[0], currentColor[1], currentColor[2], 1.0f);

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            // A section sign at the last index is not a pair; it falls through to glyph lookup.
            // The i++ below skips the code character even when it is not in the table.
            if (c == '§' && i + 1 < text.length()) {
                char colorCode = text.charAt(i + 1);
                if (COLOR_CODES.containsKey(colorCode)) {
                    currentColor = COLOR_CODES.get(colorCode);
                    GlStateManager.color(currentColor[0], currentColor[1], currentColor[2], 1.0f);
                }
                i++;
                continue;
            }

            Glyph glyph = glyphs.get(c);
            if (glyph == null) continue;

            // Normalizes the pixel rectangle to 0..1 texture space, with the bottom edge at twice
            // the glyph height to match the quad. Example: x 16 and width 8 on a 256-wide atlas
            // give u1 0.0625 and u2 0.09375.
            float u1 = (float) glyph.x / textureWidth;
            float v1 = (float) glyph.y / textureHeight;
            float u2 = (float) (glyph.x + glyph.width) / textureWidth;
            float v2 = (float) (glyph.y + glyph.height * 2) / textureHeight;

            // The vertices go top-left, bottom-left, bottom-right, top-right in GUI space, where y
            // grows downward.
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(u1, v1); GL11.glVertex2f(x, y);
            GL11.glTexCoord2f(u1, v2); GL11.glVertex2f(x, y + glyph.height * 2);
            GL11.glTexCoord2f(u2, v2); GL11.glVertex2f(x + glyph.width, y + glyph.height * 2);
            GL11.glTexCoord2f(u2, v1); GL11.glVertex2f(x + glyph.width, y);
            GL11.glEnd();

            // The pen moves by the glyph width only, with no extra spacing, which matches
            // getStringWidth so that centering on that width lines up.
            x += glyph.width;
        }

        if (!blend) GL11.glDisable(GL11.GL_BLEND);
        GlStateManager.popMatrix();
    }

    /**
     * One glyph's rectangle in the atlas, in pixels.
     */
    private static class Glyph {
        int x, y, width, height;

        Glyph(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }
}
