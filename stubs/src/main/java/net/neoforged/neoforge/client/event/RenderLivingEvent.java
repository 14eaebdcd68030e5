// Stand-in for NeoForge 21.1's RenderLivingEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderLivingEvent<T extends LivingEntity, M> extends Event {
	private final LivingEntity entity;

	protected RenderLivingEvent(LivingEntity entity) {
		this.entity = entity;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public static class Pre<T extends LivingEntity, M> extends RenderLivingEvent<T, M> implements ICancellableEvent {
		public Pre(LivingEntity entity) {
			super(entity);
		}
	}
}
