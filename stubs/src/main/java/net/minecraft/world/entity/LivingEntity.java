// Stand-in for Minecraft 1.21.1's LivingEntity: attributes, health, effects, equipment and the NeoForge damage flow.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;

import org.jetbrains.annotations.Nullable;

public class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
	protected final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float absorption;
	private ItemStack useItem = ItemStack.EMPTY;
	private boolean sleeping;

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = type.attributes().createInstances();
		health = getMaxHealth();
	}

	@Nullable
	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.get(attribute);
	}

	public float getMaxHealth() {
		return (float)getAttribute(Attributes.MAX_HEALTH).getValue();
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Mth.clamp(health, 0.0F, getMaxHealth());
	}

	public boolean isDeadOrDying() {
		return health <= 0.0F;
	}

	public float getAbsorptionAmount() {
		return absorption;
	}

	public void setAbsorptionAmount(float absorption) {
		this.absorption = absorption;
	}

	/**
	 * Always replaces and returns true, whereas Minecraft merges with an existing instance of the
	 * same effect and can refuse it.
	 */
	public boolean addEffect(MobEffectInstance effect) {
		effects.put(effect.getEffect(), effect);
		return true;
	}

	@Nullable
	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect);
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem() {
		return getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public void startUsingItem(ItemStack stack) {
		useItem = stack;
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	public ItemStack getUseItem() {
		return useItem;
	}

	public boolean isSleeping() {
		return sleeping;
	}

	public void setSleeping(boolean sleeping) {
		this.sleeping = sleeping;
	}

	@Override
	public void tick() {
		super.tick();
		if (!level().isClientSide()) {
			detectEquipmentUpdates();
		}
	}

	/** Moves the attribute modifiers of changed equipment over, then posts the change. */
	private void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack from = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
			ItemStack to = getItemBySlot(slot);
			// The check is by identity, so an equal copy still counts as a change, whereas
			// Minecraft compares stack contents.
			if (from == to) {
				continue;
			}
			lastEquipment.put(slot, to);
			from.getAttributeModifiers().forEach(slot, (attribute, modifier) -> {
				AttributeInstance instance = getAttribute(attribute);
				if (instance != null) instance.removeModifier(modifier.id());
			});
			to.getAttributeModifiers().forEach(slot, (attribute, modifier) -> {
				AttributeInstance instance = getAttribute(attribute);
				if (instance != null) instance.addOrUpdateTransientModifier(modifier);
			});
			NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, from, to));
		}
	}

	/** The damage flow: incoming event, armor, the pre-damage event, absorption, health, then knockback. */
	public boolean hurt(DamageSource source, float amount) {
		// There is no invulnerability window, so back-to-back hits all land, whereas Minecraft
		// ignores or reduces hits within it.
		if (level().isClientSide() || isDeadOrDying()) {
			return false;
		}
		DamageContainer container = new DamageContainer(source, amount);
		if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, container)).isCanceled()) {
			return false;
		}
		float damage = container.getNewDamage();
		float armor = (float)getAttribute(Attributes.ARMOR).getValue();
		float toughness = (float)getAttribute(Attributes.ARMOR_TOUGHNESS).getValue();
		// Armor applies to every damage type here, whereas Minecraft skips it for types tagged as
		// bypassing armor.
		float absorbed = Mth.clamp(armor - damage / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F) / 25.0F;
		container.setReduction(DamageContainer.Reduction.ARMOR, damage * absorbed);
		container.setNewDamage(damage * (1.0F - absorbed));

		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container));
		damage = container.getNewDamage();
		float shield = Math.min(absorption, damage);
		absorption -= shield;
		// No post-damage or death event follows, unlike NeoForge's flow.
		setHealth(health - (damage - shield));

		Entity attacker = source.getDirectEntity();
		if (attacker != null && !isDeadOrDying()) {
			knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ());
		}
		return true;
	}

	public void knockback(double strength, double x, double z) {
		LivingKnockBackEvent event = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this, (float)strength, x, z));
		if (event.isCanceled() || event.getStrength() <= 0.0F) {
			return;
		}
		double length = Math.sqrt(event.getRatioX() * event.getRatioX() + event.getRatioZ() * event.getRatioZ());
		Vec3 push = length == 0.0 ? Vec3.ZERO : new Vec3(event.getRatioX() / length, 0.0, event.getRatioZ() / length).scale(event.getStrength());
		Vec3 motion = getDeltaMovement();
		// The lift is always 0.4 and knockback resistance is never applied, whereas Minecraft
		// scales strength by that resistance and lifts only grounded entities.
		setDeltaMovement(new Vec3(motion.x / 2.0 - push.x, 0.4, motion.z / 2.0 - push.z));
	}
}
