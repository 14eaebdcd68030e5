// Stand-in for NeoForge 21.1's LoadingModList: the mod files the host found, by mod id.
package net.neoforged.fml.loading;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.loading.moddiscovery.ModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

import org.jetbrains.annotations.Nullable;

public final class LoadingModList {
	private static LoadingModList instance = new LoadingModList(List.of());
	private final List<ModFileInfo> files;

	private LoadingModList(List<ModFileInfo> files) {
		this.files = files;
	}

	public static LoadingModList of(List<ModFileInfo> files) {
		instance = new LoadingModList(files);
		return instance;
	}

	public static LoadingModList get() {
		return instance;
	}

	public List<IModInfo> getMods() {
		List<IModInfo> mods = new ArrayList<>();
		files.forEach(file -> mods.addAll(file.getMods()));
		return mods;
	}

	@Nullable
	public ModFileInfo getModFileById(String modId) {
		for (ModFileInfo file : files) {
			if (file.getMods().stream().anyMatch(mod -> mod.getModId().equals(modId))) {
				return file;
			}
		}
		return null;
	}
}
