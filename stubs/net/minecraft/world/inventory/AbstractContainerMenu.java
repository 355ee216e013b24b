// Stand-in for Minecraft's AbstractContainerMenu: the player's own menu (id 0) and the stack on the cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    public final int containerId = 0;
    private ItemStack carried = ItemStack.EMPTY;

    public int getStateId() {
        return 0;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }
}
