// Stand-in for Minecraft's ContainerInput (click types): only the plain left or right click.
package net.minecraft.world.inventory;

public enum ContainerInput { PICKUP }
