// Stand-in for Epic Fight's ClientConfig.
package yesman.epicfight.config;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.item.Item;

import yesman.epicfight.api.utils.math.Vec2i;

public final class ClientConfig {
	public static final Set<Item> combatCategorizedItems = new HashSet<>();
	public static final Set<Item> miningCategorizedItems = new HashSet<>();
	public static boolean autoPerspectiveSwithing;

	private ClientConfig() {}

	/**
	 * Fixed here; Epic Fight reads this position from client settings.
	 */
	public static Vec2i getStaminaPosition() {
		return new Vec2i(736, 460);
	}
}
