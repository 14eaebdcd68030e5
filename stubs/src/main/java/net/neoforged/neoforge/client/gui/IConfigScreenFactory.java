// Stand-in for NeoForge 21.1's IConfigScreenFactory.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public interface IConfigScreenFactory {
	Screen createScreen(ModContainer container, Screen modListScreen);
}
