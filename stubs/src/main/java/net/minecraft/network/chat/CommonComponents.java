// Stand-in for Minecraft 1.21.1's CommonComponents.
package net.minecraft.network.chat;

public final class CommonComponents {
	private CommonComponents() {}

	public static MutableComponent space() {
		return Component.literal(" ");
	}
}
