// Stand-in for Epic Fight's StunnedEvent.
package yesman.epicfight.api.event.types.entity;

import yesman.epicfight.api.event.CancelableEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.StunType;

public class StunnedEvent extends CancelableEvent {
	private final LivingEntityPatch<?> entityPatch;
	private final StunType stunType;

	public StunnedEvent(LivingEntityPatch<?> entityPatch, StunType stunType) {
		this.entityPatch = entityPatch;
		this.stunType = stunType;
	}

	public LivingEntityPatch<?> getEntityPatch() {
		return entityPatch;
	}

	public StunType getStunType() {
		return stunType;
	}
}
