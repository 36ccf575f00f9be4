// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CommandSender {

    final String name;
    final Set<String> perms;
    // Every line this receiver got, as the console prints it.
    public final List<String> got = new ArrayList<>();

    public CommandSender(String name, String... perms) {
        this.name = name;
        this.perms = Set.of(perms);
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String perm) {
        // Bukkit's console holds every permission; here none.
        return perms.contains(perm);
    }

    public void sendMessage(String message) {
        receive(message);
    }

    protected void receive(String line) {
        got.add(line);
        System.out.println("[" + name + "] " + line);
    }
}
