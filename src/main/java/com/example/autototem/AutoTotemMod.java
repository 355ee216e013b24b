package com.example.autototem;

import com.mojang.blaze3d.platform.InputConstants;

import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.HashedStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.lwjgl.glfw.GLFW;

/**
 * Auto Totem+ — equips a Totem of Undying into the offhand whenever the offhand
 * does not already hold one.
 *
 * Highlights:
 *   • Optional tick delay between inventory checks.
 *   • Swap flow that prefers an empty hotbar slot and restores a borrowed one.
 *   • Toggle keybind and optional pause while the player inventory is open.
 */
public class AutoTotemMod implements ClientModInitializer {

    /**
     * Public and static so the config screen can show the bound key. It stays null until
     * onInitializeClient registers it.
     */
    public static KeyMapping toggleKey;

    // Custom keybinding category.
    private static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("autototem", "general"));

    /**
     * Counts idle ticks since the last offhand check and resets to 0 after each check.
     */
    private int tickCounter = 0;

    // ───────────────── Swap state machine ─────────────────
    private enum Phase {
        /**
         * IDLE means no swap is running. Only from here does the tick handler start a new check.
         */
        IDLE,
        /**
         * Two clicks that move the totem from the main inventory into the target hotbar slot.
         */
        SWAP_IN_1, SWAP_IN_2,
        /**
         * Swaps the selected hotbar item with the offhand.
         */
        EQUIP,
        /**
         * Reached only after a scratch slot was used. These phases move what EQUIP left in that
         * slot to the totem's old slot and put the borrowed item back into the scratch slot.
         */
        SWAP_BACK_1, SWAP_BACK_2,
        /**
         * Reselects the slot held before the swap and clears all swap state.
         */
        RESTORE_HOTBAR
    }

    /**
     * Each phase sends its packets on its own tick, and advanceSwap then moves to the next phase.
     */
    private Phase phase = Phase.IDLE;
    private int totemSlot = -1;         // inventory slot holding the totem (0-35)
    private int scratchHotbarSlot = -1; // sacrificial hotbar slot (only used when hotbar is full)
    private int targetHotbarSlot = -1;  // hotbar slot we used to equip
    /**
     * The selected hotbar slot when the swap began, reselected in RESTORE_HOTBAR.
     */
    private int originalHotbarSlot = -1;
    /**
     * Decides whether EQUIP is followed by SWAP_BACK_1 or RESTORE_HOTBAR.
     */
    private boolean usedScratch = false;

    @Override
    public void onInitializeClient() {
        // Loaded before the tick handler is registered, so the first tick already sees saved
        // settings.
        AutoTotemConfig.load();

        // ── Keybinding ──────────────────────────────────────────────────────
        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.autototem.toggle",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_R,   // default: R
                CATEGORY
        ));

        // ── Main tick ───────────────────────────────────────────────────────
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // There is no player or world on menus or while loading, so there is nothing to check
            // or send.
            if (client.player == null || client.level == null) return;

            // Toggle keybind
            while (toggleKey.consumeClick()) {
                // The loop drains every queued press. Two presses in one tick flip the flag twice
                // and cancel out.
                AutoTotemConfig.enabled = !AutoTotemConfig.enabled;
                AutoTotemConfig.save();
                client.player.sendSystemMessage(
                        Component.literal("Auto Totem: " + (AutoTotemConfig.enabled ? "§aEnabled" : "§cDisabled"))
                );
            }

            // Drive the in-progress swap one step per tick
            if (phase != Phase.IDLE) {
                // A swap that has started runs to the end regardless of the enabled flag, the
                // pause setting or the delay.
                advanceSwap(client);
                // Ticks that advance a swap neither run a check nor count toward the delay.
                return;
            }

            if (!AutoTotemConfig.enabled) return;

            tickCounter++;
            // With tickDelay 5 the check runs on every 5th idle tick. A delay of 0 or 1 checks on
            // every idle tick.
            if (tickCounter < AutoTotemConfig.tickDelay) return;
            tickCounter = 0;

            // ── Check current state ─────────────────────────────────────────
            // The offhand slot index is 40.
            ItemStack offhand = client.player.getInventory().getItem(40);
            if (offhand.is(Items.TOTEM_OF_UNDYING)) return;

            // Pause while inventory is open to avoid fighting the player
            // mid-rearrangement.
            if (AutoTotemConfig.pauseDuringInventory
                    && client.screen instanceof InventoryScreen) {
                return;
            }
            // Nor while a chest or other menu is open: the clicks are for the player's own.
            if (client.player.containerMenu != client.player.inventoryMenu) return;

            // If no totem is found the phase stays IDLE, and the next check retries after another
            // full delay.
            beginEquip(client);
        });
    }

    /**
     * Locate a totem and start the swap state machine.
     *
     * Notes:
     *  • When moving from the main inventory we try to place the totem in an
     *    EMPTY hotbar slot first; only if the hotbar is completely full do we
     *    sacrifice one slot temporarily and swap back before ending.
     *  • If the totem is already in the hotbar we don't move it at all and just
     *    select it.
     */
    private void beginEquip(Minecraft client) {
        Inventory inv = client.player.getInventory();

        // Find a totem anywhere in main+hotbar (slots 0-35). Offhand (40) is excluded
        // because we already verified it isn't a totem.
        int foundSlot = -1;
        // The lowest index wins, so a hotbar totem (0-8) is chosen before one in the main
        // inventory.
        for (int i = 0; i < 36; i++) {
            if (inv.getItem(i).is(Items.TOTEM_OF_UNDYING)) {
                foundSlot = i;
                break;
            }
        }
        if (foundSlot == -1) return; // No totem available

        totemSlot = foundSlot;
        originalHotbarSlot = inv.getSelectedSlot();
        usedScratch = false;

        // Case A — totem is already in the hotbar: just select it, no inventory movement.
        if (Inventory.isHotbarSlot(totemSlot)) {
            targetHotbarSlot = totemSlot;
            phase = Phase.EQUIP;
            // The selection is sent now, and EQUIP runs on the next tick.
            client.player.connection.send(new ServerboundSetCarriedItemPacket(targetHotbarSlot));
            return;
        }

        // Case B — look for a TRULY empty hotbar slot. We do NOT scavenge non-empty slots here.
        int emptyHotbarSlot = -1;
        // Takes the lowest-numbered empty hotbar slot.
        for (int i = 0; i < 9; i++) {
            if (inv.getItem(i).isEmpty()) {
                emptyHotbarSlot = i;
                break;
            }
        }

        if (emptyHotbarSlot != -1) {
            targetHotbarSlot = emptyHotbarSlot;
            // PICKUP click: pick totem → click target → place totem → click totem slot
            phase = Phase.SWAP_IN_1;
            // Picks the totem up onto the cursor; the following clicks happen on later ticks.
            sendPickupClick(client, totemSlot);
        } else {
            // Case C — hotbar completely full. Sacrifice one slot temporarily, away from
            // the player's currently-selected slot so we don't disrupt their held item.
            usedScratch = true;
            // Four slots away from the held one, wrapping round. Held slot 7 gives (7 + 4) % 9 =
            // 2.
            scratchHotbarSlot = (originalHotbarSlot + 4) % 9;
            targetHotbarSlot = scratchHotbarSlot;
            phase = Phase.SWAP_IN_1;
            sendPickupClick(client, totemSlot);
        }
    }

    /**
     * Drives one step per tick until the swap is finished.
     */
    private void advanceSwap(Minecraft client) {
        switch (phase) {
            case SWAP_IN_1 -> {
                // Cursor holds totem. Click target slot — swaps cursor (totem) ↔ slot (whatever was there, probably empty).
                sendPickupClick(client, targetHotbarSlot);
                phase = Phase.SWAP_IN_2;
            }
            case SWAP_IN_2 -> {
                // Cursor holds whatever the target slot had. Click totem slot to put it there.
                sendPickupClick(client, totemSlot);
                // Selects the target slot so that EQUIP swaps it with the offhand.
                client.player.connection.send(new ServerboundSetCarriedItemPacket(targetHotbarSlot));
                phase = Phase.EQUIP;
            }
            case EQUIP -> {
                // Same action as the swap-hands key. The fixed position and face carry no meaning
                // for it.
                client.player.connection.send(new ServerboundPlayerActionPacket(
                        ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND,
                        BlockPos.ZERO,
                        Direction.DOWN
                ));
                // Without a scratch slot, the previous offhand item stays in the target hotbar
                // slot.
                phase = usedScratch ? Phase.SWAP_BACK_1 : Phase.RESTORE_HOTBAR;
            }
            case SWAP_BACK_1 -> {
                // Click scratch slot — picks up what the offhand swap left there.
                sendPickupClick(client, targetHotbarSlot);
                phase = Phase.SWAP_BACK_2;
            }
            case SWAP_BACK_2 -> {
                // Click totem slot with the picked-up item, which picks up the borrowed item, then
                // click the scratch slot to put the borrowed item back.
                sendPickupClick(client, totemSlot);
                sendPickupClick(client, targetHotbarSlot);
                client.player.connection.send(new ServerboundSetCarriedItemPacket(targetHotbarSlot));
                phase = Phase.RESTORE_HOTBAR;
            }
            case RESTORE_HOTBAR -> {
                // Gives back the hotbar selection the player had before the swap.
                client.player.connection.send(new ServerboundSetCarriedItemPacket(originalHotbarSlot));
                // Reset all transient state
                phase = Phase.IDLE;
                totemSlot = -1;
                scratchHotbarSlot = -1;
                targetHotbarSlot = -1;
                originalHotbarSlot = -1;
                usedScratch = false;
            }
            // advanceSwap is only called outside IDLE, so this branch only resets.
            default -> phase = Phase.IDLE;
        }
    }

    /**
     * Send a single PICKUP left-click against a player-inventory slot.
     *
     * Slot conversion notes:
     *  • Hotbar slots 0-8     → container 36-44
     *  • Offhand slot 40      → container 45
     *  • Main inv 9-35        → unchanged
     */
    private void sendPickupClick(Minecraft client, int inventorySlot) {
        Inventory inv = client.player.getInventory();
        // Packet slot numbers follow the player menu layout, not Inventory indices.
        int containerSlot = inventoryToContainerSlot(inventorySlot);
        ItemStack cursorVisible = inv.getItem(inventorySlot);

        // Sent with the id and state id of the player's own menu, whose slots these are.
        client.player.connection.send(new ServerboundContainerClickPacket(
                client.player.inventoryMenu.containerId,
                client.player.inventoryMenu.getStateId(),
                (short) containerSlot,
                (byte) 0,                       // button 0 = left
                ContainerInput.PICKUP,
                Int2ObjectMaps.emptyMap(),
                HashedStack.create(
                        cursorVisible,
                        client.player.connection.decoratedHashOpsGenenerator()
                )
        ));
    }

    private int inventoryToContainerSlot(int inventorySlot) {
        // Hotbar slots follow the main inventory in the menu, so slot 3 becomes 39.
        if (Inventory.isHotbarSlot(inventorySlot)) return 36 + inventorySlot;
        if (inventorySlot == 40) return 45; // Offhand
        // Main slots 9-35 keep their index.
        return inventorySlot;
    }
}
