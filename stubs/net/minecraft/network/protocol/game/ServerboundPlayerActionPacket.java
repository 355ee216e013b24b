// Stand-in for Minecraft's player action packet: only the swap-with-offhand action.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.Packet;

public record ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction) implements Packet {
    public enum Action { SWAP_ITEM_WITH_OFFHAND }
}
