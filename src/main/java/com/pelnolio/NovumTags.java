package com.pelnolio;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Item tags defined by this mod.
 */
public final class NovumTags {
	/** Items in this tag are kept in vanilla mode. */
	public static final TagKey<Item> FORCES_VANILLA_MODE = TagKey.create(
			Registries.ITEM, PelnoLio.id("forces_vanilla_mode"));

	private NovumTags() {}
}
