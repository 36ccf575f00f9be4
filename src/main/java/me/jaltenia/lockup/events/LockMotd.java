/*
 * Replaces the server-list MOTD with the configured messages.motd while the lockup flag is set,
 * but only when enable-lockup-motd is true in config; otherwise the ping keeps its normal MOTD.
 */
package me.jaltenia.lockup.events;

import me.jaltenia.lockup.Lockup;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class LockMotd implements Listener {

    Lockup plugin=Lockup.getPlugin(Lockup.class);

    @EventHandler
    public void systemMotd(ServerListPingEvent event) {
        if (plugin.getConfig().getBoolean("enable-lockup-motd")) {
            if(plugin.lockup) {
                String motd = plugin.getConfig().getString("messages.motd");
                // Every & becomes § and <nl> a line break, so the MOTD can span two lines.
                motd=motd.replaceAll("&", "§");
                motd=motd.replaceAll("<nl>","\n");
                event.setMotd(motd);
            }
            event.setMotd(event.getMotd());
        }
    }
    public String format(String string){
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
