// Stand-in for AzureLib 3.1's AzArmorBoneProvider: the armor bones by their default names.
package mod.azure.azurelib.common.render.armor.bone;

import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.AzBone;

import org.jetbrains.annotations.Nullable;

public class AzArmorBoneProvider {
	@Nullable
	private static AzBone bone(AzBakedModel model, String name) {
		return model.getBone(name).orElse(null);
	}

	public AzBone getHeadBone(AzBakedModel model) { return bone(model, "armorHead"); }

	public AzBone getBodyBone(AzBakedModel model) { return bone(model, "armorBody"); }

	public AzBone getRightArmBone(AzBakedModel model) { return bone(model, "armorRightArm"); }

	public AzBone getLeftArmBone(AzBakedModel model) { return bone(model, "armorLeftArm"); }

	public AzBone getRightLegBone(AzBakedModel model) { return bone(model, "armorRightLeg"); }

	public AzBone getLeftLegBone(AzBakedModel model) { return bone(model, "armorLeftLeg"); }

	public AzBone getRightBootBone(AzBakedModel model) { return bone(model, "armorRightBoot"); }

	public AzBone getLeftBootBone(AzBakedModel model) { return bone(model, "armorLeftBoot"); }

	public AzBone getWaistBone(AzBakedModel model) { return bone(model, "armorWaist"); }
}
