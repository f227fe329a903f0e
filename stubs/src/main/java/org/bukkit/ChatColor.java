/* Stand-in for the Bukkit API: only what BSE and the stand-in server call. */
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a');

	private static final String CODES = "[0-9a-fk-orA-FK-OR]";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	/* '&' (or altColorChar) before a colour or format code becomes '§' */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Keeps the code's case; Bukkit lowercases it.
		return text.replaceAll("\\Q" + altColorChar + "\\E(" + CODES + ")", "§$1");
	}

	public static String stripColor(String text) {
		return text.replaceAll("§" + CODES, "");
	}
}
