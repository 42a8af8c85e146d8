// Stand-in for Minecraft's per-player statistics.
package net.minecraft.stats;
import java.util.*;
import net.minecraft.server.level.*;
public class ServerStatsCounter {
	public Map<String, Integer> stats = new HashMap<>();
	/**
	 * Stores the value without marking it for sending to the client, as Minecraft does.
	 */
	public void setValue(ServerPlayer player, String stat, int value) { stats.put(stat, value); }
}
