/*
 * Hurts the player and then a tracked zombie on the server, renders, and checks the poise bars by
 * their width and colour. The player's bar is read from the GUI fills. The mob's strip is the last
 * quad in the buffer with the battle icon texture, and after its poise breaks, the last quad in
 * the untextured buffer. basePoise 0 fixes the maxima noted beside the hits.
 */
package com.pelnolio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.pelnolio.TestGame;

import host.Game;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

import yesman.epicfight.client.gui.EntityUI;

/** J16: the own poise bar, and the strip under a mob's Epic Fight health bar. */
class PoiseHudTest {
	private static final Game GAME = TestGame.start("[poise]\nbasePoise = 0.0\n", "");

	@Test
	void barsDrainWithTheDeficitAndCountDownImmunity() {
		// Before any hit there is no deficit, so no bar is filled.
		assertTrue(GAME.renderGui(0.0F).fills.isEmpty());
		LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, GAME.serverLevel);
		DamageSource hit = new DamageSource(DamageTypes.MOB_ATTACK, zombie, zombie);
		GAME.serverPlayer.hurt(hit, 2.0F); // 2 of the player's 5 poise
		GuiGraphics.Fill bar = GAME.renderGui(0.0F).fills.get(1);
		assertEquals(List.of(71, 0xFFC0AB00), List.of(bar.maxX() - bar.minX(), bar.color()));

		LivingEntity mob = new LivingEntity(EntityType.ZOMBIE, GAME.serverLevel);
		LivingEntity copy = new LivingEntity(EntityType.ZOMBIE, GAME.clientLevel);
		copy.setId(mob.getId());
		copy.setHealth(15.0F); // hurt, so it gets a health bar
		GAME.serverLevel.addFreshEntity(mob);
		GAME.clientLevel.addFreshEntity(copy);
		// The player tracks the server mob, so its poise can reach the client copy, which is drawn
		// under the same id.
		GAME.serverLevel.startTracking(GAME.serverPlayer, mob);
		mob.hurt(hit, 4.0F); // 4 of the zombie's 7 poise
		GAME.renderFrame(0.0F);
		// 4 of 7 poise lost leaves 3, so the strip is 3/7 wide.
		assertEquals(3.0F / 7.0F, width(lastQuad(EntityUI.BATTLE_ICON)), 1e-5F);

		mob.hurt(hit, 4.0F); // breaks: 102 ticks of immunity
		// 51 of the 102 immunity ticks pass, so the countdown strip is half wide and takes the
		// immunity colour.
		for (int tick = 0; tick < 51; tick++) {
			GAME.tick();
		}
		GAME.renderFrame(0.0F);
		assertEquals(0.5F, width(lastQuad(null)), 1e-5F);
		assertEquals(0xFF8FD3FF, lastQuad(null).get(0).color());
	}

	private static float width(List<BufferBuilder.Vertex> quad) {
		return quad.get(1).x() - quad.get(0).x();
	}

	/**
	 * Takes the first buffer whose texture matches, null included, and returns its last four
	 * vertices as the quad drawn last. orElseThrow fails the test if no such buffer exists.
	 */
	private static List<BufferBuilder.Vertex> lastQuad(ResourceLocation texture) {
		List<BufferBuilder.Vertex> vertices = GAME.minecraft.renderBuffers().bufferSource().builders().entrySet().stream()
				.filter(entry -> Objects.equals(entry.getKey().texture(), texture)).findFirst().orElseThrow().getValue().vertices;
		return vertices.subList(vertices.size() - 4, vertices.size());
	}
}
