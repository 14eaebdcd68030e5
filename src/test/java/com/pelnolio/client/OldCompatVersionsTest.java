/*
 * Starts one game with Shoulder Surfing 1.21.1-4.2.0 and AzureLib 3.0.5 in place of the default
 * versions. It then checks that each integration falls back and says so on standard error.
 * System.err is redirected into LOG before the game starts, so warnings written while loading are
 * captured too. Both tests read the same LOG and game.
 */
package com.pelnolio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.pelnolio.TestGame;

import host.Game;
import host.InstalledMods;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.CameraType;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** J19 and J18 with a Shoulder Surfing other than version 5 for 1.21.1 and an AzureLib out of the supported range. */
class OldCompatVersionsTest {
	private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
	private static Game game;

	@BeforeAll
	static void start() {
		System.setErr(new PrintStream(LOG, true));
		Map<String, String> mods = new HashMap<>(InstalledMods.DEFAULT);
		mods.put("shouldersurfing", "1.21.1-4.2.0");
		mods.put("azurelib", "3.0.5");
		game = TestGame.start("", "", mods);
	}

	@Test
	void anotherShoulderSurfingWarnsAndBattleUsesPlainThirdPerson() {
		game.tick(40);
		EpicFightCapabilities.getCachedLocalPlayerPatch().toMode(PlayerPatch.PlayerMode.EPICFIGHT, true);
		game.tick();
		assertEquals(CameraType.THIRD_PERSON_BACK, game.minecraft.options.getCameraType());
		assertFalse(IShoulderSurfing.getInstance().isShoulderSurfing());
		assertTrue(LOG.toString().contains("WARN Epic Fight Novum - Shoulder Surfing Reloaded 1.21.1-4.2.0 is not"));
	}

	@Test
	void unsupportedAzureLibWarnsOnceAndKeepsTheBakedMesh() {
		assertEquals(List.of(Items.IRON_CHESTPLATE.id(), Items.IRON_HELMET.id()), LiveGeoArmorTest.drawArmor(game));
		game.renderFrame(0.0F);
		// With limit -1 the split keeps trailing empty pieces, so the piece count minus one counts
		// the message exactly. One occurrence gives two pieces, even after the second frame drawn
		// here.
		assertEquals(1, LOG.toString().split("AzureLib 3.0.5 is not a version", -1).length - 1);
	}
}
