// Stand-in for NeoForge 21.1's ModContainer: a mod's info, its configs and extension points.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModContainer {
	private final IModInfo info;
	private final List<ModConfig> configs = new ArrayList<>();
	private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

	public ModContainer(IModInfo info) {
		this.info = info;
	}

	public String getModId() {
		return info.getModId();
	}

	public IModInfo getModInfo() {
		return info;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		// Only records the config and loads nothing, unlike NeoForge, which tracks and loads it.
		configs.add(new ModConfig(type, spec, getModId() + "-" + type.extension() + ".toml"));
	}

	public List<ModConfig> getConfigs() {
		return configs;
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		extensionPoints.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensionPoints.get(point)));
	}
}
