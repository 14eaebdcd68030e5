/*
 * Drives the held-item mode rule with a client config that keeps the mode on an empty hand, puts
 * undeclared items in battle mode and pins hotbar slot 9 to battle. The first test shows switching
 * on the client tick: nothing happens in the first 40 ticks, nothing while battle mode is
 * restricted and nothing when the game rule forbids it. The second calls HeldItemModeRule.modeFor
 * directly to show precedence: a passthrough item in the offhand beats the pinned slot, the pinned
 * slot beats the category lists, and the lists beat an item's own kind.
 */
package com.pelnolio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch.PlayerMode.EPICFIGHT;
import static yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch.PlayerMode.VANILLA;

import com.pelnolio.TestGame;

import host.Game;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import yesman.epicfight.config.ClientConfig;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.gamerule.EpicFightGameRules;

/** J10: the held item switches the mode on the client tick, by HeldItemModeRule and the client config. */
class AutoModeTest {
	static final Game GAME = TestGame.start("", "[autoMode]\nemptyHand = \"KEEP\"\nundeclaredItems = \"BATTLE\"\n[autoMode.hotbarSlots]\nslot9 = \"BATTLE\"\n");
	/**
	 * The client player's inventory; slot changes here are what the client tick sees.
	 */
	static final Inventory INV = GAME.player.getInventory();

	@Test
	void heldItemSwitchesModeOnceSettledButNotWhileRestrictedOrForbidden() {
		PlayerPatch<?> patch = EpicFightCapabilities.getCachedLocalPlayerPatch();
		INV.setItem(0, new ItemStack(Items.IRON_SWORD));
		INV.setItem(1, new ItemStack(Items.IRON_PICKAXE));
		// Slot 2 is empty; the sword in slot 0 is selected within the first 40 ticks and the mode
		// stays vanilla.
		select(2, 20);
		select(0, 25); // a change within the first 40 ticks is only observed
		assertEquals(VANILLA, patch.getPlayerMode());
		// After those ticks a single tick on each item is enough: pickaxe, then sword, gives
		// battle mode.
		select(1, 1);
		select(0, 1);
		assertEquals(EPICFIGHT, patch.getPlayerMode());
		select(2, 1); // empty hand: KEEP
		assertEquals(EPICFIGHT, patch.getPlayerMode());

		patch.setBattleModeRestricted(true);
		// While restricted, five ticks on the pickaxe leave battle mode in place.
		select(1, 5);
		assertEquals(EPICFIGHT, patch.getPlayerMode());
		patch.setBattleModeRestricted(false);
		// Once the restriction is lifted, one tick switches to vanilla.
		select(1, 1);
		assertEquals(VANILLA, patch.getPlayerMode());

		// With the game rule false the sword does not switch; the rules are cleared after the tick
		// so later tests are unaffected.
		GAME.clientLevel.gameRules.put(EpicFightGameRules.CAN_SWITCH_PLAYER_MODE, false);
		select(0, 1);
		GAME.clientLevel.gameRules.clear();
		assertEquals(VANILLA, patch.getPlayerMode());
	}

	@Test
	void ruleOrderPassthroughPinnedSlotEmptyHandListsCategory() {
		assertEquals(EPICFIGHT, modeFor(0, Items.IRON_SWORD));
		assertEquals(VANILLA, modeFor(0, Items.IRON_PICKAXE));
		// Bread is neither weapon nor tool and falls to undeclaredItems, set to BATTLE here.
		assertEquals(EPICFIGHT, modeFor(0, Items.BREAD));
		// An empty hand yields null, meaning KEEP.
		assertNull(modeFor(0, Items.AIR));
		// Listing the pickaxe as combat and the sword as mining flips both.
		ClientConfig.combatCategorizedItems.add(Items.IRON_PICKAXE);
		ClientConfig.miningCategorizedItems.add(Items.IRON_SWORD);
		assertEquals(EPICFIGHT, modeFor(0, Items.IRON_PICKAXE));
		assertEquals(VANILLA, modeFor(0, Items.IRON_SWORD));
		// Index 8 is hotbar slot 9, pinned to battle, so the listed-as-mining sword still gives
		// EPICFIGHT.
		assertEquals(EPICFIGHT, modeFor(8, Items.IRON_SWORD));
		GAME.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SPYGLASS));
		// A spyglass in the offhand overrides even the pinned slot with null.
		assertNull(modeFor(8, Items.IRON_SWORD));
		// The offhand and both lists are reset so other tests start clean.
		GAME.player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
		ClientConfig.combatCategorizedItems.clear();
		ClientConfig.miningCategorizedItems.clear();
	}

	private static void select(int slot, int ticks) {
		INV.selected = slot;
		GAME.tick(ticks);
	}

	/**
	 * Puts the item into the slot, selects it and asks the rule directly without ticking.
	 */
	private static PlayerPatch.PlayerMode modeFor(int slot, Item item) {
		INV.selected = slot;
		INV.setItem(slot, new ItemStack(item));
		return HeldItemModeRule.modeFor(GAME.player);
	}
}
