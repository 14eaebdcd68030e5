package com.pelnolio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelnolio.TestGame;

import java.util.List;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** J18 with liveAzureLibArmor off: Epic Fight bakes the AzureLib piece like any other. */
class LiveGeoArmorOffTest {
	@Test
	void configOffKeepsTheBakedMesh() {
		assertEquals(List.of(Items.IRON_CHESTPLATE.id(), Items.IRON_HELMET.id()),
				LiveGeoArmorTest.drawArmor(TestGame.start("", "[armor]\nliveAzureLibArmor = false\n")));
	}
}
