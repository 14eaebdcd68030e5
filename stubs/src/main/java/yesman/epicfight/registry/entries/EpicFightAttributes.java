// Stand-in for Epic Fight's EpicFightAttributes.
package yesman.epicfight.registry.entries;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Direct holders bound to no registry, unlike Epic Fight's registered attributes; every default is
 * 0.0 here.
 */
public final class EpicFightAttributes {
	public static final Holder<Attribute> MAX_STAMINA = Holder.direct(new Attribute("attribute.name.epicfight.stamina", 0.0));
	public static final Holder<Attribute> WEIGHT = Holder.direct(new Attribute("attribute.name.epicfight.weight", 0.0));
	public static final Holder<Attribute> STUN_ARMOR = Holder.direct(new Attribute("attribute.name.epicfight.stun_armor", 0.0));

	private EpicFightAttributes() {}
}
