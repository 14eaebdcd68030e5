// Stand-in for Minecraft 1.21.1's Entity: id, level, position, rotation, motion and NeoForge data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

public abstract class Entity {
	private static int nextId;

	private final EntityType<?> type;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private Level level;
	private int id = ++nextId;
	private double x;
	private double y;
	private double z;
	private float xRot;
	private float yRot;
	public float xRotO;
	public float yRotO;
	private Vec3 deltaMovement = Vec3.ZERO;
	@Nullable
	private Entity vehicle;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Level level() {
		return level;
	}

	public void tick() {
		xRotO = xRot;
		yRotO = yRot;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Every entity gets 1.62 here, whereas Minecraft derives eye height from the entity's
	 * dimensions and pose.
	 */
	public float getEyeHeight() {
		return 1.62F;
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, y + getEyeHeight(), z);
	}

	/**
	 * The partial tick is ignored, whereas Minecraft interpolates between the previous and current
	 * positions.
	 */
	public Vec3 getEyePosition(float partialTick) {
		return getEyePosition();
	}

	public float getXRot() {
		return xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public boolean isPassenger() {
		return vehicle != null;
	}

	public void startRiding(Entity vehicle) {
		this.vehicle = vehicle;
	}

	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T)attachments.computeIfAbsent(type.get(), attachment -> attachment.create());
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public <T> T getExistingDataOrNull(Supplier<AttachmentType<T>> type) {
		return (T)attachments.get(type.get());
	}
}
