// Stand-in for NeoForge 21.1's AddAttributeTooltipsEvent.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class AddAttributeTooltipsEvent extends Event {
	private final ItemStack stack;
	private final List<Component> tooltip;
	private final boolean shouldShow;

	public AddAttributeTooltipsEvent(ItemStack stack, List<Component> tooltip, boolean shouldShow) {
		this.stack = stack;
		this.tooltip = tooltip;
		this.shouldShow = shouldShow;
	}

	public ItemStack getStack() {
		return stack;
	}

	public boolean shouldShow() {
		return shouldShow;
	}

	public void addTooltipLines(Component... lines) {
		tooltip.addAll(List.of(lines));
	}
}
