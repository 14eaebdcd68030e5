// Stand-in for Minecraft 1.21.1's Inventory: the hotbar and the selected slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	public int selected;

	public static int getSelectionSize() {
		return 9;
	}

	public ItemStack getSelected() {
		return items.get(selected);
	}

	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}
}
