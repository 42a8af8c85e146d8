// Stand-in for Minecraft's saved weather data.
package net.minecraft.world.level.saveddata;
public class WeatherData {
	public static final java.util.function.Supplier<WeatherData> TYPE = WeatherData::new;
}
