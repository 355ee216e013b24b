// Stand-in for Minecraft's connection: records and prints each packet and applies its plain effect on
// the inventory, as the server's answer would.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.player.Inventory;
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
        if (packet instanceof ServerboundContainerClickPacket click) {
            // A click swaps cursor and slot. Menu slots 36-44 are the hotbar, 45 the offhand.
            int menuSlot = click.slotNum();
            // Container id and click type are ignored, so every click swaps cursor and slot in the
            // player's inventory; a server ignores a click whose id is not the open menu's.
            int slot = menuSlot >= 36 && menuSlot <= 44 ? menuSlot - 36 : menuSlot == 45 ? 40 : menuSlot;
            ItemStack cursor = player.containerMenu.getCarried();
            player.containerMenu.setCarried(inventory.getItem(slot));
            inventory.setItem(slot, cursor);
        } else if (packet instanceof ServerboundSetCarriedItemPacket select) {
            inventory.setSelectedSlot(select.slot());
        } else if (packet instanceof ServerboundPlayerActionPacket) {
            int held = inventory.getSelectedSlot();
            ItemStack offhand = inventory.getItem(40);
            inventory.setItem(40, inventory.getItem(held));
            inventory.setItem(held, offhand);
        }
    }

    public Object decoratedHashOpsGenenerator() {
        return this;
    }
}
