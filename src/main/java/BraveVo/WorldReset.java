/*
 * Restores worlds from saved copies: each subfolder of the plugin's Session folder replaces the
 * folder of the same name in the world container. The old folder is deleted first so that no stale
 * files stay behind, and a missing Session folder does nothing.
 */
package BraveVo;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;

public class WorldReset {

    public static void loadWorldFolder() {
        File[] worlds = new File(Main.getInstance().getDataFolder(), "Session").listFiles(File::isDirectory);
        if(worlds == null) {
            return;
        }

        for(File world : worlds) {
            File target = new File(Bukkit.getWorldContainer(), world.getName());
            try {
                FileUtils.deleteDirectory(target);
                FileUtils.copyDirectory(world, target);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
