// Stand-in for Minecraft's world data.
package net.minecraft.world.level.storage;
public record WorldData(LevelData overworldData, boolean isDebugWorld) {}
