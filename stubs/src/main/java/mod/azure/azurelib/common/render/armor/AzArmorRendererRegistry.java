// Stand-in for AzureLib 3.1's AzArmorRendererRegistry.
package mod.azure.azurelib.common.render.armor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class AzArmorRendererRegistry {
	private static final Map<Item, AzArmorRenderer> RENDERERS = new HashMap<>();

	private AzArmorRendererRegistry() {}

	public static void register(Item item, AzArmorRenderer renderer) {
		RENDERERS.put(item, renderer);
	}

	@Nullable
	public static AzArmorRenderer getOrNull(ItemStack stack) {
		return RENDERERS.get(stack.getItem());
	}
}
