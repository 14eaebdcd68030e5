// Stand-in for Minecraft 1.21.1's Player: inventory, abilities, and the tick that runs Epic Fight's player tick.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	private final Abilities abilities = new Abilities();
	private boolean spectator;

	protected Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public boolean isSpectator() {
		return spectator;
	}

	/**
	 * A plain setter, where Minecraft derives spectator state from the game mode.
	 */
	public void setSpectator(boolean spectator) {
		this.spectator = spectator;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.getItemBySlot(slot);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) {
			inventory.setItem(inventory.selected, stack);
		} else {
			super.setItemSlot(slot, stack);
		}
	}

	@Override
	public SoundSource getSoundSource() {
		return SoundSource.PLAYERS;
	}

	public abstract void displayClientMessage(Component message, boolean actionBar);

	@Override
	public void tick() {
		super.tick();
		// Minecraft's Player.tick calls no Epic Fight patch, but this stub ticks it directly,
		// before posting the tick event.
		PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(this, PlayerPatch.class);
		if (patch != null) {
			patch.tick();
		}
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}
}
