package com.pelnolio.client.compat;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.client.Perspective;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

/**
 * Holds the references to Shoulder Surfing's API, so they are only loaded when the
 * mod is present.
 */
final class ShoulderSurfingBridge {

    private ShoulderSurfingBridge() {}

    static boolean isShoulderSurfing() {
        return IShoulderSurfing.getInstance().isShoulderSurfing();
    }

    static void changePerspective(CameraType perspective, boolean shoulderSurfing) {
        IShoulderSurfing instance = IShoulderSurfing.getInstance();

        boolean leavingShoulderCamera = instance.isShoulderSurfing() && !shoulderSurfing;
        float prevPitch = instance.getCamera().getXRot();
        float prevYaw = instance.getCamera().getYRot();
        instance.changePerspective(Perspective.of(perspective, shoulderSurfing));

        LocalPlayer player = Minecraft.getInstance().player;

        /* Leaving the shoulder camera: carry its rotation over to the player */
        if (leavingShoulderCamera && player != null) {
            player.setXRot(prevPitch);
            player.setYRot(prevYaw);
            player.xRotO = prevPitch;
            player.yRotO = prevYaw;
        }
    }
}
