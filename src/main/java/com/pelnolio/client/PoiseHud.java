package com.pelnolio.client;

import com.pelnolio.PelnoLio;
import com.pelnolio.config.NovumServerConfig;
import com.pelnolio.poise.Poise;
import com.pelnolio.poise.PoiseState;
import com.pelnolio.poise.PoiseSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.jetbrains.annotations.Nullable;

import yesman.epicfight.api.utils.math.Vec2i;
import yesman.epicfight.client.gui.EntityUI;
import yesman.epicfight.config.ClientConfig;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Poise display for the local client.
 *
 * <p>Own bar: a 2-pixel bar at the stamina bar's position that drains from
 * full as the break nears. While the player is immune after a break, it shows the
 * immunity countdown instead, in a distinct color.
 *
 * <p>Under an entity's health bar, a strip shows the remaining poise, or the
 * immunity countdown as a colored quad.
 */
public final class PoiseHud {

    private static final int OWN_BAR_WIDTH = 118;

    private static final int OWN_BAR_HEIGHT = 2;

    private static final int POISE_COLOR = 0xFFC0AB00;

    private static final int IMMUNE_COLOR = 0xFF8FD3FF;

    private static final int BACKGROUND_COLOR = 0xA0000000;

    /* Vertical span of the strip drawn under Epic Fight's health bar. */
    private static final float SLOT_MIN_Y = -0.08F;

    private static final float SLOT_MAX_Y = -0.048828125F;

    private PoiseHud() {}

    public static void register(IEventBus modBus) {
        modBus.addListener(PoiseHud::onRegisterGuiLayers);
    }

    private static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAbove(VanillaGuiLayers.CROSSHAIR, PelnoLio.id("poise"), PoiseHud::render);
    }

    private static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!NovumServerConfig.poiseEnabled() || minecraft.options.hideGui
                || minecraft.player == null || minecraft.level == null || minecraft.player.isSpectator()) {
            return;
        }

        PoiseState state = minecraft.player.getExistingDataOrNull(PoiseSystem.STATE);
        if (state == null) {
            return;
        }

        float tick = minecraft.level.getGameTime() + deltaTracker.getGameTimeDeltaPartialTick(false);
        boolean immune = state.isImmune((long) tick);
        float fill = immune ? state.immunityLeft(tick) : poiseLeft(minecraft.player, state, (long) tick);
        if (!immune && fill >= 1.0F) {
            return; // full and settled: nothing to show
        }

        /* Drawn at Epic Fight's configured stamina bar position. */
        Vec2i slot = ClientConfig.getStaminaPosition();
        int x = slot.x;
        int y = slot.y;
        graphics.fill(x - 1, y - 1, x + OWN_BAR_WIDTH + 1, y + OWN_BAR_HEIGHT + 1, BACKGROUND_COLOR);
        graphics.fill(x, y, x + Math.round(OWN_BAR_WIDTH * fill), y + OWN_BAR_HEIGHT,
                immune ? IMMUNE_COLOR : POISE_COLOR);
    }

    public static void drawUnderHealthBar(LivingEntity entity, @Nullable LivingEntityPatch<?> patch,
                                          PoseStack poseStack, MultiBufferSource buffers, float partialTicks) {
        if (!NovumServerConfig.poiseEnabled() || (patch != null && patch.getStunShield() > 0)) {
            return;
        }

        PoiseState state = entity.getExistingDataOrNull(PoiseSystem.STATE);
        if (state == null) {
            return;
        }

        /* Client-side game time with the frame's partial tick */
        float tick = entity.level().getGameTime() + partialTicks;
        boolean immune = state.isImmune((long) tick);

        /* Same convention as the own bar: 1 = full, 0 = empty. */
        float fill = immune ? state.immunityLeft(tick) : poiseLeft(entity, state, (long) tick);
        if (!immune && fill >= 1.0F) {
            return;
        }

        PoseStack.Pose pose = poseStack.last();

        float fillWidth = -0.5F + fill;

        /* 1. background: the (1, 0, 63, 5) region of the 256px battle icon sheet. */
        EntityUI.drawUIAsLevelModel(pose, EntityUI.BATTLE_ICON,
                buffers, -0.5F, SLOT_MIN_Y, 0.5F, SLOT_MAX_Y, 1, 0, 63, 5, 256);

        /* 2. fill: immunity as a colored quad, otherwise the sprite's second row
         * cut to the remaining poise. */
        if (immune) {
            EntityUI.drawColoredQuadAsLevelModel(pose, buffers, -0.5F, SLOT_MIN_Y, fillWidth, SLOT_MAX_Y, IMMUNE_COLOR);
        } else {
            EntityUI.drawUIAsLevelModel(pose, EntityUI.BATTLE_ICON,
                    buffers, -0.5F, SLOT_MIN_Y, fillWidth, SLOT_MAX_Y,
                    1, 5, 1 + Math.round(62 * fill), 10, 256);
        }
    }

    /** Remaining poise as a fraction in [0, 1]; 1 when the entity has no poise. */
    private static float poiseLeft(LivingEntity entity, PoiseState state, long tick) {
        float maxPoise = Poise.maxPoise(entity);
        return maxPoise > 0 ? Math.max(0.0F, 1.0F - state.deficitAt(tick, maxPoise) / maxPoise) : 1.0F;
    }
}
