// Stand-in for the dedicated server's start, with Fabric Loader's part.
package net.minecraft.server;
import java.io.*;
import java.nio.file.Path;
import net.fabricmc.api.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;
public class Main {
	public static void main(String[] args) throws Exception {
		String entrypoint = new String(Main.class.getResourceAsStream("/fabric.mod.json").readAllBytes()).replaceAll("(?s).*\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\".*", "$1");
		((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
		MinecraftServer server = new MinecraftServer(Path.of(args[0]));
		// Arguments after the world folder become online players in the overworld, which the real
		// server does not do.
		for (int i = 1; i < args.length; i++) server.players.add(new ServerPlayer(args[i], server.overworld()));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line = ""; line != null; line = console.readLine()) {
			try { if (!line.isBlank()) System.out.println("result " + server.commands.dispatcher.execute(line, new Commands.Source(server))); }
			catch (RuntimeException e) { System.out.println("error: " + e.getMessage()); }
			System.out.println("seed " + server.options.seed);
			server.players.forEach(player -> System.out.println(player.name + " in " + player.level.dimension.location() + " at " + player.position));
		}
	}
}
