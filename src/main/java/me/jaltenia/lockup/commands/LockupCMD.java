/*
 * Handles the /lockup command, which sets or clears the plugin's shared lockup flag, broadcasts
 * configured lock and unlock messages, kicks online players without bypass permission when
 * locking, and reloads the config. Console and other non-player senders run the same subcommands
 * without a permission check, while players need lockup.command or lockup.*. The flag lives on the
 * Lockup plugin instance and is read by the join and server-list listeners, so locking here also
 * turns away later joiners and swaps the MOTD. Every path returns true.
 */
package me.jaltenia.lockup.commands;

import me.jaltenia.lockup.Lockup;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LockupCMD implements CommandExecutor{

    /**
     * Looks up the already loaded Lockup instance by its class; its public lockup field is the
     * lock state shared with the listeners, and its config supplies every broadcast, kick and
     * admin text.
     */
    Lockup plugin=Lockup.getPlugin(Lockup.class);
    /**
     * Prefix for informational replies, translated once when the executor is created.
     */
    String pl_prefix=(format("&8[&bLockUp&8]"+" "));
    String prefix=(format("&8[&cERROR&8]"+" "));

    // commands start
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders, such as the console, take this branch and skip the permission check
        // that players face below.
        if(!(sender instanceof Player)){
            if(cmd.getName().equalsIgnoreCase("lockup")) {
                // No arguments shows the help block; the same block is repeated for any unknown
                // single argument.
                if (args.length == 0) {
                    sender.sendMessage(format("&9&m-------------------------------------------------"));
                    sender.sendMessage(format("&e Lockup Commands:"));
                    sender.sendMessage(format("&f - /lockup true &7- lock's the server & kicks everyone."));
                    sender.sendMessage(format("&f - /lockup false &7- unlock's the server."));
                    sender.sendMessage(" ");
                    sender.sendMessage(format("&f - /lockup reload &7- reloads the config."));
                    sender.sendMessage(format("&9&m-------------------------------------------------"));
                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("true")) {
                        // Guard against locking twice, which would rebroadcast the messages and
                        // run the kick loop again.
                        if(plugin.lockup){
                            sender.sendMessage(prefix+format("&cServer is already locked."));
                            return true;
                        }
                        // Each line of messages.enabled is broadcast on its own, with every &
                        // turned into § (not only those before a colour code, unlike format) and
                        // %activator% replaced by the sender's name.
                        for (String enabled : plugin.getConfig().getStringList("messages.enabled")){
                            enabled=enabled.replaceAll("&", "§");
                            enabled=enabled.replaceAll("%activator%", sender.getName());
                            Bukkit.broadcastMessage(enabled);
                        }
                        // The broadcast runs before this and before the kick loop, so players
                        // about to be kicked still see it; from here on PlayerJoin turns away
                        // joiners without bypass permission.
                        plugin.lockup=true;
                        // The kick text is built once and reused for every kicked player; <nl>
                        // becomes a line break, so the kick screen can show several lines.
                        String kickmsg = plugin.getConfig().getString("messages.kick");
                        kickmsg=kickmsg.replaceAll("&", "§");
                        kickmsg=kickmsg.replaceAll("<nl>", "\n");
                        for(Player allplayers : Bukkit.getOnlinePlayers()){
                            // A player with lockup.bypass or lockup.* stays online; anyone else
                            // is kicked.
                            if(allplayers.hasPermission("lockup.bypass") || allplayers.hasPermission("lockup.*")){
                                String adminmsg = plugin.getConfig().getString("messages.admin");
                                adminmsg=adminmsg.replaceAll("&", "§");
                                adminmsg=adminmsg.replaceAll("<nl>", "\n");
                                allplayers.sendMessage(adminmsg);
                            }else{
                                allplayers.kickPlayer(kickmsg);
                            }
                        }
                    } else if (args[0].equalsIgnoreCase("false")) {
                        // Unlocking a server that is not locked only warns the sender; nothing is
                        // broadcast.
                        if(!plugin.lockup){
                            sender.sendMessage(prefix+format("&cServer is not locked, do /lockup true to lock the server."));
                            return true;
                        }
                        // Same per-line broadcast as locking, with %de-activator% standing for the
                        // sender's name, e.g. "&aUnlocked by %de-activator%" run by Sam becomes
                        // "§aUnlocked by Sam".
                        for (String disabled : plugin.getConfig().getStringList("messages.disabled")){
                            disabled=disabled.replaceAll("&", "§");
                            disabled=disabled.replaceAll("%de-activator%", sender.getName());
                            Bukkit.broadcastMessage(disabled);
                        }
                        // Clearing the flag lets PlayerJoin admit everyone again and stops
                        // LockMotd replacing the MOTD.
                        plugin.lockup=false;
                    } else if (args[0].equalsIgnoreCase("reload")){
                        sender.sendMessage(pl_prefix+format("&ePlugin Reloaded."));
                        // Reloading reads config.yml as it is on disk, so edits made to the file
                        // while the server runs take effect.
                        plugin.reloadConfig();
                    }else{
                        sender.sendMessage(format("&9&m-------------------------------------------------"));
                        sender.sendMessage(format("&e Lockup Commands:"));
                        sender.sendMessage(format("&f - /lockup true &7- lock's the server & kicks everyone."));
                        sender.sendMessage(format("&f - /lockup false &7- unlock's the server."));
                        sender.sendMessage(" ");
                        sender.sendMessage(format("&f - /lockup reload &7- reloads the config."));
                        sender.sendMessage(format("&9&m-------------------------------------------------"));
                    }
                }
            }
            // Two or more arguments match no branch and get no reply; the console path still
            // returns true.
            return true;
        }

        // player command IF sender IS a player
        final Player p=(Player) sender;

        if(cmd.getName().equalsIgnoreCase("lockup")){
            // A player needs lockup.command or lockup.*; without either, only the denial is sent
            // and no subcommand runs, not even help.
            if(!p.hasPermission("lockup.command") && !p.hasPermission("lockup.*")){
                p.sendMessage(prefix+format("&cAccess Denied!"));
            }else{
                if(args.length==0){
                    p.sendMessage(format("&9&m-------------------------------------------------"));
                    p.sendMessage(format("&e Lockup Commands:"));
                    p.sendMessage(format("&f - /lockup true &7- lock's the server & kicks everyone."));
                    p.sendMessage(format("&f - /lockup false &7- unlock's the server."));
                    p.sendMessage(" ");
                    p.sendMessage(format("&f - /lockup reload &7- reloads the config."));
                    p.sendMessage(format("&9&m-------------------------------------------------"));
                }else if(args.length==1){
                    // From here the player path repeats the console subcommands step for step, so
                    // a change to one path has to be made in both.
                    if(args[0].equalsIgnoreCase("true")){
                        if(plugin.lockup){
                            p.sendMessage(prefix+format("&cServer is already locked."));
                            return true;
                        }
                        for (String enabled : plugin.getConfig().getStringList("messages.enabled")){
                            enabled=enabled.replaceAll("&", "§");
                            enabled=enabled.replaceAll("%activator%", sender.getName());
                            Bukkit.broadcastMessage(enabled);
                        }
                        plugin.lockup=true;
                        String kickmsg = plugin.getConfig().getString("messages.kick");
                        kickmsg=kickmsg.replaceAll("&", "§");
                        kickmsg=kickmsg.replaceAll("<nl>", "\n");
                        // The player running the command is in this list too; holding lockup.*
                        // keeps them online, but with only lockup.command they are kicked by their
                        // own lock.
                        for(Player allplayers : Bukkit.getOnlinePlayers()){
                            if(allplayers.hasPermission("lockup.bypass") || allplayers.hasPermission("lockup.*")){
                                String adminmsg = plugin.getConfig().getString("messages.admin");
                                adminmsg=adminmsg.replaceAll("&", "§");
                                adminmsg=adminmsg.replaceAll("<nl>", "\n");
                                allplayers.sendMessage(adminmsg);
                            }else{
                                allplayers.kickPlayer(kickmsg);
                            }
                        }
                    } else if (args[0].equalsIgnoreCase("false")) {
                        if(!plugin.lockup){
                            p.sendMessage(prefix+format("&cServer is not locked, do /lockup true to lock the server."));
                            return true;
                        }
                        for (String disabled : plugin.getConfig().getStringList("messages.disabled")){
                            disabled=disabled.replaceAll("&", "§");
                            disabled=disabled.replaceAll("%de-activator%", sender.getName());
                            Bukkit.broadcastMessage(disabled);
                        }
                        plugin.lockup=false;
                    } else if (args[0].equalsIgnoreCase("reload")){
                        p.sendMessage(pl_prefix+format("&ePlugin Reloaded."));
                        // Reloading replaces the config held in memory, so later message lookups,
                        // including the MOTD listener's, use the new file.
                        plugin.reloadConfig();
                    }else{
                        p.sendMessage(format("&9&m-------------------------------------------------"));
                        p.sendMessage(format("&e Lockup Commands:"));
                        p.sendMessage(format("&f - /lockup true &7- lock's the server & kicks everyone."));
                        p.sendMessage(format("&f - /lockup false &7- unlock's the server."));
                        p.sendMessage(" ");
                        p.sendMessage(format("&f - /lockup reload &7- reloads the config."));
                        p.sendMessage(format("&9&m-------------------------------------------------"));
                    }
                }
            }
        }
        // Player invocations report success too, so Bukkit does not show the usage message.
        return true;
    }
    // functions
    public String format(String string){
        // Turns & into § only where a valid colour or format code follows, e.g. "&cERROR" becomes
        // "§cERROR" while the & in "lock's the server & kicks" stays as it is.
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
