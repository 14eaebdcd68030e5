// Stand-in for the game and NeoForge's loader: loads the mods, then runs a server level and a client level.
package host;

import com.electronwill.nightconfig.core.Config;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.api.event.impl.VanillaEntityEventHooks;
import yesman.epicfight.client.gui.EntityUI;
import yesman.epicfight.client.renderer.patched.layer.WearableItemLayer;
import yesman.epicfight.client.world.capabilites.entitypatch.player.AbstractClientPlayerPatch;
import yesman.epicfight.network.server.SPChangeSkill;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class Game {
	public final IEventBus modBus = BusBuilder.builder().build();
	public final List<ModContainer> containers = new ArrayList<>();
	public final List<ResourceLocation> guiLayerOrder = new ArrayList<>(List.of(VanillaGuiLayers.CROSSHAIR, VanillaGuiLayers.HOTBAR));
	public final List<LayeredDraw.Layer> guiLayers = new ArrayList<>(Collections.nCopies(2, (graphics, delta) -> {}));
	public final ServerLevel serverLevel = new ServerLevel();
	public final ClientLevel clientLevel = new ClientLevel();
	public final Minecraft minecraft = Minecraft.getInstance();
	/** Vanilla's player model, posed when Epic Fight leaves a player to vanilla. */
	public final PlayerModel<AbstractClientPlayer> playerModel = new PlayerModel<>(minecraft.getEntityModels().bakeLayer(ModelLayers.PLAYER), false);
	private final WearableItemLayer armorLayer = new WearableItemLayer(false);
	public ServerPlayer serverPlayer;
	public LocalPlayer player;

	private record ModInfo(String getModId, ArtifactVersion getVersion) implements IModInfo {
	}

	private Game() {}

	/**
	 * Finds the mods' mods.toml files, constructs the named @Mod classes with the mod bus and their container, fires the
	 * mod-bus events and loads every registered config from the folder.
	 */
	public static Game start(Path configFolder, Map<String, String> installedMods, String... modClasses) throws ReflectiveOperationException {
		Game game = new Game();
		List<ModFileInfo> files = new ArrayList<>(readModFiles());
		installedMods.forEach((id, version) -> files.add(new ModFileInfo(List.of(new ModInfo(id, new DefaultArtifactVersion(version))))));
		LoadingModList.of(files);
		files.forEach(file -> file.getMods().forEach(info -> game.containers.add(new ModContainer(info))));
		ModList.of(game.containers);

		SkillSlot.ENUM_MANAGER.registerEnumCls(SkillSlots.class);
		VanillaEntityEventHooks.register();
		new PayloadRegistrar("1").playToClient(SPChangeSkill.TYPE, SPChangeSkill.STREAM_CODEC, SPChangeSkill::handle);

		for (String name : modClasses) {
			Class<?> modClass = Class.forName(name);
			Mod mod = modClass.getAnnotation(Mod.class);
			if (List.of(mod.dist()).contains(Dist.CLIENT)) {
				ModContainer container = ModList.get().getModContainerById(mod.value()).orElseThrow();
				modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(game.modBus, container);
			}
		}

		game.modBus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
		game.modBus.post(new RegisterPayloadHandlersEvent());
		game.modBus.post(new RegisterGuiLayersEvent(game.guiLayerOrder, game.guiLayers));
		game.containers.forEach(container -> container.getConfigs().forEach(config -> config.load(configFolder)));

		game.minecraft.level = game.clientLevel;
		return game;
	}

	private static List<ModFileInfo> readModFiles() {
		List<ModFileInfo> files = new ArrayList<>();
		for (Config modFile : InstalledMods.modFiles()) {
			List<IModInfo> mods = new ArrayList<>();
			for (Config mod : modFile.<List<Config>>get("mods")) {
				mods.add(new ModInfo(mod.get("modId"), new DefaultArtifactVersion(mod.get("version"))));
			}
			files.add(new ModFileInfo(mods));
		}
		return files;
	}

	/** A player joins: the server's player and the client's own copy, with one id, linked by the connection. */
	public void join() {
		player = new LocalPlayer(clientLevel);
		serverPlayer = new ServerPlayer(serverLevel);
		player.setId(serverPlayer.getId());
		serverPlayer.connection = new ServerGamePacketListenerImpl(player);
		serverLevel.addFreshEntity(serverPlayer);
		clientLevel.addFreshEntity(player);
		minecraft.player = player;
	}

	/** One game tick: the server level's, then the client's. */
	public void tick() {
		serverLevel.tick();
		minecraft.tick();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick();
		}
	}

	/** One frame into fresh buffers, each entity in its own space; players get a model, others a health bar. */
	public void renderFrame(float partialTick) {
		minecraft.partialTick = partialTick;
		MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
		buffers.builders().clear();
		boolean firstPerson = minecraft.options.getCameraType().isFirstPerson();
		minecraft.gameRenderer.getMainCamera().setup(clientLevel, player, !firstPerson, false, partialTick);
		for (Entity entity : clientLevel.entitiesForRendering()) {
			if (!(entity instanceof LivingEntity living) || living == player && firstPerson
					|| NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(living)).isCanceled()) {
				continue;
			}
			PoseStack poseStack = new PoseStack();
			LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(living, LivingEntityPatch.class);
			if (!(patch instanceof AbstractClientPlayerPatch<?> playerPatch)) {
				// Non-player entities get only Epic Fight's health bar and no model, where the
				// game would draw both.
				if (EntityUI.HEALTH_BAR.shouldDraw(living, patch, EpicFightCapabilities.getCachedLocalPlayerPatch(), partialTick)) {
					EntityUI.HEALTH_BAR.draw(living, patch, EpicFightCapabilities.getCachedLocalPlayerPatch(), poseStack, buffers, partialTick);
				}
			} else if (EpicFightClientEventHooks.Render.VALIDATE_PLAYER_MODEL_TO_RENDER.post(new ValidatePlayerModelEvent(playerPatch)).getShouldRender()) {
				// Packed light is fixed at full brightness here, while the game takes it from the
				// world at the entity.
				armorLayer.renderLayer(patch, living, poseStack, buffers, 0xF000F0,
						patch.getArmature().getPoseAsTransformMatrix(patch.getClientAnimator().getPose(partialTick), false), partialTick);
			} else {
				// Only poses vanilla's model and draws nothing, unlike the game, which renders it.
				// A frame that leaves a player to vanilla therefore fills no buffer.
				playerModel.setupAnim(playerPatch.getOriginal(), 0.0F, 0.0F, partialTick, 0.0F, living.getXRot());
			}
		}
	}

	/** Draws the GUI layers in their order. */
	public GuiGraphics renderGui(float partialTick) {
		GuiGraphics graphics = new GuiGraphics();
		minecraft.partialTick = partialTick;
		guiLayers.forEach(layer -> layer.render(graphics, minecraft.getTimer()));
		return graphics;
	}
}
