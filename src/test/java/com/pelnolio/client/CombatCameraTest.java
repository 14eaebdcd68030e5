/*
 * Runs the client camera rules with Shoulder Surfing removed. The held item picks the perspective:
 * battle gives third person, passthrough gives first person, and leaving restores the earlier view
 * unless the player changed it. A wall close behind forces first person after unbroken ticks and
 * releases it after more, but not in battle. TightSpace, ticked on its own, needs unbroken ticks
 * to enter and more room to leave. stderr is captured before the game starts so the warning about
 * Epic Fight's own perspective switch can be counted.
 */
package com.pelnolio.client;

import static net.minecraft.client.CameraType.FIRST_PERSON;
import static net.minecraft.client.CameraType.THIRD_PERSON_BACK;
import static net.minecraft.client.CameraType.THIRD_PERSON_FRONT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.pelnolio.TestGame;
import com.pelnolio.config.NovumClientConfig;

import host.Game;
import host.InstalledMods;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.CameraType;
import net.minecraft.client.Options;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import yesman.epicfight.config.ClientConfig;

/** J11, J12, and J19 without Shoulder Surfing: the combat camera and tight spaces on the client tick. */
class CombatCameraTest {
	static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
	static final Game GAME;

	static {
		// stderr is redirected before the game starts so messages from startup onward are
		// captured.
		System.setErr(new PrintStream(LOG, true));
		// A copy, so removing Shoulder Surfing leaves InstalledMods.DEFAULT untouched.
		Map<String, String> mods = new HashMap<>(InstalledMods.DEFAULT);
		mods.remove("shouldersurfing");
		GAME = TestGame.start("", "[camera]\ntransitionMillis = 0\n", mods);
		// The first 40 ticks pass before any slot changes count.
		GAME.tick(40);
		// Slot 0 stays empty, slot 1 holds a battle item and slot 2 a passthrough item.
		GAME.player.getInventory().setItem(1, new ItemStack(Items.IRON_SWORD));
		GAME.player.getInventory().setItem(2, new ItemStack(Items.SPYGLASS));
	}

	static final Options OPTIONS = GAME.minecraft.options;
	static final Inventory INV = GAME.player.getInventory();
	static final Set<BlockPos> BLOCKS = GAME.clientLevel.solidBlocks;
	/**
	 * NEAR is 2 blocks behind and MIDDLE 3, along −z.
	 */
	static final BlockPos NEAR = new BlockPos(0, 1, -2), MIDDLE = new BlockPos(0, 1, -3);

	@Test
	void battleThirdPassthroughFirstLeavingRestoresUnlessPlayerTookOver() {
		ClientConfig.autoPerspectiveSwithing = true;
		OPTIONS.setCameraType(THIRD_PERSON_BACK);
		// Spyglass → first person; empty hand → back to the saved third person.
		assertView(2, FIRST_PERSON);
		assertView(0, THIRD_PERSON_BACK);
		OPTIONS.setCameraType(FIRST_PERSON);
		// Sword → third person, even with no Shoulder Surfing, and leaving restores the first
		// person chosen before.
		assertView(1, THIRD_PERSON_BACK);
		assertFalse(IShoulderSurfing.getInstance().isShoulderSurfing());
		assertView(0, FIRST_PERSON);
		assertView(1, THIRD_PERSON_BACK);
		// The player picks front view in battle, so leaving keeps it instead of restoring.
		OPTIONS.setCameraType(THIRD_PERSON_FRONT);
		assertView(0, THIRD_PERSON_FRONT);
		ClientConfig.autoPerspectiveSwithing = false;
		// Across all these switches the warning is logged exactly once.
		assertEquals(1, LOG.toString().split("camera auto switch of Epic Fight is also on", -1).length - 1);
	}

	@Test
	void wallBehindGivesFirstPersonAfterEnterTicksUntilExitTicksButNotInBattle() {
		OPTIONS.setCameraType(THIRD_PERSON_BACK);
		assertView(0, THIRD_PERSON_BACK);
		BLOCKS.add(NEAR);
		// NEAR in place for five ticks keeps third person; the sixth switches to first.
		GAME.tick(4);
		assertView(0, THIRD_PERSON_BACK);
		assertView(0, FIRST_PERSON);
		// In battle the wall is ignored and third person holds.
		assertView(1, THIRD_PERSON_BACK);
		assertView(0, FIRST_PERSON);
		BLOCKS.clear();
		// Fourteen ticks after clearing, first person holds; the fifteenth restores third person.
		GAME.tick(13);
		assertView(0, FIRST_PERSON);
		assertView(0, THIRD_PERSON_BACK);
	}

	@Test
	void tightSpaceNeedsUnbrokenTicksAndExtraRoomToLeave() {
		TightSpace space = new TightSpace();
		BLOCKS.add(MIDDLE); // 2 blocks of room: between entering (1.5) and leaving (2.5)
		tick(space, 30);
		assertFalse(space.isTight());
		BLOCKS.add(NEAR);
		// A one-tick gap resets the count, so the next five ticks are not enough and the sixth
		// makes it tight.
		tick(space, 5);
		BLOCKS.remove(NEAR);
		tick(space, 1);
		BLOCKS.add(NEAR);
		tick(space, 5);
		assertFalse(space.isTight());
		tick(space, 1);
		assertTrue(space.isTight());
		BLOCKS.remove(NEAR);
		// With only MIDDLE, 2 blocks of room is below the 2.5 needed to leave, so it stays tight.
		tick(space, 30);
		assertTrue(space.isTight());
		BLOCKS.clear();

		clientConfig(3.0); // the most room the config takes: leaving asks for 4 blocks, the camera's whole distance
		tick(space, 15);
		clientConfig(1.5);
		// With nothing behind, 15 ticks had the full 4 blocks and released the space.
		assertFalse(space.isTight());
	}

	/**
	 * Feeds an in-memory config to the client spec; transitionMillis is set again so the camera
	 * transition stays at 0.
	 */
	private static void clientConfig(double tightSpaceRoom) {
		Config config = Config.inMemory();
		config.set("camera.transitionMillis", 0);
		config.set("camera.tightSpaceRoom", tightSpaceRoom);
		NovumClientConfig.SPEC.acceptConfig(config);
	}

	private static void assertView(int slot, CameraType expected) {
		INV.selected = slot;
		GAME.tick(1);
		assertEquals(expected, OPTIONS.getCameraType());
	}

	/**
	 * Calls TightSpace.tick directly without ticking the game, so only this instance advances.
	 */
	private static void tick(TightSpace space, int ticks) {
		for (int i = 0; i < ticks; i++) {
			space.tick(GAME.player);
		}
	}
}
