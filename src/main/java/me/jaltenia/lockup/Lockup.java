package me.jaltenia.lockup;

import me.jaltenia.lockup.commands.LockupCMD;
import me.jaltenia.lockup.events.LockMotd;
import me.jaltenia.lockup.events.PlayerJoin;

import org.bukkit.plugin.java.JavaPlugin;

public class Lockup extends JavaPlugin {

    // The shared lock state, set by /lockup and read by the listeners.
    public boolean lockup=false;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // getCommand gives null unless plugin.yml declares "lockup", and enabling then fails here.
        getCommand("lockup").setExecutor(new LockupCMD());
        getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
        getServer().getPluginManager().registerEvents(new LockMotd(), this);
    }
}
