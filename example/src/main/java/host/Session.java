// The start (not part of the mod): loads the mod on the stand-in host and plays a short scripted session, printing a line a step.
package host;

import com.pelnolio.poise.Poise;
import com.pelnolio.poise.PoiseState;
import com.pelnolio.poise.PoiseSystem;

import java.nio.file.Path;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import yesman.epicfight.registry.entries.EpicFightMobEffects;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public final class Session {
	private Session() {}

	public static void main(String[] args) throws ReflectiveOperationException {
		// The folder comes from the first argument, or run/config under the working directory when
		// none is given.
		Path configFolder = Path.of(args.length > 0 ? args[0] : "run/config");
		// The two mod classes are named as strings and constructed by Game.start, which is why
		// main declares ReflectiveOperationException.
		Game game = Game.start(configFolder, InstalledMods.DEFAULT, "com.pelnolio.PelnoLio", "com.pelnolio.client.PelnoLioClient");
		System.out.println("configs from " + configFolder.toAbsolutePath());
		game.join();
		// The game clock: 20 ticks a second.
		Util.timeSource = () -> game.serverLevel.getGameTime() * 50_000_000L;
		// The server player's patch is switched to Epic Fight mode so the hits below are taken in
		// battle mode.
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(game.serverPlayer, PlayerPatch.class);
		patch.toMode(PlayerPatch.PlayerMode.EPICFIGHT, false);
		// The zombie exists only as the attacker named by the bite source below.
		LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, game.serverLevel);
		game.serverLevel.addFreshEntity(zombie);
		// 100 ticks, five seconds at 20 a second, pass before stamina is printed.
		game.tick(100);
		System.out.printf("stamina %.1f of %.1f%n", patch.getStamina(), patch.getMaxStamina());

		// The zombie is both the direct and the causing entity of every bite.
		DamageSource bite = new DamageSource(DamageTypes.MOB_ATTACK, zombie, zombie);
		// Six bites of 3.0 each, half a second (10 ticks) apart.
		for (int hit = 1; hit <= 6; hit++) {
			// Health, time and immunity are read before the hit, so the printed damage is the
			// health lost and the break line can tell a fresh break from one already running.
			float health = game.serverPlayer.getHealth();
			long now = game.serverLevel.getGameTime();
			PoiseState state = game.serverPlayer.getData(PoiseSystem.STATE);
			boolean wasImmune = state.isImmune(now);
			game.serverPlayer.hurt(bite, 3.0F);
			float maxPoise = Poise.maxPoise(game.serverPlayer);
			System.out.printf("hit %d: damage %.2f, deficit %.2f of max poise %.2f%n",
					hit, health - game.serverPlayer.getHealth(), state.deficitAt(now, maxPoise), maxPoise);
			// Not immune before and immune after means this hit broke poise, so the line prints
			// only on that hit.
			if (!wasImmune && state.isImmune(now)) {
				System.out.printf("poise broken: stun %s, immunity %d ticks%n", patch.getStunType(),
						game.serverPlayer.getEffect(EpicFightMobEffects.STUN_IMMUNITY).getDuration());
			}
			game.tick(10);
		}

		// The client copy may be absent if nothing was synced, so both uses below check for null.
		PoiseState synced = game.player.getExistingDataOrNull(PoiseSystem.STATE);
		// The GUI is rendered once at partial tick 0; when it records at least two fills, the
		// second one's width is printed as the poise bar against its 118 px full width.
		GuiGraphics gui = game.renderGui(0.0F);
		System.out.printf("client poise: immune %s, %.0f%% of immunity left; HUD bar %s%n",
				synced != null && synced.isImmune(game.clientLevel.getGameTime()),
				synced == null ? 0.0F : 100 * synced.immunityLeft(game.clientLevel.getGameTime()),
				gui.fills.size() < 2 ? "hidden" : (gui.fills.get(1).maxX() - gui.fills.get(1).minX()) + " of 118 px");

		// The sword goes into hotbar slot 1 of the client inventory; slot 2 is left empty.
		game.player.getInventory().setItem(1, new ItemStack(Items.IRON_SWORD));
		select(game, 1, "iron sword");
		select(game, 2, "empty hand");
		// Ten more ticks let the camera settle before its final type is printed.
		game.tick(10);
		System.out.println("after the glide: camera " + game.minecraft.options.getCameraType());
	}

	/**
	 * Sets the selected slot directly on the client inventory, ticks twice, then prints the cached
	 * local patch's mode and the camera type.
	 */
	private static void select(Game game, int slot, String what) {
		game.player.getInventory().selected = slot;
		game.tick(2);
		System.out.println("selected " + what + ": mode " + EpicFightCapabilities.getCachedLocalPlayerPatch().getPlayerMode()
				+ ", camera " + game.minecraft.options.getCameraType());
	}
}
