// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit;

public class Location {
}
