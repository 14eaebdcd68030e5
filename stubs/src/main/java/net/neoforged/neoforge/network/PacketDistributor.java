// Stand-in for NeoForge 21.1's PacketDistributor: encodes each payload into a buffer and hands it to the client copy.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	private PacketDistributor() {}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... others) {
		deliver(player, payload);
		for (CustomPacketPayload other : others) {
			deliver(player, other);
		}
	}

	public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... others) {
		Set<ServerPlayer> players = new LinkedHashSet<>(((ServerLevel)entity.level()).getTrackers(entity));
		if (entity instanceof ServerPlayer self) {
			players.add(self);
		}
		players.forEach(player -> sendToPlayer(player, payload, others));
	}

	@SuppressWarnings("unchecked")
	private static <T> void deliver(ServerPlayer player, CustomPacketPayload payload) {
		if (player.connection == null) {
			return;
		}
		PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>)PayloadRegistrar.CLIENTBOUND.get(payload.type().id());
		if (registration == null) {
			throw new IllegalStateException("Unregistered payload " + payload.type().id());
		}
		// Instead of sending over the network as NeoForge does, this stub round-trips the payload
		// through its codec and runs the client handler at once.
		ByteBuf buffer = Unpooled.buffer();
		registration.codec().encode(buffer, (T)payload);
		T received = registration.codec().decode(buffer);
		registration.handler().handle(received, player.connection::remote);
	}
}
