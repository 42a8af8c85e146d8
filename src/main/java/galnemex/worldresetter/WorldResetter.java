/*
 * Registers a resetWorld command that rebuilds the world while the server keeps running. The
 * command runs one fixed sequence: it zeroes the clocks, closes every level, deletes the entity,
 * POI and region data of the three vanilla dimensions, picks a random seed and recreates the
 * levels, then unpacks the bundled limbo dimension. Online players are respawned and parked in
 * limbo. They are then stripped of items, effects, experience, advancements and stats and sent to
 * the newly chosen overworld spawn. Later steps read the levels and spawn data that earlier steps
 * rebuild, so the order matters.
 */
package galnemex.worldresetter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.saveddata.WeatherData;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric entry point whose only job is to register the command below.
 */
public class WorldResetter implements ModInitializer {
	/**
	 * Also serves as the logger name and as the namespace of the limbo dimension key.
	 */
	public static final String MOD_ID = "worldresetter";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
        // Built once and captured by the command lambda; it names the dimension
        // worldresetter:limbo that players are teleported into.
        ResourceKey<Level> limboDimension = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(MOD_ID, "limbo"));
		// No requires check is attached to the literal, so the command carries no permission
		// filter of its own.
		CommandRegistrationCallback.EVENT.register((dispatcher, commandBuildContext, environment) -> {
            dispatcher.register(
                    Commands.literal("resetWorld")
                            .executes(ctx -> {
                                MinecraftServer server = ctx.getSource().getServer();

                                // RESET GAME TICKS AND EVENTUALLY GAME TIME FOR CROSS-WORLD SYNCHRONISATION
                                final ServerClockManager clockManager = server.clockManager();
                                List.of(Level.OVERWORLD, Level.END)
                                        .forEach(levelResourceKey -> {
                                            // Only the overworld and end clocks are zeroed here;
                                            // the nether is not in the list.
                                            ServerLevel level = server.getLevel(levelResourceKey);
                                            Holder<WorldClock> clock = level.dimensionType().defaultClock().get();
                                            clockManager.setTotalTicks(clock,0L);
                                        });
                                // Overworld game time lives in its level data, apart from the
                                // clock ticks, so it is zeroed separately.
                                server.overworld().serverLevelData.setGameTime(0L);

                                // UNLOAD AND DISCARD EVERYTHING FROM ALL WORLDS
                                server.getAllLevels().forEach(serverLevel -> {
                                    // Players are detached from any running dragon fight, and
                                    // dragons and raids are stopped, before each level is closed.
                                    if (serverLevel.getDragonFight() != null) serverLevel.getDragonFight().dragonEvent.removeAllPlayers();
                                    serverLevel.getDragons().forEach(enderDragon -> enderDragon.remove(Entity.RemovalReason.DISCARDED));
                                    serverLevel.getRaids().raidMap.forEach((integer, raid) -> raid.stop());
                                    // A failed close is rethrown unchecked, which aborts the
                                    // command with every later step skipped.
                                    try { serverLevel.close(); } catch (IOException e) { throw new RuntimeException(e); }
                                });
                                server.forceGameTimeSynchronization();

                                // REMOVE ENTITIES, POI AND REGIONS FILES FROM ALL WORLDS KEEPING DATA
                                Path serverPackPath = server.getWorldPath(LevelResource.ROOT).resolve("dimensions/minecraft");
                                Set.of(
                                        serverPackPath.resolve("overworld"),
                                        serverPackPath.resolve("the_nether"),
                                        serverPackPath.resolve("the_end")
                                )
                                        .forEach(dimensionPath -> {
                                            try {
                                                // Each dimension walks the whole
                                                // dimensions/minecraft tree; reverse ordering yields
                                                // children before parents, so a directory is already
                                                // empty when its turn to be deleted comes.
                                                try (Stream<Path> pathStream = Files.walk(serverPackPath)) {
                                                    pathStream.sorted(Comparator.reverseOrder())
                                                            .filter(path -> Set.of("entities", "poi", "region").contains(dimensionPath.relativize(path).getName(0).toString()))
                                                            .forEach(path -> {
                                                                try {
                                                                    Files.delete(path);
                                                                } catch (IOException e) {
                                                                    LOGGER.error("Failed to delete file at path: {}", path, e);
                                                                    // Rethrowing stops all remaining deletions at the
                                                                    // first file that cannot be removed.
                                                                    throw new RuntimeException(e);
                                                                }
                                                            });
                                                }
                                            } catch (IOException e) {
                                                throw new RuntimeException(e);
                                            }
                                        });

                                // CREATE DEFAULT LEVELS
                                server.getWorldGenSettings().options().seed = WorldOptions.randomSeed();
                                server.createLevels();

                                // RESET LIMBO DIMENSION
                                try (InputStream inputStream = WorldResetter.class.getResourceAsStream("/limbo_world.zip");
                                     ZipInputStream zis = new ZipInputStream(inputStream)) {
                                    ZipEntry zipEntry;
                                    while ((zipEntry = zis.getNextEntry()) != null) {
                                        // Entries are written wherever their names point under
                                        // serverPackPath, so the layout inside the archive decides
                                        // the target directories.
                                        Path entryPath = serverPackPath.resolve(zipEntry.getName());
                                        if (zipEntry.isDirectory()) {
                                            Files.createDirectories(entryPath);
                                        } else {
                                            // Files entries may come without a preceding directory
                                            // entry, so parents are created first.
                                            Files.createDirectories(entryPath.getParent());  // Ensure parent directories exist
                                            // Copies only the current entry's bytes from the zip
                                            // stream and overwrites any file already there.
                                            Files.copy(zis, entryPath, StandardCopyOption.REPLACE_EXISTING);
                                        }
                                        zis.closeEntry();
                                    }
                                } catch (IOException e) {
                                    LOGGER.error("Failed to extract bundled Limbo dimension.", e);
                                    throw new RuntimeException(e);
                                }

                                // RE-SPAWN ALL ALREADY ONLINE PLAYERS
                                List<ServerPlayer> onlinePlayers = server.getPlayerList().getPlayers();
                                // Iterates a copy so that changes to the live player list during
                                // respawn cannot disturb the loop.
                                List.copyOf(onlinePlayers).forEach(serverPlayer -> {
                                    serverPlayer.connection.handleClientCommand(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
                                });

                                // PLACE IN LIMBO
                                onlinePlayers.forEach(serverPlayer -> {
                                    // Places players at the centre of block 0,2,0 in limbo while
                                    // the overworld spawn is recomputed below.
                                    serverPlayer.teleportTo(server.getLevel(limboDimension), 0.5d, 2d, 0.5d, Set.of(), 0f, 0f, true);
                                });



                                // RESET BASIC VALUES LIKE WORLDSPAWN POINT
                                WorldData worldData = server.getWorldData();
                                // Picks a fresh spawn point in the recreated overworld;
                                // respawnData is read only afterwards so it holds the new
                                // position.
                                MinecraftServer.setInitialSpawn(server.getLevel(Level.OVERWORLD), worldData.overworldData(), server.getWorldGenSettings().options().generateBonusChest(), worldData.isDebugWorld(), server.getLevelLoadListener());
                                LevelData.RespawnData respawnData = worldData.overworldData().getRespawnData();
                                // Weather is reloaded from the new levels' data storage rather
                                // than kept from the discarded world.
                                server.weatherData = server.getDataStorage().get(WeatherData.TYPE);

                                // RESET CACHED PLAYER VALUES
                                onlinePlayers.forEach(serverPlayer -> {
                                    // Clearing the personal respawn point makes later deaths fall
                                    // back to the new world spawn.
                                    serverPlayer.setRespawnPosition(null, false);
                                    serverPlayer.removeAllEffects();
                                    serverPlayer.getInventory().clearContent();
                                    serverPlayer.getInventory().setSelectedSlot(0);
                                    serverPlayer.setExperienceLevels(0);
                                    serverPlayer.setExperiencePoints(0);
                                    serverPlayer.getEnderChestInventory().clearContent();
                                    serverPlayer.setHealth(serverPlayer.getMaxHealth());
                                    FoodData playerFoodData = serverPlayer.getFoodData();
                                    // 20 is a full hunger bar, and saturation is set to 5.0.
                                    playerFoodData.setFoodLevel(20);
                                    playerFoodData.setSaturation(5.0f);
                                    // Recipes are reset against the full recipe list, and the
                                    // client is then sent a fresh recipe book.
                                    serverPlayer.resetRecipes(server.getRecipeManager().getRecipes());
                                    serverPlayer.getRecipeBook().sendInitialRecipeBook(serverPlayer);
                                    // The adjusted spawn block is used as its bottom centre, and
                                    // the player arrives with zero velocity.
                                    BlockPos blockPos = serverPlayer.adjustSpawnLocation(server.overworld(), respawnData.pos());
                                    serverPlayer.teleport(new TeleportTransition(server.overworld(), Vec3.atBottomCenterOf(blockPos), Vec3.ZERO, 0.0F, 0.0F, TeleportTransition.DO_NOTHING));

                                    server.getAdvancements().getAllAdvancements().forEach((advancementHolder -> {
                                        // getOrStartProgress creates an entry when none exists, so
                                        // every advancement is checked and only those with
                                        // progress have their completed criteria revoked.
                                        AdvancementProgress advancementProgress = serverPlayer.getAdvancements().getOrStartProgress(advancementHolder);
                                        if (advancementProgress.hasProgress()) {
                                            advancementProgress.getCompletedCriteria().forEach(completedCriterion -> {
                                                serverPlayer.getAdvancements().revoke(advancementHolder, completedCriterion);
                                            });
                                        }
                                    }));

                                    ServerStatsCounter serverStatsCounter = serverPlayer.getStats();
                                    // Every stat already tracked for the player is set to 0 rather
                                    // than removed.
                                    serverStatsCounter.stats.keySet().forEach(statValue -> serverStatsCounter.setValue(serverPlayer, statValue, 0));
                                });

                                // Brigadier command result; the reset reports 0 however many
                                // players were affected.
                                return 0;
                            })
            );
        });
	}
}
