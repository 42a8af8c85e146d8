// Stand-in for Minecraft's server level.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.clock.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;
public class ServerLevel {
	public ResourceKey<Level> dimension;
	public long seed;
	public LevelData serverLevelData;
	public DragonFight dragonFight;
	public List<Entity> dragons = new ArrayList<>();
	public Raids raids = new Raids();
	public boolean closed, regionsLoaded;
	public ServerLevel(ResourceKey<Level> dimension, long seed, LevelData serverLevelData) {
		this.dimension = dimension; this.seed = seed; this.serverLevelData = serverLevelData;
		dragonFight = dimension.equals(Level.END) ? new DragonFight() : null;
	}
	public DimensionType dimensionType() { return new DimensionType(Optional.of(new Holder<>(new WorldClock(dimension.location().toString())))); }
	public DragonFight getDragonFight() { return dragonFight; }
	public List<Entity> getDragons() { return dragons; }
	public Raids getRaids() { return raids; }
	/**
	 * Only marks the level closed, while Minecraft also closes the level's chunk source.
	 */
	public void close() throws java.io.IOException { closed = true; }
	public record DimensionType(Optional<Holder<WorldClock>> defaultClock) {}
	public static class DragonFight { public BossEvent dragonEvent = new BossEvent(); }
	public static class BossEvent extends HashSet<ServerPlayer> { public void removeAllPlayers() { clear(); } }
	public static class Raids { public Map<Integer, Raid> raidMap = new HashMap<>(); }
	public static class Raid { public boolean stopped; public void stop() { stopped = true; } }
}
