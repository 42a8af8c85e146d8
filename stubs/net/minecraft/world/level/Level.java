// Stand-in for Minecraft's level: its dimension keys.
package net.minecraft.world.level;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
public class Level {
	public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
	static ResourceKey<Level> key(String path) { return ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("minecraft", path)); }
}
