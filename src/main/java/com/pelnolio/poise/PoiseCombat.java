package com.pelnolio.poise;

import com.pelnolio.config.NovumServerConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.entity.StunnedEvent;
import yesman.epicfight.registry.entries.EpicFightMobEffects;
import yesman.epicfight.registry.entries.EpicFightParticles;
import yesman.epicfight.registry.entries.EpicFightSounds;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.HurtableEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;

/**
 * Applies poise damage on hits. Crossing the maximum breaks poise: extra damage, a stagger or knockdown through EpicFight's
 * own stuns, and a window of immunity.
 */
public final class PoiseCombat {

	private static final float LONG_STUN_SECONDS = 0.83F;

	/** Stun length of a knockdown. */
	private static final float KNOCKDOWN_SECONDS = 2.0F;

	/** Knockback strength of a stagger, before weight scaling. */
	private static final float LONG_KNOCKBACK = 0.4F;

	private static final float KNOCKDOWN_KNOCKBACK = 0.8F;

	/** An entity of exactly this weight takes its knockback unscaled. */
	private static final float BASE_WEIGHT = 40.0F;

	/**
	 * Poise damage beyond the maximum, as a share of the maximum, that drops the defender instead of merely staggering them.
	 */
	private static final float KNOCKDOWN_OVERFLOW = 0.5F;

	private PoiseCombat() {
	}

	static void register() {
		// Records the hit early, and settles poise once the other listeners have had their say on the damage.
		NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, PoiseCombat::markHit);
		NeoForge.EVENT_BUS.addListener(EventPriority.LOW, PoiseCombat::settleHit);
		NeoForge.EVENT_BUS.addListener(PoiseCombat::onKnockBack);

		NeoForge.EVENT_BUS.addListener(PoiseCombat::onStartTracking);
		EpicFightEventHooks.Entity.ON_STUNNED.registerEvent(PoiseCombat::onStunned, "epicfight_novum:poise");
	}

	/**
	 * Records the hit's damage before armor, enchantment and effect reductions, together with the damage as it stands now,
	 * for {@link #settleHit} to price.
	 */
	private static void markHit(LivingDamageEvent.Pre event) {
		LivingEntity target = event.getEntity();
		if (target.level().isClientSide() || !NovumServerConfig.poiseEnabled() || !handles(target, event.getSource())) {
			return;
		}

		var container = event.getContainer();
		float preArmorDamage = container.getNewDamage()
				+ container.getReduction(DamageContainer.Reduction.ARMOR)
				+ container.getReduction(DamageContainer.Reduction.ENCHANTMENTS)
				+ container.getReduction(DamageContainer.Reduction.MOB_EFFECTS);
		target.getData(PoiseSystem.STATE).setPendingHit(new PoiseState.PendingHit(
				preArmorDamage,
				container.getNewDamage()));
	}

	/**
	 * Poise applies to hits from another living entity, except on bosses and on entities that still have an EpicFight stun
	 * shield.
	 */
	private static boolean handles(LivingEntity target, DamageSource source) {
		if (!(source.getEntity() instanceof LivingEntity) || source.getEntity() == target) {
			return false;
		}

		if (target.getType().is(Tags.EntityTypes.BOSSES)) {
			return false;
		}

		// While the stun shield holds, EpicFight's own stun handling takes precedence.
		LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, LivingEntityPatch.class);
		return patch == null || patch.getStunShield() <= 0.0F;
	}

	private static void settleHit(LivingDamageEvent.Pre event) {
		LivingEntity target = event.getEntity();
		PoiseState state = target.getExistingDataOrNull(PoiseSystem.STATE);
		PoiseState.PendingHit hit = state == null ? null : state.takePendingHit();
		if (hit == null) {
			return;
		}

		long tick = target.level().getGameTime();
		// An entity still inside its immunity takes no poise damage, so breaks cannot chain.
		if (state.isImmune(tick)) {
			return;
		}

		// Carry over whatever the listeners after markHit did to the damage.
		float scale = hit.damageBeforeScaling() > 0.0F ? event.getNewDamage() / hit.damageBeforeScaling() : 1.0F;
		float poiseDamage = hit.preArmorDamage() * scale * Poise.heaviness(event.getSource());
		float maxPoise = Poise.maxPoise(target);
		float deficit = state.deficitAt(tick, maxPoise) + Poise.poiseDamageTaken(target, poiseDamage);

		if (deficit < maxPoise) {
			state.takeDamage(deficit, tick);
		} else {
			event.setNewDamage(event.getNewDamage() + poiseDamage * (float) NovumServerConfig.breakDamageMultiplier());
			breakPoise(target, state, event, deficit - maxPoise >= maxPoise * KNOCKDOWN_OVERFLOW, tick);
		}

		PoiseSystem.sync(target, state);
	}

	private static void breakPoise(LivingEntity target, PoiseState state, LivingDamageEvent.Pre event, boolean overflowKnocksDown, long tick) {
		DamageSource source = event.getSource();

		playBreakCue(target, source);

		// The damage has not been dealt yet; a killing blow needs no stagger or immunity.
		if (event.getNewDamage() >= target.getHealth() + target.getAbsorptionAmount()) {
			state.restore();
			return;
		}

		int immunityTicks = Poise.immunityTicks(target);
		state.breakPoise(tick, immunityTicks);
		if (immunityTicks > 0) {
			target.addEffect(new MobEffectInstance(EpicFightMobEffects.STUN_IMMUNITY, immunityTicks, 0, false, false, true));
		}

		// Knock down on a large overflow, or when the attack itself is a knockdown.
		boolean knockdown = overflowKnocksDown
				|| source instanceof EpicFightDamageSource epicFightSource
				&& epicFightSource.getStunType() == StunType.KNOCKDOWN;
		stagger(target, source, knockdown);
	}

	/** Plays the break sound and particles on the server, from where they reach the nearby players. */
	private static void playBreakCue(LivingEntity target, DamageSource source) {
		target.level().playSound(null, target.getX(), target.getY(), target.getZ(),
				EpicFightSounds.NEUTRALIZE_MOBS.get(), target.getSoundSource(), 1.0F, 1.0F);

		Entity striker = source.getDirectEntity() != null ? source.getDirectEntity() : source.getEntity();
		if (target.level() instanceof ServerLevel level) {
			EpicFightParticles.AIR_BURST.get().spawnParticleWithArgument(level, target, striker);
		}
	}

	/** Applies EpicFight's knockdown or long stun, then a weight-scaled knockback away from the source. */
	private static void stagger(LivingEntity target, DamageSource source, boolean knockdown) {
		HurtableEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(target, HurtableEntityPatch.class);
		if (patch == null) {
			return;
		}

		// A knockdown that won't take falls through to the stagger rather than leaving the break with no effect.
		boolean knockedDown = knockdown && patch.applyStun(StunType.KNOCKDOWN, KNOCKDOWN_SECONDS);
		if (!knockedDown && !patch.applyStun(StunType.LONG, LONG_STUN_SECONDS)) {
			return;
		}

		// No position to push away from.
		Vec3 sourcePosition = source.getSourcePosition();
		if (sourcePosition == null) {
			return;
		}

		float knockback = knockedDown ? KNOCKDOWN_KNOCKBACK : LONG_KNOCKBACK;
		float weight = Math.max(patch.getWeight(), 1.0F);
		patch.knockBackEntity(sourcePosition, knockback * BASE_WEIGHT / weight);
	}

	private static void onStunned(StunnedEvent event) {
		LivingEntity entity = event.getEntityPatch().getOriginal();
		if (absorbsEpicFightStun(entity, event.getStunType())) {
			event.cancel();
		}
	}

	/**
	 * Absorbs EpicFight's own short, long and knockdown stuns while poise is pricing the hit, and suppresses knockback on
	 * that tick unless the hit breaks poise; poise decides the reaction instead.
	 */
	public static boolean absorbsEpicFightStun(LivingEntity entity, StunType stunType) {
		if (stunType != StunType.SHORT && stunType != StunType.LONG && stunType != StunType.KNOCKDOWN) {
			return false;
		}

		PoiseState state = entity.getExistingDataOrNull(PoiseSystem.STATE);
		if (state == null || !state.hasPendingHit()) {
			return false;
		}

		// A pending hit is only set between markHit and settleHit, so this stun comes from the hit poise is handling.
		state.suppressKnockback(entity.level().getGameTime());
		return true;
	}

	/**
	 * Cancels knockback on the tick a stun was absorbed and while break immunity lasts, except on the break tick itself.
	 */
	private static void onKnockBack(LivingKnockBackEvent event) {
		LivingEntity entity = event.getEntity();
		PoiseState state = entity.getExistingDataOrNull(PoiseSystem.STATE);
		if (state != null && NovumServerConfig.poiseEnabled()
				&& state.suppressesKnockback(entity.level().getGameTime())) {
			event.setCanceled(true);
		}
	}

	/** Sends the current poise state to a player who starts tracking an entity in the middle of a fight. */
	private static void onStartTracking(PlayerEvent.StartTracking event) {
		if (!(event.getTarget() instanceof LivingEntity target) || !(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		PoiseState state = target.getExistingDataOrNull(PoiseSystem.STATE);
		if (state != null && state.needsSync(target.level().getGameTime())) {
			PacketDistributor.sendToPlayer(player, state.toPayload(target.getId()));
		}
	}
}
