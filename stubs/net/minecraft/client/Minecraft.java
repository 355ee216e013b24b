// Stand-in for Minecraft's client: player, world, open screen and a tick firing the end-tick event.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always 427 by 240 here; Minecraft uses the window's scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }

    public void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK) {
            listener.onEndTick(this);
        }
    }
}
