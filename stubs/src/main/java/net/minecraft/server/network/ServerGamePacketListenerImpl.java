// Stand-in for Minecraft 1.21.1's ServerGamePacketListenerImpl: the link to the player's own client copy.
package net.minecraft.server.network;

import net.minecraft.world.entity.player.Player;

public record ServerGamePacketListenerImpl(Player remote) {
}
