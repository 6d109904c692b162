package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/** Stand-in for the client's GL state cache: the colour goes to GL11, the matrix calls do nothing. */
public class GlStateManager {
    public static void pushMatrix() {
    }

    public static void popMatrix() {
    }

    public static void scale(float x, float y, float z) {
    }

    public static void color(float red, float green, float blue, float alpha) {
        GL11.glColor4f(red, green, blue, alpha);
    }
}
