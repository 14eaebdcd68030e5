/*
 * Starts one game with a server TOML that turns off passthrough and poise and sets the vanilla
 * melee multiplier to 1.0, then shows each of the three in effect.
 */
package com.pelnolio;

import static org.junit.jupiter.api.Assertions.*;

import com.pelnolio.poise.PoiseSystem;

import host.Game;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** J2: switches turned off in epicfight_novum-server.toml turn the rules off. */
class ServerConfigFileTest {
	static final Game game = TestGame.start("""
			[vanillaModePassthrough]
			enabled = false
			[combat]
			vanillaMeleeDamageMultiplier = 1.0
			[poise]
			enabled = false
			""", "");

	@Test
	void valuesFromTheFileChangeTheRules() {
		var player = game.serverPlayer;
		var patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		patch.toMode(PlayerPatch.PlayerMode.EPICFIGHT, false);
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.SPYGLASS));
		game.tick();
		// The spyglass, which holds vanilla mode while passthrough is on, no longer does.
		assertTrue(patch.isEpicFightMode());
		assertEquals(15.0F, patch.getMaxStamina());

		LivingEntity mob = TestGame.mob(game, EntityType.ZOMBIE, 20, 2);
		mob.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, player, player), 18); // would break poise (17) and kill
		// Only armor 2 cuts the hit: 18 × (1 − 0.4 / 25) = 17.712, leaving 2.288, with no melee
		// scaling and no poise break.
		assertEquals(20 - 18 * (1 - 0.4F / 25), mob.getHealth(), 1e-4);
		// With poise off, no poise state is attached to the mob.
		assertNull(mob.getExistingDataOrNull(PoiseSystem.STATE));
	}
}
