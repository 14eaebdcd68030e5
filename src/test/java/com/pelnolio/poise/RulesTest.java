/*
 * Checks the poise rules, both through the Poise helpers and by hurting fresh zombies on one
 * shared server game. Results are read back as the Epic Fight stun type, the attached
 * PoiseSystem.STATE or stamina. Every test uses the same game and attacker, so game time and the
 * player's state carry across tests. The last test ticks once more to restore the player's
 * bare-hand attack speed.
 */
package com.pelnolio.poise;

import static com.pelnolio.TestGame.hit;
import static org.junit.jupiter.api.Assertions.*;

import com.pelnolio.TestGame;

import host.Game;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.player.ComboAttackEvent;
import yesman.epicfight.registry.entries.EpicFightMobEffects;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.*;

/** Rules behind J5 and J8; the default server config but for the attack cost. */
class RulesTest {
	/**
	 * A cost of 30 is above a full stamina bar, which lets the last test see the cost capped.
	 */
	static final Game game = TestGame.start("[poise]\nattackStaminaCost = 30.0\n", "");
	static final LivingEntity attacker = zombie(20, 0);

	static LivingEntity zombie(double health, double armor) {
		return TestGame.mob(game, EntityType.ZOMBIE, health, armor);
	}

	static StunType hitFor(float damage, DamageSource source) {
		LivingEntity target = zombie(100, 0); // max poise 35, knocked down from 52.5
		target.hurt(source, damage);
		return EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class).getStunType();
	}

	@Test
	void heavinessIsBoundedAndOnlyDirectHitsCarryIt() {
		// Heaviness stays between 0.25 and 4: 0.1 gives the upper bound, 100 the lower, and 0
		// gives 1.
		assertEquals(4.0F, Poise.heaviness(0.1));
		assertEquals(0.25F, Poise.heaviness(100));
		assertEquals(1.0F, Poise.heaviness(0));
		// A direct hit from the player carries 0.4, while an arrow counts as 1 even though the
		// player caused it.
		assertEquals(0.4F, Poise.heaviness(hit(game.serverPlayer)));
		assertEquals(1.0F, Poise.heaviness(new DamageSource(DamageTypes.ARROW, attacker, game.serverPlayer)));
	}

	@Test
	void toughnessBlocksPoiseDamageDownToATenth() {
		LivingEntity mob = zombie(20, 0);
		mob.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(8); // blocks 4
		// Toughness 8 blocks 4 points, so 10 becomes 6. For 4.4 the block would leave 0.4, below a
		// tenth, so it is held at 0.44.
		assertEquals(6.0F, Poise.poiseDamageTaken(mob, 10), 1e-5);
		assertEquals(0.44F, Poise.poiseDamageTaken(mob, 4.4F), 1e-5);
	}

	@Test
	void immunityScalesWithCappedArmorBetweenMinAndMax() {
		// Mobs get 100 ticks at 0 armor, 150 at 50 and 200 at 500, where capped armor stops the
		// rise; the player gets 300.
		assertEquals(300, Poise.immunityTicks(game.serverPlayer));
		assertEquals(100, Poise.immunityTicks(zombie(20, 0)));
		assertEquals(150, Poise.immunityTicks(zombie(20, 50)));
		assertEquals(200, Poise.immunityTicks(zombie(20, 500)));
	}

	@Test
	void overflowOfHalfTheMaximumOrAKnockdownAttackKnocksDown() {
		// Max poise is 35, so a knockdown needs more than 35 + 17.5 = 52.5: 52 only gives a long
		// stun, while 53 knocks down.
		assertEquals(StunType.LONG, hitFor(52, hit(attacker)));
		assertEquals(StunType.KNOCKDOWN, hitFor(53, hit(attacker)));
		// A source that asks for KNOCKDOWN knocks down even at 40, below the overflow.
		assertEquals(StunType.KNOCKDOWN, hitFor(40, new EpicFightDamageSource(DamageTypes.MOB_ATTACK, attacker, attacker, StunType.KNOCKDOWN)));
	}

	@Test
	void lethalBreakRestoresPoiseWithoutImmunityAndAbsorptionCounts() {
		LivingEntity dying = zombie(20, 0), shielded = zombie(20, 0); // max poise 15
		shielded.setAbsorptionAmount(10);
		// Both take 10 and then 8, and the second hit breaks. The unshielded one dies from it,
		// while the shielded one survives on its absorption.
		for (LivingEntity target : new LivingEntity[] {dying, shielded}) {
			target.hurt(hit(attacker), 10);
			target.hurt(hit(attacker), 8); // breaks, 8 + 4 damage
		}
		long tick = game.serverLevel.getGameTime();
		var state = dying.getData(PoiseSystem.STATE);
		// A lethal break leaves neither a deficit nor immunity, neither in the state nor as Epic
		// Fight's stun immunity effect.
		assertEquals(0, state.deficitAt(tick, 15));
		assertFalse(state.isImmune(tick));
		assertNull(dying.getEffect(EpicFightMobEffects.STUN_IMMUNITY));
		assertTrue(shielded.getData(PoiseSystem.STATE).isImmune(tick));
	}

	@Test
	void regenerationStartsOnlyAfterTheDelay() {
		LivingEntity target = zombie(100, 0);
		target.hurt(hit(attacker), 20);
		var state = target.getData(PoiseSystem.STATE);
		// Through 60 ticks the deficit of 20 is untouched.
		game.tick(60);
		assertEquals(20, state.deficitAt(game.serverLevel.getGameTime(), 35), 1e-4);
		game.tick();
		// One tick later it regains a quarter of max poise per second, which is 35 * 0.25 / 20 =
		// 0.4375 per tick.
		assertEquals(20 - 35 * 0.25F / 20, state.deficitAt(game.serverLevel.getGameTime(), 35), 1e-4);
	}

	@Test
	void bossesStunShieldedSelfAndUnattributedDamageSkipPoise() {
		// Four targets that are each skipped: a wither boss, a zombie with a stun shield, a zombie
		// hitting itself, and fall damage with no attacker. None of them gets a poise state
		// attached.
		LivingEntity boss = TestGame.mob(game, EntityType.WITHER, 300, 4), shielded = zombie(20, 0), self = zombie(20, 0), fallen = zombie(20, 0);
		EpicFightCapabilities.getEntityPatch(shielded, LivingEntityPatch.class).setStunShield(5);
		boss.hurt(hit(attacker), 5);
		shielded.hurt(hit(attacker), 5);
		self.hurt(hit(self), 5);
		fallen.hurt(new DamageSource(DamageTypes.FALL, null, null), 5);
		for (LivingEntity target : new LivingEntity[] {boss, shielded, self, fallen}) {
			assertNull(target.getExistingDataOrNull(PoiseSystem.STATE));
		}
	}

	static boolean attack(ServerPlayerPatch patch) {
		// An attack counts as allowed when the combo attack event is not canceled.
		return !EpicFightEventHooks.Player.COMBO_ATTACK.post(new ComboAttackEvent(patch)).isCanceled();
	}

	@Test
	void attackCostIsCappedAtAFullBarAndCreativeExempt() {
		var player = game.serverPlayer;
		var patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
		game.tick();
		// The cost of 30 is capped at a full bar of 25. So 24.9 is refused and left unchanged,
		// while 25 is allowed and drained to 0.
		patch.setStamina(24.9F);
		assertFalse(attack(patch));
		assertEquals(24.9F, patch.getStamina());
		patch.setStamina(25);
		assertTrue(attack(patch));
		assertEquals(0, patch.getStamina());
		// Creative mode (instabuild) attacks at no cost, and so does a held spyglass, both leaving
		// stamina at 0.
		player.getAbilities().instabuild = true;
		assertTrue(attack(patch));
		player.getAbilities().instabuild = false;
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.SPYGLASS));
		assertTrue(attack(patch));
		assertEquals(0, patch.getStamina());
		game.tick(); // bare-hand attack speed again
	}
}
