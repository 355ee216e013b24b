/*
 * Keeps the mod's three settings in public static fields that other code reads and writes
 * directly. It moves them to and from a pretty-printed JSON file through the private Data class. A
 * change to a field lasts past a restart only once save is called.
 */
package com.example.autototem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The mod's settings, kept as JSON in autototem.json in Fabric's config folder. A missing or
 * unreadable file leaves the values as they are.
 */
public final class AutoTotemConfig {

    public static boolean enabled = true;
    public static int tickDelay = 0;
    public static boolean pauseDuringInventory = true;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The file's shape, as Gson skips static fields. A key that the file lacks keeps its value.
     */
    private static final class Data {
        /**
         * save relies on these initialisers too: new Data() copies the current statics, so toJson
         * writes them.
         */
        boolean enabled = AutoTotemConfig.enabled;
        int tickDelay = AutoTotemConfig.tickDelay;
        boolean pauseDuringInventory = AutoTotemConfig.pauseDuringInventory;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("autototem.json");
    }

    public static void load() {
        Path file = file();
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            Data data = GSON.fromJson(reader, Data.class);
            if (data == null) return; // empty file
            enabled = data.enabled;
            tickDelay = data.tickDelay;
            pauseDuringInventory = data.pauseDuringInventory;
        } catch (IOException | JsonParseException e) {
            // Parsing fails before any assignment above runs, so a malformed file leaves every
            // field unchanged.
            System.err.println("Auto Totem+: kept the defaults: " + e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            // Makes the folder first, so saving works on a first run or after the folder has been
            // deleted.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(new Data()));
        } catch (IOException e) {
            System.err.println("Auto Totem+: not saved: " + e);
        }
    }
}
