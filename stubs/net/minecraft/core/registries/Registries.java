// Stand-in for Minecraft's registry keys.
package net.minecraft.core.registries;
import net.minecraft.resources.*;
public class Registries {
	public static final ResourceKey<Object> DIMENSION = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "dimension"));
}
