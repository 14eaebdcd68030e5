package com.pelnolio.client;

import com.pelnolio.combat.VanillaModePassthrough;
import com.pelnolio.config.NovumClientConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.config.ClientConfig;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * Decides which player mode the held item asks for.
 */
final class HeldItemModeRule {
	private HeldItemModeRule() {}

	/**
	 * What the held hand asks for, as a mode to apply. Null asks for nothing and
	 * leaves the current mode alone.
	 */
	@Nullable
	static PlayerPatch.PlayerMode modeFor(Player player) {
		ItemStack mainHand = player.getMainHandItem();

		// Passthrough items leave the mode alone.
		if (VanillaModePassthrough.isHoldingPassthroughItem(player))
			return null;

		// A hotbar slot pinned to a mode overrides the item in it.
		NovumClientConfig.HotbarSlotMode slotMode = NovumClientConfig.hotbarSlotMode(player.getInventory().selected);
		if (slotMode != NovumClientConfig.HotbarSlotMode.ITEM)
			return slotMode == NovumClientConfig.HotbarSlotMode.BATTLE
					? PlayerPatch.PlayerMode.EPICFIGHT
					: PlayerPatch.PlayerMode.VANILLA;

		if (mainHand.isEmpty())
			return toMode(NovumClientConfig.emptyHand());

		// Epic Fight's own item lists come before the item's weapon category.
		if (ClientConfig.combatCategorizedItems.contains(mainHand.getItem()))
			return PlayerPatch.PlayerMode.EPICFIGHT;
		if (ClientConfig.miningCategorizedItems.contains(mainHand.getItem()))
			return PlayerPatch.PlayerMode.VANILLA;

		CapabilityItem capability = EpicFightCapabilities.getItemStackCapability(mainHand);
		if (capability.isEmpty())
			return toMode(NovumClientConfig.undeclaredItems());

		return NovumClientConfig.isVanillaCategory(capability.getWeaponCategory().toString())
				? PlayerPatch.PlayerMode.VANILLA
				: PlayerPatch.PlayerMode.EPICFIGHT;
	}

	/** Keep asks for nothing and leaves the current mode alone. */
	@Nullable
	private static PlayerPatch.PlayerMode toMode(NovumClientConfig.HeldItemAction action) {
		return switch (action) {
			case KEEP -> null;
			case BATTLE -> PlayerPatch.PlayerMode.EPICFIGHT;
			case VANILLA -> PlayerPatch.PlayerMode.VANILLA;
		};
	}
}
