// Stand-in for Minecraft's world generation options.
package net.minecraft.world.level.levelgen;
public class WorldOptions {
	public long seed = randomSeed();
	public static long randomSeed() { return new java.util.Random().nextLong(); }
	public boolean generateBonusChest() { return false; }
}
