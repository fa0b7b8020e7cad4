/*
 * Adds a menu and a set of commands that let a player switch game mode, toggle flight, restore
 * health and hunger, and view author info. onEnable builds one shared 45-slot menu from the item
 * factory methods and registers this class as its own listener. Joining players with gm.open get a
 * slime ball that opens the menu when clicked into the air. Clicks in the menu are routed by the
 * clicked item's display name, so each factory's name string must match the text the click handler
 * tests for.
 */
package fr.fenviza;

import be.maximvdw.titlemotd.ui.Title;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class GameModeMain extends JavaPlugin implements Listener {
	
	/**
	 * Created once in onEnable and shared by every player who opens it; the click handler
	 * recognises it only by its title, and it stays null until the plugin is enabled.
	 */
	public static Inventory gamemode ;
	@Override
	public void onEnable() {
	     Bukkit.getConsoleSender().sendMessage(ChatColor.BOLD + "["+ChatColor.WHITE+"GameMode"+ChatColor.BOLD+"] " + ChatColor.GREEN + "enable !");
	     getServer().getPluginManager().registerEvents(this, this);
		 // Slots count from 0 in rows of nine, so 45 slots make five rows; slot 40 is 4*9 + 4, the
		 // fifth column of the fifth row, and slots 10 to 16 sit on the second row.
		 gamemode = Bukkit.getServer().createInventory(null , 45, "§b§lGamemode :");
		 gamemode.setItem(10, survival());
		 gamemode.setItem(12, creative());
		 gamemode.setItem(14, adventure());
		 gamemode.setItem(16, spectator());
		 gamemode.setItem(40, flyon());
		 gamemode.setItem(31, flyoff());
		 gamemode.setItem(44, info());
		 gamemode.setItem(20, heal());
		 gamemode.setItem(24, feed());
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.BOLD + "["+ChatColor.WHITE+"GameMode"+ChatColor.BOLD+"] " + ChatColor.RED + "disable !");
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		// Only holders of gm.open get the item, and it overwrites whatever is in hotbar index 4 on
		// every join.
		if(event.getPlayer().hasPermission("gm.open")) {
			ItemStack i = new ItemStack(Material.SLIME_BALL , 1);
			ItemMeta m = i.getItemMeta();
			m.setDisplayName("§b§lGameMode");
			ArrayList<String> lore = new ArrayList<String>();
			lore.add("§7Clique droit pour ouvrir");
			m.setLore(lore);
			i.setItemMeta(m);
			event.getPlayer().getInventory().setItem(4, new ItemStack(i));
		   }
		}
	
	@EventHandler
	public void interact(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Only the material is tested, not the display name, so any slime ball in hand opens the
		// menu; clicks on blocks pass neither air action and do nothing.
		if (player.getInventory().getItemInHand().getType() == Material.SLIME_BALL)
			if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_AIR ) {
				// Permission is checked again at use, so a player who keeps the ball after losing
				// gm.open cannot open the menu.
				if (!player.hasPermission("gm.open")) {
					return;
				}
				player.openInventory(gamemode);
			}
		}
	
	
	  @EventHandler
	  public void onInventoryClick(InventoryClickEvent e)
	  {
	    // The cast assumes the clicker is a player.
	    Player p = (Player)e.getWhoClicked();
	    // Each guard returns without cancelling: empty slots, items without meta or display name,
	    // and any inventory whose title differs, ignoring case, from the menu's are left to normal
	    // handling.
	    if (e.getCurrentItem() == null) {
	      return;
	    }
	    if (e.getCurrentItem().getItemMeta() == null) {
	      return;
	    }
	    if (!e.getCurrentItem().getItemMeta().hasDisplayName()) {
	      return;
	    }
	    if (!e.getInventory().getName().equalsIgnoreCase(gamemode.getName())) {
	      return;
	    }
	    //SURVIVAL
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§f§lGameMode: §4► §6§lSurvival")) {
	      // Cancelling keeps the button from moving to the cursor; the tests use contains, so each
	      // string must stay the same as the name set in the matching factory method.
	      e.setCancelled(true);
	      p.setGameMode(GameMode.SURVIVAL);
	      Title title = new Title("§c§lGamemode: §6§lSurvival");
		  title.send(p);
	      p.closeInventory();
	    }
	    //CREATIVE
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§f§lGameMode: §4► §6§lCreative")) {
	      e.setCancelled(true);
	      p.setGameMode(GameMode.CREATIVE);
	      Title title = new Title("§c§lGamemode: §6§lCreative");
		  title.send(p);
	      p.closeInventory();
	    }
	    //ADVENTURE
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§f§lGameMode: §4► §6§lAdventure")) {
	      e.setCancelled(true);
	      p.setGameMode(GameMode.ADVENTURE);
	      // Unlike survival and creative, adventure and spectator also report the change in chat.
	      p.sendMessage("§c§lGamemode: §6§lAdventure");
	      Title title = new Title("§c§lGamemode: §6§lAdventure");
		  title.send(p);
	      p.closeInventory();
	    }
	    //SPECTATOR
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§f§lGameMode: §4► §6§lSpectator")) {
	      e.setCancelled(true);
	      p.setGameMode(GameMode.SPECTATOR);
	      p.sendMessage("§c§lGamemode: §6§lSpectator");
	      Title title = new Title("§c§lGamemode: §6§lSpectator");
		  title.send(p);
	      p.closeInventory();
	    }
	    //FLY ON
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§f§lFly: §6► §2ON")) {
	      e.setCancelled(true);
	      // Only permission to fly changes; the game mode is left as it is.
	      p.setAllowFlight(true);
	      p.sendMessage("§f§lFly: §3§lON");
	      p.closeInventory();
	    }
	    //FLY OFF
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§f§lFly: §6► §4OFF")) {
		      e.setCancelled(true);
		      p.setAllowFlight(false);
		      p.sendMessage("§f§lFly: §3§lOFF");
		      p.closeInventory();
		    }
	    //HEAL
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§c§lHeal")) {
		      e.setCancelled(true);
		      // Health is set to a fixed 20.0 rather than read from the player's maximum.
		      p.setHealth(20.0);
		      Title title = new Title("§f§lHeal §e§l:D");
			  title.send(p);
		      p.closeInventory();
		    }
	    //FEED
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§a§lFeed")) {
		      e.setCancelled(true);
		      // Only the food level is restored; saturation is not touched.
		      p.setFoodLevel(20);
		      Title title = new Title("§f§lFeed §e§l:D");
			  title.send(p);
		      p.closeInventory();
		    }
	    //INFO
	    if (e.getCurrentItem().getItemMeta().getDisplayName().contains("§c§lInfo")) {
		      // The info button sends chat lines and changes no player state.
		      e.setCancelled(true);
		      p.sendMessage("§b§lTwitter: §l► §b§lhttps://social.example/sampledev");
		      p.sendMessage("§c§lYou§f§lTube: §l► §f§lhttp://video.example/user/§cSampleChannel");
		      p.closeInventory();
		    }
	  }
	  
	  /**
	   * Each factory returns a new one-item stack whose display name is the key onInventoryClick
	   * looks for; renaming a button here without updating that method leaves it inert.
	   */
	  public ItemStack survival()
	  {
	    ItemStack is = new ItemStack(Material.GRASS);
	    ItemMeta im = is.getItemMeta();
	    im.setDisplayName("§f§lGameMode: §4► §6§lSurvival");
	    is.setItemMeta(im);
	    return is;
	  }
	  public ItemStack creative()
	  {
	    ItemStack is = new ItemStack(Material.BRICK);
	    ItemMeta im = is.getItemMeta();
	    im.setDisplayName("§f§lGameMode: §4► §6§lCreative");
	    is.setItemMeta(im);
	    return is;
	  }
	  public ItemStack adventure()
	  {
	    ItemStack is = new ItemStack(Material.WOOL);
	    ItemMeta im = is.getItemMeta();
	    im.setDisplayName("§f§lGameMode: §4► §6§lAdventure");
	    is.setItemMeta(im);
	    return is;
	  }
	  public ItemStack spectator()
	  {
	    ItemStack is = new ItemStack(Material.STAINED_GLASS);
	    ItemMeta im = is.getItemMeta();
	    im.setDisplayName("§f§lGameMode: §4► §6§lSpectator");
	    is.setItemMeta(im);
	    return is;
	  }
	  public ItemStack flyon()
	    {
	      // The third argument is the damage value, which sets this wool apart from the OFF button
	      // built in flyoff.
	      ItemStack is = new ItemStack(Material.WOOL ,1 , (short) 5);
	      ItemMeta im = is.getItemMeta();
	      im.setDisplayName("§f§lFly: §6► §2ON");
	      is.setItemMeta(im);
	      return is;
	    }
	  public ItemStack flyoff()
	    {
	      ItemStack is = new ItemStack(Material.WOOL ,1 , (short) 14);
	      ItemMeta im = is.getItemMeta();
	      im.setDisplayName("§f§lFly: §6► §4OFF");
	      is.setItemMeta(im);
	      return is;
	    }
	  public ItemStack heal()
	  {
	    ItemStack is = new ItemStack(Material.GOLDEN_APPLE , 1 , (short) 1);
	    ItemMeta im = is.getItemMeta();
	    im.setDisplayName("§c§lHeal");
	    is.setItemMeta(im);
	    return is;
	  }
	  public ItemStack feed()
	  {
	    ItemStack is = new ItemStack(Material.COOKED_BEEF);
	    ItemMeta im = is.getItemMeta();
	    im.setDisplayName("§a§lFeed");
	    is.setItemMeta(im);
	    return is;
	  }
	  public ItemStack info()
	    {
	      // The data value is the PLAYER constant's ordinal cast to a byte, so the stack is a
	      // player head whose skin comes from the owner set next.
	      ItemStack is = new ItemStack(Material.SKULL_ITEM , 1 , (byte)SkullType.PLAYER.ordinal());
	      SkullMeta im = (SkullMeta)is.getItemMeta();
		  im.setOwner("SampleCrafter");
	      is.setItemMeta(im);
	      im.setDisplayName("§c§lInfo");
	      ArrayList<String> lore = new ArrayList<String>();
	      lore.add("§b§lDéveloppeur: §6§lSampleCrafter");
	      lore.add("§3§lVersion: §c1.0");
	      im.setLore(lore);
	      // Meta is written back a second time so the stack carries the display name and lore
	      // added after the first write.
	      is.setItemMeta(im);
	      return is;
	} 
	  
	  /**
	   * Handles gm, gmopen, gmsurvival, gmcreative, gmadventure and gmspectator; every path except
	   * the non-player rejection returns true.
	   */
	  public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
			// player is null for the console or any other sender that is not a player.
			final Player player = sender instanceof Player ? (Player) sender : null;
			// Non-players may only run gm; for any other command false is returned, which makes
			// Bukkit show that command's usage text, and this guard is what keeps the later player
			// calls from running on null.
			if (player == null && !cmd.getName().equalsIgnoreCase("gm")) {
				return false;
			}
			// Branches do not return after acting, but the names differ, so at most one matches;
			// an unknown name reaches the final return true.
			if (cmd.getName().equalsIgnoreCase("gmopen")) {
	            if (!sender.hasPermission("gm.open")) {
	            	sender.sendMessage(ChatColor.RED + "You do not have permission!");
	              return true;
	            }
	            player.openInventory(gamemode);
	          }
			if (cmd.getName().equalsIgnoreCase("gmsurvival")) {
	            if (!sender.hasPermission("gm.survival")) {
	            	sender.sendMessage(ChatColor.RED + "You do not have permission!");
	              return true;
	            }
	            // The mode change applies to the sender only; no target argument is read.
	            player.setGameMode(GameMode.SURVIVAL);
	            sender.sendMessage("§bSet gamemode: §6Survival");
	          }
			if (cmd.getName().equalsIgnoreCase("gmcreative")) {
	            if (!sender.hasPermission("gm.creative")) {
	            	sender.sendMessage(ChatColor.RED + "You do not have permission!");
	              return true;
	            }
	            player.setGameMode(GameMode.CREATIVE);
	            sender.sendMessage("§bSet gamemode: §6Creative");
	          }
			if (cmd.getName().equalsIgnoreCase("gmadventure")) {
	            if (!sender.hasPermission("gm.adventure")) {
	            	sender.sendMessage(ChatColor.RED + "You do not have permission!");
	              return true;
	            }
	            player.setGameMode(GameMode.ADVENTURE);
	            sender.sendMessage("§bSet gamemode: §6Adventure");
	          }
			if (cmd.getName().equalsIgnoreCase("gmspectator")) {
	            if (!sender.hasPermission("gm.spectator")) {
	            	sender.sendMessage(ChatColor.RED + "You do not have permission!");
	              return true;
	            }
	            player.setGameMode(GameMode.SPECTATOR);
	            sender.sendMessage("§bSet gamemode: §6Spectator");
	          }
			// Needs no permission and is the only command the console can run; it just lists the
			// other commands.
			if (cmd.getName().equalsIgnoreCase("gm")) {
	            	sender.sendMessage("§b§l==================[§6Gamemode§b§l]==================");
	            	sender.sendMessage("§a/gmopen §4| Open GUI ");
	            	sender.sendMessage("§a/gmsurvival §4| §bSet gamemode: §6Survival");
	            	sender.sendMessage("§a/gmcreative §4| §bSet gamemode: §6Creative");
	            	sender.sendMessage("§a/gmadventure §4| §bSet gamemode: §6Adventure");
	            	sender.sendMessage("§a/gmspectator §4| §bSet gamemode: §6Spectator");
	            	sender.sendMessage("§b§l==================[§6Gamemode§b§l]==================");
	            	return true;
			}
			
			return true;
	  }
}
