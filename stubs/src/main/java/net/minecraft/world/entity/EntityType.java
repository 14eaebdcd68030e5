// Stand-in for Minecraft 1.21.1's EntityType: an id and, for living types, default attributes.
package net.minecraft.world.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.registry.entries.EpicFightAttributes;

/**
 * Default attributes live on the type here, whereas Minecraft keeps them in a separate table.
 */
public record EntityType<T extends Entity>(ResourceLocation id, AttributeSupplier attributes) {
	public static final EntityType<Player> PLAYER = new EntityType<>(ResourceLocation.withDefaultNamespace("player"), new AttributeSupplier()
			.add(Attributes.MAX_HEALTH, 20.0).add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.ATTACK_SPEED, 4.0)
			.add(Attributes.ARMOR, 0.0).add(Attributes.ARMOR_TOUGHNESS, 0.0)
			.add(EpicFightAttributes.MAX_STAMINA, 15.0).add(EpicFightAttributes.WEIGHT, 40.0).add(EpicFightAttributes.STUN_ARMOR, 0.0));
	public static final EntityType<LivingEntity> ZOMBIE = mob("zombie", 20.0, 3.0, 2.0);
	public static final EntityType<LivingEntity> WITHER = mob("wither", 300.0, 2.0, 4.0);

	private static EntityType<LivingEntity> mob(String name, double health, double damage, double armor) {
		return new EntityType<>(ResourceLocation.withDefaultNamespace(name), new AttributeSupplier()
				.add(Attributes.MAX_HEALTH, health).add(Attributes.ATTACK_DAMAGE, damage)
				.add(Attributes.ARMOR, armor).add(Attributes.ARMOR_TOUGHNESS, 0.0).add(EpicFightAttributes.WEIGHT, 40.0));
	}

	public boolean is(TagKey<EntityType<?>> tag) {
		return tag.registry().equals(Registries.ENTITY_TYPE) && tag.contains(id);
	}
}
