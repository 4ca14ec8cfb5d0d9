/*
 * Checks what loading the mod does on each side: on the client it registers the mod's sound events
 * and writes the default config, on a dedicated server it writes no config, and the bundled
 * sounds.json must name the same sound events as are registered.
 */
package fr.renralia.gardenambient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.renralia.gardenambient.client.GardenAmbientClient;

import host.Loader;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.Test;

class GardenAmbientTest {
    /**
     * Takes the ids in the sound registry that are in the mod's namespace.
     */
    private static Set<String> registeredModSounds() {
        return BuiltInRegistries.f_256894_.m_6566_().stream().map(Object::toString)
                .filter(id -> id.startsWith("gardenambient:")).collect(Collectors.toSet());
    }

    @Test
    void loadingOnTheClientRegistersTheSoundsAndWritesTheDefaults() throws Exception {
        Game.start(null);

        // Seventeen sound events are registered under the mod's namespace, and the file written
        // holds the defaults: on, game music allowed, no loop, one sound each for plains and
        // cherry_grove.
        assertEquals(17, registeredModSounds().size());
        assertEquals(JsonParser.parseString("""
                {"enabled": true, "disableVanillaMusic": false, "loopIt": false, "biomeMusic": {
                  "minecraft:cherry_grove": ["minecraft:music.overworld.cherry_grove"],
                  "minecraft:plains": ["minecraft:music.game"]}}"""), Game.savedConfig());
    }

    @Test
    void loadingOnTheServerLeavesTheConfigAlone() throws Exception {
        // Any file left by an earlier test is removed first, so its absence afterwards shows the
        // server load wrote none.
        Files.deleteIfExists(Game.CONFIG);

        Loader.load(Dist.DEDICATED_SERVER, GardenAmbient.class, GardenAmbientClient.class, GardenAmbientClient.ModBus.class);

        assertFalse(Files.exists(Game.CONFIG));
    }

    @Test
    void soundsJsonNamesExactlyTheRegisteredSoundEvents() throws Exception {
        Game.start(null);
        try (InputStreamReader reader = new InputStreamReader(
                getClass().getResourceAsStream("/assets/gardenambient/sounds.json"), StandardCharsets.UTF_8)) {
            JsonObject sounds = JsonParser.parseReader(reader).getAsJsonObject();

            // The names in sounds.json, prefixed with the namespace, must equal the registered set
            // exactly, so a name missing on either side fails.
            assertEquals(registeredModSounds(), sounds.keySet().stream().map(name -> "gardenambient:" + name).collect(Collectors.toSet()));
        }
    }
}
