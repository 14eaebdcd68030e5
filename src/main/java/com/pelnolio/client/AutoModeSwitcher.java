package com.pelnolio.client;

import com.pelnolio.BattleModeRestriction;
import com.pelnolio.config.NovumClientConfig;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.gamerule.EpicFightGameRules;

/**
 * Switches the player between vanilla and Battle Mode when the selected hotbar
 * slot or the held items change.
 */
final class AutoModeSwitcher {
	private int lastSelectedSlot = -1;
	@Nullable
	private Item lastMainHand;
	@Nullable
	private Item lastOffHand;
	@Nullable
	private PlayerPatch.PlayerMode pendingMode;

	/** Records the hand state currently on screen without acting on it. */
	void observe(LocalPlayerPatch patch) {
		LocalPlayer player = patch.getOriginal();
		lastSelectedSlot = player.getInventory().selected;
		lastMainHand = player.getMainHandItem().getItem();
		lastOffHand = player.getOffhandItem().getItem();
		pendingMode = null;
	}

	void tick(LocalPlayerPatch patch) {
		LocalPlayer player = patch.getOriginal();
		int selectedSlot = player.getInventory().selected;
		Item mainHand = player.getMainHandItem().getItem();
		Item offHand = player.getOffhandItem().getItem();

		if (selectedSlot != lastSelectedSlot || mainHand != lastMainHand || offHand != lastOffHand) {
			lastSelectedSlot = selectedSlot;
			lastMainHand = mainHand;
			lastOffHand = offHand;
			pendingMode = NovumClientConfig.autoModeEnabled() ? HeldItemModeRule.modeFor(player) : null;
		}

		// Hold the request while the Battle Mode restriction is active.
		if (pendingMode == null || BattleModeRestriction.isActive(patch))
			return;
		PlayerPatch.PlayerMode target = pendingMode;
		pendingMode = null;

		if (patch.getPlayerMode() != target
				&& EpicFightGameRules.CAN_SWITCH_PLAYER_MODE.getRuleValue(player.level()))
			patch.toMode(target, true);
	}
}
