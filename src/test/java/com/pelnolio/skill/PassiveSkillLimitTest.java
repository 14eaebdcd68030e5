/*
 * Fills passive slots 1 to 4 on both the client's and the server's copy of the player under a cap
 * of 3, then checks what the cap refuses and what it lets through. The client side takes every
 * skill. The server refuses the fourth, empties the client's slot again and shows the limit
 * message on the player's overlay.
 */
package com.pelnolio.skill;

import static org.junit.jupiter.api.Assertions.*;

import com.pelnolio.TestGame;

import host.Game;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.gamerule.EpicFightGameRules;

/** J9: SkillContainer.setSkill refuses a passive skill past gamerule maxPassiveSkills. */
class PassiveSkillLimitTest {
	private static SkillContainer slot(Entity player, int passive) {
		// Looks the slot up by the name PASSIVE1 to PASSIVE4 through SkillSlots.valueOf.
		return EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class).getPlayerSkills().getSkillContainerFor(SkillSlots.valueOf("PASSIVE" + passive));
	}

	private static Skill skill(String name) {
		return new Skill(ResourceLocation.fromNamespaceAndPath("epicfight", name), SkillCategories.PASSIVE);
	}

	@Test
	void fourthPassiveIsRefusedResyncedAndReported() {
		Game game = TestGame.start("", "");
		game.serverLevel.gameRules.put(EpicFightGameRules.MAX_PASSIVE_SKILLS, 3);
		for (int passive = 1; passive <= 4; passive++) {
			assertTrue(slot(game.player, passive).setSkill(skill("p" + passive), false));
			// On the server only the fourth is refused, with slots 1 to 3 already filling the cap.
			assertEquals(passive < 4, slot(game.serverPlayer, passive).setSkill(skill("p" + passive), false));
		}
		SkillContainer fourth = slot(game.serverPlayer, 4);
		assertTrue(fourth.isEmpty() && slot(game.player, 4).isEmpty());
		assertEquals("You have reached the limit of passive skills (3)", game.player.overlayMessage.getString());

		// At the cap: swaps, loading and unequipping pass; a raised rule lets the 4th in.
		assertTrue(slot(game.serverPlayer, 1).setSkill(skill("swapped"), false));
		assertTrue(fourth.setSkill(skill("loaded"), true));
		assertTrue(fourth.setSkill(null, false));
		// After unequipping, a new fourth is refused again, until the rule is raised to 4.
		assertFalse(fourth.setSkill(skill("p4"), false));
		game.serverLevel.gameRules.put(EpicFightGameRules.MAX_PASSIVE_SKILLS, 4);
		assertTrue(fourth.setSkill(skill("p4"), false));
	}
}
