// Stand-in for Epic Fight's Skill.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;

public record Skill(ResourceLocation getRegistryName, SkillCategory getCategory) {
}
