/*
 * Drives the shared game through tick-and-frame rounds with a chestplate on, in Epic Fight or
 * vanilla mode and with an empty hand or a spyglass. Whether any buffer was filled tells which
 * model the frame used: only the Epic Fight path draws the armor layer, so an empty buffer source
 * means vanilla's model was posed instead. The second test also moves a hand-driven clock, millis,
 * to watch vanilla's parts ease from the last Epic Fight pose. Both tests share GAME and millis.
 */
package com.pelnolio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.pelnolio.TestGame;

import host.Game;

import net.minecraft.Util;
import net.minecraft.client.CameraType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch.PlayerMode;

/** J14, J15: a passthrough item swaps Epic Fight's model for vanilla's, which eases out of its pose. */
class ModelSwapTest {
	private static long millis;
	private static final Game GAME = TestGame.start("", ""); // few ticks: the automatic camera only observes

	/** Whether a frame after a tick in the mode, with or without a spyglass, drew Epic Fight's model. */
	private static boolean epicFightModel(PlayerMode mode, boolean spyglass) {
		// Game time is read from millis, converted to nanoseconds, so the tests step the clock by
		// hand.
		Util.timeSource = () -> millis * 1_000_000L;
		GAME.minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
		GAME.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
		GAME.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(spyglass ? Items.SPYGLASS : Items.AIR));
		EpicFightCapabilities.getCachedLocalPlayerPatch().toMode(mode, false);
		GAME.tick();
		GAME.renderFrame(0.0F);
		return !GAME.minecraft.renderBuffers().bufferSource().builders().isEmpty();
	}

	@Test
	void epicFightModelSkippedInVanillaModeWithPassthroughItem() {
		assertTrue(epicFightModel(PlayerMode.EPICFIGHT, false));
		assertFalse(epicFightModel(PlayerMode.EPICFIGHT, true));
		assertTrue(epicFightModel(PlayerMode.VANILLA, false));
	}

	@Test
	void vanillaPartsEaseFromTheLastEpicFightPoseAndArePutBack() {
		// A large jump puts the clock well past any easing left over from earlier rounds on the
		// shared game.
		millis += 1_000_000L;
		EpicFightCapabilities.getCachedLocalPlayerPatch().getClientAnimator().setPose(new Pose().rotate("Chest", new Quaternionf().rotateX(0.6F)));
		assertTrue(epicFightModel(PlayerMode.EPICFIGHT, false));
		assertFalse(epicFightModel(PlayerMode.EPICFIGHT, true));

		millis += 125;
		GAME.renderFrame(0.0F);
		// After 125 ms the part is half way from the pose's 0.6 back to rest, reading -0.3 on
		// vanilla's body and right arm.
		assertEquals(-0.3F, GAME.playerModel.body.xRot, 1e-5F);
		assertEquals(-0.3F, GAME.playerModel.rightArm.xRot, 1e-5F);

		millis += 250;
		GAME.renderFrame(0.0F);
		// By 375 ms the easing has ended and the body is exactly at rest.
		assertEquals(0.0F, GAME.playerModel.body.xRot);
	}
}
