// Stand-in for Minecraft 1.21.1's Items: the few items the runs hold, with vanilla's main-hand stats.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class Items {
	public static final Item AIR = plain("air");
	public static final Item SPYGLASS = plain("spyglass");
	public static final Item BREAD = plain("bread");
	public static final Item IRON_SWORD = weapon("iron_sword", 5.0, -2.4);
	public static final Item IRON_AXE = weapon("iron_axe", 8.0, -3.1);
	public static final Item IRON_PICKAXE = weapon("iron_pickaxe", 3.0, -2.8);
	/**
	 * The last argument is Epic Fight weight, which vanilla armor does not carry.
	 */
	public static final ArmorItem IRON_HELMET = new ArmorItem("iron_helmet", ArmorItem.Type.HELMET, 2.0, 0.0, 2.5);
	public static final ArmorItem IRON_CHESTPLATE = new ArmorItem("iron_chestplate", ArmorItem.Type.CHESTPLATE, 6.0, 0.0, 7.5);
	public static final ArmorItem DIAMOND_CHESTPLATE = new ArmorItem("diamond_chestplate", ArmorItem.Type.CHESTPLATE, 8.0, 2.0, 7.5);

	private Items() {}

	private static Item plain(String name) {
		return new Item(ResourceLocation.withDefaultNamespace(name), ItemAttributeModifiers.EMPTY);
	}

	private static Item weapon(String name, double damage, double speed) {
		return new Item(ResourceLocation.withDefaultNamespace(name), ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlot.MAINHAND)
				.add(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlot.MAINHAND)
				.build());
	}
}
