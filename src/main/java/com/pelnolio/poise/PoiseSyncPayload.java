/*
 * Carries one entity's poise deficit, damage tick and immunity window from server to client. The
 * codec encodes the fields and handle copies them into the client's copy of that entity's state,
 * so client-side reads of deficit and immunity follow the server.
 */
package com.pelnolio.poise;

import com.pelnolio.PelnoLio;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Carries an entity's poise state to clients: the deficit, its regeneration timing and the immunity window.
 */
public record PoiseSyncPayload(int entityId, float deficit, long lastDamageTick, long immuneFromTick, long immuneUntilTick)
		implements CustomPacketPayload {

	public static final Type<PoiseSyncPayload> TYPE = new Type<>(PelnoLio.id("poise"));

	/**
	 * StreamCodec.composite passes the decoded values to PoiseSyncPayload::new in the order
	 * listed, so this order must match the record's components.
	 */
	public static final StreamCodec<ByteBuf, PoiseSyncPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, PoiseSyncPayload::entityId,
			ByteBufCodecs.FLOAT, PoiseSyncPayload::deficit,
			ByteBufCodecs.VAR_LONG, PoiseSyncPayload::lastDamageTick,
			ByteBufCodecs.VAR_LONG, PoiseSyncPayload::immuneFromTick,
			ByteBufCodecs.VAR_LONG, PoiseSyncPayload::immuneUntilTick,
			PoiseSyncPayload::new);

	@Override
	public Type<PoiseSyncPayload> type() {
		return TYPE;
	}

	static void handle(PoiseSyncPayload payload, IPayloadContext context) {
		// If the id matches no living entity in the receiving player's level, the payload is
		// dropped.
		if (context.player().level().getEntity(payload.entityId()) instanceof LivingEntity entity) {
			// getData attaches a new state when none exists yet, and copyFrom leaves the pending
			// hit and knockback suppression untouched.
			entity.getData(PoiseSystem.STATE).copyFrom(payload);
		}
	}
}
