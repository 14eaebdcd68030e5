// Stand-in for the game's mods folder: which mods are installed beside this one, and at what version.
package host;

import java.util.LinkedHashMap;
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
}
