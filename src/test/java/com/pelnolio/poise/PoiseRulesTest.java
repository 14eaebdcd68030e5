package com.pelnolio.poise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnolio.TestGame;

import host.Game;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

import yesman.epicfight.registry.entries.EpicFightMobEffects;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;

/** The poise rules behind J5, with the default server config. */
class PoiseRulesTest {
	static final Game game = TestGame.start("", "");
	static final LivingEntity attacker = zombie(EntityType.ZOMBIE, 20, 0);

	static LivingEntity zombie(EntityType<LivingEntity> type, double health, double armor) {
		LivingEntity mob = new LivingEntity(type, game.serverLevel);
		mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
		mob.getAttribute(Attributes.ARMOR).setBaseValue(armor);
		mob.setHealth((float)health);
		game.serverLevel.addFreshEntity(mob);
		return mob;
	}

	static StunType hitFor(float damage, DamageSource source) {
		LivingEntity target = zombie(EntityType.ZOMBIE, 100, 0); // max poise 35, knocked down from 52.5
		target.hurt(source, damage);
		return EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class).getStunType();
	}

	static DamageSource hit(LivingEntity mob) {
		return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob);
	}

	@Test
	void heavinessIsBoundedAndOnlyDirectHitsCarryIt() {
		assertEquals(4.0F, Poise.heaviness(0.1));
		assertEquals(0.25F, Poise.heaviness(100));
		assertEquals(1.0F, Poise.heaviness(0));
		assertEquals(0.4F, Poise.heaviness(new DamageSource(DamageTypes.PLAYER_ATTACK, game.serverPlayer, game.serverPlayer)));
		assertEquals(1.0F, Poise.heaviness(new DamageSource(DamageTypes.ARROW, attacker, game.serverPlayer)));
	}

	@Test
	void toughnessBlocksPoiseDamageDownToATenth() {
		LivingEntity mob = zombie(EntityType.ZOMBIE, 20, 0);
		mob.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(8); // blocks 4
		assertEquals(6.0F, Poise.poiseDamageTaken(mob, 10), 1e-5);
		assertEquals(0.44F, Poise.poiseDamageTaken(mob, 4.4F), 1e-5);
	}

	@Test
	void immunityScalesWithCappedArmorBetweenMinAndMax() {
		assertEquals(300, Poise.immunityTicks(game.serverPlayer));
		assertEquals(100, Poise.immunityTicks(zombie(EntityType.ZOMBIE, 20, 0)));
		assertEquals(150, Poise.immunityTicks(zombie(EntityType.ZOMBIE, 20, 50)));
		assertEquals(200, Poise.immunityTicks(zombie(EntityType.ZOMBIE, 20, 500)));
	}

	@Test
	void overflowOfHalfTheMaximumOrAKnockdownAttackKnocksDown() {
		assertEquals(StunType.LONG, hitFor(52, hit(attacker)));
		assertEquals(StunType.KNOCKDOWN, hitFor(53, hit(attacker)));
		assertEquals(StunType.KNOCKDOWN, hitFor(40, new EpicFightDamageSource(DamageTypes.MOB_ATTACK, attacker, attacker, StunType.KNOCKDOWN)));
	}

	@Test
	void lethalBreakRestoresPoiseWithoutImmunityAndAbsorptionCounts() {
		LivingEntity dying = zombie(EntityType.ZOMBIE, 20, 0); // max poise 15
		LivingEntity shielded = zombie(EntityType.ZOMBIE, 20, 0);
		shielded.setAbsorptionAmount(10);
		for (LivingEntity target : new LivingEntity[] {dying, shielded}) {
			target.hurt(hit(attacker), 10);
			target.hurt(hit(attacker), 8); // breaks, 8 + 4 damage
		}
		long tick = game.serverLevel.getGameTime();
		PoiseState state = dying.getData(PoiseSystem.STATE);
		assertTrue(dying.isDeadOrDying());
		assertEquals(0, state.deficitAt(tick, 15));
		assertFalse(state.isImmune(tick));
		assertNull(dying.getEffect(EpicFightMobEffects.STUN_IMMUNITY));
		assertTrue(shielded.getData(PoiseSystem.STATE).isImmune(tick));
	}

	@Test
	void regenerationStartsOnlyAfterTheDelay() {
		LivingEntity target = zombie(EntityType.ZOMBIE, 100, 0);
		target.hurt(hit(attacker), 20);
		PoiseState state = target.getData(PoiseSystem.STATE);
		for (int i = 0; i < 60; i++) game.tick();
		assertEquals(20, state.deficitAt(game.serverLevel.getGameTime(), 35), 1e-4);
		game.tick();
		assertEquals(20 - 35 * 0.25F / 20, state.deficitAt(game.serverLevel.getGameTime(), 35), 1e-4);
	}

	@Test
	void bossesStunShieldedSelfAndUnattributedDamageSkipPoise() {
		LivingEntity boss = zombie(EntityType.WITHER, 300, 4);
		LivingEntity shielded = zombie(EntityType.ZOMBIE, 20, 0);
		EpicFightCapabilities.getEntityPatch(shielded, LivingEntityPatch.class).setStunShield(5);
		LivingEntity self = zombie(EntityType.ZOMBIE, 20, 0);
		LivingEntity fallen = zombie(EntityType.ZOMBIE, 20, 0);
		boss.hurt(hit(attacker), 5);
		shielded.hurt(hit(attacker), 5);
		self.hurt(hit(self), 5);
		fallen.hurt(new DamageSource(DamageTypes.FALL, null, null), 5);
		for (LivingEntity target : new LivingEntity[] {boss, shielded, self, fallen}) {
			assertNull(target.getExistingDataOrNull(PoiseSystem.STATE));
		}
	}
}
