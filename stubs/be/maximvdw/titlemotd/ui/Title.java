// Stand-in for TitleMotd's Title.
package be.maximvdw.titlemotd.ui;

import org.bukkit.entity.Player;
import standin.StandInServer;

public class Title {
	private final String title;

	public Title(String title) { this.title = title; }

	public void send(Player player) { ((StandInServer.StandInPlayer) player).showTitle(title); }
}
