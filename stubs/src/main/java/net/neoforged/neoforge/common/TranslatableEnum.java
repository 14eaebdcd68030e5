// Stand-in for NeoForge 21.1's TranslatableEnum.
package net.neoforged.neoforge.common;

import net.minecraft.network.chat.Component;

public interface TranslatableEnum {
	Component getTranslatedName();
}
