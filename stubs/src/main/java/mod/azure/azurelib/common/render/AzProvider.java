// Stand-in for AzureLib 3.1's AzProvider: the baked model of an item.
package mod.azure.azurelib.common.render;

import mod.azure.azurelib.common.model.AzBakedModel;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public record AzProvider(AzBakedModel model) {
	public AzBakedModel provideBakedModel(Entity entity, ItemStack stack) {
		return model;
	}
}
