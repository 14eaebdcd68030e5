/*
 * Scales damage from a player's plain melee hit by the server-configured multiplier.
 * onIncomingDamage filters by side and multiplier, then asks isVanillaPlayerMelee whether the
 * source qualifies before it scales the amount.
 */
package com.pelnolio.combat;

import com.pelnolio.config.NovumServerConfig;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import yesman.epicfight.world.damagesource.EpicFightDamageSource;

/**
 * Scales damage from a player's vanilla melee attack, one that is not an Epic Fight damage
 * source, by the configured multiplier.
 */
public final class VanillaMeleeDamage {
    private VanillaMeleeDamage() {
    }

    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Only the server side changes damage, so client-side events pass through untouched.
        if (event.getEntity().level().isClientSide()) return;
        double multiplier = NovumServerConfig.vanillaMeleeDamageMultiplier();
        // A multiplier of exactly 1.0 would leave the amount unchanged, so the source check is
        // skipped.
        if (multiplier == 1.0) return;
        if (isVanillaPlayerMelee(event.getSource())) {
            // Example: a 6.0 hit with multiplier 1.5 becomes 9.0, and the double product is cast
            // back to float.
            event.setAmount((float) (event.getAmount() * multiplier));
        }
    }

    static boolean isVanillaPlayerMelee(DamageSource source) {
        if (source instanceof EpicFightDamageSource) return false;
        if (!source.is(DamageTypes.PLAYER_ATTACK)) return false;
        // The player must be both the cause and the direct entity, which rejects hits carried by
        // another entity.
        return source.getEntity() instanceof Player attacker && source.getDirectEntity() == attacker;
    }
}
