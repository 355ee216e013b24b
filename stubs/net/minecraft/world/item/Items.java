// Stand-in for Minecraft's Items: the two item types that the mod and the start name.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("air");
    public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying");
}
