// Stand-in for Minecraft's ItemStack: one item of a type; air is the empty stack.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    public boolean is(Item other) {
        return item.equals(other);
    }

    /**
     * Only air counts as empty here, since there is no count.
     */
    public boolean isEmpty() {
        return is(Items.AIR);
    }

    @Override
    public String toString() {
        return item.id();
    }
}
