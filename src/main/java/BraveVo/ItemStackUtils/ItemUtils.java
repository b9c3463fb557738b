/*
 * Builds an item from a material, amount and data value, then edits its meta for the display name
 * and lore and stores that meta back with setItemMeta.
 */
package BraveVo.ItemStackUtils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtils {

    public static ItemStack getItem(Material material, int amount, int data, String displayName, List<String> lore) {
        ItemStack item = new ItemStack(material, amount, (short) data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
