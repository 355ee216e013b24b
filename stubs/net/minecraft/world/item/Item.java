// Stand-in for Minecraft's Item: an item type known by its id.
package net.minecraft.world.item;

/**
 * Equal ids make equal items here, unlike Minecraft's identity-compared items.
 */
public record Item(String id) {
}
