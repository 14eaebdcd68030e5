// Stand-in for AzureLib 3.1's AzBone: a named bone with its quads (corner positions in model pixels) and children.
package mod.azure.azurelib.common.model;

import java.util.List;

public record AzBone(String getName, List<float[][]> quads, List<AzBone> getChildBones) {
}
