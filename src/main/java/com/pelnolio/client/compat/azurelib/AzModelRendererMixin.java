/*
 * Tells the live armor skinner which AzureLib bone is being drawn so it can reshape that bone's
 * vertices. At the start of each renderRecursively call the bone goes to the bridge, and on return
 * the skinner leaves it, so entries and exits nest and unwind with the recursion. While the
 * skinner is active, quads built in createVerticesOfQuad are written through a wrapped vertex
 * consumer. When the skinner is inactive, all three hooks leave AzureLib's behaviour as it was.
 */
package com.pelnolio.client.compat.azurelib;

import com.pelnolio.client.LiveArmorSkinner;
import com.pelnolio.client.compat.AzureLibArmorBridge;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzModelRenderer;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Steers the live armor skinner through AzureLib's recursive bone renderer, so every bone
 * renders with its own pose while the skinner is active.
 */
@Mixin(value = AzModelRenderer.class, remap = false)
public abstract class AzModelRendererMixin {

    @Inject(method = "renderRecursively", at = @At("HEAD"))
    private void pelnoLio$enterBone(AzRendererPipelineContext<?, ?> context, AzBone bone,
                                          boolean isReRender, CallbackInfo ci) {
        if (LiveArmorSkinner.isActive()) AzureLibArmorBridge.enterBone(bone);
    }

    @Inject(method = "renderRecursively", at = @At("RETURN"))
    private void pelnoLio$exitBone(AzRendererPipelineContext<?, ?> context, AzBone bone,
                                         boolean isReRender, CallbackInfo ci) {
        // A RETURN injection runs only on normal returns, so an exception thrown while this bone
        // renders skips its exit.
        if (LiveArmorSkinner.isActive()) LiveArmorSkinner.exitBone();
    }

    @WrapOperation(method = "createVerticesOfQuad",
            at = @At(value = "INVOKE", target = "Lmod/azure/azurelib/common/render/AzRendererPipelineContext;vertexConsumer()Lcom/mojang/blaze3d/vertex/VertexConsumer;"))
    private VertexConsumer pelnoLio$skinQuad(AzRendererPipelineContext<?, ?> context,
                                                   Operation<VertexConsumer> original) {
        // The original consumer is always fetched first, so AzureLib's own call still happens and
        // only the returned object changes.
        VertexConsumer buffer = original.call(context);
        return LiveArmorSkinner.isActive() ? LiveArmorSkinner.wrap(buffer) : buffer;
    }
}
