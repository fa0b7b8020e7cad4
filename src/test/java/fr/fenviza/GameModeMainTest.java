/*
 * Runs the GameModeMain plug-in inside StandInServer by replaying scripted text actions, then
 * checks the text it prints. play sends System.out into a buffer and puts a join of Steve before
 * every script. It replays the lines and returns the captured output. Each test then asserts on
 * status lines, chat, titles and inventory dumps.
 */
package fr.fenviza;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import org.bukkit.command.Command;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

class GameModeMainTest {
	/**
	 * Status StandInPlayer prints for an unchanged player: survival, no flight, full health and
	 * food, no inventory open.
	 */
	static final String STATUS = "SURVIVAL, allow-flight false, health 20.0, food 20, open none";
	/**
	 * Output after a menu button click is cancelled and the menu has closed; tests swap parts of
	 * it with replace, e.g. SURVIVAL for CREATIVE.
	 */
	static final String DONE = "\nSteve click cancelled\nSteve: " + STATUS;

	// Steve joins with gm.open first.
	static String play(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush with UTF-8, so the § and é characters decode back unchanged in toString.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		StandInServer.play(new BufferedReader(new StringReader("join Steve gm.open\n" + String.join("\n", lines))));
		System.setOut(console);
		return out.toString("UTF-8");
	}

	@Test
	void enableFillsMenuAndDisable() throws Exception {
		String out = play();
		assertTrue(out.startsWith("[console] [GameMode] enable !\n") && out.endsWith("[console] [GameMode] disable !\n"));
		// The static menu as it stands after play; each listed slot reads index:
		// material:durability, then name, lore and skull owner.
		assertEquals("§b§lGamemode : (45 slots)\n  10: GRASS:0 §f§lGameMode: §4► §6§lSurvival\n  12: BRICK:0 §f§lGameMode: §4► §6§lCreative"
				+ "\n  14: WOOL:0 §f§lGameMode: §4► §6§lAdventure\n  16: STAINED_GLASS:0 §f§lGameMode: §4► §6§lSpectator"
				+ "\n  20: GOLDEN_APPLE:1 §c§lHeal\n  24: COOKED_BEEF:0 §a§lFeed\n  31: WOOL:14 §f§lFly: §6► §4OFF\n  40: WOOL:5 §f§lFly: §6► §2ON"
				+ "\n  44: SKULL_ITEM:3 §c§lInfo [§b§lDéveloppeur: §6§lSampleCrafter, §3§lVersion: §c1.0] head of SampleCrafter",
				GameModeMain.gamemode.toString());
	}

	@Test
	void joinGivesSlimeBallOnlyWithGmOpen() throws Exception {
		String out = play("join Alex");
		assertTrue(out.contains("Steve has Inventory (36 slots)\n  4: SLIME_BALL:0 §b§lGameMode [§7Clique droit pour ouvrir]\nSteve: "));
		assertTrue(out.contains("Alex has Inventory (36 slots)\nAlex: "));
	}

	@Test
	void slimeBallInHandOpensMenu() throws Exception {
		// Three pieces means exactly two "Steve opens" lines across these four actions.
		assertEquals(3, play("Steve rightclick", "Steve hold 4", "Steve leftclick", "Steve rightclick").split("Steve opens").length);
	}

	@Test
	void gmopenNeedsPermission() throws Exception {
		String out = play("join Alex", "Steve /gmopen", "Alex /gmopen");
		assertTrue(out.contains("Steve opens") && out.contains("Alex chat: §cYou do not have permission!\nAlex: " + STATUS));
	}

	@Test
	void menuSetsGameMode() throws Exception {
		String out = play("Steve /gmopen", "Steve click 12", "Steve /gmopen", "Steve click 10", "Steve /gmopen", "Steve click 14", "Steve /gmopen", "Steve click 16");
		String[] modes = {"Creative", "Survival", "Adventure", "Spectator"};
		for (int i = 0; i < 4; i++) {
			String title = "§c§lGamemode: §6§l" + modes[i];
			// Only Adventure and Spectator (i > 1) also expect a chat line before the title; e.g.
			// i = 2 wants the Adventure chat, the title, then DONE with ADVENTURE.
			assertTrue(out.contains((i > 1 ? "Steve chat: " + title + "\n" : "") + "Steve title: " + title + DONE.replace("SURVIVAL", modes[i].toUpperCase())));
		}
	}

	@Test
	void menuTurnsFlightOnAndOff() throws Exception {
		String out = play("Steve /gmopen", "Steve click 40", "Steve /gmopen", "Steve click 31");
		assertTrue(out.contains("§3§lON" + DONE.replace("false", "true")) && out.contains("§3§lOFF" + DONE));
	}

	@Test
	void menuHealsAndFeeds() throws Exception {
		// Heal is clicked first, so its status still shows food 3 while health is back at 20.0;
		// feed then gives the full DONE.
		String out = play("Steve health 4", "Steve food 3", "Steve /gmopen", "Steve click 20", "Steve /gmopen", "Steve click 24");
		assertTrue(out.contains("Heal §e§l:D" + DONE.replace("food 20", "food 3")) && out.contains("Feed §e§l:D" + DONE));
	}

	@Test
	void menuShowsInfo() throws Exception {
		assertTrue(play("Steve /gmopen", "Steve click 44").contains("sampledev\nSteve chat: §c§lYou§f§lTube: §l► §f§lhttp://video.example/user/§cSampleChannel" + DONE));
	}

	@Test
	void gameModeCommandsNeedTheirPermission() throws Exception {
		String out = play("join Bob gm.creative gm.survival gm.adventure gm.spectator", "Bob /gmcreative", "Bob /gmsurvival", "Bob /gmadventure",
				"Bob /gmspectator", "join Alex gm.creative", "Alex /gmcreative", "Alex /gmsurvival", "Alex /gmadventure", "Alex /gmspectator");
		for (String mode : new String[] {"Creative", "Survival", "Adventure", "Spectator"}) {
			assertTrue(out.contains("Bob chat: §bSet gamemode: §6" + mode + "\nBob: " + mode.toUpperCase()));
		}
		// Four pieces means three refusals, each followed by Alex's status still CREATIVE from his
		// permitted /gmcreative.
		assertEquals(4, out.split("Alex chat: §cYou do not have permission!\nAlex: CREATIVE").length);
	}

	@Test
	void gmListsTheCommands() throws Exception {
		String out = play("Steve /gm");
		// Eight pieces means seven chat lines from /gm.
		assertTrue(out.split("Steve chat: ").length == 8 && out.contains("Steve chat: §a/gmopen §4| Open GUI \n"));
		// The sender here is the server itself, a CommandSender that is not a Player.
		assertTrue(new GameModeMain().onCommand(new StandInServer(), new Command("gm"), "gm", new String[0]));
		assertFalse(new GameModeMain().onCommand(new StandInServer(), new Command("gmcreative"), "gmcreative", new String[0]));
	}

	@Test
	void clicksOffTheMenuButtonsAndUnknownCommandsChangeNothing() throws Exception {
		// Slot 0 holds no button: the click passes and the menu stays open, shown by its name in
		// the status.
		assertTrue(play("Steve /gmopen", "Steve click 0").contains("not cancelled\nSteve: " + STATUS.replace("none", "§b§lGamemode :")));
		// With no menu open the click goes to Steve's own inventory, where slot 4 holds the slime
		// ball.
		assertTrue(play("Steve click 4").contains("not cancelled\nSteve: " + STATUS));
		assertTrue(play("Steve /fly").contains("Steve chat: Unknown command\n"));
	}
}
