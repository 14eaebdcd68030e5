// Stand-in for Minecraft 1.21.1's AbstractClientPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class AbstractClientPlayer extends Player {
	/** The last message shown on the action bar. */
	@Nullable
	public Component overlayMessage;

	public AbstractClientPlayer(ClientLevel level) {
		super(level);
	}

	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		if (actionBar) {
			overlayMessage = message;
		}
	}
}
