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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Main {
    private static final String USAGE = "commands: slot N ITEM | select N | tick [N] | key | inventory | esc"
            + " | config | click TEXT | type TEXT | show";

    public final Minecraft minecraft = new Minecraft();
    private final List<ModMenuApi> modMenus = new ArrayList<>();

    /** Creates and starts the entrypoints that fabric.mod.json names, then joins a world. */
    public Main() throws IOException, ReflectiveOperationException {
        // Each start begins as a new game would, with nothing registered.
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        KeyMapping.ALL.clear();
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            modMenus.add((ModMenuApi) create(name));
        }
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer();
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one command line; a line it does not know throws IllegalArgumentException. */
    public void run(String line) {
        int space = line.indexOf(' ');
        String command = space < 0 ? line : line.substring(0, space);
        String argument = space < 0 ? "" : line.substring(space + 1);
        Inventory inventory = minecraft.player.getInventory();
        Screen screen = minecraft.screen;
        switch (command) {
            case "slot" -> {
                String[] parts = argument.split(" ");
                inventory.setItem(Integer.parseInt(parts[0]), new ItemStack(new Item(parts[1])));
            }
            case "select" -> inventory.setSelectedSlot(Integer.parseInt(argument));
            case "tick" -> {
                for (int i = argument.isEmpty() ? 1 : Integer.parseInt(argument); i > 0; i--) minecraft.tick();
            }
            case "key" -> KeyMapping.click(GLFW.GLFW_KEY_R);
            case "inventory" -> minecraft.setScreen(new InventoryScreen());
            case "esc" -> {
                if (screen != null) screen.onClose();
            }
            case "config" -> minecraft.setScreen(modMenus.get(0).getModConfigScreenFactory().create(screen));
            case "click" -> widget(Button.class, argument).onPress();
            case "type" -> widget(EditBox.class, "").setValue(argument);
            case "show" -> show(inventory, screen);
            default -> throw new IllegalArgumentException(USAGE);
        }
    }

    /** The open screen's first widget of the type whose label, without § codes, starts with the text. */
    private <T extends AbstractWidget> T widget(Class<T> type, String label) {
        if (minecraft.screen == null) throw new IllegalArgumentException("no screen is open");
        for (AbstractWidget widget : minecraft.screen.children()) {
            if (type.isInstance(widget) && widget.getMessage().getString().replaceAll("§.", "").startsWith(label)) {
                return type.cast(widget);
            }
        }
        throw new IllegalArgumentException("no such " + type.getSimpleName() + " on the open screen");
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
        for (String text : graphics.lines) System.out.println("  " + text);
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Main main = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                main.run(line.strip());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                boolean badNumber = e instanceof NumberFormatException || e instanceof IndexOutOfBoundsException;
                System.out.println(badNumber ? USAGE : e.getMessage());
            }
        }
    }
}
