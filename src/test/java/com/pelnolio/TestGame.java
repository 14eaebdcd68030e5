package com.pelnolio;

import host.Game;
import host.InstalledMods;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the mod on the stand-in host, as the game does, with config files written by the test. */
public final class TestGame {
	private TestGame() {}

	public static Game start(String serverToml, String clientToml) {
		return start(serverToml, clientToml, InstalledMods.DEFAULT);
	}

	public static Game start(String serverToml, String clientToml, java.util.Map<String, String> mods) {
		try {
			Path folder = Files.createTempDirectory("config");
			Files.writeString(folder.resolve("epicfight_novum-server.toml"), serverToml);
			Files.writeString(folder.resolve("epicfight_novum-client.toml"), clientToml);
			Game game = Game.start(folder, mods, "com.pelnolio.PelnoLio", "com.pelnolio.client.PelnoLioClient");
			game.join();
			return game;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
