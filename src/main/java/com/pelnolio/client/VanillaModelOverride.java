package com.pelnolio.client;

import com.pelnolio.combat.VanillaModePassthrough;

import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.client.world.capabilites.entitypatch.player.AbstractClientPlayerPatch;

/**
 * Skips Epic Fight's player model while the player is in vanilla mode and holds a
 * passthrough item.
 */
final class VanillaModelOverride {

    private VanillaModelOverride() {}

    static void register() {
        EpicFightClientEventHooks.Render.VALIDATE_PLAYER_MODEL_TO_RENDER.registerEvent(VanillaModelOverride::onValidatePlayerModel,
                "epicfight_novum:vanilla_model_override");
    }

    private static void onValidatePlayerModel(ValidatePlayerModelEvent event) {
        AbstractClientPlayerPatch<?> playerpatch = event.getPlayerPatch();

        /* Only acts when nothing else has already hidden the model */
        if (event.getShouldRender() && playerpatch.isVanillaMode()
                && VanillaModePassthrough.isHoldingPassthroughItem(playerpatch.getOriginal())) {
            event.setShouldRender(false);
        }
    }
}
