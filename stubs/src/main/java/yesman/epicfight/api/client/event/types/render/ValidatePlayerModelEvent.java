// Stand-in for Epic Fight's ValidatePlayerModelEvent.
package yesman.epicfight.api.client.event.types.render;

import yesman.epicfight.client.world.capabilites.entitypatch.player.AbstractClientPlayerPatch;

public class ValidatePlayerModelEvent {
	private final AbstractClientPlayerPatch<?> playerPatch;
	private boolean shouldRender = true;

	public ValidatePlayerModelEvent(AbstractClientPlayerPatch<?> playerPatch) {
		this.playerPatch = playerPatch;
	}

	public AbstractClientPlayerPatch<?> getPlayerPatch() {
		return playerPatch;
	}

	public boolean getShouldRender() {
		return shouldRender;
	}

	public void setShouldRender(boolean shouldRender) {
		this.shouldRender = shouldRender;
	}
}
