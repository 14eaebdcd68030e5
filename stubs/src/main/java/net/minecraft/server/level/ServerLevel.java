// Stand-in for Minecraft 1.21.1's ServerLevel: tracking of entities by players.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
	private final Map<Entity, Set<ServerPlayer>> trackers = new HashMap<>();

	public ServerLevel() {
		super(false);
	}

	public void startTracking(ServerPlayer player, Entity entity) {
		if (trackers.computeIfAbsent(entity, key -> new HashSet<>()).add(player)) {
			NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
		}
	}

	public Set<ServerPlayer> getTrackers(Entity entity) {
		return trackers.getOrDefault(entity, Set.of());
	}
}
