/*
 * Declares the client config spec and exposes its current values through static getters. The
 * static block builds the spec in four sections: autoMode with a nested hotbarSlots section,
 * camera, modelBlend and armor. Every push must be matched by a pop before build is called. Each
 * entry gets a translation key under one prefix, and the four enums name their values through
 * valueName with the same prefix. Two getters do more than read: category names are compared after
 * normalising, and hotbar slots are looked up by index with a fallback.
 */
package com.pelnolio.config;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.TranslatableEnum;

/** Client-side preferences: mode switching, camera, model blending and armor rendering. */
public final class NovumClientConfig {
    public static final ModConfigSpec SPEC;

    /**
     * Prefix shared by section, entry and enum value translation keys, so all of them stay under
     * one namespace.
     */
    private static final String KEY = "epicfight_novum.configuration.";
    /**
     * The number of hotbar slot entries follows the game's selection size rather than a fixed
     * count, so the entry list matches the range of the selected slot index.
     */
    private static final int HOTBAR_SIZE = Inventory.getSelectionSize();

    private static final ModConfigSpec.BooleanValue AUTO_MODE_ENABLED;
    private static final ModConfigSpec.EnumValue<HeldItemAction> UNDECLARED_ITEMS;
    private static final ModConfigSpec.EnumValue<HeldItemAction> EMPTY_HAND;
    private static final ModConfigSpec.ConfigValue<List<? extends String>> VANILLA_CATEGORIES;
    /**
     * One entry per hotbar slot, stored in slot order, so list index 0 holds the entry named
     * slot1.
     */
    private static final List<ModConfigSpec.EnumValue<HotbarSlotMode>> HOTBAR_SLOTS;

    private static final ModConfigSpec.BooleanValue CAMERA_ENABLED;
    private static final ModConfigSpec.BooleanValue CAMERA_SHOULDER_SURFING;
    private static final ModConfigSpec.EnumValue<PassthroughItemCamera> PASSTHROUGH_ITEM_CAMERA;
    private static final ModConfigSpec.IntValue CAMERA_TRANSITION_MILLIS;
    private static final ModConfigSpec.EnumValue<TightSpaceMode> TIGHT_SPACES;
    private static final ModConfigSpec.DoubleValue TIGHT_SPACE_ROOM;

    private static final ModConfigSpec.BooleanValue MODEL_BLEND_ENABLED;
    private static final ModConfigSpec.IntValue MODEL_BLEND_MILLIS;

    private static final ModConfigSpec.BooleanValue LIVE_AZURELIB_ARMOR;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Every section and entry gets a translation key built from KEY plus its path, so config
        // screens can show localised labels.
        builder.translation(KEY + "autoMode").push("autoMode");
        AUTO_MODE_ENABLED = builder.comment("Switch between battle and vanilla mode when the held item changes.",
                        "Weapon data from Epic Fight decides the mode. Items sorted in the item preference screen",
                        "of Epic Fight keep their side.")
                .translation(KEY + "autoMode.enabled")
                .define("enabled", true);
        UNDECLARED_ITEMS = builder.comment("Mode for items without Epic Fight weapon data such as blocks and food.")
                .translation(KEY + "autoMode.undeclaredItems")
                .defineEnum("undeclaredItems", HeldItemAction.VANILLA);
        EMPTY_HAND = builder.comment("Mode for an empty main hand.")
                .translation(KEY + "autoMode.emptyHand")
                .defineEnum("emptyHand", HeldItemAction.VANILLA);
        VANILLA_CATEGORIES = builder.comment("Epic Fight weapon categories that mean vanilla mode. Every other category means battle mode.")
                .translation(KEY + "autoMode.vanillaCategories")
                .defineListAllowEmpty("vanillaCategories", List.of("pickaxe", "shovel", "hoe", "not weapon"), () -> "", entry -> entry instanceof String);

        // The comment and translation set on this chain belong to the hotbarSlots section being
        // pushed, not to the slot entries that follow.
        builder.comment("Fixed mode for each hotbar slot. ITEM lets the held item decide.",
                        "Items from the forces vanilla mode tag still switch to vanilla mode.")
                .translation(KEY + "autoMode.hotbarSlots").push("hotbarSlots");
        ImmutableList.Builder<ModConfigSpec.EnumValue<HotbarSlotMode>> slots = ImmutableList.builder();
        // Config names count from 1 while the list stays zero-based: with nine slots the entries
        // are slot1 to slot9 at indices 0 to 8.
        for (int slot = 1; slot <= HOTBAR_SIZE; slot++) {
            slots.add(builder.translation(KEY + "autoMode.hotbarSlots.slot" + slot)
                    .defineEnum("slot" + slot, HotbarSlotMode.ITEM));
        }
        HOTBAR_SLOTS = slots.build();
        // Two pops are needed: the first closes hotbarSlots and the second closes autoMode, so
        // camera is built at the top level.
        builder.pop();
        builder.pop();

        builder.translation(KEY + "camera").push("camera");
        CAMERA_ENABLED = builder.comment("Move the camera behind the player in battle mode and restore the previous camera afterwards.",
                        "Turn off the camera auto switch of Epic Fight when using this.")
                .translation(KEY + "camera.enabled")
                .define("enabled", true);
        CAMERA_SHOULDER_SURFING = builder.comment("Use the shoulder camera of Shoulder Surfing Reloaded 5 when it is installed.")
                .translation(KEY + "camera.useShoulderSurfing")
                .define("useShoulderSurfing", true);
        PASSTHROUGH_ITEM_CAMERA = builder.comment("First person camera with items from the forces vanilla mode tag.",
                        "HOLDING while the item is in hand. USING only while the use key is held.")
                .translation(KEY + "camera.passthroughItems")
                .defineEnum("passthroughItems", PassthroughItemCamera.HOLDING);
        CAMERA_TRANSITION_MILLIS = builder.comment("Milliseconds the camera takes to glide between perspectives changed by this mod.",
                        "A value of 0 switches at once.")
                .translation(KEY + "camera.transitionMillis")
                .defineInRange("transitionMillis", 300, 0, 1000);
        TIGHT_SPACES = builder.comment("Switch a third person camera to first person while there is no room behind the player.",
                        "EXPLORING keeps the combat camera in third person. Turn off the temporary first person",
                        "in constrained spaces of Shoulder Surfing when using this.")
                .translation(KEY + "camera.tightSpaces")
                .defineEnum("tightSpaces", TightSpaceMode.EXPLORING);
        TIGHT_SPACE_ROOM = builder.comment("Blocks of room behind the player below which the space counts as tight.")
                .translation(KEY + "camera.tightSpaceRoom")
                .defineInRange("tightSpaceRoom", 1.5, 0.5, 3.0);
        builder.pop();

        builder.translation(KEY + "modelBlend").push("modelBlend");
        MODEL_BLEND_ENABLED = builder.comment("Ease from the Epic Fight pose into the vanilla pose when an item from the forces vanilla",
                        "mode tag swaps the player model.")
                .translation(KEY + "modelBlend.enabled")
                .define("enabled", true);
        MODEL_BLEND_MILLIS = builder.comment("Length of the blend in milliseconds.")
                .translation(KEY + "modelBlend.durationMillis")
                .defineInRange("durationMillis", 250, 50, 1000);
        builder.pop();

        builder.translation(KEY + "armor").push("armor");
        LIVE_AZURELIB_ARMOR = builder.comment("Draw AzureLib armor with AzureLib itself, posed by the Epic Fight skeleton, so its glow",
                        "layers, animations and every bone show. Off lets Epic Fight bake it into its own model.")
                .translation(KEY + "armor.liveAzureLibArmor")
                .define("liveAzureLibArmor", true);
        builder.pop();

        // The spec is built only after the last pop, so every section is closed. SPEC is assigned
        // after every entry field.
        SPEC = builder.build();
    }

    /**
     * Shared choice for the undeclaredItems and emptyHand entries, each named through valueName,
     * e.g. BATTLE gives a key ending in value.heldItemAction.battle.
     */
    public enum HeldItemAction implements TranslatableEnum {
        KEEP, BATTLE, VANILLA;

        @Override
        public Component getTranslatedName() {
            return valueName("heldItemAction", this);
        }
    }

    /**
     * Per-slot override. ITEM is the default for every slot and is also what hotbarSlotMode
     * returns for an index outside the list.
     */
    public enum HotbarSlotMode implements TranslatableEnum {
        ITEM, BATTLE, VANILLA;

        @Override
        public Component getTranslatedName() {
            return valueName("hotbarSlotMode", this);
        }
    }

    /**
     * Choice for the tightSpaces camera entry, which defaults to EXPLORING.
     */
    public enum TightSpaceMode implements TranslatableEnum {
        OFF, EXPLORING, ALWAYS;

        @Override
        public Component getTranslatedName() {
            return valueName("tightSpaceMode", this);
        }
    }

    /**
     * Choice for the passthroughItems camera entry, which defaults to HOLDING.
     */
    public enum PassthroughItemCamera implements TranslatableEnum {
        KEEP, HOLDING, USING;

        @Override
        public Component getTranslatedName() {
            return valueName("passthroughItemCamera", this);
        }
    }

    private NovumClientConfig() {
    }

    public static boolean autoModeEnabled() {
        return AUTO_MODE_ENABLED.get();
    }

    public static HeldItemAction undeclaredItems() {
        return UNDECLARED_ITEMS.get();
    }

    public static HeldItemAction emptyHand() {
        return EMPTY_HAND.get();
    }

    /**
     * Both sides are normalised before comparing, so "Not_Weapon" matches the default entry "not
     * weapon" because both become "notweapon". The list is scanned on each call, and an empty list
     * returns false.
     */
    public static boolean isVanillaCategory(String categoryName) {
        String name = normalizeCategory(categoryName);
        for (String entry : VANILLA_CATEGORIES.get())
            if (normalizeCategory(entry).equals(name)) return true;
        return false;
    }

    /**
     * Removes underscores and spaces, then lowercases with Locale.ROOT so the result does not
     * depend on the system language's casing rules.
     */
    private static String normalizeCategory(String name) {
        return name.replace("_", "").replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /**
     * selectedSlot is zero-based. A negative index, or one at or past the list size, falls back to
     * ITEM instead of throwing. With nine slots, index 8 reads slot9 and index 9 returns ITEM.
     */
    public static HotbarSlotMode hotbarSlotMode(int selectedSlot) {
        return selectedSlot >= 0 && selectedSlot < HOTBAR_SLOTS.size() ? HOTBAR_SLOTS.get(selectedSlot).get() : HotbarSlotMode.ITEM;
    }

    public static boolean cameraEnabled() {
        return CAMERA_ENABLED.get();
    }

    public static boolean cameraUsesShoulderSurfing() {
        return CAMERA_SHOULDER_SURFING.get();
    }

    public static PassthroughItemCamera passthroughItemCamera() {
        return PASSTHROUGH_ITEM_CAMERA.get();
    }

    public static int cameraTransitionMillis() {
        return CAMERA_TRANSITION_MILLIS.get();
    }

    public static TightSpaceMode tightSpaces() {
        return TIGHT_SPACES.get();
    }

    public static double tightSpaceRoom() {
        return TIGHT_SPACE_ROOM.get();
    }

    public static boolean modelBlendEnabled() {
        return MODEL_BLEND_ENABLED.get();
    }

    public static int modelBlendMillis() {
        return MODEL_BLEND_MILLIS.get();
    }

    public static boolean liveAzureLibArmor() {
        return LIVE_AZURELIB_ARMOR.get();
    }

    /**
     * Builds the key from the group and the constant's lowercased name, e.g. HeldItemAction.KEEP
     * gives epicfight_novum.configuration.value.heldItemAction.keep.
     */
    private static Component valueName(String group, Enum<?> value) {
        return Component.translatable(KEY + "value." + group + "." + value.name().toLowerCase(Locale.ROOT));
    }
}
