// Stand-in for Minecraft's player food data.
package net.minecraft.world.food;
public class FoodData {
	public int foodLevel = 20;
	public float saturation = 5;
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public void setSaturation(float saturation) { this.saturation = saturation; }
}
