// Stand-in for Minecraft's player Inventory: 41 stacks (0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand).
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < 9;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public int getSelectedSlot() {
        return selected;
    }

    /**
     * Takes any number here; Minecraft's throws for a slot outside the hotbar.
     */
    public void setSelectedSlot(int slot) {
        selected = slot;
    }
}
