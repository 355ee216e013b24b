// Stand-in for Minecraft's connection: records and prints each packet and applies the plain effect
// that the server's answer would have on the player's inventory. No server is rebuilt.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class ClientPacketListener {
    /** Every packet sent, oldest first. */
    public final List<Packet> sent = new ArrayList<>();
    private final LocalPlayer player;

    public ClientPacketListener(LocalPlayer player) {
        this.player = player;
    }

    public void send(Packet packet) {
        sent.add(packet);
        System.out.println("packet: " + packet);
        Inventory inventory = player.getInventory();
        int held = inventory.getSelectedSlot();
        if (packet instanceof ServerboundContainerClickPacket click) {
            // A PICKUP click swaps the cursor with the slot. Menu slots 36-44 are the hotbar, 45 the offhand.
            int menuSlot = click.slotNum();
            int slot = menuSlot >= 36 && menuSlot <= 44 ? menuSlot - 36 : menuSlot == 45 ? 40 : menuSlot;
            AbstractContainerMenu menu = player.containerMenu;
            ItemStack cursor = menu.getCarried();
            menu.setCarried(inventory.getItem(slot));
            inventory.setItem(slot, cursor);
            menu.incrementStateId();
        } else if (packet instanceof ServerboundSetCarriedItemPacket select) {
            inventory.setSelectedSlot(select.slot());
        } else if (packet instanceof ServerboundPlayerActionPacket) {
            ItemStack offhand = inventory.getItem(40);
            inventory.setItem(40, inventory.getItem(held));
            inventory.setItem(held, offhand);
        }
    }

    /** Hands on the hash operations; the stand-in's stacks have no components to hash. */
    public Object decoratedHashOpsGenenerator() {
        return this;
    }
}
