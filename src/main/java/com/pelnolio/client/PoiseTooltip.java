package com.pelnolio.client;

import com.pelnolio.config.NovumServerConfig;
import com.pelnolio.poise.Poise;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.client.event.AddAttributeTooltipsEvent;
import net.neoforged.neoforge.common.NeoForge;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/**
 * The weapon's poise damage on its tooltip, beneath the attack damage line — the
 * number that decides how fast a weapon breaks a target's poise.
 */
public final class PoiseTooltip {

    private PoiseTooltip() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(PoiseTooltip::onAttributeTooltips);
    }

    private static void onAttributeTooltips(AddAttributeTooltipsEvent event) {
        if (!NovumServerConfig.poiseEnabled() || !event.shouldShow()) {
            return;
        }

        /* Main-hand modifiers only; items without attack damage get no line. */
        Multimap<Holder<Attribute>, AttributeModifier> modifiers = mainHandModifiers(event.getStack());
        if (!modifiers.containsKey(Attributes.ATTACK_DAMAGE)) {
            return;
        }

        double poiseDamage = playerValue(Attributes.ATTACK_DAMAGE, modifiers)
                * Poise.heaviness(playerValue(Attributes.ATTACK_SPEED, modifiers));

        event.addTooltipLines(CommonComponents.space()
                .append(Component.translatable("epicfight_novum.tooltip.poiseDamage",
                        ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT.format(poiseDamage)))
                .withStyle(ChatFormatting.DARK_GREEN));
    }

    /** The attack stats a weapon strikes with in hand: the stack's main-hand
     * modifiers plus those of EF's item capability for the local player. */
    private static Multimap<Holder<Attribute>, AttributeModifier> mainHandModifiers(ItemStack stack) {
        Multimap<Holder<Attribute>, AttributeModifier> modifiers = HashMultimap.create();
        stack.getAttributeModifiers().forEach(EquipmentSlot.MAINHAND, modifiers::put);
        LocalPlayerPatch playerPatch = EpicFightCapabilities.getCachedLocalPlayerPatch();
        if (playerPatch != null) {
            modifiers.putAll(EpicFightCapabilities.getItemStackCapability(stack).getAttributeModifiers(playerPatch));
        }
        return modifiers;
    }

    /** Value of the attribute for a player with default base stats and these
     * modifiers applied. */
    private static double playerValue(Holder<Attribute> attribute,
                                      Multimap<Holder<Attribute>, AttributeModifier> modifiers) {
        AttributeInstance instance = new AttributeInstance(attribute, builder -> {});
        instance.setBaseValue(DefaultAttributes.getSupplier(EntityType.PLAYER).getBaseValue(attribute));
        modifiers.get(attribute).forEach(instance::addOrUpdateTransientModifier);
        return instance.getValue();
    }
}
