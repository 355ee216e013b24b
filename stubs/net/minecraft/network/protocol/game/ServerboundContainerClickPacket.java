// Stand-in for Minecraft's container click packet.
package net.minecraft.network.protocol.game;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.network.HashedStack;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.ContainerInput;

/**
 * Unlike Minecraft's packet, this record has no network codec.
 */
public record ServerboundContainerClickPacket(int containerId, int stateId, short slotNum, byte buttonNum,
        ContainerInput containerInput, Int2ObjectMap<HashedStack> changedSlots, HashedStack carriedItem)
        implements Packet {
}
