/*
 * Runs the BSE plugin end to end through StandInServer and checks what it prints. Before each
 * test, a new server gets an empty temporary plugins folder and a UTF-8 output buffer, and then
 * loads the compiled classes in target/classes. Each test feeds console lines through type, which
 * returns everything printed since the previous call and then clears the buffer, so each assertion
 * sees only the output of its own lines. A line "join NAME PERMS..." adds a player with exactly
 * those permissions. "NAME /cmd" runs a command as that player, a bare "/cmd" runs it as the
 * console, and "NAME text" is chat. Every printed line is prefixed with the receiver's name in
 * brackets.
 */
package xyz.torronex.bse;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/* loads BSE from target/classes into the stand-in server and types console lines, as an operator would */
public class MainTest {

	/**
	 * Gives each test an empty plugins folder, so BSE writes its data folder and config.yml anew
	 * and a config edit in one test cannot leak into the next.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		// The stream is encoded as UTF-8 and type decodes it as UTF-8, so the § colour sign comes
		// back intact.
		server = new StandInServer(plugins.getRoot(), new PrintStream(output, true, "UTF-8"));
		// Enabling happens here, so anything the plugin prints while loading, such as its enable
		// message, waits in the buffer until the first type call.
		server.load(new File("target/classes"));
	}

	/* what the server printed since the last call */
	private String type(String... lines) throws Exception {
		for (String line : lines) {
			server.type(line);
		}
		String text = output.toString("UTF-8");
		// Clearing after each read is what keeps output from earlier calls out of later
		// assertions.
		output.reset();
		return text;
	}

	@Test
	public void loadsAndStops() throws Exception {
		File config = new File(plugins.getRoot(), "BSE/config.yml");
		// The enable message was printed during start; typing /uuid only triggers the first read
		// of the buffer that holds it.
		assertThat(type("/uuid"), containsString("[BSE] has been enabled.."));
		// The file is deleted before stop, so finding it afterwards with MPanic: true shows that
		// disabling writes config.yml again.
		assertTrue(config.delete());
		server.stop();
		assertThat(type(), containsString("[BSE] has been disabled.."));
		assertThat(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8), containsString("MPanic: true"));
	}

	@Test
	public void bse() throws Exception {
		// bob joins with no permissions yet still gets the plain /bse reply, while reload is tried
		// only by op, who holds bse.command.
		assertThat(type("join op bse.command", "op /bse reload"), containsString("[op] §8[§bBSE§8] §cBSE's plugin configuration reloaded!"));
		assertThat(type("join bob", "bob /bse"), containsString("[bob] §aThis server is running Basic Server Essentials."));
	}

	@Test
	public void reloadTakesUpASwitchedOffModule() throws Exception {
		Path config = plugins.getRoot().toPath().resolve("BSE/config.yml");
		type("/panic");
		// The on-disk edit takes no effect by itself: /panic still answers until /bse reload, and
		// only after the reload is the module reported as disabled.
		Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("MPanic: true", "MPanic: false").getBytes(StandardCharsets.UTF_8));
		assertThat(type("/panic"), containsString("[console] §aThe staff has been told"));
		assertThat(type("/bse reload", "/panic"), containsString("[console] §cThis module is disabled."));
	}

	@Test
	public void panic() throws Exception {
		String printed = type("join alice bse.panic", "join staff bse.panicsee", "join bob", "alice /panic");
		assertThat(printed, containsString("[alice] §aThe staff has been told that you need help."));
		assertThat(printed, containsString("[staff] §c§m-----"));
		assertThat(printed, containsString("[staff] §c§lalice needs help!"));
		// Of three players, only the bse.panicsee holder receives the alert, and bob, who has no
		// permissions, receives no coloured line at all.
		assertThat(printed, not(containsString("[bob] §")));
	}

	@Test
	public void withoutPermission() throws Exception {
		assertThat(type("join bob", "bob /panic"), containsString("[bob] §cYou do not have permission to use panic."));
		assertThat(type("bob /gm"), containsString("[bob] §cYou do not have permission to use $command."));
	}

	@Test
	public void upload() throws Exception {
		assertThat(type("join yt bse.youtuber", "yt /upload http://v"), containsString("[yt] §8[§bBSE§8] §byt §a§lJUST UPLOADED A VIDEO CHECK IT OUT: §bhttp://v"));
		assertThat(type("yt /upload"), containsString("[yt] §8[§bBSE§8] §aDo you did not provide"));
	}

	@Test
	public void twitch() throws Exception {
		// The console runs /twitch here, so the broadcast names CONSOLE and still reaches bob.
		assertThat(type("join bob", "/twitch live http://t"), containsString("[bob] §8[§bBSE§8] §bCONSOLE §a§lJUST STARTED STREAMING: §bhttp://t"));
		assertThat(type("/twitch"), containsString("[console] §8[§bBSE§8] §aDo you did not provide"));
	}

	@Test
	public void staffAlerts() throws Exception {
		String printed = type("join mod bse.staffalerts", "join bob", "/salert restart soon", "/staffalert again");
		// The three lines are asserted as one block, which checks their order and the empty line
		// between the alert and the issuer.
		assertThat(printed, containsString("[mod] §6StaffAlert:  restart soon\n[mod] \n[mod] §aAlert Issued By: CONSOLE"));
		assertThat(printed, containsString("[mod] §6StaffAlert:  again"));
		assertThat(printed, containsString("[mod] sound NOTE_PLING"));
		assertThat(printed, not(containsString("[bob] §")));
		assertThat(type("/salert"), containsString("Correct Usage: /salert <message>"));
	}

	@Test
	public void clearchat() throws Exception {
		// broadcastMessage reaches every player before the console, so each of the 300 blank lines
		// shows as a bob line and then a console line; the notice follows only for bob.
		assertThat(type("join bob", "/clearchat"), containsString(String.join("", Collections.nCopies(300, "[bob] \n[console] \n")) + "[bob] §aThe chat has been cleared by CONSOLE."));
	}

	@Test
	public void gm() throws Exception {
		// bob holds bse.gm, so joining already set CREATIVE (see join); the first /gm flips him to
		// SURVIVAL and the second flips him back to CREATIVE.
		assertThat(type("join bob bse.gm", "bob /gm"), containsString("[bob] game mode SURVIVAL\n[bob] §8[§bBSE§8] §aYou're gamemode has been switched to surivial"));
		assertThat(type("bob /gm"), containsString("[bob] game mode CREATIVE\n[bob] §8[§bBSE§8] §aYou're gamemode has been switched to creative"));
	}

	@Test
	public void ip() throws Exception {
		// A player's address is 127.0.0.(players online before joining + 2):50000, so bob, the
		// first to join, gets 127.0.0.2.
		assertThat(type("join bob", "/ip bob"), containsString("[console] §8[§bBSE§8] §abob's remote address is: /127.0.0.2:50000"));
		assertThat(type("/ip carol"), containsString("[console] §8[§bBSE§8] §ccarol is not online!"));
		assertThat(type("/ip"), containsString("usage: /ip <player>"));
	}

	@Test
	public void uuid() throws Exception {
		assertThat(type("join bob", "/uuid bob"), containsString("§abob's UUId is: " + UUID.nameUUIDFromBytes("OfflinePlayer:bob".getBytes(StandardCharsets.UTF_8))));
		assertThat(type("/uuid carol"), containsString("[console] §ccarol is not online."));
		assertThat(type("/uuid"), containsString("usage: /uuid <player>"));
	}

	@Test
	public void staffChat() throws Exception {
		// The @ prefix sends mod's text only to bse.sc holders and suppresses the normal <mod>
		// line, while bob's plain chat still reaches mod.
		String printed = type("join mod bse.sc", "join bob", "mod @hello", "bob hi");
		assertThat(printed, containsString("[mod] §bmod: hello"));
		assertThat(printed, not(containsString("[bob] §b")));
		assertThat(printed, not(containsString("<mod>")));
		assertThat(printed, containsString("[mod] <bob> hi"));
	}

	@Test
	public void donatorChat() throws Exception {
		// The % prefix reaches the sender and bse.staff holders, but not bob.
		String printed = type("join don bse.donatorchat", "join staff bse.staff", "join bob", "don %hello");
		assertThat(printed, containsString("[don] §d[§3DC§d] §adon: hello"));
		assertThat(printed, containsString("[staff] §d[§3DC§d] §adon: hello"));
		assertThat(printed, not(containsString("[bob] §d")));
		assertThat(printed, not(containsString("<don>")));
	}

	@Test
	public void join() throws Exception {
		// The plugin sets a game mode for every joining player: CREATIVE with bse.gm and SURVIVAL
		// without it. Each change prints a line, in join order.
		assertThat(type("join op bse.gm", "join bob"), containsString("[op] game mode CREATIVE\n[bob] game mode SURVIVAL"));
	}
}
