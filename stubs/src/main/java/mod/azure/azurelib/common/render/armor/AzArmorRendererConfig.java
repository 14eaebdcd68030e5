// Stand-in for AzureLib 3.1's AzArmorRendererConfig.
package mod.azure.azurelib.common.render.armor;

import mod.azure.azurelib.common.render.armor.bone.AzArmorBoneProvider;

import net.minecraft.resources.ResourceLocation;

public record AzArmorRendererConfig(ResourceLocation texture, AzArmorBoneProvider boneProvider) {
}
