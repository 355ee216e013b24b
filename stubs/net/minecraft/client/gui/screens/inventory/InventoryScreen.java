// Stand-in for Minecraft's player inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class InventoryScreen extends Screen {
    /**
     * Needs no player here; Minecraft's takes the player whose inventory it shows.
     */
    public InventoryScreen() {
        super(Component.literal("Inventory"));
    }
}
