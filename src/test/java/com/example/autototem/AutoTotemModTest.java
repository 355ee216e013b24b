/*
 * Drives the mod end to end: each test builds a fresh Main, which reads fabric.mod.json, starts
 * the client entrypoint and joins a world, then feeds it console commands. The tests check the
 * packets, slots, chat, settings and saved JSON that result. start first deletes the file and
 * resets the static settings, since both outlive a test and the entrypoint loads the file.
 */
package com.example.autototem;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** The mod's features, each run through the start in stubs/, which loads the mod as the host does. */
class AutoTotemModTest {

    private static final Path FILE = Path.of("config", "autototem.json");
    private Main host;
    private LocalPlayer player;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(FILE);
        AutoTotemConfig.enabled = true;
        AutoTotemConfig.tickDelay = 0;
        AutoTotemConfig.pauseDuringInventory = true;
        host = new Main();
        player = host.minecraft.player;
    }

    private void run(String... commands) {
        for (String command : commands) host.run(command);
    }

    /** The packets sent, as "click N" (menu slot), "select N" or "swap". */
    private List<String> sent() {
        // Any packet other than a click or a slot selection prints as swap, which is the offhand
        // swap action.
        return player.connection.sent.stream().map(p -> p instanceof ServerboundContainerClickPacket c
                ? "click " + c.slotNum()
                : p instanceof ServerboundSetCarriedItemPacket s ? "select " + s.slot() : "swap").toList();
    }

    /** The items in the given slots, then the cursor's. */
    private String items(int... slots) {
        StringBuilder items = new StringBuilder();
        for (int slot : slots) items.append(player.getInventory().getItem(slot)).append(' ');
        return items.append(player.containerMenu.getCarried()).toString();
    }

    @Test
    void startLoadsSettingsAndRegistersTheNamedToggleKey() throws Exception {
        Files.createDirectories(FILE.getParent());
        // The missing pauseDuringInventory key keeps the true that start set.
        Files.writeString(FILE, "{\"enabled\": false, \"tickDelay\": 7}");
        // A new host is needed because the file is read only when the entrypoint starts.
        host = new Main();
        assertEquals(List.of(false, 7, true), List.of(AutoTotemConfig.enabled, AutoTotemConfig.tickDelay,
                AutoTotemConfig.pauseDuringInventory));
        KeyMapping key = AutoTotemMod.toggleKey;
        // The label is the key code read as a character, so R means the default key is GLFW_KEY_R.
        assertEquals("R", key.getTranslatedKeyMessage().getString());
        assertEquals("autototem:general", key.getCategory().id().toString());
        String lang = new String(getClass().getResourceAsStream("/assets/autototem/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains('"' + key.getName() + '"') && lang.contains("\"key.category.autototem.general\""));
    }

    @Test
    void toggleKeyFlipsSavesAndTellsAndTwoPressesCancelOut() throws Exception {
        // key presses R and runs one tick, after which the toggle has already been saved.
        run("key");
        assertTrue(Files.readString(FILE).contains("\"enabled\": false"));
        KeyMapping.click(GLFW.GLFW_KEY_R);
        // Both presses are consumed in one tick, so enabled goes true and then false again, adding
        // two messages.
        KeyMapping.click(GLFW.GLFW_KEY_R);
        run("tick");
        assertFalse(AutoTotemConfig.enabled);
        assertEquals(List.of("Auto Totem: §cDisabled", "Auto Totem: §aEnabled", "Auto Totem: §cDisabled"),
                player.messages);
    }

    @Test
    void equipsFromTheHotbar() {
        // Slot 40 is the offhand, and slot 5 is held again after the swap.
        run("slot 3 totem_of_undying", "select 5", "tick 5");
        assertEquals(List.of("select 3", "swap", "select 5"), sent());
        assertEquals("totem_of_undying air", items(40));
    }

    @Test
    void equipsFromTheMainInventoryThroughTheLowestEmptyHotbarSlot() {
        // Slot 0 holds stone, so slot 1 (menu 37) is the lowest empty one. The totem goes from 20
        // to 37, and the third click puts back nothing. Then slot 1 swaps with the offhand, moving
        // the apple there.
        run("slot 0 stone", "slot 20 totem_of_undying", "slot 40 apple", "select 4", "tick 10");
        assertEquals(List.of("click 20", "click 37", "click 20", "select 1", "swap", "select 4"), sent());
        assertEquals("totem_of_undying apple air air", items(40, 1, 20));
    }

    @Test
    void equipsWithAFullHotbarAndGivesTheBorrowedSlotBack() {
        for (int slot = 0; slot < 9; slot++) run("slot " + slot + " stone");
        // With the hotbar full, slot 2 (menu 38) is borrowed: its stone waits in slot 20, and
        // after the swap clicks 38, 20, 38 bring it back.
        run("select 7", "slot 20 totem_of_undying", "tick 10");
        assertEquals(List.of("click 20", "click 38", "click 20", "select 2", "swap",
                "click 38", "click 20", "click 38", "select 2", "select 7"), sent());
        assertEquals("totem_of_undying stone air air", items(40, 2, 20));
    }

    @Test
    void checksWaitForTheDelayAndStayIdleWhenThereIsNothingToDo() {
        host.minecraft.level = null;
        run("slot 20 totem_of_undying", "tick");
        host.minecraft.level = new ClientLevel();
        AutoTotemConfig.enabled = false;
        run("tick");
        AutoTotemConfig.enabled = true;
        run("inventory", "tick");
        AutoTotemConfig.pauseDuringInventory = false;
        AutoTotemConfig.tickDelay = 3;
        // Pause off and delay 3: the first two ticks send nothing, and after the third tick and
        // four disabled ticks one equip's six packets have gone out.
        run("tick 2");
        assertEquals(List.of(), sent());
        run("tick");
        AutoTotemConfig.enabled = false;
        run("tick 4");
        assertEquals(6, sent().size());
        // A totem in the offhand, then none at all: nothing; one found a full delay later.
        AutoTotemConfig.enabled = true;
        run("slot 9 totem_of_undying", "tick 3", "slot 9 air", "slot 40 air", "tick 3", "slot 9 totem_of_undying", "tick 2");
        assertEquals(6, sent().size());
        run("tick");
        assertEquals("click 9", sent().get(6));
        // A chest opened mid-swap takes no click, and while it is open no check starts.
        player.containerMenu = new AbstractContainerMenu();
        player.containerMenu.containerId = 1;
        // The rest of the equip begun by click 9 still goes to container 0, not the chest, and no
        // new equip follows, so the total is two equips of six.
        run("tick 5", "slot 40 air", "slot 3 totem_of_undying", "tick 3");
        assertEquals(0, ((ServerboundContainerClickPacket) player.connection.sent.get(7)).containerId());
        assertEquals(12, sent().size());
    }

    @Test
    void settingsScreenFromModMenuChangesAndSavesTheSettings() throws Exception {
        // click takes the first button whose label starts with the word; type fills the first edit
        // box.
        run("inventory", "config", "click Auto", "click Pause", "type 250");
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        host.minecraft.screen.extractRenderState(graphics, 0, 0, 0);
        assertTrue(graphics.lines.containsAll(List.of("Toggle Key: §eR", "[Auto Totem: §cDisabled]",
                "[Pause in Inventory: §cOff §7(buggy if off!)]", "[250]")));
        // Done clamps 250 to 100 and returns to the inventory screen that config was opened over.
        run("click Done");
        assertEquals(100, AutoTotemConfig.tickDelay);
        assertInstanceOf(InventoryScreen.class, host.minecraft.screen);
        // Escape applies the field too, clamping -5 to 0.
        run("config", "type -5", "esc");
        assertEquals(0, AutoTotemConfig.tickDelay);
        // An empty field leaves the previous 7 in place.
        run("config", "type 7", "esc", "config", "type", "click Done");
        assertEquals(7, AutoTotemConfig.tickDelay);
        assertInstanceOf(InventoryScreen.class, host.minecraft.screen);
        assertTrue(Files.readString(FILE).contains("\"tickDelay\": 7"));
    }

    @Test
    void settingsRoundTripAndABadFileChangesNothing() throws Exception {
        // This works only because start removed the file: deleteIfExists fails on a folder that is
        // not empty.
        Files.deleteIfExists(FILE.getParent()); // save makes the folder again
        AutoTotemConfig.tickDelay = 12;
        AutoTotemConfig.save();
        AutoTotemConfig.tickDelay = 0;
        AutoTotemConfig.load();
        // The broken file loaded next leaves the 12 that the load above brought back.
        Files.writeString(FILE, "not json {");
        AutoTotemConfig.load();
        assertEquals(12, AutoTotemConfig.tickDelay);
    }
}
