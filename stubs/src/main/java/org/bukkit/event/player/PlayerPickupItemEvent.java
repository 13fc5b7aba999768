// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Item;

/**
 * Carries no player, unlike Bukkit's, which has getPlayer.
 */
public class PlayerPickupItemEvent {
	final Item item;
	public boolean cancelled;

	public PlayerPickupItemEvent(Item item) {
		this.item = item;
	}

	public Item getItem() { return item; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
