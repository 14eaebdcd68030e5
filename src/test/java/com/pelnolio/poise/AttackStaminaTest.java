package com.pelnolio.poise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnolio.TestGame;

import host.Game;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.player.ComboAttackEvent;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** An attack cost above max stamina: a full bar pays it; creative players and items without attacks pay nothing. */
class AttackStaminaTest {
	static final Game game = TestGame.start("[poise]\nattackStaminaCost = 30.0\n", "");

	static boolean attack(ServerPlayerPatch patch) {
		return !EpicFightEventHooks.Player.COMBO_ATTACK.post(new ComboAttackEvent(patch)).isCanceled();
	}

	@Test
	void costCappedAtMaximumAndCreativeExempt() {
		ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(game.serverPlayer, ServerPlayerPatch.class);
		game.serverPlayer.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
		game.tick();
		patch.setStamina(24.9F);
		assertFalse(attack(patch));
		assertEquals(24.9F, patch.getStamina());
		patch.setStamina(25);
		assertTrue(attack(patch));
		assertEquals(0, patch.getStamina());
		game.serverPlayer.getAbilities().instabuild = true;
		assertTrue(attack(patch));
		game.serverPlayer.getAbilities().instabuild = false;
		game.serverPlayer.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.SPYGLASS));
		assertTrue(attack(patch));
		assertEquals(0, patch.getStamina());
	}
}
