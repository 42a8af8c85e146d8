// Stand-in for Minecraft's paths inside a world folder.
package net.minecraft.world.level.storage;
public record LevelResource(String id) {
	public static final LevelResource ROOT = new LevelResource(".");
}
