// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    final Server server;

    public Player(Server server, String name, String... perms) {
        super(name, perms);
        this.server = server;
    }

    public void kickPlayer(String message) {
        server.players.remove(this);
        receive("kicked: " + message);
    }

    public Location getLocation() {
        return new Location();
    }

    /**
     * Ignores location, volume and pitch, which Bukkit uses to play the sound.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound: " + sound);
    }
}
