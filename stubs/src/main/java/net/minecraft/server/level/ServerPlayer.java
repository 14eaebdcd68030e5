// Stand-in for Minecraft 1.21.1's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
	@Nullable
	public ServerGamePacketListenerImpl connection;

	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		if (connection != null) {
			// The client copy is called directly and no packet is sent, whereas Minecraft sends a
			// system chat packet.
			connection.remote().displayClientMessage(message, actionBar);
		}
	}
}
