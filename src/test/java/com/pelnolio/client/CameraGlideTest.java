/*
 * Swaps Util's clock for a millisecond counter, starts a game, runs 40 ticks and puts the local
 * player into battle mode. It then renders frames at 0, 150 and 300 ms and checks that the camera
 * moves from the eye to 2 then 4 blocks behind, and that the player model is drawn only once the
 * camera has left the head.
 */
package com.pelnolio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelnolio.TestGame;

import host.Game;

import net.minecraft.Util;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/** J13: entering battle mode glides the camera out of the head; the own model hides near the head. */
class CameraGlideTest {
	private static long millis;

	@Test
	void cameraEasesFromTheHeadToTheThirdPersonSpot() {
		// The clock is replaced before the game starts, so all of the game reads the counter.
		Util.timeSource = () -> millis * 1_000_000L;
		Game game = TestGame.start("", "");
		game.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
		for (int tick = 0; tick < 40; tick++) {
			game.tick();
		}
		EpicFightCapabilities.getCachedLocalPlayerPatch().toMode(PlayerPatch.PlayerMode.EPICFIGHT, false);
		game.tick();

		Vec3 eye = game.player.getEyePosition();
		for (int step = 0; step <= 2; step++) {
			// With smoothstep the midpoint gives half the distance, so 150 ms is halfway through a
			// 300 ms glide here.
			millis = step * 150L;
			game.renderFrame(0.0F);
			// smoothstep: the head, halfway, then 4 blocks behind
			assertEquals(0.0, game.minecraft.gameRenderer.getMainCamera().getPosition().distanceTo(eye.add(new Vec3(0.0, 0.0, -2.0 * step))), 1e-6);
			// Non-empty buffer builders mean something, the own model, was drawn.
			assertEquals(step > 0, !game.minecraft.renderBuffers().bufferSource().builders().isEmpty());
		}
	}
}
