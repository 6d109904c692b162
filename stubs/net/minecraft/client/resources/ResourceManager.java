/*
 * Reads only the classpath; the client also searches resource packs.
 */
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

/** Stand-in for the client's resource manager: reads assets/namespace/path from the classpath. */
public class ResourceManager {
    public IResource getResource(ResourceLocation location) throws FileNotFoundException {
        InputStream stream = ResourceManager.class.getResourceAsStream(
                "/assets/" + location.getNamespace() + "/" + location.getPath());
        if (stream == null) {
            throw new FileNotFoundException(location.toString());
        }
        return () -> stream;
    }
}
