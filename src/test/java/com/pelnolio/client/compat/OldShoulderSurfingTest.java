package com.pelnolio.client.compat;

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
import java.util.Map;

import net.minecraft.client.CameraType;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** J19 with a Shoulder Surfing other than version 5 for 1.21.1 installed. */
class OldShoulderSurfingTest {
	@Test
	void anotherVersionWarnsAndBattleUsesPlainThirdPerson() {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		Map<String, String> mods = new HashMap<>(InstalledMods.DEFAULT);
		mods.put("shouldersurfing", "1.21.1-4.2.0");
		Game game = TestGame.start("", "", mods);
		for (int i = 0; i < 40; i++) {
			game.tick();
		}
		EpicFightCapabilities.getCachedLocalPlayerPatch().toMode(PlayerPatch.PlayerMode.EPICFIGHT, true);
		game.tick();
		assertEquals(CameraType.THIRD_PERSON_BACK, game.minecraft.options.getCameraType());
		assertFalse(IShoulderSurfing.getInstance().isShoulderSurfing());
		assertTrue(log.toString().contains("WARN Epic Fight Novum - Shoulder Surfing Reloaded 1.21.1-4.2.0 is not"));
	}
}
