/*
 * Runs the plugin inside the stub server on a scripted session, captures what it prints, and
 * checks counts of phrases in that text; the api test instead calls the plugin's static methods
 * after the session.
 */
package ru.lanrara.freecase;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.*;

public class FreeCaseTest {

	static String out;

	/**
	 * Deleting config.yml makes saveDefaultConfig copy a fresh default; stdout is captured only
	 * until main returns, so anything the api test prints never reaches out.
	 */
	@BeforeClass
	public static void run() throws Exception {
		new File("plugins/FreeCase/config.yml").delete();
		PrintStream std = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		System.setIn(new ByteArrayInputStream("Steve left 0 64 0\nSteve right 1 64 0\nSteve right 0 64 0\nwait 10\nAlex pickup\nwait 90\nSteve right 0 64 0\nwait 100".getBytes()));
		Bukkit.main(new String[] {"target/classes"});
		System.setOut(std);
		out = buf.toString();
	}

	@AfterClass
	public static void clean() {
		new File("plugins/FreeCase/config.yml").delete();
	}

	/**
	 * s is a regex, so dots match any character and AIR|amount=0] matches either part; limit -1
	 * keeps a trailing empty piece, so a match at the very end of the output still counts.
	 */
	static int count(String s) {
		return out.split(s, -1).length - 1;
	}

	@Test
	public void open() {
		assertEquals(1, count("BLINDNESS"));
		assertEquals(20, count("at 0.0 65.0 0.0"));
		assertEquals(2, count("cancelled"));
		assertEquals(1, count("Steve won"));
		assertEquals(1, count("CONSOLE runs: give Steve "));
		assertEquals(0, count("AIR|amount=0]"));
	}

	@Test
	public void cooldown() {
		assertTrue(out.contains("open the case again"));
	}

	@Test
	public void pickup() {
		assertEquals(2, count("Alex can't pick up CASE"));
	}

	@Test
	public void api() {
		Player bob = new Player("Bob");
		FreeCase.processCase(bob, new Location(0, 0, 0));
		assertEquals(86400, FreeCaseAPI.getSeconds("Bob"), 1);
		FreeCaseAPI.removeFromCooldown("Bob");
		assertEquals(0, FreeCaseAPI.getSeconds("Bob"));
		FreeCase.processCase(bob, new Location(0, 0, 0));
		Bukkit.server.tick(100);
	}
}
