// Stand-in for Minecraft 1.21.1's ArmorItem; Epic Fight's per-slot weight and stun armor ride on the same modifier id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import yesman.epicfight.registry.entries.EpicFightAttributes;

public class ArmorItem extends Item {
	private final Type type;

	public ArmorItem(String name, Type type, double armor, double toughness, double weight) {
		super(ResourceLocation.withDefaultNamespace(name), modifiers(type, armor, toughness, weight));
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	private static ItemAttributeModifiers modifiers(Type type, double armor, double toughness, double weight) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.getName());
		// Vanilla armor adds no weight or stun armor; this stub adds both, with stun armor at half
		// the armor, so an iron chestplate's 6 armor gives 3.
		return ItemAttributeModifiers.builder()
				.add(Attributes.ARMOR, new AttributeModifier(id, armor, AttributeModifier.Operation.ADD_VALUE), type.getSlot())
				.add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, toughness, AttributeModifier.Operation.ADD_VALUE), type.getSlot())
				.add(EpicFightAttributes.WEIGHT, new AttributeModifier(id, weight, AttributeModifier.Operation.ADD_VALUE), type.getSlot())
				.add(EpicFightAttributes.STUN_ARMOR, new AttributeModifier(id, armor / 2, AttributeModifier.Operation.ADD_VALUE), type.getSlot())
				.build();
	}

	public enum Type {
		HELMET(EquipmentSlot.HEAD, "helmet"), CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
		LEGGINGS(EquipmentSlot.LEGS, "leggings"), BOOTS(EquipmentSlot.FEET, "boots"), BODY(EquipmentSlot.CHEST, "body");

		private final EquipmentSlot slot;
		private final String name;

		Type(EquipmentSlot slot, String name) {
			this.slot = slot;
			this.name = name;
		}

		public EquipmentSlot getSlot() {
			return slot;
		}

		public String getName() {
			return name;
		}
	}
}
