/*
 * Runs the server rules against one shared game with the default config: a passthrough item in
 * either hand holds vanilla mode; only plain player melee is scaled; a poise break adds damage,
 * stuns, pushes by weight and gives immunity; stuns and knockback are absorbed until a break;
 * poise state reaches the client copy; armor weight shapes stamina and attack cost. The tests
 * share the game and its player, so held items and stamina left by one test remain for the next.
 */
package com.pelnolio;

import static com.pelnolio.TestGame.hit;
import static org.junit.jupiter.api.Assertions.*;

import com.pelnolio.poise.PoiseSystem;

import host.Game;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.player.ComboAttackEvent;
import yesman.epicfight.registry.entries.*;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.*;
import yesman.epicfight.world.damagesource.*;

/** J3..J8 with the default server config. */
class ServerJobsTest {
	static final Game game = TestGame.start("", "");

	static LivingEntity zombie(double health, double armor) {
		return TestGame.mob(game, EntityType.ZOMBIE, health, armor);
	}

	/**
	 * Deals a fixed 2 damage and returns the health lost, so 2 means the hit went through
	 * unchanged and 1 means it was halved.
	 */
	static float taken(LivingEntity target, DamageSource source) {
		float health = target.getHealth();
		target.hurt(source, 2);
		return health - target.getHealth();
	}

	@Test
	void passthroughItemInEitherHandHoldsVanillaMode() {
		var player = game.serverPlayer;
		var patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
		patch.toMode(PlayerPatch.PlayerMode.EPICFIGHT, false);
		for (EquipmentSlot hand : new EquipmentSlot[] {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
			player.setItemSlot(hand, new ItemStack(Items.SPYGLASS));
			game.tick();
			assertTrue(patch.isVanillaMode());
			player.setItemSlot(hand, new ItemStack(Items.IRON_SWORD));
			game.tick();
			assertTrue(patch.isEpicFightMode());
		}
	}

	@Test
	void onlyPlainPlayerMeleeIsScaled() {
		LivingEntity target = zombie(20, 0), mob = zombie(20, 0);
		var player = game.serverPlayer;
		// Only a vanilla PLAYER_ATTACK from the player is halved (2 → 1); an Epic Fight source of
		// the same type, an arrow the player owns and a mob's hit all deal 2.
		assertEquals(1.0F, taken(target, new DamageSource(DamageTypes.PLAYER_ATTACK, player, player)));
		assertEquals(2.0F, taken(target, new EpicFightDamageSource(DamageTypes.PLAYER_ATTACK, player, player, StunType.NONE)));
		assertEquals(2.0F, taken(target, new DamageSource(DamageTypes.ARROW, mob, player)));
		assertEquals(2.0F, taken(target, hit(mob)));
	}

	@Test
	void breakAddsDamageStaggersPushesByWeightGivesImmunity() {
		LivingEntity target = zombie(100, 2), mob = zombie(20, 0); // max poise 10 + 2 + 25
		// Weight 80 sets the size of the stagger push checked below.
		target.getAttribute(EpicFightAttributes.WEIGHT).setBaseValue(80);
		// The attacker stands at x = −1, so pushes point along +x.
		mob.setPos(-1, 0, 0);
		var state = target.getData(PoiseSystem.STATE);
		long tick = game.serverLevel.getGameTime();
		// 20 is below the max poise of 37, so this hit only leaves a deficit of 20.
		target.hurt(hit(mob), 20);
		assertEquals(20, state.deficitAt(tick, 37), 1e-3);
		// Movement is cleared so only the second hit's push is measured.
		target.setDeltaMovement(Vec3.ZERO);
		target.hurt(hit(mob), 20);
		// The second 20 raises the deficit to 40, over 37, so poise breaks: 40 × (1 − 0.016) =
		// 39.36 armor-cut damage plus 10 from the break leaves 50.64.
		assertEquals(100 - 40 * (1 - 0.4F / 25) - 10, target.getHealth(), 1e-3);
		assertEquals(StunType.LONG, EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class).getStunType());
		assertEquals(0.2 / 2 + 0.4, target.getDeltaMovement().x, 1e-6); // stagger 0.4 * 40 / 80, then the hit's own push
		assertEquals(102, target.getEffect(EpicFightMobEffects.STUN_IMMUNITY).getDuration()); // 5.1 s
		assertTrue(state.isImmune(tick));
		// A break clears the deficit.
		assertEquals(0, state.deficitAt(tick, 37));
		assertTrue(game.serverLevel.cues.contains("sound epicfight:sfx.neutralize_mobs"));
	}

	@Test
	void epicFightStunAndKnockbackAbsorbedThenImmunityBlocksKnockback() {
		LivingEntity target = zombie(100, 0), other = zombie(100, 0), mob = zombie(20, 0);
		var otherPatch = EpicFightCapabilities.getEntityPatch(other, LivingEntityPatch.class);
		// The listener stuns only `other`, while damage is being applied.
		NeoForge.EVENT_BUS.addListener(LivingDamageEvent.Pre.class, event -> {
			if (event.getEntity() == other) otherPatch.applyStun(StunType.SHORT, 1);
		});
		target.hurt(new EpicFightDamageSource(DamageTypes.MOB_ATTACK, mob, mob, StunType.LONG), 1);
		other.hurt(hit(mob), 1); // a stun from a listener goes through ON_STUNNED
		for (LivingEntity hurt : new LivingEntity[] {target, other}) {
			// Neither hit leaves a stun or vertical knockback, since poise absorbs both while
			// unbroken.
			assertNull(EpicFightCapabilities.getEntityPatch(hurt, LivingEntityPatch.class).getStunType());
			assertEquals(0, hurt.getDeltaMovement().y);
		}
		mob.setPos(-1, 0, 0);
		// The attacker is moved so the breaking push shows as positive x.
		target.hurt(new EpicFightDamageSource(DamageTypes.MOB_ATTACK, mob, mob, StunType.LONG), 40); // breaks: the push lands
		assertTrue(target.getDeltaMovement().x > 0);
		game.tick();
		target.setDeltaMovement(Vec3.ZERO);
		// The target is now immune, and this plain hit still adds no vertical knockback.
		target.hurt(hit(mob), 1);
		assertEquals(0, target.getDeltaMovement().y);
	}

	@Test
	void settledHitsAndStartTrackingReachTheClientCopy() {
		LivingEntity mob = zombie(20, 0);
		// A 3-point hit on the player; the deficit read through the player's max poise of 15 is
		// compared with the client's copy at the same tick.
		game.serverPlayer.hurt(hit(mob), 3);
		long tick = game.serverLevel.getGameTime();
		float deficit = game.serverPlayer.getData(PoiseSystem.STATE).deficitAt(tick, 15);
		assertTrue(deficit > 0);
		assertEquals(deficit, game.player.getData(PoiseSystem.STATE).deficitAt(tick, 15));

		// The client entity gets the server zombie's id so synced data lands on it.
		LivingEntity target = zombie(100, 0), copy = new LivingEntity(EntityType.ZOMBIE, game.clientLevel);
		copy.setId(target.getId());
		game.clientLevel.addFreshEntity(copy);
		target.hurt(hit(mob), 40);
		// The target is not yet tracked by the player, so its break has not been sent.
		assertNull(copy.getExistingDataOrNull(PoiseSystem.STATE));
		// Starting tracking sends the current state, and the copy then shows the immunity from the
		// 40-point break.
		game.serverLevel.startTracking(game.serverPlayer, target);
		assertTrue(copy.getData(PoiseSystem.STATE).isImmune(tick));
	}

	@Test
	void armorCutsStaminaAndRegenAttacksCostByHeaviness() {
		var player = game.serverPlayer;
		var patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
		// The iron axe supplies the heaviness used by the attack cost below.
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE));
		game.tick();
		patch.setStamina(25);
		player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
		game.tick();
		game.tick();
		// The chestplate lowers max stamina to 24.4, and stamina of 25 is cut to the new max.
		assertEquals(24.4F, patch.getMaxStamina(), 1e-4);
		assertEquals(24.4F, patch.getStamina(), 1e-4); // the drop is not scaled
		// The chestplate raises weight to 40 while stun armor stays 0.
		assertEquals(40, player.getAttribute(EpicFightAttributes.WEIGHT).getValue());
		assertEquals(0, player.getAttribute(EpicFightAttributes.STUN_ARMOR).getValue());
		patch.setStamina(10);
		game.tick();
		// One tick regenerates 0.1 scaled by 0.94, giving 10.094.
		assertEquals(10 + 0.1 * 0.94, patch.getStamina(), 1e-4);
		assertFalse(EpicFightEventHooks.Player.COMBO_ATTACK.post(new ComboAttackEvent(patch)).isCanceled());
		// A combo attack costs 1.5 × 1.6 / 0.9 ≈ 2.667, leaving about 7.427.
		assertEquals(10.094 - 1.5 * 1.6 / 0.9, patch.getStamina(), 1e-4);
		patch.setStamina(2);
		// With 2 stamina, below the cost, the attack is cancelled and nothing is taken.
		assertTrue(EpicFightEventHooks.Player.COMBO_ATTACK.post(new ComboAttackEvent(patch)).isCanceled());
		assertEquals(2, patch.getStamina());
	}
}
