package com.pelnolio.poise;

import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

/**
 * Per-entity poise: the accumulated deficit, regeneration timing, the immunity window after a break and the hit being
 * priced.
 */
public final class PoiseState {

	private float deficit;
	private long lastDamageTick;

	/** Immunity runs from the break to its end; {@link #immunityLeft} needs both edges. */
	private long immuneFromTick;

	private long immuneUntilTick;

	/** Tick on which an EpicFight stun was absorbed; knockback on that tick is cancelled unless poise breaks on it. */
	private long knockbackSuppressedTick = Long.MIN_VALUE;

	/** The hit recorded by markHit and consumed by settleHit. */
	@Nullable
	private PendingHit pendingHit;

	/** Deficit at this tick, after the regeneration that starts once the regen delay has passed. */
	public float deficitAt(long tick, float maxPoise) {
		long regenTicks = tick - lastDamageTick - Poise.regenDelayTicks();
		if (regenTicks <= 0) {
			return deficit;
		}

		return Math.max(0.0F, deficit - maxPoise * Poise.regenPerTick() * regenTicks);
	}

	public boolean isImmune(long tick) {
		return tick < immuneUntilTick;
	}

	/** Share of the immunity window left; reads 0.0 both before any break and once one has run out. */
	public float immunityLeft(float tick) {
		long length = immuneUntilTick - immuneFromTick;
		return length > 0 ? Mth.clamp((immuneUntilTick - tick) / length, 0.0F, 1.0F) : 0.0F;
	}

	/** Whether there is anything to send: a deficit left or immunity running. */
	boolean needsSync(long tick) {
		return deficit > 0.0F || isImmune(tick);
	}

	void takeDamage(float deficit, long tick) {
		this.deficit = deficit;
		this.lastDamageTick = tick;
	}

	void breakPoise(long tick, int immunityTicks) {
		deficit = 0.0F;
		lastDamageTick = tick;
		immuneFromTick = tick;
		immuneUntilTick = tick + immunityTicks;
		knockbackSuppressedTick = Long.MIN_VALUE;
	}

	/** Clears the deficit without a break, as when the breaking hit is lethal. */
	void restore() {
		deficit = 0.0F;
	}

	void suppressKnockback(long tick) {
		knockbackSuppressedTick = tick;
	}

	boolean suppressesKnockback(long tick) {
		// Immunity blocks knockback too, except on the break tick, so the stagger's own push still lands.
		return tick == knockbackSuppressedTick || isImmune(tick) && tick != immuneFromTick;
	}

	void setPendingHit(PendingHit pendingHit) {
		this.pendingHit = pendingHit;
	}

	boolean hasPendingHit() {
		return pendingHit != null;
	}

	@Nullable
	PendingHit takePendingHit() {
		PendingHit hit = pendingHit;
		pendingHit = null;
		return hit;
	}

	/**
	 * The damage before armor, enchantment and effect reductions, and the damage as it stood when recorded, against which
	 * later changes to the damage are measured.
	 */
	record PendingHit(float preArmorDamage, float damageBeforeScaling) {
	}

	PoiseSyncPayload toPayload(int entityId) {
		return new PoiseSyncPayload(entityId, deficit, lastDamageTick, immuneFromTick, immuneUntilTick);
	}

	void copyFrom(PoiseSyncPayload payload) {
		deficit = payload.deficit();
		lastDamageTick = payload.lastDamageTick();
		immuneFromTick = payload.immuneFromTick();
		immuneUntilTick = payload.immuneUntilTick();
	}
}
