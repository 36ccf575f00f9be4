// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    // Hands the event to every @EventHandler method that takes its type.
    public void callEvent(Object event) {
        for (Listener l : listeners) {
            for (Method m : l.getClass().getMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) {
                    try {
                        m.invoke(l, event);
                    } catch (ReflectiveOperationException e) {
                        // Bukkit logs a failing handler and goes on; this throws.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
