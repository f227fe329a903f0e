/* Stand-in for a Minecraft server: loads one Bukkit plugin and runs it from typed console lines. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/* all online players stand in its one world */
public class StandInServer implements Server, World, PluginManager {

	private final File pluginsFolder;
	private final PrintStream out;
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	/* event handlers, lower priority first */
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			out.println("[console] " + message);
		}
	};

	public StandInServer(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/* java standin.StandInServer PLUGIN.jar, then typed lines until stop or the end of input */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), System.out);
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.type(line.trim());
		}
		server.stop();
	}

	/* reads plugin.yml from a plugin jar or class folder, and enables the plugin */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		// Only the keys under commands become commands, so aliases listed in plugin.yml are not
		// registered, unlike Bukkit, which registers them too.
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand((String) command, plugin));
		}
		String name = (String) description.get("name");
		Logger logger = new Logger(name, null) {
			public void log(LogRecord record) {
				out.println("[" + name + "] " + record.getMessage());
			}
		};
		plugin.init(new File(pluginsFolder, name), commands, logger);
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	/* join NAME [PERMISSION ...], NAME /command args..., NAME text..., or /command args... */
	public void type(String line) {
		String[] words = line.split(" +", 2);
		String rest = words.length > 1 ? words[1] : "";
		Player player = getPlayerExact(words[0]);
		if (words[0].equals("join")) {
			String[] joining = rest.split(" +");
			player = new OnlinePlayer(joining[0], Arrays.asList(joining).subList(1, joining.length));
			players.add(player);
			callEvent(new PlayerJoinEvent(player));
		} else if (words[0].startsWith("/")) {
			run(console, line);
		} else if (player == null) {
			out.println(words[0] + " is not online");
		} else if (rest.startsWith("/")) {
			run(player, rest);
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
			callEvent(event);
			if (!event.isCancelled()) {
				broadcastMessage("<" + player.getName() + "> " + rest);
			}
		}
	}

	private void run(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			// The boolean result is dropped, so a false return prints nothing. Bukkit's
			// PluginCommand then sends the usage message declared in plugin.yml.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	private void callEvent(Object event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			Method method = handler.getValue();
			boolean cancelled = event instanceof AsyncPlayerChatEvent && ((AsyncPlayerChatEvent) event).isCancelled();
			if (!method.getParameterTypes()[0].isInstance(event) || cancelled && method.getAnnotation(EventHandler.class).ignoreCancelled()) {
				continue;
			}
			try {
				method.invoke(handler.getKey(), event);
			} catch (ReflectiveOperationException e) {
				e.printStackTrace();
			}
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new AbstractMap.SimpleEntry<>(listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
	}

	public List<World> getWorlds() {
		return Collections.singletonList(this);
	}

	public List<Player> getPlayers() {
		return players;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	public void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/* a player with the permissions it joined with, an offline-mode UUID and a loopback address of its own */
	private class OnlinePlayer implements Player {

		private final String name;
		private final List<String> permissions;
		private final InetSocketAddress address = new InetSocketAddress("127.0.0." + (players.size() + 2), 50000);
		private final Location location = new Location();
		private GameMode mode = GameMode.SURVIVAL;

		OnlinePlayer(String name, List<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		public GameMode getGameMode() {
			return mode;
		}

		public void setGameMode(GameMode mode) {
			this.mode = mode;
			out.println("[" + name + "] game mode " + mode);
		}

		public InetSocketAddress getAddress() {
			return address;
		}

		public Location getLocation() {
			return location;
		}

		public void playSound(Location location, Sound sound, float volume, float pitch) {
			out.println("[" + name + "] sound " + sound);
		}
	}
}
