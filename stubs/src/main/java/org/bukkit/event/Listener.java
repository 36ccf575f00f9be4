// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit.event;

public interface Listener {
}
