// Stand-in for Minecraft's world clock.
package net.minecraft.world.clock;
public record WorldClock(String name) {}
