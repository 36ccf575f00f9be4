// Stand-in for the Bukkit server API (see README): only what Lockup calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// A loaded YAML file, read on dotted paths such as "messages.kick".
public class FileConfiguration {

    final Object root;

    public FileConfiguration(Object root) {
        this.root = root;
    }

    Object get(String path) {
        Object o = root;
        for (String key : path.split("\\.")) {
            o = o instanceof Map<?, ?> m ? m.get(key) : null;
        }
        return o;
    }

    public String getString(String path) {
        Object o = get(path);
        return o == null ? null : o.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> l) {
            for (Object o : l) {
                list.add(String.valueOf(o));
            }
        }
        return list;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean b && b;
    }
}
