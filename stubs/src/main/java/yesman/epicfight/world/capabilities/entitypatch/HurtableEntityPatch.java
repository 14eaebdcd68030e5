// Stand-in for Epic Fight's HurtableEntityPatch: stun shield, stuns, weight and knockback.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.registry.entries.EpicFightAttributes;
import yesman.epicfight.world.damagesource.StunType;

public abstract class HurtableEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
	private float stunShield;

	protected HurtableEntityPatch(T original) {
		super(original);
	}

	public float getStunShield() {
		return stunShield;
	}

	public void setStunShield(float stunShield) {
		this.stunShield = stunShield;
	}

	/** Whether the stun took. */
	public abstract boolean applyStun(StunType stunType, float seconds);

	public float getWeight() {
		AttributeInstance weight = original.getAttribute(EpicFightAttributes.WEIGHT);
		return weight == null ? 40.0F : (float)weight.getValue();
	}

	public void knockBackEntity(Vec3 sourcePosition, float power) {
		original.knockback(power, sourcePosition.x - original.getX(), sourcePosition.z - original.getZ());
	}
}
