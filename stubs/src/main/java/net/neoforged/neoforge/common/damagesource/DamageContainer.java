// Stand-in for NeoForge 21.1's DamageContainer: the damage of one hit and its reductions.
package net.neoforged.neoforge.common.damagesource;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;

public class DamageContainer {
	private final DamageSource source;
	private final Map<Reduction, Float> reductions = new EnumMap<>(Reduction.class);
	private float newDamage;

	public DamageContainer(DamageSource source, float damage) {
		this.source = source;
		this.newDamage = damage;
	}

	public DamageSource getSource() {
		return source;
	}

	public float getNewDamage() {
		return newDamage;
	}

	public void setNewDamage(float newDamage) {
		this.newDamage = newDamage;
	}

	public float getReduction(Reduction type) {
		return reductions.getOrDefault(type, 0.0F);
	}

	public void setReduction(Reduction type, float amount) {
		reductions.put(type, amount);
	}

	public enum Reduction {
		INVULNERABILITY, ARMOR, ENCHANTMENTS, MOB_EFFECTS, ABSORPTION
	}
}
