package com.pelnolio.client;

import com.pelnolio.combat.VanillaModePassthrough;
import com.pelnolio.config.NovumClientConfig;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.render.ValidatePlayerModelEvent;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.world.capabilites.entitypatch.player.AbstractClientPlayerPatch;

/**
 * Hide the snap between Epic Fight's model and vanilla's when rendering swaps to the vanilla
 * model while a passthrough item is held.
 *
 * <p>On such a swap the last Epic Fight pose is captured as vanilla part rotations, and for a short
 * while the vanilla model eases from that pose toward its own.
 */
public final class ModelSwapBlend {
    // Epic Fight joints matched to the vanilla parts, in part index order.
    private static final String[] JOINTS = {"Head", "Chest", "Arm_R", "Arm_L", "Thigh_R", "Thigh_L"};
    private static final int HEAD = 0, BODY = 1, RIGHT_ARM = 2, LEFT_ARM = 3, RIGHT_LEG = 4, LEFT_LEG = 5;
    private static final int PARTS = JOINTS.length;

    /**
     * An earlier record older than this does not count as the model the player just rendered with.
     */
    private static final long STALE_RECORD_MILLIS = 250L;
    private static final float TWO_PI = (float) (Math.PI * 2.0);

    private static final Map<Entity, ModelRecord> LAST_MODEL = new WeakHashMap<>();
    private static final Map<Entity, Blend> ACTIVE = new WeakHashMap<>();
    private static final Map<PlayerModel<?>, VanillaRotations> BLENDED_MODELS = new WeakHashMap<>();

    // Scratch for decoding joint rotations.
    private static final Matrix4f MATRIX = new Matrix4f();
    private static final Quaternionf ROTATION = new Quaternionf();
    private static final Vector3f EULER = new Vector3f();

    private ModelSwapBlend() {
    }

    static void register() {
        EpicFightClientEventHooks.Render.VALIDATE_PLAYER_MODEL_TO_RENDER.registerEvent(
                ModelSwapBlend::onModelChosen,
                "epicfight_novum:model_swap_blend",
                Integer.MIN_VALUE);
    }

    private static void onModelChosen(ValidatePlayerModelEvent event) {
        AbstractClientPlayerPatch<?> patch = event.getPlayerPatch();
        Entity player = patch.getOriginal();
        boolean epicFightModel = event.getShouldRender();

        long now = Util.getMillis();
        ModelRecord record = LAST_MODEL.computeIfAbsent(player, ignored -> new ModelRecord());
        boolean swappedToVanilla = record.epicFightModel && !epicFightModel && now - record.seenAtMillis < STALE_RECORD_MILLIS;
        record.epicFightModel = epicFightModel;
        record.seenAtMillis = now;
        if (!swappedToVanilla
                || !NovumClientConfig.modelBlendEnabled()
                || !VanillaModePassthrough.isHoldingPassthroughItem(patch.getOriginal())) {
            return;
        }

        float[] startRotations = epicFightPoseAsVanillaRotations(patch);
        if (startRotations != null) {
            ACTIVE.put(player, new Blend(now, startRotations));
        }
    }

    /**
     * Put back the vanilla rotations the last blend overwrote on this model.
     */
    public static void restore(PlayerModel<?> model) {
        if (BLENDED_MODELS.isEmpty()) {
            return;
        }
        VanillaRotations saved = BLENDED_MODELS.get(model);
        if (saved != null && saved.awaitingRestore) {
            for (int part = 0; part < PARTS; part++) {
                ModelPart modelPart = part(model, part);
                modelPart.xRot = saved.rotations[part * 3];
                modelPart.yRot = saved.rotations[part * 3 + 1];
                modelPart.zRot = saved.rotations[part * 3 + 2];
            }
            saved.awaitingRestore = false;
        }
    }

    /**
     * Rotate the six parts from the captured Epic Fight pose toward the vanilla rotations, saving
     * the vanilla ones for {@link #restore}.
     */
    public static void apply(PlayerModel<?> model, LivingEntity entity) {
        if (ACTIVE.isEmpty()) {
            return;
        }
        Blend blend = ACTIVE.get(entity);
        if (blend == null) {
            return;
        }
        // No blend for the local player in first person.
        Minecraft minecraft = Minecraft.getInstance();
        if (entity == minecraft.player && minecraft.options.getCameraType().isFirstPerson()) {
            return;
        }

        long elapsed = Util.getMillis() - blend.startMillis();
        int duration = NovumClientConfig.modelBlendMillis();
        if (elapsed >= duration) {
            ACTIVE.remove(entity);
            return;
        }
        float linear = (float) elapsed / duration;
        float progress = linear * linear * (3.0F - 2.0F * linear);

        float[] start = blend.startRotations();
        VanillaRotations saved = BLENDED_MODELS.computeIfAbsent(model, ignored -> new VanillaRotations());
        for (int part = 0; part < PARTS; part++) {
            ModelPart modelPart = part(model, part);
            int offset = part * 3;
            saved.rotations[offset] = modelPart.xRot;
            saved.rotations[offset + 1] = modelPart.yRot;
            saved.rotations[offset + 2] = modelPart.zRot;
            modelPart.xRot = lerpAngle(progress, start[offset], modelPart.xRot);
            modelPart.yRot = lerpAngle(progress, start[offset + 1], modelPart.yRot);
            modelPart.zRot = lerpAngle(progress, start[offset + 2], modelPart.zRot);
        }
        saved.awaitingRestore = true;

        // Keep the overlay layers on their base parts.
        model.hat.copyFrom(model.head);
        model.jacket.copyFrom(model.body);
        model.rightSleeve.copyFrom(model.rightArm);
        model.leftSleeve.copyFrom(model.leftArm);
        model.rightPants.copyFrom(model.rightLeg);
        model.leftPants.copyFrom(model.leftLeg);
    }

    /**
     * The current Epic Fight pose as vanilla part rotations, or null if the armature lacks a joint.
     */
    private static float @Nullable [] epicFightPoseAsVanillaRotations(AbstractClientPlayerPatch<?> patch) {
        Armature armature = patch.getArmature();
        float partialTick = Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(true);
        Pose pose = patch.getClientAnimator().getPose(partialTick);
        OpenMatrix4f[] skinning = armature.getPoseAsTransformMatrix(pose, true);

        float[] rotations = new float[PARTS * 3];
        for (int part = 0; part < PARTS; part++) {
            Joint joint = armature.searchJointByName(JOINTS[part]);
            if (joint == null) {
                return null;
            }

            // Negating the rotation's x and y components carries it into the vanilla model's frame.
            OpenMatrix4f.exportToMojangMatrix(skinning[joint.getId()], MATRIX).getNormalizedRotation(ROTATION);
            ROTATION.set(-ROTATION.x, -ROTATION.y, ROTATION.z, ROTATION.w);
            ROTATION.getEulerAnglesZYX(EULER);
            rotations[part * 3] = EULER.x;
            rotations[part * 3 + 1] = EULER.y;
            rotations[part * 3 + 2] = EULER.z;
        }
        return rotations;
    }

    private static ModelPart part(PlayerModel<?> model, int part) {
        return switch (part) {
            case HEAD -> model.head;
            case BODY -> model.body;
            case RIGHT_ARM -> model.rightArm;
            case LEFT_ARM -> model.leftArm;
            case RIGHT_LEG -> model.rightLeg;
            case LEFT_LEG -> model.leftLeg;
            default -> throw new IllegalArgumentException("No vanilla part " + part);
        };
    }

    /**
     * Interpolate between two angles the shorter way around.
     */
    private static float lerpAngle(float progress, float from, float to) {
        float difference = (to - from) % TWO_PI;
        if (difference > Math.PI) {
            difference -= TWO_PI;
        }
        else if (difference < -Math.PI) {
            difference += TWO_PI;
        }
        return from + difference * progress;
    }

    /**
     * The last model chosen for a player, and when - a record older than
     * {@link #STALE_RECORD_MILLIS} starts no blend.
     */
    private static final class ModelRecord {
        private boolean epicFightModel;
        private long seenAtMillis;
    }

    /**
     * A swap's blend, from the pose Epic Fight's model held at the swap.
     */
    private record Blend(long startMillis, float[] startRotations) {
    }

    /**
     * The vanilla rotations a model's parts held before the blend overwrote them.
     */
    private static final class VanillaRotations {
        private final float[] rotations = new float[PARTS * 3];
        private boolean awaitingRestore;
    }
}
