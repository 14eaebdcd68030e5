/*
 * Lets tagged items keep a player out of Epic Fight's mode handling. register subscribes a handler
 * to Epic Fight's mode tick. The handler cancels that tick while passthrough is enabled in the
 * server config and either hand holds an item tagged as forcing vanilla mode.
 */
package com.pelnolio.combat;

import com.pelnolio.NovumTags;
import com.pelnolio.config.NovumServerConfig;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.player.TickPlayerEpicFightModeEvent;

/** Cancels Epic Fight's mode tick while the player holds an item from the forces vanilla mode tag. */
public final class VanillaModePassthrough {
    private VanillaModePassthrough() {
    }

    public static void register() {
        // The string is the identifier this listener is registered under.
        EpicFightEventHooks.Player.TICK_EPICFIGHT_MODE.registerEvent(VanillaModePassthrough::onTickEpicFightMode, "epicfight_novum:vanilla_mode_passthrough");
    }

    private static void onTickEpicFightMode(TickPlayerEpicFightModeEvent event) {
        // The setting and the held items are read again on each tick, so swapping the item away
        // ends the cancelling on the next tick.
        if (NovumServerConfig.passthroughEnabled() && isHoldingPassthroughItem(event.getPlayerPatch().getOriginal()))
            event.cancel();
    }

    public static boolean isPassthroughItem(ItemStack stack) {
        return stack.is(NovumTags.FORCES_VANILLA_MODE);
    }

    public static boolean isHoldingPassthroughItem(Player player) {
        // Either hand is enough. The off hand is checked only when the main hand does not match.
        return isPassthroughItem(player.getMainHandItem()) || isPassthroughItem(player.getOffhandItem());
    }
}
