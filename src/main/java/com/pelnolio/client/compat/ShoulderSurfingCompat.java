package com.pelnolio.client.compat;

import com.pelnolio.PelnoLio;

import net.minecraft.client.CameraType;
import net.neoforged.fml.ModList;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.InvalidVersionSpecificationException;
import org.apache.maven.artifact.versioning.VersionRange;

public final class ShoulderSurfingCompat {

    private static final String MOD_ID = "shouldersurfing";

    /* Supported: Shoulder Surfing Reloaded 5 for 1.21.1 — "5.0" up to before "6". */
    private static final String SUPPORTED_RANGE = "[1.21.1-5.0,1.21.1-6)";

    private static final boolean AVAILABLE = detect();

    private ShoulderSurfingCompat() {}

    public static boolean isAvailable() {
        return AVAILABLE;
    }

    /** @return true if AVAILABLE and the player is in shoulder surfing mode */
    public static boolean isShoulderSurfing() {
        return AVAILABLE && ShoulderSurfingBridge.isShoulderSurfing();
    }

    /**
     * @param perspective     the next Minecraft camera perspective
     * @param shoulderSurfing whether Shoulder Surfing's shoulder camera should be used
     */
    public static void changePerspective(CameraType perspective, boolean shoulderSurfing) {
        ShoulderSurfingBridge.changePerspective(perspective, shoulderSurfing);
    }

    /**
     * Checks at startup whether a supported Shoulder Surfing Reloaded is installed,
     * logging the outcome when the mod is present.
     */
    private static boolean detect() {
        return ModList.get().getModContainerById(MOD_ID).map(container -> {
            ArtifactVersion version = container.getModInfo().getVersion();
            boolean supported;
            try {
                supported = VersionRange.createFromVersionSpec(SUPPORTED_RANGE).containsVersion(version);
            } catch (InvalidVersionSpecificationException e) {
                /* A range fixed at build time can't be malformed — if it is, the build
                 * is broken, and silently deactivating the camera would mask that. */
                throw new IllegalStateException("Malformed Shoulder Surfing version range", e);
            }
            if (supported) {
                PelnoLio.LOGGER.info(
                        "Shoulder Surfing Reloaded {} found. The combat camera uses its shoulder camera.", version);
            } else {
                PelnoLio.LOGGER.warn(
                        "Shoulder Surfing Reloaded {} is not version 5. The combat camera uses plain third person.",
                        version);
            }
            return supported;
        }).orElse(false);
    }
}
