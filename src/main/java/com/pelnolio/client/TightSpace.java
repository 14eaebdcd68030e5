package com.pelnolio.client;

import com.pelnolio.config.NovumClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.Vec3;

/** How close the clearance has to drop before the camera switches, and the extra room
 * the player has to walk back out before it switches again. Clearances between the two
 * keep the current state, so a wall at a constant distance settles the camera rather
 * than oscillating it.
 *
 * Both switches must hold for a few ticks, so brief readings don't flip the state. */
final class TightSpace {

    private static final double CAMERA_DISTANCE = 4.0;

    private static final double EXIT_EXTRA_ROOM = 1.0;

    private static final int ENTER_TICKS = 6;

    private static final int EXIT_TICKS = 15;

    private boolean tight;

    private int ticksInState;

    boolean isTight() {
        return tight;
    }

    void reset() {
        tight = false;
        ticksInState = 0;
    }

    void tick(LocalPlayer player) {
        if (player.isSpectator() || player.isSleeping()) {
            /* Drop any tight state while spectating or sleeping */
            reset();
            return;
        }

        double clearance = roomBehindCamera(player);
        double enterWithin = NovumClientConfig.tightSpaceRoom();
        /* Hysteresis: enter below the configured room, leave only with extra room;
         * the tick counts absorb single frames. */
        boolean wantsSwitch = tight
                ? clearance > enterWithin + EXIT_EXTRA_ROOM
                : clearance < enterWithin;
        ticksInState = wantsSwitch ? ticksInState + 1 : 0;
        if (ticksInState >= (tight ? EXIT_TICKS : ENTER_TICKS)) {
            tight = !tight;
            ticksInState = 0;
        }
    }

    /** Space behind the camera, in blocks, measured from the player's eye and capped at
     * {@link #CAMERA_DISTANCE} plus {@link #EXIT_EXTRA_ROOM}, so the largest configured room can still be left. */
    private static double roomBehindCamera(LocalPlayer player) {
        Vec3 eye = player.getEyePosition();
        Vec3 behind = new Vec3(Minecraft.getInstance().gameRenderer.getMainCamera().getLookVector()).scale(-1);
        Vec3 cameraEnd = eye.add(behind.scale(CAMERA_DISTANCE + EXIT_EXTRA_ROOM));
        ClipContext clip = new ClipContext(eye, cameraEnd, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, player);
        return player.level().clip(clip).getLocation().distanceTo(eye);
    }
}
