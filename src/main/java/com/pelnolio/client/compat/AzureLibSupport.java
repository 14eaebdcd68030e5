package com.pelnolio.client.compat;

import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.InvalidVersionSpecificationException;
import org.apache.maven.artifact.versioning.VersionRange;
import org.jetbrains.annotations.Nullable;

/** Version gate for the AzureLib armor bridge: supported only when the installed
 * AzureLib lies within {@link #SUPPORTED_RANGE}. */
public final class AzureLibSupport {

    /** AzureLib's mod id. */
    public static final String MOD_ID = "azurelib";

    /* AzureLib versions the armor bridge supports. */
    private static final String SUPPORTED_RANGE = "[3.1.19,3.2)";

    private static final boolean SUPPORTED = detect();

    private AzureLibSupport() {}

    /** Whether the installed AzureLib is within the supported range. */
    public static boolean isSupported() {
        return SUPPORTED;
    }

    /** The installed AzureLib's version, {@code null} when the mod is absent. */
    @Nullable
    public static ArtifactVersion installedVersion() {
        ModFileInfo file = LoadingModList.get().getModFileById(MOD_ID);
        return file == null ? null : file.getMods().getFirst().getVersion();
    }

    private static boolean detect() {
        ArtifactVersion version = installedVersion();
        if (version == null) {
            return false;
        }
        try {
            return VersionRange.createFromVersionSpec(SUPPORTED_RANGE).containsVersion(version);
        } catch (InvalidVersionSpecificationException e) {
            throw new IllegalStateException("Malformed AzureLib version range", e);
        }
    }
}
