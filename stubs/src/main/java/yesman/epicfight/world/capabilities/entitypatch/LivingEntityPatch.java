// Stand-in for Epic Fight's LivingEntityPatch: stuns go through ON_STUNNED; the biped armature and its animator.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.entity.StunnedEvent;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.StunType;

public class LivingEntityPatch<T extends LivingEntity> extends HurtableEntityPatch<T> {
	private final ClientAnimator animator = new ClientAnimator();
	@Nullable
	private StunType stunType;
	private int stunTicks;

	public LivingEntityPatch(T original) {
		super(original);
	}

	@Override
	public boolean applyStun(StunType stunType, float seconds) {
		if (EpicFightEventHooks.Entity.ON_STUNNED.post(new StunnedEvent(this, stunType)).isCanceled()) {
			return false;
		}
		this.stunType = stunType;
		this.stunTicks = Math.round(seconds * 20);
		return true;
	}

	/** The last stun that took, or null. */
	@Nullable
	public StunType getStunType() {
		return stunType;
	}

	public int getStunTicks() {
		return stunTicks;
	}

	public Armature getArmature() {
		// Every entity gets the biped armature in this stub; Epic Fight chooses the armature by
		// entity type.
		return Armature.BIPED;
	}

	public ClientAnimator getClientAnimator() {
		return animator;
	}

	public CapabilityItem getPrimaryItemCapability() {
		return EpicFightCapabilities.getItemStackCapability(original.getMainHandItem());
	}
}
