// Stand-in for Minecraft 1.21.1's Item: a registry id and default attribute modifiers.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class Item {
	public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
	public static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
	private final ResourceLocation id;
	private final ItemAttributeModifiers attributeModifiers;

	public Item(ResourceLocation id, ItemAttributeModifiers attributeModifiers) {
		this.id = id;
		this.attributeModifiers = attributeModifiers;
	}

	public ResourceLocation id() {
		return id;
	}

	public ItemAttributeModifiers getDefaultAttributeModifiers() {
		return attributeModifiers;
	}

	@Override
	public String toString() {
		// Gives the namespaced id, as minecraft:iron_sword, where Minecraft gives only the path.
		return id.toString();
	}
}
