// Stand-in for the start of Minecraft with Fabric Loader: loads the mod from fabric.mod.json, puts a
// player in a world and runs commands read from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class Main {
    public final Minecraft minecraft = new Minecraft();
    private final List<ModMenuApi> modMenus = new ArrayList<>();

    /** Creates and starts the entrypoints that fabric.mod.json names, then joins a world. */
    public Main() throws ReflectiveOperationException {
        // Each start begins as a new game does, with nothing registered.
        ClientTickEvents.END_CLIENT_TICK.clear();
        KeyMapping.ALL.clear();
        // Here every named class is made through its no-argument constructor, and the client ones
        // are started in list order before any world or player exists. Fabric Loader also accepts
        // method and field references as entrypoints, and Mod Menu, not the game start, reads the
        // modmenu list.
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream(
                "/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) modMenus.add((ModMenuApi) create(name));
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer();
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one command line; a bad one throws what main catches. */
    public void run(String line) {
        String[] words = line.split(" ", 3);
        String argument = line.substring(words[0].length()).strip();
        Inventory inventory = minecraft.player.getInventory();
        Screen screen = minecraft.screen;
        switch (words[0]) {
            case "slot" -> inventory.setItem(Integer.parseInt(words[1]), new ItemStack(new Item(words[2])));
            case "select" -> inventory.setSelectedSlot(Integer.parseInt(argument));
            case "tick" -> {
                for (int i = argument.isEmpty() ? 1 : Integer.parseInt(argument); i > 0; i--) minecraft.tick();
            }
            case "key" -> {
                KeyMapping.click(GLFW.GLFW_KEY_R);
                minecraft.tick();
            }
            case "inventory" -> minecraft.setScreen(new InventoryScreen());
            case "esc" -> {
                if (screen != null) screen.onClose();
            }
            case "config" -> minecraft.setScreen(modMenus.get(0).getModConfigScreenFactory().create(screen));
            case "click" -> ((Button) widget(screen, Button.class, argument)).onPress();
            case "type" -> ((EditBox) widget(screen, EditBox.class, "")).setValue(argument);
            case "show" -> show(inventory, screen);
            default -> throw new IllegalArgumentException(line);
        }
    }

    /** The open screen's first widget of the type whose label starts with the text. */
    private static AbstractWidget widget(Screen screen, Class<?> type, String label) {
        for (AbstractWidget w : screen == null ? List.<AbstractWidget>of() : screen.children()) {
            if (type.isInstance(w) && w.getMessage().getString().startsWith(label)) return w;
        }
        throw new IllegalArgumentException("no such widget: " + label);
    }

    private void show(Inventory inventory, Screen screen) {
        for (int slot = 0; slot <= 40; slot++) {
            if (!inventory.getItem(slot).isEmpty()) System.out.println("slot " + slot + ": " + inventory.getItem(slot));
        }
        System.out.println("cursor: " + minecraft.player.containerMenu.getCarried()
                + ", held slot: " + inventory.getSelectedSlot());
        if (screen == null) return;
        System.out.println("screen: " + screen.getTitle().getString());
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        graphics.lines.forEach(text -> System.out.println("  " + text));
    }

    /**
     * Minecraft's own main parses launch options and opens the game. This one reads one command
     * per line from standard input until the input ends, printing the usage line for a bad command
     * and going on.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        Main main = new Main();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine().strip();
            try {
                if (!line.isEmpty()) main.run(line);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("usage: slot N ITEM | select N | tick [N] | key | inventory | esc | config"
                        + " | click TEXT | type TEXT | show");
            }
        }
    }
}
