// Stand-in for the game's mods folder: which mods are installed beside this one, and at what version.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InstalledMods {
	/** Mod id to version; the system property host.mods ("id@version,...") replaces the default. */
	public static final Map<String, String> DEFAULT = parse(System.getProperty("host.mods",
			"neoforge@21.1.77,minecraft@1.21.1,epicfight@21.5.0,azurelib@3.1.19,shouldersurfing@1.21.1-5.0.1"));

	private InstalledMods() {}

	public static Map<String, String> parse(String list) {
		Map<String, String> mods = new LinkedHashMap<>();
		for (String entry : list.split(",")) {
			if (!entry.isBlank()) {
				String[] parts = entry.trim().split("@", 2);
				mods.put(parts[0], parts.length > 1 ? parts[1] : "1.0.0");
			}
		}
		return mods;
	}

	static Set<String> ids() {
		return DEFAULT.keySet();
	}

	/** Every META-INF/neoforge.mods.toml on the class path, parsed. */
	static List<Config> modFiles() {
		List<Config> files = new ArrayList<>();
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
				try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					files.add(new TomlParser().parse(reader));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return files;
	}
}
