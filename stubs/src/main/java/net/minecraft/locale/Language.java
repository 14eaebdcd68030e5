// Stand-in for Minecraft 1.21.1's Language: en_us.json of each loaded mod's namespace on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.loading.LoadingModList;

public final class Language {
	private static Language instance;
	private final Map<String, String> entries = new HashMap<>();

	private Language() {
		for (String namespace : namespaces()) {
			try {
				for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json"))) {
					try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
						JsonParser.parseReader(reader).getAsJsonObject().entrySet()
								.forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private static List<String> namespaces() {
		List<String> namespaces = new ArrayList<>(List.of("minecraft"));
		LoadingModList.get().getMods().forEach(mod -> namespaces.add(mod.getModId()));
		return namespaces;
	}

	/**
	 * Only the en_us files are loaded, and the instance is fixed once built; Minecraft can swap in
	 * another language through Language.inject.
	 */
	public static Language getInstance() {
		if (instance == null) {
			instance = new Language();
		}
		return instance;
	}

	public String getOrDefault(String key) {
		return entries.getOrDefault(key, key);
	}

	public boolean has(String key) {
		return entries.containsKey(key);
	}
}
