package com.pelnolio.skill;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.skill.PlayerSkills;
import yesman.epicfight.world.gamerule.EpicFightGameRules;

// The gamerule cap: a player carries at most `maxPassiveSkills` passive core skills, counted
// across the passive slots of the base skill slot set.
public final class PassiveSkillLimit {
    private PassiveSkillLimit() {}

    // Whether equipping `skill` (null = unequip, always allowed) into a core-skill passive
    // `container` should be refused. When blocked this also re-syncs the container and warns
    // on the action bar.
    public static boolean blocks(SkillContainer container, @Nullable Skill skill, boolean initialize) {
        if (skill == null || initialize || !container.isEmpty() || !isCorePassive(container.getSlot())) {
            return false;
        }

        PlayerPatch<?> executor = container.getExecutor();

        if (executor.isLogicalClient()) {
            return false;
        }

        int limit = EpicFightGameRules.MAX_PASSIVE_SKILLS.getRuleValue(executor.getOriginal().level());

        if (countEquipped(executor.getPlayerSkills()) < limit) {
            return false;
        }

        // Send the container state back to the player so the refused equip is undone there.
        if (executor.getOriginal() instanceof ServerPlayer player && player.connection != null) {
            EpicFightNetworkManager.sendToPlayer(container.createSyncPacketToLocalPlayer(), player);

            Component message = Component.translatable("epicfight_novum.message.passiveSkillLimit", limit);
            player.displayClientMessage(message, true);
        }

        return true;
    }

    // Counts the non-empty core-skill passive slots.
    private static int countEquipped(PlayerSkills skills) {
        int count = 0;

        for (SkillSlot slot : SkillSlot.ENUM_MANAGER.universalValues()) {
            if (isCorePassive(slot) && !skills.getSkillContainerFor(slot).isEmpty()) {
                count++;
            }
        }

        return count;
    }

    // Only passive slots from the base SkillSlots enum count.
    private static boolean isCorePassive(SkillSlot slot) {
        return slot.category() == SkillCategories.PASSIVE && slot instanceof SkillSlots;
    }
}
