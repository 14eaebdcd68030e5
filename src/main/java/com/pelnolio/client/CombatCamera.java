package com.pelnolio.client;

import com.pelnolio.BattleModeRestriction;
import com.pelnolio.PelnoLio;
import com.pelnolio.client.compat.ShoulderSurfingCompat;
import com.pelnolio.combat.VanillaModePassthrough;
import com.pelnolio.config.NovumClientConfig;

import java.util.Objects;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.config.ClientConfig;

/**
 * Switches the camera perspective automatically for combat, passthrough items
 * and tight spaces, and restores the player's view afterwards.
 */
final class CombatCamera {
	private static final View FIRST_PERSON = new View(CameraType.FIRST_PERSON, false);
	private static final View THIRD_PERSON = new View(CameraType.THIRD_PERSON_BACK, false);
	private static final View SHOULDER = new View(CameraType.THIRD_PERSON_BACK, true);

	/** The automatic target computed last, or null when none applies. */
	@Nullable
	private View lastTarget;

	/** The view in force when automation took over. */
	@Nullable
	private View viewBeforeAutomation;

	/** The view last applied by this class, to notice that the player took over. */
	@Nullable
	private View shownView;

	/** The view to apply once a glide into the head finishes, or null when none is in flight. */
	@Nullable
	private View pendingView;

	/** Whether the pending view is a restore of the player's own view. */
	private boolean pendingRestores;

	/** The player changed the view themselves, so automation leaves it alone. */
	private boolean playerTookOver;

	private boolean warnedAboutEpicFightSwitch;

	private final TightSpace tightSpace = new TightSpace();

	/** Records the current target without acting on it. */
	void observe(LocalPlayerPatch patch) {
		tightSpace.tick(patch.getOriginal());
		lastTarget = targetFor(patch);
	}

	void tick(LocalPlayerPatch patch) {
		finishGlideIntoHead();

		tightSpace.tick(patch.getOriginal());

		View target = targetFor(patch);
		if (Objects.equals(target, lastTarget))
			return;
		lastTarget = target;

		View current = View.current();
		// The view differs from the one applied here, so the player changed it.
		if (shownView != null && !current.equals(shownView))
			playerTookOver = true;

		if (target == null) {
			// Leaving automation restores the remembered view unless the player
			// changed the view themselves.
			View restore = playerTookOver ? null : viewBeforeAutomation;
			viewBeforeAutomation = null;
			playerTookOver = false;

			if (restore != null) {
				applyView(restore, true);
			} else {
				shownView = null;
			}
			return;
		}

		if (playerTookOver)
			return;

		if (!FIRST_PERSON.equals(target))
			warnIfEpicFightAlsoSwitches();

		// A pending restore is the player's view even though it is not shown yet.
		if (viewBeforeAutomation == null)
			viewBeforeAutomation = pendingView != null && pendingRestores ? pendingView : current;
		applyView(target, false);
	}

	void reset() {
		viewBeforeAutomation = null;
		shownView = null;
		pendingView = null;
		playerTookOver = false;
		tightSpace.reset();

		CameraGlide.stop();
	}

	private void applyView(View view, boolean restoring) {
		View current = View.current();

		// Entering first person glides into the head first; the view is applied
		// once the glide arrives.
		if (CameraGlide.isEnabled() && view.isFirstPerson() && !current.isFirstPerson()) {
			pendingView = view;
			pendingRestores = restoring;
			CameraGlide.glideIn();
			return;
		}

		pendingView = null;
		view.apply();
		// A restored view belongs to the player, so it is not tracked as applied here.
		shownView = restoring ? null : view;

		if (view.isFirstPerson() || view.equals(current))
			CameraGlide.stop();
		else
			CameraGlide.glideOut();
	}

	/** Applies the pending view once the glide into the head has arrived. */
	private void finishGlideIntoHead() {
		if (pendingView == null)
			return;

		if (shownView != null && !View.current().equals(shownView)) {
			// The player changed the view during the glide; drop the pending view.
			pendingView = null;
			playerTookOver = !pendingRestores;
			CameraGlide.stop();
			return;
		}

		if (CameraGlide.hasReachedHead()) {
			pendingView.apply();
			shownView = pendingRestores ? null : pendingView;
			pendingView = null;
			CameraGlide.stop();
		}
	}

	/** The base target, adjusted for tight spaces. */
	@Nullable
	private View targetFor(LocalPlayerPatch patch) {
		View base = baseTargetFor(patch);

		NovumClientConfig.TightSpaceMode tightSpaces = NovumClientConfig.tightSpaces();
		if (tightSpaces != NovumClientConfig.TightSpaceMode.OFF && tightSpace.isTight()) {
			boolean combatView = base != null && !base.isFirstPerson();
			if (combatView && tightSpaces == NovumClientConfig.TightSpaceMode.EXPLORING)
				return base;
			View wanted = base != null ? base : playerView();
			return wanted.isFirstPerson() ? base : FIRST_PERSON;
		}

		return base;
	}

	/** The perspective the player chose, before automation changed it. */
	private View playerView() {
		if (viewBeforeAutomation != null)
			return viewBeforeAutomation;

		// A pending restore is the player's view even though it is not shown yet.
		return pendingView != null && pendingRestores ? pendingView : View.current();
	}

	/** The view for passthrough items or combat. Null means none. */
	@Nullable
	private static View baseTargetFor(LocalPlayerPatch patch) {
		LocalPlayer player = patch.getOriginal();

		NovumClientConfig.PassthroughItemCamera itemCamera = NovumClientConfig.passthroughItemCamera();
		if (itemCamera != NovumClientConfig.PassthroughItemCamera.KEEP
				&& VanillaModePassthrough.isHoldingPassthroughItem(player)
				&& (itemCamera == NovumClientConfig.PassthroughItemCamera.HOLDING
					|| isUsingPassthroughItem(player)))
			return FIRST_PERSON;

		if (NovumClientConfig.cameraEnabled() && BattleModeRestriction.isInCombat(patch)) {
			boolean shoulder = ShoulderSurfingCompat.isAvailable() && NovumClientConfig.cameraUsesShoulderSurfing();
			return shoulder ? SHOULDER : THIRD_PERSON;
		}

		return null;
	}

	private static boolean isUsingPassthroughItem(LocalPlayer player) {
		return player.isUsingItem() && VanillaModePassthrough.isPassthroughItem(player.getUseItem());
	}

	private void warnIfEpicFightAlsoSwitches() {
		// Warn once if Epic Fight's own perspective switching is also enabled.
		if (ClientConfig.autoPerspectiveSwithing && !warnedAboutEpicFightSwitch) {
			warnedAboutEpicFightSwitch = true;
			PelnoLio.LOGGER.warn("The camera auto switch of Epic Fight is also on and always returns to first person. Turn it off in the Epic Fight settings to get the previous camera back.");
		}
	}

	/**
	 * A perspective together with whether Shoulder Surfing is active in it.
	 */
	private record View(CameraType cameraType, boolean shoulderSurfing) {
		static View current() {
			return new View(Minecraft.getInstance().options.getCameraType(), ShoulderSurfingCompat.isShoulderSurfing());
		}

		boolean isFirstPerson() {
			return cameraType.isFirstPerson();
		}

		void apply() {
			if (ShoulderSurfingCompat.isAvailable()) {
				ShoulderSurfingCompat.changePerspective(cameraType, shoulderSurfing);
			} else {
				Minecraft.getInstance().options.setCameraType(cameraType);
			}
		}
	}
}
