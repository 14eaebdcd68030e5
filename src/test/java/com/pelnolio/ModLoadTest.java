/*
 * Starts the game and checks what the mod registers: a server and a client config in that order,
 * both loaded, a config screen factory, the poise attachment type and clientbound payload under
 * one id, and a GUI layer between crosshair and hotbar. It also checks that PlayerPatchAccessor
 * reads back the battle-mode restriction flag.
 */
package com.pelnolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnolio.mixin.PlayerPatchAccessor;
import com.pelnolio.poise.PoiseSystem;

import host.Game;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** J1: both @Mod classes, constructed by the host, register what the mod needs. */
class ModLoadTest {
	@Test
	void bothModClassesRegisterConfigsScreenAttachmentPayloadAndLayer() {
		Game game = TestGame.start("", "");
		// orElseThrow fails the test when no container carries this mod's id.
		var container = game.containers.stream().filter(c -> c.getModId().equals(PelnoLio.MOD_ID)).findFirst().orElseThrow();

		// The list order is the order the two configs were registered.
		assertEquals(List.of(ModConfig.Type.SERVER, ModConfig.Type.CLIENT), container.getConfigs().stream().map(ModConfig::getType).toList());
		assertTrue(container.getConfigs().stream().allMatch(config -> config.getSpec().isLoaded()));
		assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
		assertEquals(PoiseSystem.STATE.get(), NeoForgeRegistries.ATTACHMENT_TYPES.get(PelnoLio.id("poise")));
		assertNotNull(PayloadRegistrar.CLIENTBOUND.get(PelnoLio.id("poise")));
		// Equality is checked on the whole recorded list, so exactly these three layers must be
		// recorded, with the poise layer between crosshair and hotbar.
		assertEquals(List.of(VanillaGuiLayers.CROSSHAIR, PelnoLio.id("poise"), VanillaGuiLayers.HOTBAR), game.guiLayerOrder);

		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(game.serverPlayer, PlayerPatch.class);
		// The flag is set through Epic Fight's own setter and read back through the accessor
		// mixin.
		patch.setBattleModeRestricted(true);
		assertTrue(((PlayerPatchAccessor)patch).pelnoLio$isBattleModeRestricted());
	}
}
