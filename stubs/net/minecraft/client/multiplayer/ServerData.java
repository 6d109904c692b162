package net.minecraft.client.multiplayer;

/** Stand-in for the client's server entry: a name and a host:port address. */
public class ServerData {
    public String serverName;
    public String serverIP;

    /**
     * isLan is dropped, unlike the game.
     */
    public ServerData(String name, String ip, boolean isLan) {
        this.serverName = name;
        this.serverIP = ip;
    }
}
