// Stand-in for NeoForge 21.1's ModConfig: a registered config spec and its file.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type getType, ModConfigSpec getSpec, String getFileName) {
	/** Reads the file from the folder into the spec; a missing file leaves every value at its default. */
	public void load(Path folder) {
		Path file = folder.resolve(getFileName);
		if (Files.isRegularFile(file)) {
			try (CommentedFileConfig config = CommentedFileConfig.of(file)) {
				config.load();
				getSpec.acceptConfig(config);
			}
		} else {
			getSpec.acceptConfig(CommentedConfig.inMemory());
		}
	}

	public enum Type {
		COMMON, CLIENT, SERVER;

		public String extension() {
			return name().toLowerCase(Locale.ROOT);
		}
	}
}
