// Stand-in for Epic Fight's SkillCategory.
package yesman.epicfight.skill;

public interface SkillCategory {
}
