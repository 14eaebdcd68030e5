// Stand-in for NeoForge 21.1's ConfigurationScreen: on init it lists each section and option of the mod's configs by translated name.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.TranslatableEnum;

public class ConfigurationScreen extends Screen {
	private final ModContainer container;

	/**
	 * The parent is ignored, where NeoForge returns to it when the screen closes.
	 */
	public ConfigurationScreen(ModContainer container, Screen parent) {
		this.container = container;
	}

	@Override
	protected void init() {
		for (ModConfig config : container.getConfigs()) {
			for (ModConfigSpec.Entry entry : config.getSpec().getEntries()) {
				String key = entry.getTranslationKey() != null ? entry.getTranslationKey() : String.join(".", entry.getPath());
				lines.add(Component.translatable(key).getString());
				if (entry instanceof ModConfigSpec.EnumValue<?> value) {
					for (Enum<?> constant : value.getEnumClass().getEnumConstants()) {
						lines.add("  " + (constant instanceof TranslatableEnum translatable
								? translatable.getTranslatedName().getString() : constant.name()));
					}
				}
			}
		}
	}
}
