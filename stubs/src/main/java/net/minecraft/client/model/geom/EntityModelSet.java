// Stand-in for Minecraft 1.21.1's EntityModelSet: every layer bakes to a player-shaped part tree.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

public class EntityModelSet {
	private static final String[] PARTS = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg",
			"jacket", "right_sleeve", "left_sleeve", "right_pants", "left_pants"};

	public ModelPart bakeLayer(ModelLayerLocation layer) {
		Map<String, ModelPart> children = new HashMap<>();
		for (String name : PARTS) {
			children.put(name, new ModelPart(Map.of()));
		}
		return new ModelPart(children);
	}
}
