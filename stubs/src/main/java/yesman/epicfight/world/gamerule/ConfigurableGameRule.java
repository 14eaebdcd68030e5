// Stand-in for Epic Fight's ConfigurableGameRule: a value per level, or the default.
package yesman.epicfight.world.gamerule;

import net.minecraft.world.level.Level;

public record ConfigurableGameRule<T>(String name, T defaultValue) {
	@SuppressWarnings("unchecked")
	public T getRuleValue(Level level) {
		return (T)level.gameRules.getOrDefault(this, defaultValue);
	}
}
