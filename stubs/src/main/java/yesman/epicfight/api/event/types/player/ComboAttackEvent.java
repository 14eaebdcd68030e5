// Stand-in for Epic Fight's ComboAttackEvent.
package yesman.epicfight.api.event.types.player;

import yesman.epicfight.api.event.CancelableEvent;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class ComboAttackEvent extends CancelableEvent {
	private final ServerPlayerPatch playerPatch;

	public ComboAttackEvent(ServerPlayerPatch playerPatch) {
		this.playerPatch = playerPatch;
	}

	public ServerPlayerPatch getPlayerPatch() {
		return playerPatch;
	}
}
