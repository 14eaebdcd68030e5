// Stand-in for the game and NeoForge's loader: loads the mods, then runs a server level and a client level.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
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
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

import yesman.epicfight.api.event.impl.VanillaEntityEventHooks;
import yesman.epicfight.network.server.SPChangeSkill;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;

public final class Game {
	public final IEventBus modBus = BusBuilder.builder().build();
	public final List<ModContainer> containers = new ArrayList<>();
	public final List<ResourceLocation> guiLayerOrder = new ArrayList<>(List.of(VanillaGuiLayers.CROSSHAIR, VanillaGuiLayers.HOTBAR));
	public final List<LayeredDraw.Layer> guiLayers = new ArrayList<>(Collections.nCopies(2, (graphics, delta) -> {}));
	public final ServerLevel serverLevel = new ServerLevel();
	public final ClientLevel clientLevel = new ClientLevel();
	public final Minecraft minecraft = Minecraft.getInstance();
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
		try {
			for (URL url : Collections.list(Game.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
				try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					List<IModInfo> mods = new ArrayList<>();
					for (Config mod : new TomlParser().parse(reader).<List<Config>>get("mods")) {
						mods.add(new ModInfo(mod.get("modId"), new DefaultArtifactVersion(mod.get("version"))));
					}
					files.add(new ModFileInfo(mods));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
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

	/** Draws the GUI layers in their order. */
	public GuiGraphics renderGui(float partialTick) {
		GuiGraphics graphics = new GuiGraphics();
		minecraft.partialTick = partialTick;
		guiLayers.forEach(layer -> layer.render(graphics, minecraft.getTimer()));
		return graphics;
	}
}
