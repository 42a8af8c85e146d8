// Stand-in for Minecraft's registry entry key.
package net.minecraft.resources;
public record ResourceKey<T>(Identifier location) {
	public static <T> ResourceKey<T> create(ResourceKey<?> registryKey, Identifier location) { return new ResourceKey<>(location); }
}
