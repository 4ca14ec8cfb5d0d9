/*
 * Checks how the mod reads and rewrites gardenambient.json: Game.start writes the given text and
 * loads the mod, which reads the file, then the test compares the loaded data and the file as
 * written back.
 */
package fr.renralia.gardenambient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renralia.gardenambient.config.GardenAmbientConfig;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GardenAmbientConfigTest {
    @Test
    void aHandWrittenFileIsLoadedAndWrittenBackPrettyPrinted() throws Exception {
        // In a:two only "p:q" and "r:s" survive: the blank string, the repeated "p:q", the number
        // and the object are dropped, so a:blank and a:empty end with no sound and leave the map;
        // a:one's single string becomes a one-item list.
        Game.start("{\"enabled\":false,\"loopIt\":true,\"biomeMusic\":{\"a:one\":\"x:y\","
                + "\"a:two\":[\"p:q\",\" \",\"p:q\",3,{},\"r:s\"],\"a:blank\":\" \",\"a:empty\":[]}}");

        GardenAmbientConfig.Data data = GardenAmbientConfig.get();
        assertFalse(data.enabled);
        assertFalse(data.disableVanillaMusic);
        assertTrue(data.loopIt);
        assertEquals(Map.of("a:one", List.of("x:y"), "a:two", List.of("p:q", "r:s")), data.biomeMusic);
        assertEquals("""
                {
                  "enabled": false,
                  "disableVanillaMusic": false,
                  "loopIt": true,
                  "biomeMusic": {
                    "a:one": [
                      "x:y"
                    ],
                    "a:two": [
                      "p:q",
                      "r:s"
                    ]
                  }
                }""", Files.readString(Game.CONFIG));
    }

    @Test
    void aFileWithoutBiomeMusicHasNoBiomes() throws Exception {
        Game.start("{\"enabled\":true}");

        assertTrue(GardenAmbientConfig.get().biomeMusic.isEmpty());
    }

    @Test
    void aMalformedFileGivesTheDefaultsAndStaysAsItWas() throws Exception {
        // A cut-off text, an array root, and a list or an object where a boolean belongs must each
        // give the default plains sound and leave the file's text unchanged.
        for (String malformed : List.of("{\"enabled\":", "[]", "{\"loopIt\":[1,2]}", "{\"enabled\":{}}")) {
            Game.start(malformed);

            assertEquals(List.of("minecraft:music.game"), GardenAmbientConfig.get().biomeMusic.get("minecraft:plains"));
            assertEquals(malformed, Files.readString(Game.CONFIG));
        }
    }
}
