// Stand-in for Epic Fight's EpicFightNetworkManager.
package yesman.epicfight.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class EpicFightNetworkManager {
	private EpicFightNetworkManager() {}

	public static void sendToPlayer(CustomPacketPayload packet, ServerPlayer player) {
		PacketDistributor.sendToPlayer(player, packet);
	}
}
