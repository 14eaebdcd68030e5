/*
 * Keeps poise as state attached to each living entity, with a default built by PoiseState's
 * no-argument constructor, and mirrors that state to clients through a play-to-client payload.
 * register wires the attachment registry and the payload listener onto the mod bus, then the
 * combat hooks. sync is package-private, so only this package can push an updated state out.
 */
package com.pelnolio.poise;

import com.pelnolio.PelnoLio;

import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

// Registers the poise attachment, its client sync payload and the combat hooks.
public final class PoiseSystem {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, PelnoLio.MOD_ID);

    public static final Supplier<AttachmentType<PoiseState>> STATE = ATTACHMENT_TYPES.register("poise",
            () -> AttachmentType.<PoiseState>builder(PoiseState::new).build());

    private PoiseSystem() {}

    public static void register(IEventBus modBus) {
        ATTACHMENT_TYPES.register(modBus);
        modBus.addListener(PoiseSystem::onRegisterPayloads);

        PoiseCombat.register();
        ArmorStamina.register();
    }

    private static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        // The version string "1" must match on both sides of the connection for this channel to be
        // accepted.
        event.registrar("1").playToClient(PoiseSyncPayload.TYPE, PoiseSyncPayload.STREAM_CODEC, PoiseSyncPayload::handle);
    }

    static void sync(LivingEntity entity, PoiseState state) {
        // The packet reaches every player tracking the entity, plus the entity itself when it is a
        // player, so owners also see their own poise.
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(entity, state.toPayload(entity.getId()));
    }
}
