// Stand-in for Minecraft's HashedStack, the client's view of a stack sent with a click: here just its item.
package net.minecraft.network;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record HashedStack(Item item) {
    public static HashedStack create(ItemStack stack, Object hashGenerator) {
        return new HashedStack(stack.item());
    }
}
