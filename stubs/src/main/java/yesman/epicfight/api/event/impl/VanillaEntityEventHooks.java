// Stand-in for Epic Fight's VanillaEntityEventHooks: its damage hook stuns the target of an Epic Fight attack.
package yesman.epicfight.api.event.impl;

import java.util.function.Consumer;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.HurtableEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;

public final class VanillaEntityEventHooks {
	/** Seconds of the stun an Epic Fight attack deals. */
	private static final float STUN_SECONDS = 0.5F;

	private VanillaEntityEventHooks() {}

	public static void register() {
		NeoForge.EVENT_BUS.addListener(LivingDamageEvent.Pre.class,
				event -> onCalculateDamagePre(event.getEntity(), event.getSource(), event.getNewDamage(), event::setNewDamage));
	}

	public static void onCalculateDamagePre(LivingEntity entity, DamageSource source, float amount, Consumer<Float> applier) {
		HurtableEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, HurtableEntityPatch.class);
		if (patch != null && source instanceof EpicFightDamageSource epicFightSource && epicFightSource.getStunType() != StunType.NONE) {
			patch.applyStun(epicFightSource.getStunType(), STUN_SECONDS);
		}
	}
}
