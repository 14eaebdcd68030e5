// Stand-in for Minecraft 1.21.1's RenderType: a named target, with its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
}
