// Stand-in for NeoForge 21.1's RegisterGuiLayersEvent: layers in drawing order.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
	private final List<ResourceLocation> order;
	private final List<LayeredDraw.Layer> layers;

	public RegisterGuiLayersEvent(List<ResourceLocation> order, List<LayeredDraw.Layer> layers) {
		this.order = order;
		this.layers = layers;
	}

	public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		int index = order.indexOf(other);
		if (index < 0) {
			throw new IllegalArgumentException("No GUI layer " + other);
		}
		order.add(index + 1, id);
		layers.add(index + 1, layer);
	}
}
