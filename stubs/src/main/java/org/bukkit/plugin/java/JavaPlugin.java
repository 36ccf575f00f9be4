// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    Server server;
    File configFile;
    FileConfiguration config;

    // Called by the server once it has created the main class.
    public void init(Server server, File dataFolder) {
        plugins.put(getClass(), this);
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(plugins.get(clazz));
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    // Reads config.yml from the data folder; a missing file gives an empty config.
    public void reloadConfig() {
        try (Reader r = new FileReader(configFile, StandardCharsets.UTF_8)) {
            // Bukkit also takes missing keys from the jar's config.yml; this stub has no defaults.
            config = new FileConfiguration(new Yaml().load(r));
        } catch (IOException e) {
            config = new FileConfiguration(null);
        }
    }

    // Copies the jar's config.yml into the data folder when none is there.
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
