/*
 * Holds the mod settings in one static `Data` instance backed by `gardenambient.json` in the Forge
 * config directory. `load` writes defaults when the file is missing. Otherwise it rebuilds `Data`
 * field by field, cleans each biome's sound list and writes it back in normalised form. Callers
 * read and change the live instance through `get` and `soundsForBiome`, and must call `save` to
 * persist changes.
 */
package fr.renralia.gardenambient.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

public final class GardenAmbientConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("gardenambient.json");

    /**
     * Starts as defaults, so `get()` returns usable data even before `load()` runs.
     */
    private static Data data = defaults();

    private GardenAmbientConfig() {
    }

    public static Data get() {
        return data;
    }

    public static void load() {
        if (!Files.exists(FILE)) {
            data = defaults();
            // This `save` is outside the try, so a write failure propagates out of `load`.
            save();
            return;
        }

        try {
            String json = Files.readString(FILE, StandardCharsets.UTF_8);
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // A fresh `Data` keeps its field defaults for absent keys but has an empty map, so an
            // existing file without `biomeMusic` gives no biome entries at all, unlike
            // `defaults()`.
            Data parsed = new Data();
            if (root.has("enabled")) {
                parsed.enabled = root.get("enabled").getAsBoolean();
            }
            if (root.has("disableVanillaMusic")) {
                parsed.disableVanillaMusic = root.get("disableVanillaMusic").getAsBoolean();
            }
            if (root.has("loopIt")) {
                parsed.loopIt = root.get("loopIt").getAsBoolean();
            }

            JsonObject biomeMusicObj = root.has("biomeMusic") && root.get("biomeMusic").isJsonObject()
                ? root.getAsJsonObject("biomeMusic")
                : null;

            if (biomeMusicObj != null) {
                for (Map.Entry<String, JsonElement> entry : biomeMusicObj.entrySet()) {
                    List<String> values = new ArrayList<>();
                    JsonElement element = entry.getValue();
                    // A single string is accepted as a one-item list; arrays drop blank and
                    // duplicate strings, so `["a", "a", " "]` becomes `["a"]`, and non-string
                    // items are skipped.
                    if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                        String one = element.getAsString();
                        if (!one.isBlank()) {
                            values.add(one);
                        }
                    } else if (element.isJsonArray()) {
                        JsonArray arr = element.getAsJsonArray();
                        for (JsonElement each : arr) {
                            if (each.isJsonPrimitive() && each.getAsJsonPrimitive().isString()) {
                                String one = each.getAsString();
                                if (!one.isBlank() && !values.contains(one)) {
                                    values.add(one);
                                }
                            }
                        }
                    }

                    // Biomes left with no usable sound are omitted.
                    if (!values.isEmpty()) {
                        parsed.biomeMusic.put(entry.getKey(), values);
                    }
                }
            }

            data = parsed;
            // Rewrites the file, so a single-string entry is stored as an array from then on.
            save();
        } catch (IOException | JsonParseException | IllegalStateException | UnsupportedOperationException ignored) {
            data = defaults();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(data), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            throw new RuntimeException("Impossible d'enregistrer " + FILE, exception);
        }
    }

    public static List<String> soundsForBiome(String biomeId) {
        // Returns the stored list itself, creating and storing an empty one if absent, so callers
        // edit the config in place; `removeEmptyBiome` drops such lists again.
        return data.biomeMusic.computeIfAbsent(biomeId, key -> new ArrayList<>());
    }

    public static void removeEmptyBiome(String biomeId) {
        List<String> sounds = data.biomeMusic.get(biomeId);
        if (sounds != null && sounds.isEmpty()) {
            data.biomeMusic.remove(biomeId);
        }
    }

    private static Data defaults() {
        Data config = new Data();
        config.enabled = true;
        config.disableVanillaMusic = false;
        config.loopIt = false;
        config.biomeMusic.put("minecraft:cherry_grove", new ArrayList<>(List.of("minecraft:music.overworld.cherry_grove")));
        config.biomeMusic.put("minecraft:plains", new ArrayList<>(List.of("minecraft:music.game")));
        return config;
    }

    public static final class Data {
        public boolean enabled = true;
        public boolean disableVanillaMusic = false;
        public boolean loopIt = false;
        /**
         * Insertion order is kept, so biomes are saved in the order they were read or added.
         */
        public Map<String, List<String>> biomeMusic = new LinkedHashMap<>();
    }
}
