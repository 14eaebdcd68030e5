package com.pelnolio.poise;

import com.pelnolio.PelnoLio;
import com.pelnolio.config.NovumServerConfig;

import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.player.ComboAttackEvent;
import yesman.epicfight.registry.entries.EpicFightAttributes;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/**
 * Ties stamina to armor and weapons: armor lowers maximum stamina and stamina regeneration, and every attack costs stamina
 * scaled by the weapon's heaviness.
 */
public final class ArmorStamina {

	private static final ResourceLocation MAX_STAMINA_MODIFIER = PelnoLio.id("poise_max_stamina");

	/**
	 * Per-slot armor modifier ids, removed from the weight and stun-armor attributes so that armor heaviness is governed by
	 * the vanilla armor attribute alone.
	 */
	private static final List<ResourceLocation> EPIC_FIGHT_ARMOR_MODIFIERS = Arrays.stream(ArmorItem.Type.values())
			.map(type -> ResourceLocation.withDefaultNamespace("armor." + type.getName()))
			.toList();

	private ArmorStamina() {
	}

	static void register() {
		NeoForge.EVENT_BUS.addListener(ArmorStamina::onPlayerTick);
		NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, ArmorStamina::onEquipmentChange);
		EpicFightEventHooks.Player.COMBO_ATTACK.registerEvent(ArmorStamina::onComboAttack, "epicfight_novum:attack_stamina");
	}

	/** Keeps the armor's maximum-stamina penalty attribute in step with what is equipped. */
	private static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (player.level().isClientSide()) {
			return;
		}

		AttributeInstance maxStamina = player.getAttribute(EpicFightAttributes.MAX_STAMINA);
		if (maxStamina == null) {
			return;
		}

		if (!NovumServerConfig.poiseEnabled()) {
			maxStamina.removeModifier(MAX_STAMINA_MODIFIER);
			return;
		}

		double extraStamina = NovumServerConfig.extraStamina();
		double staminaPenalty = Math.min(
				Poise.armor(player) * NovumServerConfig.staminaPerArmor(),
				(maxStamina.getBaseValue() + extraStamina) * NovumServerConfig.maxStaminaPenalty());
		double amount = extraStamina - staminaPenalty;

		AttributeModifier current = maxStamina.getModifier(MAX_STAMINA_MODIFIER);
		if (amount == 0.0) {
			maxStamina.removeModifier(MAX_STAMINA_MODIFIER);
		} else if (current == null || current.amount() != amount) {
			maxStamina.addOrUpdateTransientModifier(new AttributeModifier(MAX_STAMINA_MODIFIER, amount, AttributeModifier.Operation.ADD_VALUE));
		}
	}

	/**
	 * Multiplier for stamina regeneration: armor takes a share of it, capped at the configured maximum stamina penalty.
	 */
	public static float regenShare(Player player) {
		if (!NovumServerConfig.poiseEnabled()) {
			return 1.0F;
		}

		double penalty = Math.min(
				Poise.armor(player) * NovumServerConfig.staminaRegenPerArmor(),
				NovumServerConfig.maxStaminaPenalty());
		return (float) (1.0 - penalty);
	}

	/**
	 * Strips the per-slot armor modifiers from the weight and stun-armor attributes when an armor piece is swapped.
	 */
	private static void onEquipmentChange(LivingEquipmentChangeEvent event) {
		if (!NovumServerConfig.poiseEnabled() || event.getSlot().getType() != EquipmentSlot.Type.HUMANOID_ARMOR) {
			return;
		}

		LivingEntity entity = event.getEntity();
		removeEpicFightArmorModifiers(entity.getAttribute(EpicFightAttributes.WEIGHT));
		removeEpicFightArmorModifiers(entity.getAttribute(EpicFightAttributes.STUN_ARMOR));
	}

	private static void removeEpicFightArmorModifiers(AttributeInstance instance) {
		if (instance != null) {
			EPIC_FIGHT_ARMOR_MODIFIERS.forEach(instance::removeModifier);
		}
	}

	/**
	 * Charges stamina for an attack that has an attack motion, scaled by the weapon's heaviness, and cancels the attack when
	 * the player cannot pay.
	 */
	private static void onComboAttack(ComboAttackEvent event) {
		ServerPlayerPatch patch = event.getPlayerPatch();
		float maxStamina = patch.getMaxStamina();
		if (!NovumServerConfig.poiseEnabled() || maxStamina <= 0.0F || patch.getOriginal().getAbilities().instabuild
				|| !hasAttackMotion(patch)) {
			return;
		}

		float cost = (float) NovumServerConfig.attackStaminaCost() * Poise.heaviness(patch.getOriginal());
		// Capped at the maximum, so a cost above it still allows an attack from a full bar.
		if (patch.getStamina() < Math.min(cost, maxStamina)) {
			event.cancel();
			return;
		}

		patch.setStamina(patch.getStamina() - cost);
	}

	private static boolean hasAttackMotion(ServerPlayerPatch patch) {
		CapabilityItem capability = patch.getPrimaryItemCapability();
		List<?> motions = patch.getOriginal().isPassenger()
				? capability.getMountAttackMotion(patch)
				: capability.getAutoAttackMotion(patch);
		return motions != null && !motions.isEmpty();
	}
}
