// Stand-in for Minecraft's block position.
package net.minecraft.core;
public record BlockPos(int x, int y, int z) {}
