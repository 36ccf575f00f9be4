// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit.command;

// A command from plugin.yml; getCommand hands it out for setExecutor.
public class Command {

    final String name;
    final String usage;
    CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // As a server does: false from the executor means the command was used wrongly.
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean ok = executor.onCommand(sender, this, label, args);
        if (!ok && usage != null) {
            // Bukkit replaces <command> in usage; this doesn't.
            sender.sendMessage(usage);
        }
        return ok;
    }
}
