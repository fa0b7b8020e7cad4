// Stand-in server: loads the plug-in from plugin.yml and plays typed actions from standard input.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, CommandSender {
	private final List<Listener> listeners = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		play(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
	}

	public static void play(BufferedReader input) throws Exception {
		StandInServer server = new StandInServer();
		Bukkit.setServer(server);
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		Map<String, StandInPlayer> players = new HashMap<>();
		for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
			String[] words = line.trim().split(" +");
			String action = words.length > 1 ? words[1] : "";
			StandInPlayer player = words[0].equals("join") ? new StandInPlayer(words) : players.get(words[0]);
			try {
				if (words[0].equals("join")) {
					players.put(player.name, player);
					server.call(new PlayerJoinEvent(player));
					System.out.println(player.name + " has " + player.inventory);
				} else if (player == null) {
					System.out.println("No player " + words[0]);
					continue;
				} else if (action.startsWith("/")) {
					String name = action.substring(1).toLowerCase();
					if (commands.containsKey(name)) {
						plugin.onCommand(player, new Command(name), action.substring(1), Arrays.copyOfRange(words, 2, words.length));
					} else {
						player.sendMessage("Unknown command");
					}
				} else switch (action) {
					case "hold": player.inventory.held = Integer.parseInt(words[2]); break;
					case "rightclick": server.call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)); break;
					case "leftclick": server.call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR)); break;
					case "health": player.health = Double.parseDouble(words[2]); break;
					case "food": player.food = Integer.parseInt(words[2]); break;
					case "click":
						Inventory inventory = player.open == null ? player.inventory : player.open;
						InventoryClickEvent click = new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(words[2])));
						server.call(click);
						System.out.println(words[0] + (click.isCancelled() ? " click cancelled" : " click not cancelled"));
						break;
					default: System.out.println("No action " + line);
				}
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
			System.out.println(player);
		}
		plugin.onDisable();
	}

	private void call(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public PluginManager getPluginManager() { return this; }

	/**
	 * Ignores the owner and never checks the size, where Bukkit requires a multiple of nine.
	 */
	public Inventory createInventory(Player owner, int size, String title) { return new StandInInventory(title, size); }

	public CommandSender getConsoleSender() { return this; }

	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public void sendMessage(String message) { System.out.println("[console] " + message.replaceAll("§.", "")); }

	public boolean hasPermission(String name) { return true; }

	public static class StandInPlayer implements Player {
		final String name;
		final List<String> permissions;
		final StandInInventory inventory = new StandInInventory("Inventory", 36);
		Inventory open;
		GameMode mode = GameMode.SURVIVAL;
		boolean flight;
		double health = 20;
		int food = 20;

		StandInPlayer(String[] join) {
			name = join[1];
			permissions = Arrays.asList(join).subList(2, join.length);
		}

		public void sendMessage(String message) { System.out.println(name + " chat: " + message); }

		public void showTitle(String title) { System.out.println(name + " title: " + title); }

		/**
		 * Only permissions named on the join line count; Bukkit also grants op and default
		 * permissions.
		 */
		public boolean hasPermission(String permission) { return permissions.contains(permission); }

		public PlayerInventory getInventory() { return inventory; }

		public void openInventory(Inventory inventory) {
			System.out.println(name + " opens " + inventory);
			open = inventory;
		}

		public void closeInventory() { open = null; }

		public void setGameMode(GameMode mode) { this.mode = mode; }

		public void setAllowFlight(boolean flight) { this.flight = flight; }

		/**
		 * No range check; Bukkit throws for values outside zero to maximum health.
		 */
		public void setHealth(double health) { this.health = health; }

		public void setFoodLevel(int food) { this.food = food; }

		@Override
		public String toString() {
			return name + ": " + mode + ", allow-flight " + flight + ", health " + health + ", food " + food
					+ ", open " + (open == null ? "none" : open.getName());
		}
	}

	static class StandInInventory implements PlayerInventory {
		private final String name;
		private final ItemStack[] items;
		int held;

		StandInInventory(String name, int size) {
			this.name = name;
			items = new ItemStack[size];
		}

		public ItemStack getItem(int index) { return items[index]; }

		public void setItem(int index, ItemStack item) { items[index] = item; }

		public String getName() { return name; }

		public ItemStack getItemInHand() { return items[held] != null ? items[held] : new ItemStack(Material.AIR); }

		@Override
		public String toString() {
			String text = name + " (" + items.length + " slots)";
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null) text += "\n  " + i + ": " + items[i];
			}
			return text;
		}
	}
}
