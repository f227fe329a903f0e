/* Stand-in for the Bukkit API: only what BSE and the stand-in server call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;

	private FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public static FileConfiguration load(File file) {
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			return new FileConfiguration(new Yaml().load(in));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/* the value's text, or null when the key is not there */
	public String getString(String path) {
		// A dot is part of the key here; Bukkit reads it as nesting.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
