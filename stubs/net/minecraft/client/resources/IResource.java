package net.minecraft.client.resources;

import java.io.InputStream;

/** Stand-in for the client's resource: one asset, opened. */
public interface IResource {
    InputStream getInputStream();
}
