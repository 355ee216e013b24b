// Stand-in for Minecraft's AbstractContainerMenu: a menu's id (0: the player's own) and the stack on the cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    public int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    /**
     * Always 0 here, unlike Minecraft, whose state id counts up.
     */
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
