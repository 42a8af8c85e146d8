// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;
public class Entity {
	public RemovalReason removalReason;
	/**
	 * Only records the reason, whereas Minecraft also removes the entity from its level.
	 */
	public void remove(RemovalReason reason) { removalReason = reason; }
	public enum RemovalReason { DISCARDED }
}
