// Stand-in for Minecraft's LocalPlayer: inventory, own and open menu, connection and chat.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

import java.util.ArrayList;
import java.util.List;

public class LocalPlayer {
    public final ClientPacketListener connection = new ClientPacketListener(this);
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    /** Every chat line shown, oldest first. */
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Kept and printed as plain text here; Minecraft shows it, formatted, in chat.
     */
    public void sendSystemMessage(Component message) {
        messages.add(message.getString());
        System.out.println("chat: " + message.getString());
    }
}
