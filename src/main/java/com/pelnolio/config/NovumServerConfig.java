/*
 * Defines the mod's server settings as one NeoForge config spec, built once in a static
 * initializer with three sections: vanilla mode passthrough, combat and poise. Each setting is
 * held in a private value handle and read only through a static getter. Each getter returns the
 * loaded value once the spec is loaded and the declared default before that, so callers need no
 * particular call order. The comment strings given to the builder explain each setting in the
 * config file, and the ranges set the values a setting may take.
 */
package com.pelnolio.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class NovumServerConfig
{
	/**
	 * The built spec, assigned at the end of the static block after every value handle has been
	 * defined on the builder.
	 */
	public static final ModConfigSpec SPEC;
	/**
	 * Value handles filled in by the static block; being private, they are read only through the
	 * getters below, which guard each read with the isLoaded check.
	 */
	private static final ModConfigSpec.BooleanValue PASSTHROUGH_ENABLED;
	private static final ModConfigSpec.DoubleValue VANILLA_MELEE_DAMAGE_MULTIPLIER;
	private static final ModConfigSpec.BooleanValue POISE_ENABLED;
	private static final ModConfigSpec.IntValue ARMOR_CAP;
	private static final ModConfigSpec.DoubleValue EXTRA_STAMINA;
	private static final ModConfigSpec.DoubleValue STAMINA_PER_ARMOR;
	private static final ModConfigSpec.DoubleValue STAMINA_REGEN_PER_ARMOR;
	private static final ModConfigSpec.DoubleValue MAX_STAMINA_PENALTY;
	private static final ModConfigSpec.DoubleValue ATTACK_STAMINA_COST;
	private static final ModConfigSpec.DoubleValue BASE_POISE;
	private static final ModConfigSpec.DoubleValue POISE_PER_ARMOR;
	private static final ModConfigSpec.DoubleValue POISE_PER_TOUGHNESS;
	private static final ModConfigSpec.DoubleValue POISE_PER_HEALTH;
	private static final ModConfigSpec.DoubleValue TOUGHNESS_POISE_BLOCK;
	private static final ModConfigSpec.DoubleValue POISE_REGEN_DELAY_SECONDS;
	private static final ModConfigSpec.DoubleValue POISE_REGEN_PER_SECOND;
	private static final ModConfigSpec.DoubleValue PLAYER_IMMUNITY_MIN_SECONDS;
	private static final ModConfigSpec.DoubleValue PLAYER_IMMUNITY_MAX_SECONDS;
	private static final ModConfigSpec.DoubleValue MOB_IMMUNITY_MIN_SECONDS;
	private static final ModConfigSpec.DoubleValue MOB_IMMUNITY_MAX_SECONDS;
	private static final ModConfigSpec.DoubleValue BREAK_DAMAGE_MULTIPLIER;

	static
	{
		// Prefix for translation keys: a section key is this prefix plus the section name, and a
		// setting key adds a dot and the setting name, so the poise toggle gets the prefix plus
		// poise.enabled.
		String key = "epicfight_novum.configuration.";
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

		// push opens a named section and pop closes it. Each push here is matched by a pop before
		// build, and every define in between lands in that section, so moving a define across a
		// pop changes its path in the file.
		builder.translation(key + "vanillaModePassthrough").push("vanillaModePassthrough");
		PASSTHROUGH_ENABLED = builder.comment(
				"Holding an item from the forces vanilla mode tag switches the player to vanilla mode",
				"until the item is put away. Battle mode then comes back by itself.")
			.translation(key + "vanillaModePassthrough.enabled")
			.define("enabled", true);
		builder.pop();

		builder.translation(key + "combat").push("combat");
		// The range of 0 to 1 means this setting can only weaken vanilla melee hits, never
		// strengthen them; the default of 0.5 halves them.
		VANILLA_MELEE_DAMAGE_MULTIPLIER = builder.comment(
				"Multiplier for vanilla melee hits from players.",
				"Epic Fight attack animations are not affected. A value of 1 keeps vanilla damage.")
			.translation(key + "combat.vanillaMeleeDamageMultiplier")
			.defineInRange("vanillaMeleeDamageMultiplier", 0.5D, 0.0D, 1.0D);
		builder.pop();

		builder.translation(key + "poise").push("poise");
		POISE_ENABLED = builder.comment(
				"Replace the weight and stun rules of Epic Fight with poise.",
				"Armor and toughness points decide poise and the stamina penalties, so armor from any mod",
				"counts. A hit only staggers when it breaks the poise of its target, which then resists",
				"staggers and knockback for a while. Epic Fight basic attacks cost stamina.")
			.translation(key + "poise.enabled")
			.define("enabled", true);
		// An IntValue, unlike the double settings, so its getter cannot go through value(), which
		// accepts only DoubleValue.
		ARMOR_CAP = builder.comment(
				"Armor points past this count neither for poise nor for the stamina penalties.",
				"Vanilla caps armor at 30, so going past that needs a mod that raises the attribute limit.")
			.translation(key + "poise.armorCap")
			.defineInRange("armorCap", 100, 1, 1024);
		EXTRA_STAMINA = builder.comment("Stamina added to every player on top of the 15 of Epic Fight.")
			.translation(key + "poise.extraStamina")
			.defineInRange("extraStamina", 10.0D, 0.0D, 1024.0D);
		STAMINA_PER_ARMOR = builder.comment("Max stamina lost per armor point.")
			.translation(key + "poise.staminaPerArmor")
			.defineInRange("staminaPerArmor", 0.1D, 0.0D, 10.0D);
		STAMINA_REGEN_PER_ARMOR = builder.comment("Share of stamina regeneration lost per armor point. 0.01 is 1 percent.")
			.translation(key + "poise.staminaRegenPerArmor")
			.defineInRange("staminaRegenPerArmor", 0.01D, 0.0D, 1.0D);
		MAX_STAMINA_PENALTY = builder.comment("Largest share of max stamina and of stamina regeneration that armor can take away.")
			.translation(key + "poise.maxStaminaPenalty")
			.defineInRange("maxStaminaPenalty", 0.9D, 0.0D, 1.0D);
		ATTACK_STAMINA_COST = builder.comment(
				"Stamina an Epic Fight basic attack costs with a weapon as fast as a sword.",
				"Slower weapons cost more and faster ones less. An attack needs the full cost unless the",
				"stamina bar is full.")
			.translation(key + "poise.attackStaminaCost")
			.defineInRange("attackStaminaCost", 1.5D, 0.0D, 100.0D);
		BASE_POISE = builder.comment("Poise of every living entity before armor, toughness and health.")
			.translation(key + "poise.basePoise")
			.defineInRange("basePoise", 10.0D, 0.0D, 1024.0D);
		POISE_PER_ARMOR = builder.comment("Poise per armor point.")
			.translation(key + "poise.poisePerArmor")
			.defineInRange("poisePerArmor", 1.0D, 0.0D, 100.0D);
		POISE_PER_TOUGHNESS = builder.comment("Poise per armor toughness point.")
			.translation(key + "poise.poisePerToughness")
			.defineInRange("poisePerToughness", 1.5D, 0.0D, 100.0D);
		POISE_PER_HEALTH = builder.comment("Poise per point of max health, so large mobs hold out longer.")
			.translation(key + "poise.poisePerHealth")
			.defineInRange("poisePerHealth", 0.25D, 0.0D, 100.0D);
		TOUGHNESS_POISE_BLOCK = builder.comment(
				"Poise damage each hit loses per armor toughness point of its target.",
				"A hit always keeps a tenth of its poise damage, so tough armor nearly ignores light weapons.")
			.translation(key + "poise.toughnessPoiseBlock")
			.defineInRange("toughnessPoiseBlock", 0.5D, 0.0D, 100.0D);
		POISE_REGEN_DELAY_SECONDS = builder.comment("Seconds without poise damage before poise starts coming back.")
			.translation(key + "poise.regenDelaySeconds")
			.defineInRange("regenDelaySeconds", 3.0D, 0.0D, 60.0D);
		// Unlike the other share settings, whose ranges start at 0, this one starts at 0.01.
		POISE_REGEN_PER_SECOND = builder.comment("Share of max poise that comes back each second once it regenerates.")
			.translation(key + "poise.regenPerSecond")
			.defineInRange("regenPerSecond", 0.25D, 0.01D, 1.0D);
		// Each min and max pair is bounded only by its own 0 to 600 range, and nothing in the spec
		// ties a min to stay at or below its max.
		PLAYER_IMMUNITY_MIN_SECONDS = builder.comment("Seconds a player resists staggers and knockback after a poise break without armor.")
			.translation(key + "poise.playerImmunityMinSeconds")
			.defineInRange("playerImmunityMinSeconds", 15.0D, 0.0D, 600.0D);
		PLAYER_IMMUNITY_MAX_SECONDS = builder.comment("Seconds a player resists staggers and knockback after a poise break at the armor cap.")
			.translation(key + "poise.playerImmunityMaxSeconds")
			.defineInRange("playerImmunityMaxSeconds", 20.0D, 0.0D, 600.0D);
		MOB_IMMUNITY_MIN_SECONDS = builder.comment("Seconds a mob resists staggers and knockback after a poise break without armor.")
			.translation(key + "poise.mobImmunityMinSeconds")
			.defineInRange("mobImmunityMinSeconds", 5.0D, 0.0D, 600.0D);
		MOB_IMMUNITY_MAX_SECONDS = builder.comment("Seconds a mob resists staggers and knockback after a poise break at the armor cap.")
			.translation(key + "poise.mobImmunityMaxSeconds")
			.defineInRange("mobImmunityMaxSeconds", 10.0D, 0.0D, 600.0D);
		// The last define of the poise section, which the pop below closes before the spec is
		// built.
		BREAK_DAMAGE_MULTIPLIER = builder.comment(
				"The hit that breaks poise deals its poise damage times this as extra damage.",
				"Slow heavy weapons deal more poise damage per point of attack damage, so their breaks hit",
				"harder.")
			.translation(key + "poise.breakDamageMultiplier")
			.defineInRange("breakDamageMultiplier", 0.5D, 0.0D, 10.0D);
		builder.pop();

		// build fixes the layout of sections and settings. Values become readable from the file
		// only once the spec is loaded, which the getters check with isLoaded.
		SPEC = builder.build();
	}

	/**
	 * Private constructor, because the class holds only static state and static getters.
	 */
	private NovumServerConfig()
	{
	}

	/**
	 * The boolean getters and the int armor cap getter repeat the isLoaded check inline, because
	 * value() accepts only DoubleValue.
	 */
	public static boolean passthroughEnabled()
	{
		return SPEC.isLoaded() ? PASSTHROUGH_ENABLED.get() : PASSTHROUGH_ENABLED.getDefault();
	}

	public static double vanillaMeleeDamageMultiplier()
	{
		return value(VANILLA_MELEE_DAMAGE_MULTIPLIER);
	}

	public static boolean poiseEnabled()
	{
		return SPEC.isLoaded() ? POISE_ENABLED.get() : POISE_ENABLED.getDefault();
	}

	public static int armorCap()
	{
		return SPEC.isLoaded() ? ARMOR_CAP.get() : ARMOR_CAP.getDefault();
	}

	public static double extraStamina()
	{
		return value(EXTRA_STAMINA);
	}

	public static double staminaPerArmor()
	{
		return value(STAMINA_PER_ARMOR);
	}

	public static double staminaRegenPerArmor()
	{
		return value(STAMINA_REGEN_PER_ARMOR);
	}

	public static double maxStaminaPenalty()
	{
		return value(MAX_STAMINA_PENALTY);
	}

	public static double attackStaminaCost()
	{
		return value(ATTACK_STAMINA_COST);
	}

	public static double basePoise()
	{
		return value(BASE_POISE);
	}

	public static double poisePerArmor()
	{
		return value(POISE_PER_ARMOR);
	}

	public static double poisePerToughness()
	{
		return value(POISE_PER_TOUGHNESS);
	}

	public static double poisePerHealth()
	{
		return value(POISE_PER_HEALTH);
	}

	public static double toughnessPoiseBlock()
	{
		return value(TOUGHNESS_POISE_BLOCK);
	}

	public static double poiseRegenDelaySeconds()
	{
		return value(POISE_REGEN_DELAY_SECONDS);
	}

	public static double poiseRegenPerSecond()
	{
		return value(POISE_REGEN_PER_SECOND);
	}

	public static double playerImmunityMinSeconds()
	{
		return value(PLAYER_IMMUNITY_MIN_SECONDS);
	}

	public static double playerImmunityMaxSeconds()
	{
		return value(PLAYER_IMMUNITY_MAX_SECONDS);
	}

	public static double mobImmunityMinSeconds()
	{
		return value(MOB_IMMUNITY_MIN_SECONDS);
	}

	public static double mobImmunityMaxSeconds()
	{
		return value(MOB_IMMUNITY_MAX_SECONDS);
	}

	public static double breakDamageMultiplier()
	{
		return value(BREAK_DAMAGE_MULTIPLIER);
	}

	/**
	 * Shared by every double getter. Before the spec is loaded it returns the default given to
	 * defineInRange, such as 0.5 for the melee multiplier or 3.0 for the regen delay, instead of
	 * reading from a spec that is not loaded yet.
	 */
	private static double value(ModConfigSpec.DoubleValue value)
	{
		return SPEC.isLoaded() ? value.get() : value.getDefault();
	}
}
