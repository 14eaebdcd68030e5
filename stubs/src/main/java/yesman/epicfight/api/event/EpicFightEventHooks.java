// Stand-in for Epic Fight's EpicFightEventHooks.
package yesman.epicfight.api.event;

import yesman.epicfight.api.event.types.entity.StunnedEvent;
import yesman.epicfight.api.event.types.player.ComboAttackEvent;
import yesman.epicfight.api.event.types.player.TickPlayerEpicFightModeEvent;

public final class EpicFightEventHooks {
	private EpicFightEventHooks() {}

	public static final class Player {
		public static final EventHook<TickPlayerEpicFightModeEvent> TICK_EPICFIGHT_MODE = new EventHook<>();
		public static final EventHook<ComboAttackEvent> COMBO_ATTACK = new EventHook<>();

		private Player() {}
	}

	public static final class Entity {
		public static final EventHook<StunnedEvent> ON_STUNNED = new EventHook<>();

		private Entity() {}
	}
}
