// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit.event.server;

public class ServerListPingEvent {

    String motd;

    public ServerListPingEvent(String motd) {
        this.motd = motd;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }
}
