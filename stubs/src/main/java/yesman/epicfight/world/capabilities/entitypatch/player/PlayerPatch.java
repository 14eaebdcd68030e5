// Stand-in for Epic Fight's PlayerPatch: stamina, battle/vanilla mode with its mode tick, skills.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.player.TickPlayerEpicFightModeEvent;
import yesman.epicfight.registry.entries.EpicFightAttributes;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.skill.PlayerSkills;

public class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
	/** Stamina regenerated per tick while below the maximum. */
	private static final float STAMINA_REGEN = 0.1F;

	private final PlayerSkills playerSkills = new PlayerSkills(this);
	private PlayerMode playerMode = PlayerMode.VANILLA;
	/** Set by Epic Fight while Battle Mode may not be left or entered. */
	private boolean battleModeRestricted;
	/** Whether the last mode tick was cancelled, which makes a battle-mode player count as vanilla. */
	private boolean modeTickCancelled;
	private float stamina;

	public PlayerPatch(T original) {
		super(original);
	}

	public void tick() {
		if (!isLogicalClient()) {
			preTickServer();
		}
		modeTickCancelled = playerMode == PlayerMode.EPICFIGHT
				&& EpicFightEventHooks.Player.TICK_EPICFIGHT_MODE.post(new TickPlayerEpicFightModeEvent(this)).isCanceled();
	}

	public void preTickServer() {
		float max = getMaxStamina();
		if (stamina > max) {
			setStamina(max);
		} else if (stamina < max) {
			setStamina(stamina + STAMINA_REGEN);
		}
	}

	public float getStamina() {
		return stamina;
	}

	public void setStamina(float value) {
		stamina = Math.max(0.0F, Math.min(value, getMaxStamina()));
	}

	public float getMaxStamina() {
		AttributeInstance max = original.getAttribute(EpicFightAttributes.MAX_STAMINA);
		return max == null ? 0.0F : (float)max.getValue();
	}

	public PlayerMode getPlayerMode() {
		return playerMode;
	}

	public void toMode(PlayerMode mode, boolean synchronize) {
		playerMode = mode;
	}

	public void setBattleModeRestricted(boolean restricted) {
		battleModeRestricted = restricted;
	}

	public boolean isEpicFightMode() {
		return playerMode == PlayerMode.EPICFIGHT && !modeTickCancelled;
	}

	public boolean isVanillaMode() {
		return !isEpicFightMode();
	}

	public PlayerSkills getPlayerSkills() {
		return playerSkills;
	}

	public enum PlayerMode {
		VANILLA, EPICFIGHT
	}
}
