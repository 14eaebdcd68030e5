// Stand-in for Minecraft 1.21.1's Screen: the lines it shows, filled by init.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen {
	public final List<String> lines = new ArrayList<>();

	public final void init(int width, int height) {
		lines.clear();
		init();
	}

	protected abstract void init();
}
