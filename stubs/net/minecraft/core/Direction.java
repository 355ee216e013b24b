// Stand-in for Minecraft's Direction: only the face that the mod names.
package net.minecraft.core;

public enum Direction { DOWN }
