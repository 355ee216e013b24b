/*
 * Shows a settings screen for the auto-totem options and returns to the screen it was opened from.
 * Each toggle button flips its static field in AutoTotemConfig, relabels itself and saves at once.
 * The tick delay box is only read when the screen closes, through Done or onClose, and the value
 * is clamped before saving. The label text is drawn each frame at offsets from the same centre
 * point init uses, so the text lines sit in the gaps between the widgets.
 */
package com.example.autototem.screen;

import com.example.autototem.AutoTotemConfig;
import com.example.autototem.AutoTotemMod;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AutoTotemConfigScreen extends Screen {

    /**
     * Screen shown again when this one closes, from either the Done button or onClose.
     */
    private final Screen parent;
    private EditBox tickDelayBox;
    private Button toggleButton;
    private Button pauseInventoryButton;

    public AutoTotemConfigScreen(Screen parent) {
        super(Component.literal("Auto Totem+ Config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        // extractRenderState computes the same startY, so labels fit between widgets: the key hint
        // at startY+22 falls between the toggle button (startY to startY+20) and the pause button
        // (startY+28).
        int startY = this.height / 2 - 50;

        // Enable / Disable toggle
        toggleButton = Button.builder(getToggleLabel(), btn -> {
            AutoTotemConfig.enabled = !AutoTotemConfig.enabled;
            // The label is rebuilt after the flip so it shows the new value rather than the one
            // captured when the button was built.
            btn.setMessage(getToggleLabel());
            AutoTotemConfig.save();
        }).bounds(centerX - 100, startY, 200, 20).build();
        addRenderableWidget(toggleButton);

        // Pause-in-inventory toggle
        pauseInventoryButton = Button.builder(getPauseInventoryLabel(), btn -> {
            AutoTotemConfig.pauseDuringInventory = !AutoTotemConfig.pauseDuringInventory;
            btn.setMessage(getPauseInventoryLabel());
            AutoTotemConfig.save();
        }).bounds(centerX - 100, startY + 28, 200, 20).build();
        addRenderableWidget(pauseInventoryButton);

        // Tick delay box
        tickDelayBox = new EditBox(this.font, centerX - 25, startY + 83, 50, 20, Component.literal("Check Interval"));
        // Three characters let values up to 999 be typed; saveTickDelay later clamps them into
        // 0-100.
        tickDelayBox.setMaxLength(3);
        // Prefills the box with the stored delay, so closing without editing saves the same value
        // again.
        tickDelayBox.setValue(String.valueOf(AutoTotemConfig.tickDelay));
        addRenderableWidget(tickDelayBox);

        // Done button
        addRenderableWidget(Button.builder(Component.literal("Done"), btn -> {
            saveTickDelay();
            this.minecraft.setScreen(parent);
        }).bounds(centerX - 75, startY + 128, 150, 20).build());
    }

    private Component getToggleLabel() {
        return Component.literal("Auto Totem: ").append(
                Component.literal(AutoTotemConfig.enabled ? "§aEnabled" : "§cDisabled")
        );
    }

    private Component getPauseInventoryLabel() {
        return Component.literal("Pause in Inventory: ").append(
                Component.literal(AutoTotemConfig.pauseDuringInventory ? "§aOn" : "§cOff §7(buggy if off!)")
        );
    }

    private void saveTickDelay() {
        try {
            // Empty or non-numeric text throws NumberFormatException, which leaves the previous
            // tickDelay in place, though the config is still saved.
            int val = Integer.parseInt(tickDelayBox.getValue());
            // Clamped to 0-100, so "150" stores 100 and "-5" stores 0.
            AutoTotemConfig.tickDelay = Math.max(0, Math.min(100, val));
        } catch (NumberFormatException ignored) {}
        AutoTotemConfig.save();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor ctx, int mouseX, int mouseY, float delta) {
        super.extractRenderState(ctx, mouseX, mouseY, delta);
        int centerX = this.width / 2;
        int startY = this.height / 2 - 50;

        // Title
        ctx.text(this.font, Component.literal("Auto Totem+ Config"),
                centerX - this.font.width("Auto Totem+ Config") / 2, startY - 30, 0xFFFFFFFF, false);

        // Keybind hint
        String key = AutoTotemMod.toggleKey != null
                ? AutoTotemMod.toggleKey.getTranslatedKeyMessage().getString()
                : "?";
        // The key name falls back to "?" when toggleKey has not yet been registered by the mod
        // initializer.
        Component keybindLine = Component.literal("Toggle Key: §e" + key);
        ctx.text(this.font, keybindLine,
                centerX - this.font.width(keybindLine.getString()) / 2, startY + 22, 0xFFAAAAAA, false);

        // Pause label
        String pauseWarning = AutoTotemConfig.pauseDuringInventory
                ? "§7Prevents conflicts while you're moving items by hand"
                : "§cKnown to duplicate/misplace totems while inventory is open";
        // The description line below the pause button switches with the current setting, so it
        // changes as soon as the button is clicked.
        ctx.text(this.font, Component.literal(pauseWarning),
                centerX - this.font.width(pauseWarning) / 2, startY + 50, 0xFF888888, false);

        // Tick delay label
        ctx.text(this.font, Component.literal("Check Interval (ticks)"),
                centerX - this.font.width("Check Interval (ticks)") / 2, startY + 71, 0xFFAAAAAA, false);
        ctx.text(this.font, Component.literal("§7How often to scan inventory (20 ticks = 1 second)"),
                centerX - this.font.width("§7How often to scan inventory (20 ticks = 1 second)") / 2, startY + 108, 0xFF888888, false);
    }

    @Override
    public void onClose() {
        // Closing with Escape also keeps the typed delay, just as Done does.
        saveTickDelay();
        this.minecraft.setScreen(parent);
    }
}
