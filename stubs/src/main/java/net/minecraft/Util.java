// Stand-in for Minecraft 1.21.1's Util: the game clock.
package net.minecraft;

import java.util.function.LongSupplier;

public final class Util {
	public static LongSupplier timeSource = System::nanoTime;

	private Util() {}

	public static long getMillis() {
		return timeSource.getAsLong() / 1_000_000L;
	}
}
