// Stand-in for Minecraft's level data.
package net.minecraft.world.level.storage;
import net.minecraft.core.*;
public class LevelData {
	public long gameTime;
	public RespawnData respawnData;
	public void setGameTime(long gameTime) { this.gameTime = gameTime; }
	public RespawnData getRespawnData() { return respawnData; }
	public record RespawnData(BlockPos pos) {}
}
