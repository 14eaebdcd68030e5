/*
 * Exposes the private battleModeRestricted field of the Epic Fight PlayerPatch through a generated
 * getter.
 */
package com.pelnolio.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@Mixin(value = PlayerPatch.class, remap = false)
public interface PlayerPatchAccessor
{
	@Accessor("battleModeRestricted")
	boolean pelnoLio$isBattleModeRestricted();
}
