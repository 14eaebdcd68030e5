// Stand-in for Epic Fight's EpicFightCapabilities: one patch per living entity, and the item capabilities.
package yesman.epicfight.world.capabilities;

import com.google.common.collect.ImmutableMultimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.client.world.capabilites.entitypatch.player.AbstractClientPlayerPatch;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.CapabilityItem.WeaponCategories;

public final class EpicFightCapabilities {
	private static final Map<Entity, EntityPatch<?>> PATCHES = new WeakHashMap<>();
	/**
	 * Only three iron tools have capabilities in this stub; Epic Fight registers them for many
	 * more items.
	 */
	public static final Map<Item, CapabilityItem> ITEM_CAPABILITIES = new HashMap<>(Map.of(
			Items.IRON_SWORD, weapon(WeaponCategories.SWORD),
			Items.IRON_AXE, weapon(WeaponCategories.AXE),
			Items.IRON_PICKAXE, weapon(WeaponCategories.PICKAXE)));

	private EpicFightCapabilities() {}

	private static CapabilityItem weapon(WeaponCategories category) {
		return new CapabilityItem(category, List.of("auto1", "auto2"), List.of("mount"), ImmutableMultimap.of());
	}

	@Nullable
	public static <T extends EntityPatch<?>> T getEntityPatch(@Nullable Entity entity, Class<T> type) {
		if (!(entity instanceof LivingEntity living)) {
			return null;
		}
		EntityPatch<?> patch = PATCHES.computeIfAbsent(living, EpicFightCapabilities::createPatch);
		return type.isInstance(patch) ? type.cast(patch) : null;
	}

	private static EntityPatch<?> createPatch(Entity entity) {
		if (entity instanceof ServerPlayer player) return new ServerPlayerPatch(player);
		if (entity instanceof LocalPlayer player) return new LocalPlayerPatch(player);
		if (entity instanceof AbstractClientPlayer player) return new AbstractClientPlayerPatch<>(player);
		// Every other living entity gets a plain LivingEntityPatch here, while Epic Fight gives
		// none to entity types without a registered patch.
		return new LivingEntityPatch<>((LivingEntity)entity);
	}

	@Nullable
	public static LocalPlayerPatch getCachedLocalPlayerPatch() {
		return getEntityPatch(Minecraft.getInstance().player, LocalPlayerPatch.class);
	}

	public static CapabilityItem getItemStackCapability(ItemStack stack) {
		return ITEM_CAPABILITIES.getOrDefault(stack.getItem(), CapabilityItem.EMPTY);
	}
}
