// Stand-in for Minecraft's server clock manager.
package net.minecraft.world.clock;
import java.util.*;
import net.minecraft.core.*;
public class ServerClockManager extends HashMap<Holder<WorldClock>, Long> {
	public void setTotalTicks(Holder<WorldClock> clock, long ticks) { put(clock, ticks); }
}
