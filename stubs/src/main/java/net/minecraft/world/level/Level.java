// Stand-in for Minecraft 1.21.1's Level: game time, entities by id, solid blocks, played cues and game rules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {
	private static final double CLIP_STEP = 1.0 / 64.0;

	private final boolean clientSide;
	protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
	public final Set<BlockPos> solidBlocks = new HashSet<>();
	public final Map<Object, Object> gameRules = new HashMap<>();
	/** Sounds and particles played here, in order, as text. */
	public final List<String> cues = new ArrayList<>();
	private long gameTime;

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public long getGameTime() {
		return gameTime;
	}

	public void addFreshEntity(Entity entity) {
		entities.put(entity.getId(), entity);
	}

	@Nullable
	public Entity getEntity(int id) {
		return entities.get(id);
	}

	public void tick() {
		gameTime++;
		List.copyOf(entities.values()).forEach(Entity::tick);
	}

	public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Only the sound id is kept, and position, volume, pitch and the excluded player are all
		// ignored.
		cues.add("sound " + sound.location());
	}

	/** Walks the ray in small steps and stops at the first solid block. */
	@Override
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom();
		Vec3 ray = context.getTo().subtract(from);
		double length = ray.length();
		// Samples every 1/64 block against full cubes, where Minecraft traces exact block shapes,
		// so a ray can skip a block corner.
		for (double travelled = 0.0; travelled < length; travelled += CLIP_STEP) {
			Vec3 point = from.add(ray.scale(travelled / length));
			if (solidBlocks.contains(BlockPos.containing(point.x, point.y, point.z))) {
				return new BlockHitResult(point, false);
			}
		}
		return new BlockHitResult(context.getTo(), true);
	}
}
