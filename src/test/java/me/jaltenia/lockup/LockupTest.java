/*
 * Drives the Lockup plugin end to end in-process: each test builds a new Server on an empty
 * temporary folder, which enables the plugin and copies its default config.yml there. Tests join
 * players with chosen permissions, dispatch commands as the console or a player, and ping for the
 * MOTD. They then check the lines each receiver recorded in got and who is left in players. Config
 * changes are written to the file and followed by "lockup reload".
 */
package me.jaltenia.lockup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test enables Lockup in the stand-in host as its console does, on a fresh plugin folder.
class LockupTest {

    /**
     * Player.kickPlayer records the reason with a "kicked: " prefix, and the reason spans two
     * lines split by \n.
     */
    static final String KICK = "kicked: §cThe server is locked.\n§7Please come back later.";
    static final String ADMIN = "§8[§bLockUp§8] §eThe server is locked; you may stay.";

    @TempDir
    File dir;
    Server s;
    Path cfg;

    @BeforeEach
    void start() throws Exception {
        // Building the Server enables Lockup, whose saveDefaultConfig writes config.yml under
        // dir/Lockup before any test step runs.
        s = new Server(dir);
        cfg = dir.toPath().resolve("Lockup/config.yml");
    }

    boolean locked() {
        // Each new Server registers its own plugin instance over the previous one, so this reads
        // the current test's state.
        return Lockup.getPlugin(Lockup.class).lockup;
    }

    void edit(String from, String to) throws Exception {
        // This is a plain text replacement, so if from is absent nothing changes; the reload makes
        // the plugin reread the file.
        Files.writeString(cfg, Files.readString(cfg).replace(from, to));
        s.dispatch(s.console, "lockup reload");
    }

    @Test
    void lockFromConsole() {
        Player p = s.join("player1");
        Player bypass = s.join("admin1", "lockup.bypass");
        Player star = s.join("admin2", "lockup.*");
        assertTrue(s.dispatch(s.console, "lockup true"));
        String on = "§8[§bLockUp§8] §cThe server has been locked by §eCONSOLE§c.";
        // The lock goes to the console and every online player before any kick, so player1 sees it
        // first.
        assertEquals(List.of(on), s.console.got);
        assertEquals(List.of(on, KICK), p.got);
        assertEquals(List.of(on, ADMIN), bypass.got);
        assertEquals(List.of(on, ADMIN), star.got);
        // Only the player without permissions was removed; lockup.bypass and lockup.* each keep a
        // player online.
        assertEquals(List.of(bypass, star), s.players);

        s.dispatch(s.console, "lockup true");
        // A second lock only sends an error to its sender and broadcasts nothing.
        assertEquals(List.of(on, "§8[§cERROR§8] §cServer is already locked."), s.console.got);
    }

    @Test
    void unlock() {
        s.dispatch(s.console, "lockup false");
        assertEquals(List.of("§8[§cERROR§8] §cServer is not locked, do /lockup true to lock the server."), s.console.got);
        s.dispatch(s.console, "lockup true");
        s.dispatch(s.console, "lockup false");
        assertFalse(locked());
        assertEquals("§8[§bLockUp§8] §aThe server has been unlocked by §eCONSOLE§a.", s.console.got.get(2));
        assertEquals(3, s.console.got.size());
    }

    @Test
    void help() {
        s.dispatch(s.console, "lockup");
        assertEquals(7, s.console.got.size());
        assertEquals("§e Lockup Commands:", s.console.got.get(1));
        s.dispatch(s.console, "lockup what");
        // An unknown argument prints the same seven help lines as no argument.
        assertEquals(s.console.got.subList(0, 7), s.console.got.subList(7, 14));
    }

    @Test
    void playerGate() {
        Player guest = s.join("guest1");
        s.dispatch(guest, "lockup true");
        assertEquals(List.of("§8[§cERROR§8] §cAccess Denied!"), guest.got);
        assertFalse(locked());

        Player mod = s.join("mod1", "lockup.command");
        assertTrue(s.dispatch(mod, "lockup true"));
        assertTrue(locked());
        assertEquals(List.of("§8[§bLockUp§8] §cThe server has been locked by §emod1§c."), s.console.got);
    }

    @Test
    void joining() {
        // Unlocked: Sample_dev gets the notice and the sound, and is not kicked.
        Player dev = s.join("Sample_dev");
        assertEquals(List.of("§8[§eDev§8] §cThis server is using your plugin: Lockup.", "sound: ENTITY_PLAYER_LEVELUP"), dev.got);
        s.dispatch(s.console, "lockup true");
        // Joining while locked kicks the player at once, and they get no other line.
        assertEquals(List.of(KICK), s.join("player1").got);
        Player admin = s.join("admin3", "lockup.bypass");
        assertEquals(List.of(ADMIN), admin.got);
        // Sample_dev has no bypass permission, so the lock kicked them too.
        assertEquals(List.of(admin), s.players);
    }

    @Test
    void motd() throws Exception {
        assertEquals("A stand-in server", s.ping());
        s.dispatch(s.console, "lockup true");
        assertEquals("§cServer locked\n§7Back soon", s.ping());
        edit("enable-lockup-motd: true", "enable-lockup-motd: false");
        // With the locked MOTD turned off, the default comes back even though the server stays
        // locked.
        assertEquals("A stand-in server", s.ping());
    }

    @Test
    void reload() throws Exception {
        s.ping(); // loads the config before the file is edited
        edit("Please come back later.", "Back at noon.");
        Player p = s.join("player1");
        s.dispatch(s.console, "lockup true");
        assertTrue(p.got.contains("kicked: §cThe server is locked.\n§7Back at noon."));
        // The reload rereads the file without writing the defaults back over it.
        assertTrue(Files.readString(cfg).contains("Back at noon."));
    }
}
