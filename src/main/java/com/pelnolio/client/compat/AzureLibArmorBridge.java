package com.pelnolio.client.compat;

import com.pelnolio.client.LiveArmorSkinner;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.WeakHashMap;

import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.armor.AzArmorRenderer;
import mod.azure.azurelib.common.render.armor.AzArmorRendererRegistry;
import mod.azure.azurelib.common.render.armor.bone.AzArmorBoneProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

/**
 * Draws AzureLib armor with a live Epic Fight pose: each bone named by the armor's
 * bone provider is mapped to a {@link LiveArmorSkinner} part while AzureLib's own
 * pipeline renders the model.
 */
public final class AzureLibArmorBridge {

    /** Provider bones per baked model; weak keys release models that are dropped. */
    private static final Map<AzBakedModel, ArmorBones> BONES = new WeakHashMap<>();

    /** Bones of the model being drawn, set only for the duration of {@link #draw}. */
    @Nullable
    private static ArmorBones drawnBones;

    /** The humanoid model handed to AzureLib's render prep, built lazily from the
     * outer armor layer on the first drawn piece. */
    @Nullable
    private static HumanoidModel<LivingEntity> restModel;

    private AzureLibArmorBridge() {}

    /**
     * Whether the piece was drawn: {@code false} when the stack has no AzureLib
     * renderer or baked model, or the skinner declines the pose.
     */
    public static boolean draw(ItemStack stack, LivingEntity entity, EquipmentSlot slot, Armature armature,
            OpenMatrix4f[] poses, PoseStack poseStack, int packedLight, boolean armsOnly) {
        AzArmorRenderer renderer = AzArmorRendererRegistry.getOrNull(stack);
        AzBakedModel model = renderer == null ? null : renderer.provider().provideBakedModel(entity, stack);

        if (model == null || !LiveArmorSkinner.begin(armature, poses, poseStack.last(), armsOnly)) {
            return false;
        }

        AzArmorBoneProvider provider = renderer.rendererPipeline().config().boneProvider();
        drawnBones = BONES.computeIfAbsent(model, m -> ArmorBones.of(m, provider));
        try {
            renderer.prepForRender(entity, stack, slot, restModel());

            /* Flip into AzureLib's model space before rendering through its pipeline. */
            PoseStack pipelineStack = new PoseStack();
            pipelineStack.scale(-1.0F, -1.0F, 1.0F);
            pipelineStack.translate(0.0F, -1.5F, 0.0F);
            renderer.rendererPipeline().armorModel().renderToBuffer(
                    pipelineStack, null, packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        } finally {
            drawnBones = null;
            LiveArmorSkinner.end();
        }

        return true;
    }

    /** Called as AzureLib enters a bone: passes the matching part, or {@code null}
     * for unmatched bones and outside a draw. */
    public static void enterBone(AzBone bone) {
        LiveArmorSkinner.enterBone(drawnBones == null ? null : drawnBones.partOf(bone));
    }

    private static HumanoidModel<LivingEntity> restModel() {
        if (restModel == null) {
            restModel = new HumanoidModel<>(Minecraft.getInstance().getEntityModels().bakeLayer(ModelLayers.PLAYER_OUTER_ARMOR));
        }
        return restModel;
    }

    /** The provider bones of one model, matched by identity. */
    private record ArmorBones(@Nullable AzBone head, @Nullable AzBone body,
                              @Nullable AzBone rightArm, @Nullable AzBone leftArm,
                              @Nullable AzBone rightLeg, @Nullable AzBone leftLeg,
                              @Nullable AzBone rightBoot, @Nullable AzBone leftBoot,
                              @Nullable AzBone waist) {

        static ArmorBones of(AzBakedModel model, AzArmorBoneProvider provider) {
            return new ArmorBones(
                    provider.getHeadBone(model), provider.getBodyBone(model),
                    provider.getRightArmBone(model), provider.getLeftArmBone(model),
                    provider.getRightLegBone(model), provider.getLeftLegBone(model),
                    provider.getRightBootBone(model), provider.getLeftBootBone(model),
                    provider.getWaistBone(model));
        }

        /** The waist collapses onto the body. */
        @Nullable
        LiveArmorSkinner.Part partOf(AzBone bone) {
            if (bone == head) return LiveArmorSkinner.Part.HEAD;
            if (bone == body || bone == waist) return LiveArmorSkinner.Part.BODY;
            if (bone == rightArm) return LiveArmorSkinner.Part.RIGHT_ARM;
            if (bone == leftArm) return LiveArmorSkinner.Part.LEFT_ARM;
            if (bone == rightLeg) return LiveArmorSkinner.Part.RIGHT_LEG;
            if (bone == leftLeg) return LiveArmorSkinner.Part.LEFT_LEG;
            if (bone == rightBoot) return LiveArmorSkinner.Part.RIGHT_BOOT;
            if (bone == leftBoot) return LiveArmorSkinner.Part.LEFT_BOOT;
            return null;
        }
    }
}
