// Stand-in for Minecraft's Packet: what the client sends to the server.
package net.minecraft.network.protocol;

public interface Packet {
}
