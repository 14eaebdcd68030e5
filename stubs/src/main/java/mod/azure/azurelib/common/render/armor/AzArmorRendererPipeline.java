// Stand-in for AzureLib 3.1's AzArmorRendererPipeline.
package mod.azure.azurelib.common.render.armor;

public record AzArmorRendererPipeline(AzArmorRendererConfig config, AzArmorModel armorModel) {
}
