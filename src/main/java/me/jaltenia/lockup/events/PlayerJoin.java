/*
 * Enforces the lock on each joining player: while the plugin's lockup flag is set, players holding
 * lockup.bypass or lockup.* get the configured admin message and everyone else is kicked with the
 * configured kick message. A player with one hard-coded name also gets a chat line and a level-up
 * sound, whatever the lock state.
 */
package me.jaltenia.lockup.events;

import me.jaltenia.lockup.Lockup;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    Lockup plugin=Lockup.getPlugin(Lockup.class);

    @EventHandler
    public void playerJoin(PlayerJoinEvent event){
        Player p = event.getPlayer();

        if(p.getName().equals("Sample_dev")){
            p.sendMessage(format("&8[&eDev&8] &cThis server is using your plugin: Lockup."));
            p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1f);
        }

        // Reads the flag that /lockup true sets and /lockup false clears; when it is false the
        // join goes ahead untouched.
        if(plugin.lockup){
            // Same rule as the lock command: lockup.bypass or lockup.* lets a player stay on.
            if(p.hasPermission("lockup.bypass") || p.hasPermission("lockup.*")){
                String adminmsg = plugin.getConfig().getString("messages.admin");
                adminmsg=adminmsg.replaceAll("&", "§");
                adminmsg=adminmsg.replaceAll("<nl>", "\n");
                p.sendMessage(adminmsg);
            }else{
                // Formatted the same way as the kick in the command, so a player turned away at
                // join sees the same screen as one kicked when the lock began.
                String kickmsg = plugin.getConfig().getString("messages.kick");
                kickmsg=kickmsg.replaceAll("&", "§");
                kickmsg=kickmsg.replaceAll("<nl>", "\n");
                p.kickPlayer(kickmsg);
            }
        }
    }

    public String format(String string){
        return ChatColor.translateAlternateColorCodes('&', string);
    }

}
