package net.minecraft.client;

import java.io.File;

import elrilor.ImageFontRenderer;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.ResourceManager;

/** Stand-in for the game client, which is not rebuilt: holds what the mod reads from it and shows its screens. */
public class Minecraft {
    private static Minecraft instance;

    public final File gameDir;
    public final int displayWidth = 854;
    public final int displayHeight = 480;
    public FontRenderer fontRenderer = new FontRenderer();
    public GuiScreen currentScreen;
    /** The mod's image font; whoever starts the client sets it. */
    public ImageFontRenderer imageFontRenderer;

    private final ResourceManager resourceManager = new ResourceManager();
    private final TextureManager textureManager = new TextureManager();
    private final Session session = new Session();

    public Minecraft(File gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public static Minecraft getMinecraft() {
        return instance;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public Session getSession() {
        return session;
    }

    public void displayGuiScreen(GuiScreen screen) {
        this.currentScreen = screen;
        if (screen != null) {
            // Passes the unscaled display size; the game passes its scaled GUI size.
            screen.setWorldAndResolution(this, displayWidth, displayHeight);
        }
    }
}
