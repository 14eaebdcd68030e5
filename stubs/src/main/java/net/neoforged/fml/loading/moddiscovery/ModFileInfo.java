// Stand-in for NeoForge 21.1's ModFileInfo.
package net.neoforged.fml.loading.moddiscovery;

import java.util.List;

import net.neoforged.neoforgespi.language.IModInfo;

public record ModFileInfo(List<IModInfo> getMods) {
}
