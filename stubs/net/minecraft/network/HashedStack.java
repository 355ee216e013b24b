// Stand-in for Minecraft's HashedStack, the client's view of a stack sent with a click: here the stack.
package net.minecraft.network;

import net.minecraft.world.item.ItemStack;

public record HashedStack(ItemStack stack) {
    public static HashedStack create(ItemStack stack, Object hashGenerator) {
        return new HashedStack(stack);
    }
}
