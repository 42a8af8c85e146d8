// Stand-in for Fabric API's command registration event.
package net.fabricmc.fabric.api.command.v2;
import java.util.*;
import net.minecraft.commands.*;
public interface CommandRegistrationCallback {
	Event EVENT = new Event();
	void register(Commands.Dispatcher dispatcher, Object buildContext, Commands.Environment environment);
	/**
	 * Only lists listeners; Fabric's Event also offers invoker().
	 */
	class Event extends ArrayList<CommandRegistrationCallback> {
		public void register(CommandRegistrationCallback listener) { add(listener); }
	}
}
