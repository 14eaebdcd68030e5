// Stand-in for Minecraft 1.21.1's DefaultAttributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public final class DefaultAttributes {
	private DefaultAttributes() {}

	public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
		// Asks the type, unlike Minecraft's fixed supplier map.
		return type.attributes();
	}
}
