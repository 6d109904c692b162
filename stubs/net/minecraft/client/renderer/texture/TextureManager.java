package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Stand-in for the client's texture manager: no GL here, it remembers the bound texture. */
public class TextureManager {
    public ResourceLocation boundTexture;

    public void bindTexture(ResourceLocation resource) {
        this.boundTexture = resource;
    }
}
