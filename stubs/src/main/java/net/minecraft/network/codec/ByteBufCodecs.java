// Stand-in for Minecraft 1.21.1's ByteBufCodecs: var-ints, var-longs and floats.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
		@Override
		public Integer decode(ByteBuf buffer) {
			return (int)readVar(buffer, 5);
		}

		@Override
		public void encode(ByteBuf buffer, Integer value) {
			writeVar(buffer, value & 0xFFFFFFFFL);
		}
	};
	public static final StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>() {
		@Override
		public Long decode(ByteBuf buffer) {
			return readVar(buffer, 10);
		}

		@Override
		public void encode(ByteBuf buffer, Long value) {
			writeVar(buffer, value);
		}
	};
	public static final StreamCodec<ByteBuf, Float> FLOAT = new StreamCodec<>() {
		@Override
		public Float decode(ByteBuf buffer) {
			return buffer.readFloat();
		}

		@Override
		public void encode(ByteBuf buffer, Float value) {
			buffer.writeFloat(value);
		}
	};

	private ByteBufCodecs() {}

	private static void writeVar(ByteBuf buffer, long value) {
		while ((value & ~0x7FL) != 0) {
			buffer.writeByte((int)(value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buffer.writeByte((int)value);
	}

	private static long readVar(ByteBuf buffer, int maxBytes) {
		long value = 0;
		for (int index = 0; index < maxBytes; index++) {
			byte read = buffer.readByte();
			value |= (long)(read & 0x7F) << (7 * index);
			if ((read & 0x80) == 0) {
				return value;
			}
		}
		// The game's readers throw RuntimeException saying VarInt or VarLong too big; here both
		// throw IllegalArgumentException with this one message.
		throw new IllegalArgumentException("Variable-length number too big");
	}
}
