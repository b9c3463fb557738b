/*
 * Runs the plugin end to end in the console-driven server. Each test writes a config and a Desert
 * map into a temporary server folder, feeds console lines through System.in and captures
 * System.out. The lines join players, run commands as a player or from the console, kill players
 * and advance time in seconds.
 */
package BraveVo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String path) throws Exception {
        File file = new File(folder.getRoot(), path);
        // Creates missing parent folders and an empty file but leaves an existing file as it is,
        // so file() also serves to look up paths.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private String run(String config, String... lines) throws Exception {
        Files.write(file("plugins/BraveVo/config.yml").toPath(), config.getBytes());
        file("plugins/BraveVo/Maps/Desert.yml");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.main(new String[] {folder.getRoot().getPath()});
        return out.toString("UTF-8");
    }

    @Test
    public void enable() throws Exception {
        file("plugins/BraveVo/Session/world/level.dat");
        // The checks below expect the Session copy of world to replace this folder, removing
        // played.dat and adding level.dat.
        File played = file("world/played.dat");
        assertTrue(run("VaultSupport: true", "stop").contains("§bBraveVo§8] §7§cVault Support has been disabled!"));
        assertTrue(new String(Files.readAllBytes(file("plugins/BraveVo/config.yml").toPath())).contains("Permission: bravevo.startItem"));
        assertTrue(file("plugins/BraveVo/messages.yml").length() > 0 && !played.exists() && file("world/level.dat").exists());
        assertTrue(Main.getInstance().getGameArena(null).getName().equals("Desert"));
    }

    @Test
    public void round() throws Exception {
        file("plugins/BraveVo/Maps/Jungle.yml");
        file("plugins/Vault.jar");
        file("plugins/Economy.jar");
        // MaxPlayers 2 turns carol away, and only alice, who joined with op, may start the game.
        String out = run("VaultSupport: true\nMinPlayers: 2\nMaxPlayers: 2\nLobbyTime_Seconds: 10\nRandomMap: false\nStartMap: Jungle",
                "join alice op", "join bob", "join carol", "cmd bob bravevo start", "wait 1", "cmd alice bravevo start",
                "die bob", "wait 1", "wait 10", "stop");
        // Bob dies first, so alice wins and takes the first reward and bob the second; after the
        // ten-second stop both rejoin.
        assertTrue(out.matches("(?s).*§aVault \\(Economy\\) has been enabled!\n.*\\[carol\\] .*can not join.*\\[bob\\] .*No permission"
                + ".*\\[bob\\] .*Start in 10 .*Started.*\\[bob\\] .*alice has won.*alice \\+20.0.*bob \\+10.0.*bob joined.*"));
        assertTrue(Main.getInstance().getGameArena(null).getName().equals("Jungle"));
    }

    @Test
    public void restartOnEnd() throws Exception {
        file("plugins/Vault.jar");
        // With only alice, the game ends in its first second, and wait 12 also covers the
        // ten-second stop. The restart setting then shuts the plugin down, so the last line is
        // never handled.
        String out = run("VaultSupport: true\nServerRestartOnEnd: true", "join alice op", "bravevo start", "wait 12", "bravevo");
        assertTrue(out.matches("(?s).*§7§cVault \\(Economy\\) has been disabled!.*alice has won[^/]*"));
    }
}
