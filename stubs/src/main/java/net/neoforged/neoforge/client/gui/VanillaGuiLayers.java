// Stand-in for NeoForge 21.1's VanillaGuiLayers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;

/**
 * Only two of the vanilla layers.
 */
public final class VanillaGuiLayers {
	public static final ResourceLocation CROSSHAIR = ResourceLocation.withDefaultNamespace("crosshair");
	public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");

	private VanillaGuiLayers() {}
}
