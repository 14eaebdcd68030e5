package com.pelnolio.poise;

import com.pelnolio.config.NovumServerConfig;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Poise formulas: capped armor, maximum poise, attack heaviness, the poise damage a hit deals and the immunity after a
 * break, all driven by the server config.
 */
public final class Poise {

	/** Attack speed of a vanilla sword, at which {@link #heaviness} reads 1.0. */
	private static final double SWORD_ATTACK_SPEED = 1.6;

	/** Lower bound on heaviness. */
	private static final float MIN_HEAVINESS = 0.25F;

	/** Upper bound on heaviness. */
	private static final float MAX_HEAVINESS = 4.0F;

	/** Share of poise damage that always gets through, however much toughness blocks. */
	private static final float MIN_POISE_DAMAGE_SHARE = 0.1F;

	private Poise() {
	}

	/** Armor as it is read everywhere in the system, capped by the server config. */
	public static double armor(LivingEntity entity) {
		return Mth.clamp(attribute(entity, Attributes.ARMOR), 0.0, NovumServerConfig.armorCap());
	}

	/** Maximum poise, built from a base value, armor, armor toughness and maximum health. */
	public static float maxPoise(LivingEntity entity) {
		return (float) (NovumServerConfig.basePoise()
				+ armor(entity) * NovumServerConfig.poisePerArmor()
				+ attribute(entity, Attributes.ARMOR_TOUGHNESS) * NovumServerConfig.poisePerToughness()
				+ entity.getMaxHealth() * NovumServerConfig.poisePerHealth());
	}

	/** How heavy this entity's strikes are. */
	public static float heaviness(LivingEntity attacker) {
		return heaviness(attribute(attacker, Attributes.ATTACK_SPEED));
	}

	public static float heaviness(double attackSpeed) {
		return attackSpeed > 0.0 ? Mth.clamp((float) (SWORD_ATTACK_SPEED / attackSpeed), MIN_HEAVINESS, MAX_HEAVINESS) : 1.0F;
	}

	/**
	 * The attacker's heaviness for a direct hit by a living attacker; 1.0 for anything else, such as projectiles or damage
	 * without an attacker.
	 */
	public static float heaviness(DamageSource source) {
		return source.getEntity() instanceof LivingEntity attacker && source.getDirectEntity() == attacker
				? heaviness(attacker)
				: 1.0F;
	}

	/**
	 * What of the incoming poise damage gets past the defender's toughness; never less than
	 * {@link #MIN_POISE_DAMAGE_SHARE} of it.
	 */
	public static float poiseDamageTaken(LivingEntity target, float poiseDamage) {
		float blocked = (float) (attribute(target, Attributes.ARMOR_TOUGHNESS) * NovumServerConfig.toughnessPoiseBlock());
		return Math.max(poiseDamage * MIN_POISE_DAMAGE_SHARE, poiseDamage - blocked);
	}

	/** Scales between the min and max by how much of the cap this entity is armored to. */
	public static int immunityTicks(LivingEntity entity) {
		boolean player = entity instanceof Player;
		double minSeconds = player ? NovumServerConfig.playerImmunityMinSeconds() : NovumServerConfig.mobImmunityMinSeconds();
		double maxSeconds = player ? NovumServerConfig.playerImmunityMaxSeconds() : NovumServerConfig.mobImmunityMaxSeconds();
		double armorShare = armor(entity) / NovumServerConfig.armorCap();
		return (int) Math.round(Mth.lerp(armorShare, minSeconds, maxSeconds) * 20);
	}

	static long regenDelayTicks() {
		return Math.round(NovumServerConfig.poiseRegenDelaySeconds() * 20);
	}

	static float regenPerTick() {
		return (float) (NovumServerConfig.poiseRegenPerSecond() / 20);
	}

	private static double attribute(LivingEntity entity, Holder<Attribute> attribute) {
		AttributeInstance instance = entity.getAttribute(attribute);
		return instance == null ? 0.0 : instance.getValue();
	}
}
