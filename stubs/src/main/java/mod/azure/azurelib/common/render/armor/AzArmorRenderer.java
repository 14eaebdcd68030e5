// Stand-in for AzureLib 3.1's AzArmorRenderer.
package mod.azure.azurelib.common.render.armor;

import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.render.AzProvider;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class AzArmorRenderer {
	private final AzProvider provider;
	private final AzArmorRendererPipeline pipeline;
	private AzBakedModel preparedModel;

	public AzArmorRenderer(AzProvider provider, AzArmorRendererConfig config) {
		this.provider = provider;
		this.pipeline = new AzArmorRendererPipeline(config, new AzArmorModel(this));
	}

	public AzProvider provider() {
		return provider;
	}

	public AzArmorRendererPipeline rendererPipeline() {
		return pipeline;
	}

	/**
	 * Only the baked model is kept in this stub; entity, slot and baseModel are ignored, while
	 * AzureLib keeps them for the draw that follows.
	 */
	public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
		preparedModel = provider.provideBakedModel(entity, stack);
	}

	AzBakedModel preparedModel() {
		return preparedModel;
	}
}
