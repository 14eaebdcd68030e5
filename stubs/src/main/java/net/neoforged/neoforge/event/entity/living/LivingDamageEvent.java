// Stand-in for NeoForge 21.1's LivingDamageEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

public abstract class LivingDamageEvent extends LivingEvent {
	private final DamageContainer container;

	protected LivingDamageEvent(LivingEntity entity, DamageContainer container) {
		super(entity);
		this.container = container;
	}

	public DamageContainer getContainer() {
		return container;
	}

	public DamageSource getSource() {
		return container.getSource();
	}

	public static class Pre extends LivingDamageEvent {
		public Pre(LivingEntity entity, DamageContainer container) {
			super(entity, container);
		}

		public float getNewDamage() {
			return getContainer().getNewDamage();
		}

		public void setNewDamage(float damage) {
			getContainer().setNewDamage(damage);
		}
	}
}
