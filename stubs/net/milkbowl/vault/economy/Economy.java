// Stand-in for Vault's Economy API.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
    /**
     * Vault's depositPlayer returns an EconomyResponse; this stub returns nothing.
     */
    void depositPlayer(Player player, double amount);
}
