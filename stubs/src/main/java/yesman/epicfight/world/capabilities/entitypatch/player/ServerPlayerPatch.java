// Stand-in for Epic Fight's ServerPlayerPatch.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;

public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
	public ServerPlayerPatch(ServerPlayer original) {
		super(original);
	}
}
