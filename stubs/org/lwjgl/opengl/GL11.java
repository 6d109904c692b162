package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for LWJGL's OpenGL 1.1: no display or GL context here, it keeps the enabled capabilities and each vertex drawn. */
public class GL11 {
    public static final int GL_BLEND = 3042;
    public static final int GL_QUADS = 7;
    /** Each vertex drawn: x, y, its texture point u, v, and the colour red, green, blue, alpha. */
    public static final List<float[]> vertices = new ArrayList<>();

    private static final Set<Integer> enabled = new HashSet<>();
    private static float[] color = {1f, 1f, 1f, 1f};
    private static float textureU;
    private static float textureV;

    public static boolean glIsEnabled(int cap) {
        return enabled.contains(cap);
    }

    public static void glEnable(int cap) {
        enabled.add(cap);
    }

    public static void glDisable(int cap) {
        enabled.remove(cap);
    }

    /**
     * Mode is ignored here, while OpenGL assembles vertices into that primitive.
     */
    public static void glBegin(int mode) {
    }

    public static void glEnd() {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        color = new float[]{red, green, blue, alpha};
    }

    public static void glTexCoord2f(float s, float t) {
        textureU = s;
        textureV = t;
    }

    public static void glVertex2f(float x, float y) {
        vertices.add(new float[]{x, y, textureU, textureV, color[0], color[1], color[2], color[3]});
    }
}
