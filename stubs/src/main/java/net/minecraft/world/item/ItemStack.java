// Stand-in for Minecraft 1.21.1's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);
	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}

	public boolean isEmpty() {
		// Only air counts as empty, since this stub has no count, which Minecraft also checks.
		return item == Items.AIR;
	}

	public boolean is(TagKey<Item> tag) {
		return tag.registry().equals(Registries.ITEM) && tag.contains(item.id());
	}

	public ItemAttributeModifiers getAttributeModifiers() {
		return item.getDefaultAttributeModifiers();
	}

	@Override
	public String toString() {
		return item.toString();
	}
}
