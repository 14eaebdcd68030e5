// Stand-in for Minecraft 1.21.1's GuiGraphics: records each filled rectangle.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
	public final List<Fill> fills = new ArrayList<>();

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		fills.add(new Fill(minX, minY, maxX, maxY, color));
	}

	public record Fill(int minX, int minY, int maxX, int maxY, int color) {
	}
}
