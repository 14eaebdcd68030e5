// Stand-in for Minecraft 1.21.1's Minecraft: the client's options, player, level, camera and tick.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Options options = new Options();
	public final GameRenderer gameRenderer = new GameRenderer();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	@Nullable
	public LocalPlayer player;
	@Nullable
	public ClientLevel level;
	@Nullable
	public Screen screen;
	/** Share of the current tick that has passed at this frame. */
	public float partialTick;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public DeltaTracker getTimer() {
		return runsNormally -> partialTick;
	}

	public RenderBuffers renderBuffers() {
		return renderBuffers;
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public void setScreen(@Nullable Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(854, 480);
		}
	}

	public void tick() {
		if (level != null) {
			level.tick();
		}
		// Only the Post event is posted in this stub; NeoForge's client tick also posts
		// ClientTickEvent.Pre before the game's own tick work.
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}
}
