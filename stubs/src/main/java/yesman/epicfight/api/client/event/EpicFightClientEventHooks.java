// Stand-in for Epic Fight's EpicFightClientEventHooks.
package yesman.epicfight.api.client.event;

import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.api.event.EventHook;

public final class EpicFightClientEventHooks {
	private EpicFightClientEventHooks() {}

	public static final class Render {
		public static final EventHook<ValidatePlayerModelEvent> VALIDATE_PLAYER_MODEL_TO_RENDER = new EventHook<>();

		private Render() {}
	}
}
