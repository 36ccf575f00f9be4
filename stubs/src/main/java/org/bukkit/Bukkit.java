// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    // The console and every online player get the message.
    public static void broadcastMessage(String message) {
        server.console.sendMessage(message);
        for (Player p : server.players) {
            p.sendMessage(message);
        }
    }

    // A copy, so a player may be kicked while the caller loops over it.
    public static Collection<Player> getOnlinePlayers() {
        // Real Bukkit gives an unmodifiable view.
        return new ArrayList<>(server.players);
    }
}
