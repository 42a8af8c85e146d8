// Stand-in for Minecraft's server.
package net.minecraft.server;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.clock.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.saveddata.*;
import net.minecraft.world.level.storage.*;
public class MinecraftServer {
	public Path worldFolder;
	public Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	public ServerClockManager clockManager = new ServerClockManager();
	public WorldData worldData = new WorldData(new LevelData(), false);
	public WorldOptions options = new WorldOptions();
	public List<ServerPlayer> players = new ArrayList<>();
	public List<String> recipes = new ArrayList<>(), advancements = new ArrayList<>();
	public WeatherData weatherData = WeatherData.TYPE.get();
	public Commands commands = new Commands(Commands.Environment.DEDICATED);
	public MinecraftServer(Path worldFolder) { this.worldFolder = worldFolder; createLevels(); }
	public void createLevels() {
		levels.clear();
		List.of(Level.OVERWORLD, Level.NETHER, Level.END).forEach(this::createLevel);
	}
	void createLevel(ResourceKey<Level> key) {
		Path folder = worldFolder.resolve("dimensions/" + key.location().toString().replace(':', '/'));
		folder.resolve("data").toFile().mkdirs();
		levels.put(key, new ServerLevel(key, options.seed, worldData.overworldData()));
		levels.get(key).regionsLoaded = Files.exists(folder.resolve("region"));
	}
	public ServerLevel getLevel(ResourceKey<Level> key) {
		// Creates a missing level when a matching dimension JSON is on the classpath, unlike
		// Minecraft, which returns null for an unloaded key.
		if (!levels.containsKey(key) && getClass().getResource("/data/" + key.location().namespace() + "/dimension/" + key.location().path() + ".json") != null) createLevel(key);
		return levels.get(key);
	}
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	public Collection<ServerLevel> getAllLevels() { return levels.values(); }
	public ServerClockManager clockManager() { return clockManager; }
	public void forceGameTimeSynchronization() {}
	public WorldGenSettings getWorldGenSettings() { return new WorldGenSettings(options); }
	public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.id()).normalize(); }
	public PlayerList getPlayerList() { return new PlayerList(players); }
	public WorldData getWorldData() { return worldData; }
	/**
	 * Always sets the spawn to 0, 64, 0 and ignores the level and flags, whereas Minecraft
	 * searches the level for a spawn position.
	 */
	public static void setInitialSpawn(ServerLevel level, LevelData levelData, boolean bonusChest, boolean debugWorld, Object listener) { levelData.respawnData = new LevelData.RespawnData(new BlockPos(0, 64, 0)); }
	public Object getLevelLoadListener() { return null; }
	public DataStorage getDataStorage() { return new DataStorage(); }
	public RecipeManager getRecipeManager() { return new RecipeManager(recipes); }
	public AdvancementManager getAdvancements() { return new AdvancementManager(advancements); }
	public record WorldGenSettings(WorldOptions options) {}
	public record PlayerList(List<ServerPlayer> getPlayers) {}
	public record RecipeManager(List<String> getRecipes) {}
	public record AdvancementManager(List<String> getAllAdvancements) {}
	public record DataStorage() { public <T> T get(java.util.function.Supplier<T> type) { return type.get(); } }
}
