/*
 * Gives the iron chestplate an AzureLib renderer whose model is one right-arm quad, equips it with
 * a plain iron helmet, renders a third-person frame and reports the texture of each buffer drawn.
 * With Epic Fight's right elbow bent a quarter turn, the chestplate must draw under the AzureLib
 * texture instead of its item id, while the helmet keeps the baked path. The arm quad's vertices
 * then show the split at the elbow. drawArmor is also called by LiveGeoArmorOffTest and
 * OldCompatVersionsTest, which expect both pieces baked.
 */
package com.pelnolio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.pelnolio.TestGame;

import host.Game;

import java.util.List;

import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzProvider;
import mod.azure.azurelib.common.render.armor.AzArmorRenderer;
import mod.azure.azurelib.common.render.armor.AzArmorRendererConfig;
import mod.azure.azurelib.common.render.armor.AzArmorRendererRegistry;
import mod.azure.azurelib.common.render.armor.bone.AzArmorBoneProvider;

import net.minecraft.client.CameraType;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/** J18: an AzureLib piece drawn on Epic Fight's posed joints in place of the baked mesh. */
class LiveGeoArmorTest {
	private static final ResourceLocation TEXTURE = ResourceLocation.parse("test:live");

	/** Textures drawn for an AzureLib chestplate (an arm quad, shoulder to forearm) and a plain helmet. */
	static List<ResourceLocation> drawArmor(Game game) {
		// The quad spans x 4 to 6 and y 2 to 10 in the bone's space, shoulder to forearm, so it
		// reaches past the elbow and can be split there.
		AzBone arm = new AzBone("armorRightArm", List.<float[][]>of(new float[][] {{4, 2, 0}, {6, 2, 0}, {6, 10, 0}, {4, 10, 0}}), List.of());
		AzArmorRendererRegistry.register(Items.IRON_CHESTPLATE, new AzArmorRenderer(new AzProvider(new AzBakedModel(List.of(arm))),
				new AzArmorRendererConfig(TEXTURE, new AzArmorBoneProvider())));
		game.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
		game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
		game.minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
		game.renderFrame(0.0F);
		// renderFrame clears the builders first, so the list holds only this frame's draws, one
		// texture for each buffer used.
		return game.minecraft.renderBuffers().bufferSource().builders().keySet().stream().map(RenderType::texture).toList();
	}

	@Test
	void pieceSplitsAtTheBentElbowAndTheBakedMeshIsSkipped() {
		Game game = TestGame.start("", "");
		// Turns Elbow_R by pi/2 about X, so the forearm part of the quad folds forward.
		EpicFightCapabilities.getCachedLocalPlayerPatch().getClientAnimator().setPose(new Pose().rotate("Elbow_R", new Quaternionf().rotateX((float)Math.PI / 2)));
		assertEquals(List.of(TEXTURE, Items.IRON_HELMET.id()), drawArmor(game));

		var vertices = game.minecraft.renderBuffers().bufferSource().getBuffer(new RenderType("armor_cutout_no_cull", TEXTURE)).vertices;
		// Upper and lower part and a bridge; the forearm folds forward about the elbow.
		assertEquals(16, vertices.size());
		// Some vertex must sit at y 1.125 and z -0.25 within 1e-6, a point carried forward by the
		// folded forearm.
		assertTrue(vertices.stream().anyMatch(v -> Math.abs(v.y() - 1.125F) + Math.abs(v.z() + 0.25F) < 1e-6F));
		// No vertex lies at or below y 1.12, the lowest height the assertion above finds a vertex
		// at.
		assertTrue(vertices.stream().allMatch(v -> v.y() > 1.12F));
	}
}
