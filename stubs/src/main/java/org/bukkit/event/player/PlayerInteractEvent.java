// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	/**
	 * Only integer coordinates, where Bukkit's Block also has a world and a type.
	 */
	public record Block(int x, int y, int z) {
		public Location getLocation() { return new Location(x, y, z); }
	}

	final Player player;
	final Action action;
	final Block block;
	public boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, Block block) {
		this.player = player;
		this.action = action;
		this.block = block;
	}

	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public Block getClickedBlock() { return block; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
