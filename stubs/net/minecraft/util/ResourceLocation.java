package net.minecraft.util;

/** Stand-in for the client's resource name, "namespace:path"; the namespace is "minecraft" when none is given. */
public class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * Not lower-cased here, unlike the game.
     */
    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = location.substring(colon + 1);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
