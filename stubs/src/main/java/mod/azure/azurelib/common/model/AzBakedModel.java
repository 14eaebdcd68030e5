// Stand-in for AzureLib 3.1's AzBakedModel.
package mod.azure.azurelib.common.model;

import java.util.List;
import java.util.Optional;

public record AzBakedModel(List<AzBone> getTopLevelBones) {
	public Optional<AzBone> getBone(String name) {
		return find(getTopLevelBones, name);
	}

	private static Optional<AzBone> find(List<AzBone> bones, String name) {
		for (AzBone bone : bones) {
			if (bone.getName().equals(name)) return Optional.of(bone);
			Optional<AzBone> child = find(bone.getChildBones(), name);
			if (child.isPresent()) return child;
		}
		return Optional.empty();
	}
}
