// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.core.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.stats.*;
import net.minecraft.world.food.*;
import net.minecraft.world.level.portal.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;
public class ServerPlayer {
	public String name;
	public ServerLevel level;
	public Vec3 position = Vec3.ZERO;
	public float health = 20;
	public int experienceLevels, experiencePoints;
	public LevelData.RespawnData respawnPosition;
	public Connection connection = new Connection();
	public Set<String> effects = new HashSet<>(), recipes = new HashSet<>();
	public Inventory inventory = new Inventory(), enderChestInventory = new Inventory();
	public FoodData foodData = new FoodData();
	public PlayerAdvancements advancements = new PlayerAdvancements();
	public ServerStatsCounter stats = new ServerStatsCounter();
	public ServerPlayer(String name, ServerLevel level) { this.name = name; this.level = level; }
	public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean setCamera) { this.level = level; position = new Vec3(x, y, z); }
	public void teleport(TeleportTransition transition) { level = transition.newLevel(); position = transition.position(); }
	public void setRespawnPosition(LevelData.RespawnData respawnPosition, boolean showMessage) { this.respawnPosition = respawnPosition; }
	public void removeAllEffects() { effects.clear(); }
	public Inventory getInventory() { return inventory; }
	public Inventory getEnderChestInventory() { return enderChestInventory; }
	public void setExperienceLevels(int levels) { experienceLevels = levels; }
	public void setExperiencePoints(int points) { experiencePoints = points; }
	public void setHealth(float health) { this.health = health; }
	public float getMaxHealth() { return 20; }
	public FoodData getFoodData() { return foodData; }
	public void resetRecipes(Collection<String> allRecipes) { recipes.removeAll(allRecipes); }
	public RecipeBook getRecipeBook() { return new RecipeBook(); }
	/**
	 * Returns the position unchanged, whereas Minecraft spreads it within the spawn radius.
	 */
	public BlockPos adjustSpawnLocation(ServerLevel level, BlockPos pos) { return pos; }
	public PlayerAdvancements getAdvancements() { return advancements; }
	public ServerStatsCounter getStats() { return stats; }
	/**
	 * Only restores full health when the player is dead, whereas Minecraft's respawn creates a new
	 * player entity.
	 */
	public class Connection { public void handleClientCommand(ServerboundClientCommandPacket packet) { if (health <= 0) health = getMaxHealth(); } }
	public static class Inventory extends ArrayList<String> {
		public int selectedSlot;
		public void clearContent() { clear(); }
		public void setSelectedSlot(int slot) { selectedSlot = slot; }
	}
	/**
	 * Sends nothing here, whereas Minecraft sends the recipe book to the client.
	 */
	public record RecipeBook() { public void sendInitialRecipeBook(ServerPlayer player) {} }
	public static class PlayerAdvancements extends HashMap<String, AdvancementProgress> {
		public AdvancementProgress getOrStartProgress(String advancement) { return computeIfAbsent(advancement, key -> new AdvancementProgress()); }
		public void revoke(String advancement, String criterion) { getOrStartProgress(advancement).remove(criterion); }
	}
}
