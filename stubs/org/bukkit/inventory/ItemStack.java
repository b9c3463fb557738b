// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final short data;
    private ItemMeta meta = Server.standIn(ItemMeta.class);
    /**
     * Amount is ignored here, whereas Bukkit stores it.
     */
    public ItemStack(Material type, int amount, short data) { this.type = type; this.data = data; }
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
}
