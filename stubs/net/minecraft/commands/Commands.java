// Stand-in for Minecraft's command set, with a small working replacement of Brigadier's dispatcher.
package net.minecraft.commands;
import java.util.*;
import net.fabricmc.fabric.api.command.v2.*;
import net.minecraft.server.*;
public class Commands {
	public Dispatcher dispatcher = new Dispatcher();
	public Commands(Environment environment) { CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null, environment)); }
	public static Literal literal(String name) { return new Literal(name, null); }
	public enum Environment { DEDICATED }
	public interface Command { int run(Context context); }
	public record Source(MinecraftServer getServer) {}
	public record Context(Source getSource) {}
	public record Literal(String name, Command command) { public Literal executes(Command command) { return new Literal(name, command); } }
	public static class Dispatcher extends HashMap<String, Command> {
		public void register(Literal literal) { put(literal.name(), literal.command()); }
		public int execute(String input, Source source) {
			// Input must equal a registered name exactly, and unknown input throws
			// IllegalArgumentException, unlike Brigadier, which parses arguments and throws
			// CommandSyntaxException.
			if (!containsKey(input)) throw new IllegalArgumentException("Unknown command: " + input);
			return get(input).run(new Context(source));
		}
	}
}
