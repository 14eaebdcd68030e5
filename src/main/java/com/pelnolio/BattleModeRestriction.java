package com.pelnolio;

import com.pelnolio.mixin.PlayerPatchAccessor;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Reads the Battle Mode restriction flag stored on the player patch.
 */
public final class BattleModeRestriction {
	private BattleModeRestriction() {}

	public static boolean isActive(PlayerPatch<?> patch) {
		return ((PlayerPatchAccessor)patch).pelnoLio$isBattleModeRestricted();
	}

	/** A restricted player counts as in combat even outside Epic Fight mode. */
	public static boolean isInCombat(PlayerPatch<?> patch) {
		return patch.isEpicFightMode() || isActive(patch);
	}
}
