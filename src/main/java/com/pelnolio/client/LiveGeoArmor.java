package com.pelnolio.client;

import com.pelnolio.PelnoLio;
import com.pelnolio.client.compat.AzureLibArmorBridge;
import com.pelnolio.client.compat.AzureLibSupport;
import com.pelnolio.config.NovumClientConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.apache.maven.artifact.versioning.ArtifactVersion;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Draws AzureLib armor live on Epic Fight's posed armature.
 *
 * <p>The drawing itself goes through {@link AzureLibArmorBridge}.
 */
public final class LiveGeoArmor {
    private static boolean reportedAzureLib;

    private LiveGeoArmor() {
    }

    /**
     * Draw an armor item's own model in place of Epic Fight's baked geometry.
     *
     * @param armsOnly Whether only the arms will show.
     * @return Whether it did, so the caller draws the baked model otherwise.
     */
    public static boolean draw(
            ItemStack stack,
            LivingEntity entity,
            EquipmentSlot slot,
            LivingEntityPatch<?> patch,
            PoseStack poseStack,
            int packedLight,
            OpenMatrix4f[] poses,
            boolean armsOnly) {
        if (!stack.isEmpty()
                // The config option is checked before the version check.
                && NovumClientConfig.liveAzureLibArmor()
                && azureLibSupported()) {
            return AzureLibArmorBridge.draw(
                    stack,
                    entity,
                    slot,
                    patch.getArmature(),
                    poses,
                    poseStack,
                    packedLight,
                    armsOnly);
        }
        return false;
    }

    /**
     * Whether the installed AzureLib is a version the bridge supports, warning once when AzureLib
     * is present but not supported.
     */
    private static boolean azureLibSupported() {
        boolean supported = AzureLibSupport.isSupported();
        if (!reportedAzureLib) {
            reportedAzureLib = true;
            // Warn once, and only for a version that is present but unsupported.
            ArtifactVersion installed = AzureLibSupport.installedVersion();
            if (installed != null && !supported) {
                PelnoLio.LOGGER.warn(
                        "AzureLib {} is not a version the live armor drawing supports. Epic Fight bakes AzureLib armor itself.",
                        installed);
            }
        }
        return supported;
    }
}
