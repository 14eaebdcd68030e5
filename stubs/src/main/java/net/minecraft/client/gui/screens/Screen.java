// Stand-in for Minecraft 1.21.1's Screen: the lines it shows, filled by init.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public abstract class Screen {
	private final Component title;
	public final List<String> lines = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	public final void init(int width, int height) {
		lines.clear();
		init();
	}

	protected abstract void init();
}
