// Stand-in for NeoForge 21.1's ModList: the constructed mod containers.
package net.neoforged.fml;

import java.util.List;
import java.util.Optional;

public final class ModList {
	private static ModList instance = new ModList(List.of());
	private final List<ModContainer> containers;

	private ModList(List<ModContainer> containers) {
		this.containers = containers;
	}

	public static ModList of(List<ModContainer> containers) {
		instance = new ModList(containers);
		return instance;
	}

	public static ModList get() {
		return instance;
	}

	public Optional<? extends ModContainer> getModContainerById(String modId) {
		return containers.stream().filter(container -> container.getModId().equals(modId)).findFirst();
	}
}
