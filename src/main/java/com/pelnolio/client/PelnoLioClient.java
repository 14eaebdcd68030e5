/*
 * Client entry point: registers the client config with its settings screen, the client-side
 * renderers, HUD and tooltip, a per-tick handler and a highest-priority living-render listener for
 * the camera glide. Each client tick follows the cached local player patch and drives the mode
 * switcher and combat camera, which only record state during a settling period after a new patch
 * appears.
 */
package com.pelnolio.client;

import com.pelnolio.PelnoLio;
import com.pelnolio.config.NovumClientConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

@Mod(value = PelnoLio.MOD_ID, dist = Dist.CLIENT)
public final class PelnoLioClient {
	/** Ticks after a new player patch during which state is only recorded, not acted on. */
	private static final int SETTLE_TICKS = 40;

	private static final AutoModeSwitcher AUTO_MODE_SWITCHER = new AutoModeSwitcher();
	private static final CombatCamera COMBAT_CAMERA = new CombatCamera();

	@Nullable
	private static LocalPlayerPatch trackedPatch;
	private static int settleTicksLeft;

	public PelnoLioClient(IEventBus modBus, ModContainer container) {
		container.registerConfig(ModConfig.Type.CLIENT, NovumClientConfig.SPEC);
		container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

		VanillaModelOverride.register();
		ModelSwapBlend.register();
		PoiseHud.register(modBus);
		PoiseTooltip.register();

		NeoForge.EVENT_BUS.addListener(PelnoLioClient::onClientTick);
		NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false,
				RenderLivingEvent.Pre.class, CameraGlide::onRenderLiving);
	}

	private static void onClientTick(ClientTickEvent.Post event) {
		LocalPlayerPatch patch = EpicFightCapabilities.getCachedLocalPlayerPatch();
		// With no local patch, the camera state is reset once, when a tracked patch disappears, so
		// a remembered view is not restored for a later patch.
		if (patch == null) {
			if (trackedPatch != null) {
				trackedPatch = null;
				COMBAT_CAMERA.reset();
			}
			return;
		}

		// A different patch instance restarts the settle countdown.
		if (patch != trackedPatch) {
			trackedPatch = patch;
			settleTicksLeft = SETTLE_TICKS;
		}

		// With 40 settle ticks, ticks 1 to 40 only observe and tick 41 is the first to act, so
		// both helpers start from the state already on screen instead of reacting to it.
		if (settleTicksLeft > 0) {
			settleTicksLeft--;
			AUTO_MODE_SWITCHER.observe(patch);
			COMBAT_CAMERA.observe(patch);
			return;
		}

		AUTO_MODE_SWITCHER.tick(patch);
		COMBAT_CAMERA.tick(patch);
	}
}
