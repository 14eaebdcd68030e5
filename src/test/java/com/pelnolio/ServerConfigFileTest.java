package com.pelnolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnolio.poise.PoiseSystem;

import host.Game;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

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
		ServerPlayer player = game.serverPlayer;
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		patch.toMode(PlayerPatch.PlayerMode.EPICFIGHT, false);
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.SPYGLASS));
		game.tick();
		assertTrue(patch.isEpicFightMode());
		assertEquals(15.0F, patch.getMaxStamina());

		LivingEntity mob = new LivingEntity(EntityType.ZOMBIE, game.serverLevel);
		game.serverLevel.addFreshEntity(mob);
		mob.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, player, player), 18); // would break poise (17) and kill
		assertEquals(20 - 18 * (1 - 0.4F / 25), mob.getHealth(), 1e-4);
		assertNull(mob.getExistingDataOrNull(PoiseSystem.STATE));
	}
}
