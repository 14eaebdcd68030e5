/*
 * Uses one game with a 0 ms camera transition. Battle mode turns Shoulder Surfing on, and leaving
 * hands its pitch and yaw to the player; the attribute tooltip gains a poise damage line for a
 * weapon but not for bread; the config screen shows translated labels with no raw key left.
 */
package com.pelnolio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.pelnolio.PelnoLio;
import com.pelnolio.TestGame;

import host.Game;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.AddAttributeTooltipsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** With the default mods (Shoulder Surfing Reloaded 5 for 1.21.1): J19's shoulder camera, J17's tooltip, J20's screen. */
class ClientTest {
	static final Game GAME = TestGame.start("", "[camera]\ntransitionMillis = 0\n");

	@Test
	void battleUsesShoulderCameraAndLeavingCarriesItsRotationOver() {
		// Cast to the instance type so its rotation fields can be set.
		IShoulderSurfing.Instance shoulder = (IShoulderSurfing.Instance)IShoulderSurfing.getInstance();
		PlayerPatch<?> patch = EpicFightCapabilities.getCachedLocalPlayerPatch();
		GAME.tick(40);
		patch.toMode(PlayerPatch.PlayerMode.EPICFIGHT, true);
		GAME.tick();
		assertTrue(shoulder.isShoulderSurfing());

		// Rotations set on the shoulder camera must end up on the player after leaving battle
		// mode.
		shoulder.xRot = 20.0F;
		shoulder.yRot = 135.0F;
		patch.toMode(PlayerPatch.PlayerMode.VANILLA, true);
		GAME.tick();
		assertFalse(shoulder.isShoulderSurfing());
		assertEquals(20.0F, GAME.player.getXRot());
		assertEquals(135.0F, GAME.player.getYRot());
	}

	@Test
	void tooltipPoiseDamageIsDamageTimesHeavinessOnlyForWeapons() {
		List<Component> lines = new ArrayList<>();
		// Both events write into one list, so the single expected line shows bread added nothing.
		NeoForge.EVENT_BUS.post(new AddAttributeTooltipsEvent(new ItemStack(Items.IRON_AXE), lines, true));
		NeoForge.EVENT_BUS.post(new AddAttributeTooltipsEvent(new ItemStack(Items.BREAD), lines, true));
		// 9 attack damage x heaviness 1.6 / 0.9 attack speed
		assertEquals(List.of(" 16 Poise Damage"), lines.stream().map(Component::getString).toList());
	}

	@Test
	void configScreenListsOptionsAndValuesTranslated() {
		ModContainer container = ModList.get().getModContainerById(PelnoLio.MOD_ID).orElseThrow();
		// The screen is built with no parent screen.
		Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
		GAME.minecraft.setScreen(screen);
		assertTrue(screen.lines.containsAll(List.of("Enable Poise", "Slot 9", "  Held Item Decides")));
		// Any leftover key prefix means a missing translation; the supplier prints the lines on
		// failure.
		assertTrue(screen.lines.stream().noneMatch(line -> line.contains("epicfight_novum.")), screen.lines::toString);
	}
}
