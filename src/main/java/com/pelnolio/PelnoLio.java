/*
 * Common mod entry point: the constructor registers the server config spec, installs the
 * vanilla-mode passthrough, adds the incoming-damage handler at high priority on the game event
 * bus, and hands the mod event bus to the poise system.
 */
package com.pelnolio;

import com.pelnolio.combat.VanillaMeleeDamage;
import com.pelnolio.combat.VanillaModePassthrough;
import com.pelnolio.config.NovumServerConfig;
import com.pelnolio.poise.PoiseSystem;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(PelnoLio.MOD_ID)
public final class PelnoLio {
	public static final String MOD_ID = "epicfight_novum";
	public static final Logger LOGGER = LoggerFactory.getLogger("Epic Fight Novum");

	public PelnoLio(IEventBus modBus, ModContainer container) {
		container.registerConfig(ModConfig.Type.SERVER, NovumServerConfig.SPEC);
		VanillaModePassthrough.register();
		NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, VanillaMeleeDamage::onIncomingDamage);
		PoiseSystem.register(modBus);
	}

	/**
	 * Builds an identifier in this mod's namespace; for example id("forces_vanilla_mode") gives
	 * epicfight_novum:forces_vanilla_mode, as the item tag uses.
	 */
	public static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
	}
}
