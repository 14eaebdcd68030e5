// Stand-in for Epic Fight's EpicFightGameRules.
package yesman.epicfight.world.gamerule;

public final class EpicFightGameRules {
	public static final ConfigurableGameRule<Integer> MAX_PASSIVE_SKILLS = new ConfigurableGameRule<>("maxPassiveSkills", 3);
	public static final ConfigurableGameRule<Boolean> CAN_SWITCH_PLAYER_MODE = new ConfigurableGameRule<>("canSwitchPlayerMode", true);

	private EpicFightGameRules() {}
}
