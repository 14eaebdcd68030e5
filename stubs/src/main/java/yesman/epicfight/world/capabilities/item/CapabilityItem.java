// Stand-in for Epic Fight's CapabilityItem: an item's weapon category, attack motions and extra modifiers.
package yesman.epicfight.world.capabilities.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CapabilityItem {
	public static final CapabilityItem EMPTY = new CapabilityItem(WeaponCategories.NOT_WEAPON, List.of(), List.of(), ImmutableMultimap.of());

	private final WeaponCategory category;
	private final List<String> autoAttackMotion;
	private final List<String> mountAttackMotion;
	private final Multimap<Holder<Attribute>, AttributeModifier> modifiers;

	public CapabilityItem(WeaponCategory category, List<String> autoAttackMotion, List<String> mountAttackMotion,
			Multimap<Holder<Attribute>, AttributeModifier> modifiers) {
		this.category = category;
		this.autoAttackMotion = autoAttackMotion;
		this.mountAttackMotion = mountAttackMotion;
		this.modifiers = modifiers;
	}

	public boolean isEmpty() {
		return this == EMPTY;
	}

	public WeaponCategory getWeaponCategory() {
		return category;
	}

	public List<String> getAutoAttackMotion(PlayerPatch<?> playerpatch) {
		// The player argument is ignored here; Epic Fight picks the motions by the player's
		// holding style.
		return autoAttackMotion;
	}

	public List<String> getMountAttackMotion(PlayerPatch<?> playerpatch) {
		return mountAttackMotion;
	}

	public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(LivingEntityPatch<?> entitypatch) {
		return modifiers;
	}

	public enum WeaponCategories implements WeaponCategory {
		NOT_WEAPON, AXE, FIST, GREATSWORD, HOE, PICKAXE, SHOVEL, SWORD, SPEAR
	}
}
