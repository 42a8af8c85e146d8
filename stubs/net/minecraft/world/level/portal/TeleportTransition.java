// Stand-in for Minecraft's teleport transition.
package net.minecraft.world.level.portal;
import net.minecraft.server.level.*;
import net.minecraft.world.phys.*;
public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot, Runnable postTransition) {
	/**
	 * A Runnable here; Minecraft's post-teleport hook takes the entity.
	 */
	public static final Runnable DO_NOTHING = () -> {};
}
