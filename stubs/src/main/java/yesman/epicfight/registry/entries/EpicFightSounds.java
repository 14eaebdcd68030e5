// Stand-in for Epic Fight's EpicFightSounds.
package yesman.epicfight.registry.entries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class EpicFightSounds {
	private static final SoundEvent NEUTRALIZE = new SoundEvent(ResourceLocation.fromNamespaceAndPath("epicfight", "sfx.neutralize_mobs"));
	/**
	 * A plain supplier of one unregistered sound, not a registry holder.
	 */
	public static final Supplier<SoundEvent> NEUTRALIZE_MOBS = () -> NEUTRALIZE;

	private EpicFightSounds() {}
}
