package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

/**
 * Stand-in for the client's joining screen; the game server is not rebuilt, so it opens a plain
 * TCP connection to the host:port in serverIP (port 25565 when none is given) and keeps the
 * socket or the error. No game protocol is spoken.
 */
public class GuiConnecting extends GuiScreen {
    public final ServerData serverData;
    public Socket socket;
    public IOException error;

    public GuiConnecting(GuiScreen parent, Minecraft mc, ServerData serverData) {
        this.serverData = serverData;
        String address = serverData.serverIP;
        int colon = address.lastIndexOf(':');
        String host = colon < 0 ? address : address.substring(0, colon);
        int port = colon < 0 ? 25565 : Integer.parseInt(address.substring(colon + 1));
        try {
            Socket connection = new Socket();
            // Blocks up to 5 s; the game connects on another thread.
            connection.connect(new InetSocketAddress(host, port), 5000);
            this.socket = connection;
        } catch (IOException e) {
            this.error = e;
        }
    }
}
