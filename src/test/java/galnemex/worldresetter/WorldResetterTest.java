/*
 * Sets up a stubbed server with two online players in non-default states, then runs the resetWorld
 * command through the dispatcher. The first test checks that the levels are replaced by new-seed
 * ones, that end, raid and clock state is cleared, that chunk files are deleted and that players
 * are reset. The second checks that a failure to extract the limbo dimension throws before any
 * player changes.
 */
package galnemex.worldresetter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.storage.LevelData.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class WorldResetterTest {
	@TempDir Path world;
	MinecraftServer server;

	@BeforeEach
	void startWithPlayers() {
		// This must run before the server is built, because the Commands constructor hands the
		// dispatcher to registered listeners only at that point.
		new WorldResetter().onInitialize();
		server = new MinecraftServer(world);
		server.recipes.add("bread");
		server.advancements.add("mine");
		for (String name : List.of("Steve", "Alex")) {
			ServerPlayer player = new ServerPlayer(name, server.overworld());
			player.inventory.add("dirt");
			player.enderChestInventory.add("dirt");
			player.inventory.selectedSlot = player.experienceLevels = player.experiencePoints = 7;
			player.health = player.foodData.saturation = player.foodData.foodLevel = 2;
			player.effects.add("speed");
			player.recipes.add("bread");
			player.respawnPosition = new RespawnData(new BlockPos(1, 2, 3));
			player.advancements.getOrStartProgress("mine").add("stone");
			player.stats.stats.put("jump", 9);
			server.players.add(player);
		}
	}

	/**
	 * Joins each tracked field in a fixed order, so one string comparison covers the whole player.
	 */
	String state(ServerPlayer player) {
		return Arrays.asList(player.level.dimension.location(), player.position, player.respawnPosition, player.effects, player.inventory, player.inventory.selectedSlot, player.enderChestInventory, player.experienceLevels,
				player.experiencePoints, player.health, player.foodData.foodLevel, player.foodData.saturation, player.recipes, player.advancements.get("mine").hasProgress(), player.stats.stats).toString();
	}

	int resetWorld() {
		return server.commands.dispatcher.execute("resetWorld", new Commands.Source(server));
	}

	void write(String file) throws IOException {
		Files.createDirectories(world.resolve(file).getParent());
		Files.writeString(world.resolve(file), "data");
	}

	@Test
	void resetWorldStartsAFreshWorldAndResetsOnlinePlayers() throws IOException {
		for (String dimension : List.of("overworld/", "the_nether/", "the_end/"))
			for (String folder : List.of("region/", "entities/", "poi/")) write("dimensions/minecraft/" + dimension + folder + "r.0.0.mca");
		write("dimensions/minecraft/overworld/data/raids.dat");
		// Copied now because the reset replaces the entries of server.levels, and the old objects
		// are checked afterwards.
		List<ServerLevel> oldLevels = List.copyOf(server.levels.values());
		// Index 2 is the end, because the server fills its LinkedHashMap in overworld, nether, end
		// order.
		ServerLevel end = oldLevels.get(2);
		Entity dragon = new Entity();
		end.dragons.add(dragon);
		end.dragonFight.dragonEvent.addAll(server.players);
		ServerLevel.Raid raid = new ServerLevel.Raid();
		server.overworld().raids.raidMap.put(1, raid);
		server.worldData.overworldData().gameTime = 9;
		// Sets one clock for each of these two dimensions, keyed by dimension id, so the expected
		// [0, 0] below means both were zeroed.
		for (ServerLevel level : List.of(server.overworld(), end)) server.clockManager.setTotalTicks(level.dimensionType().defaultClock().get(), 9);

		assertEquals(0, resetWorld());

		// Each replacement level must carry the server's current seed and the closed old level
		// must not, and no region folder may exist when the replacement is created.
		oldLevels.forEach(level -> assertTrue(level.closed && level.seed != server.options.seed && server.getLevel(level.dimension).seed == server.options.seed && !server.getLevel(level.dimension).regionsLoaded));
		assertEquals("DISCARDED [] true 0 [0, 0]", dragon.removalReason + " " + end.dragonFight.dragonEvent + " " + raid.stopped + " " + server.worldData.overworldData().gameTime + " " + server.clockManager.values());
		// Only the raid file and the extracted limbo region are expected to remain, so all nine
		// region, entity and poi files must be gone.
		assertEquals(List.of("dimensions/minecraft/overworld/data/raids.dat", "dimensions/worldresetter/limbo/region/r.0.0.mca"),
				Files.walk(world).filter(Files::isRegularFile).map(file -> world.relativize(file).toString()).sorted().toList());
		// Position 0.5, 64, 0.5 is the stub's initial spawn at 0, 64, 0 moved to the bottom centre
		// of its block, while 20, 20 and 5.0 are the default health, food and saturation.
		for (ServerPlayer player : server.players)
			assertEquals("[minecraft:overworld, Vec3[x=0.5, y=64.0, z=0.5], null, [], [], 0, [], 0, 0, 20.0, 20, 5.0, [], false, {jump=0}]", state(player));
	}

	@Test
	void resetWorldFailsBeforeTouchingPlayersWhenTheLimboCannotBeExtracted() throws IOException {
		// A plain file at the place where the limbo folder belongs makes extraction fail.
		write("dimensions/worldresetter");
		String before = state(server.players.get(0));

		// The IOException is expected wrapped in an unchecked exception, and the player compared
		// afterwards must be untouched.
		assertInstanceOf(IOException.class, assertThrows(RuntimeException.class, this::resetWorld).getCause());
		assertEquals(before, state(server.players.get(0)));
	}
}
