/*
 * Starts the game from config files written into a fresh temporary folder and waits on join before
 * handing it back. Two helpers serve the tests: one builds a mob with chosen max health and armor
 * and adds it to the server level, the other builds a mob-attack damage source.
 */
package com.pelnolio;

import host.Game;
import host.InstalledMods;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Starts the mod on the stand-in host, as the game does, with config files written by the test. */
public final class TestGame {
	private TestGame() {}

	public static Game start(String serverToml, String clientToml) {
		return start(serverToml, clientToml, InstalledMods.DEFAULT);
	}

	/**
	 * The two files are named epicfight_novum-server.toml and epicfight_novum-client.toml; checked
	 * failures are rethrown unchecked so tests and static initialisers need no throws clause.
	 */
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

	/** A mob of the type added to the server level, with the given max health and armor. */
	public static LivingEntity mob(Game game, EntityType<LivingEntity> type, double health, double armor) {
		LivingEntity mob = new LivingEntity(type, game.serverLevel);
		// Max health is set before setHealth, since vanilla setHealth clamps to the current max.
		mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
		mob.getAttribute(Attributes.ARMOR).setBaseValue(armor);
		mob.setHealth((float)health);
		game.serverLevel.addFreshEntity(mob);
		return mob;
	}

	/**
	 * The mob is both the direct and the causing entity.
	 */
	public static DamageSource hit(LivingEntity mob) {
		return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob);
	}
}
