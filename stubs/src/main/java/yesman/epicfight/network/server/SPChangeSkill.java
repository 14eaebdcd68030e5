// Stand-in for Epic Fight's SPChangeSkill: the server's skill of one slot, sent back to its player.
package yesman.epicfight.network.server;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Makes a new Skill from the sent name and the slot's category, rather than fetching the
 * registered skill by that name as Epic Fight does; an empty name clears the slot, and a matching
 * name is left alone.
 */
public record SPChangeSkill(int slot, String skillName) implements CustomPacketPayload {
	public static final Type<SPChangeSkill> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("epicfight", "change_skill"));
	public static final StreamCodec<ByteBuf, SPChangeSkill> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public SPChangeSkill decode(ByteBuf buffer) {
			int slot = ByteBufCodecs.VAR_INT.decode(buffer);
			return new SPChangeSkill(slot, buffer.readCharSequence(ByteBufCodecs.VAR_INT.decode(buffer), StandardCharsets.UTF_8).toString());
		}

		@Override
		public void encode(ByteBuf buffer, SPChangeSkill packet) {
			ByteBufCodecs.VAR_INT.encode(buffer, packet.slot());
			byte[] name = packet.skillName().getBytes(StandardCharsets.UTF_8);
			ByteBufCodecs.VAR_INT.encode(buffer, name.length);
			buffer.writeBytes(name);
		}
	};

	@Override
	public Type<SPChangeSkill> type() {
		return TYPE;
	}

	/** Puts the server's skill into the client's own container, or empties it. */
	public static void handle(SPChangeSkill packet, IPayloadContext context) {
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(context.player(), PlayerPatch.class);
		SkillSlot slot = List.copyOf(SkillSlot.ENUM_MANAGER.universalValues()).get(packet.slot());
		SkillContainer container = patch.getPlayerSkills().getSkillContainerFor(slot);
		Skill current = container.getSkill();
		if (packet.skillName().isEmpty()) {
			container.setSkill(null, true);
		} else if (current == null || !current.getRegistryName().toString().equals(packet.skillName())) {
			container.setSkill(new Skill(ResourceLocation.parse(packet.skillName()), slot.category()), true);
		}
	}
}
