// Stand-in for Minecraft 1.21.1's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {
	private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("damage_type"));
	public static final ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");
	public static final ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
	public static final ResourceKey<DamageType> ARROW = create("arrow");
	public static final ResourceKey<DamageType> FALL = create("fall");

	private DamageTypes() {}

	private static ResourceKey<DamageType> create(String name) {
		return ResourceKey.create(REGISTRY, ResourceLocation.withDefaultNamespace(name));
	}
}
