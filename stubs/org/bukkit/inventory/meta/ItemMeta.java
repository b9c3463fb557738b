// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    void setDisplayName(String displayName);
    void setLore(List<String> lore);
}
