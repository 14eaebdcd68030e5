// Stand-in for Minecraft 1.21.1's AttributeSupplier: the attributes an entity type has, with their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
	private final Map<Holder<Attribute>, Double> baseValues = new LinkedHashMap<>();

	public AttributeSupplier add(Holder<Attribute> attribute, double baseValue) {
		baseValues.put(attribute, baseValue);
		return this;
	}

	public double getBaseValue(Holder<Attribute> attribute) {
		Double value = baseValues.get(attribute);
		if (value == null) {
			throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
		}
		return value;
	}

	public Map<Holder<Attribute>, AttributeInstance> createInstances() {
		Map<Holder<Attribute>, AttributeInstance> instances = new LinkedHashMap<>();
		baseValues.forEach((attribute, base) -> {
			// Changes to these instances notify nothing; the game's AttributeMap passes a callback
			// that records the change.
			AttributeInstance instance = new AttributeInstance(attribute, dirty -> {});
			instance.setBaseValue(base);
			instances.put(attribute, instance);
		});
		return instances;
	}
}
