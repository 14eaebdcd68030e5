/*
 * Adjusts the camera after Camera.setup has placed it: CameraGlide.glidedPosition gets the camera,
 * the viewed entity and the partial tick, and a non-null result replaces the position setup just
 * computed, while null leaves it as it was.
 */
package com.pelnolio.mixin.client;

import com.pelnolio.client.CameraGlide;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Camera.class, remap = false)
public abstract class CameraMixin
{
	@Shadow
	protected abstract void setPosition(Vec3 position);

	@Inject(method = "setup", at = @At("TAIL"))
	private void pelnoLio$glide(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick, CallbackInfo ci)
	{
		Vec3 position = CameraGlide.glidedPosition((Camera)(Object)this, entity, partialTick);
		if(position != null)
		{
			// Running at TAIL means this position wins over anything setup set; setPosition is
			// Camera's own method reached through @Shadow.
			setPosition(position);
		}
	}
}
