// Stand-in for Epic Fight's TickPlayerEpicFightModeEvent.
package yesman.epicfight.api.event.types.player;

import yesman.epicfight.api.event.CancelableEvent;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class TickPlayerEpicFightModeEvent extends CancelableEvent {
	private final PlayerPatch<?> playerPatch;

	public TickPlayerEpicFightModeEvent(PlayerPatch<?> playerPatch) {
		this.playerPatch = playerPatch;
	}

	public PlayerPatch<?> getPlayerPatch() {
		return playerPatch;
	}
}
