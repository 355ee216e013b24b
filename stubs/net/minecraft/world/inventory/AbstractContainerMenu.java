// Stand-in for Minecraft's AbstractContainerMenu: menu id, state id and the stack on the cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    public final int containerId;
    private int stateId;
    private ItemStack carried = ItemStack.EMPTY;

    public AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    public int getStateId() {
        return stateId;
    }

    public void incrementStateId() {
        stateId++;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }
}
