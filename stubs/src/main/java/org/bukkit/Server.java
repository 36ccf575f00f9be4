// Stand-in for a Bukkit server and its console (see README): it loads the plug-in that plugin.yml
// names, hands commands to their executors and events to the listeners. It is no Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public final CommandSender console = new CommandSender("CONSOLE");
    public final List<Player> players = new ArrayList<>();
    final Map<String, Command> commands = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();

    // Enables the plug-in on the classpath; its data folder is pluginFolder/NAME.
    public Server(File pluginFolder) throws Exception {
        // Each new Server replaces the static one, so every test can build its own, whereas Bukkit
        // refuses to set its server a second time.
        Bukkit.server = this;
        Map<String, Object> yml;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            yml = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.get("commands");
        cmds.forEach((name, c) -> commands.put(name, new Command(name, (String) c.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginFolder, (String) yml.get("name")));
        System.out.println("Enabling " + yml.get("name") + " v" + yml.get("version"));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player join(String name, String... perms) {
        Player p = new Player(this, name, perms);
        players.add(p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    // Runs a command line such as "lockup true" for the sender; returns what the executor reported.
    public boolean dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        // Only the command names under commands in plugin.yml are found here; unlike Bukkit,
        // aliases declared there are not registered.
        Command cmd = commands.get(words[0].toLowerCase());
        if (cmd == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return cmd.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public String ping() {
        // The starting MOTD is fixed here, where Bukkit takes it from the server's configured
        // motd.
        ServerListPingEvent event = new ServerListPingEvent("A stand-in server");
        pluginManager.callEvent(event);
        return event.getMotd();
    }

    // The console: "join NAME [PERMISSION...]", "as NAME COMMAND...", "ping", or a command line.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("join")) {
                    server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
                } else if (w[0].equals("as")) {
                    Player p = server.players.stream().filter(o -> o.getName().equals(w[1])).findFirst().orElse(null);
                    if (p == null) {
                        System.out.println(w[1] + " is not online");
                    } else {
                        server.dispatch(p, String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
                    }
                } else if (w[0].equals("ping")) {
                    System.out.println("[ping] " + server.ping());
                } else if (!w[0].isEmpty()) {
                    server.dispatch(server.console, line);
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
