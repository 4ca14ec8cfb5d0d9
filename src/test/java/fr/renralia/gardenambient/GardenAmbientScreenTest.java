/*
 * Drives the config screen and the sound picker as a player would: Game.click finds a text the
 * screen draws and clicks just inside it, and print gives the screen's texts laid out as lines.
 * Each change is checked in memory through GardenAmbientConfig.get() or in the saved file, which
 * must be written at the moment of the click.
 */
package fr.renralia.gardenambient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import fr.renralia.gardenambient.client.GardenAmbientSoundPickerScreen;
import fr.renralia.gardenambient.config.GardenAmbientConfig;

import host.Loader;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GardenAmbientScreenTest {
    private static final String CHERRY_MUSIC = "minecraft:music.overworld.cherry_grove";

    /**
     * Opens the config screen the way a player does, with the G key followed by a tick, and
     * returns whatever screen is then open.
     */
    private static Screen openConfigScreen(Minecraft mc) {
        mc.pressKey(GLFW.GLFW_KEY_G);
        Loader.tick();
        return mc.f_91080_;
    }

    /**
     * Compares first occurrences in the printed text: each text must be present and start before
     * the next one. A missing later text gives -1, so the check fails as well; the whole printed
     * text is the failure message.
     */
    private static void assertInOrder(String drawn, String... texts) {
        for (int i = 1; i < texts.length; i++) {
            assertTrue(drawn.indexOf(texts[i - 1]) >= 0 && drawn.indexOf(texts[i - 1]) < drawn.indexOf(texts[i]), drawn);
        }
    }

    @Test
    void theConfigScreenOpensOnThePlayersBiomeWithTheBiomesSorted() throws Exception {
        Minecraft mc = Game.start(null);
        Game.moveTo("minecraft:cherry_grove");

        String drawn = openConfigScreen(mc).print();

        assertTrue(drawn.contains(CHERRY_MUSIC), drawn);
        // The biomes are listed by name, with the player's cherry_grove selected, so its sound is
        // shown; plains and cherry_grove carry [1], matching the one sound each has in the default
        // config.
        assertInOrder(drawn, "minecraft:cherry_grove [1]", "minecraft:desert", "minecraft:plains [1]");
    }

    @Test
    void searchingFiltersTheBiomesAndAClickSelectsOne() throws Exception {
        Screen screen = openConfigScreen(Game.start(null));

        // A click on the search field gives it the typed text; "PLA" in capitals must still match
        // plains, leaving desert out of the list.
        Game.click(screen, "Search a biome...");
        screen.type("PLA");
        Game.click(screen, "minecraft:plains [1]");

        String drawn = screen.print();
        assertFalse(drawn.contains("minecraft:desert") || drawn.contains(CHERRY_MUSIC), drawn);
        assertTrue(drawn.contains("minecraft:music.game"), drawn);
    }

    @Test
    void removeWaitsForASoundAndRemovingTheLastDropsTheBiome() throws Exception {
        Minecraft mc = Game.start(null);
        Game.moveTo("minecraft:plains");
        Screen screen = openConfigScreen(mc);

        // With no sound selected the button is drawn in parentheses and a click on it must leave
        // plains in the saved config.
        Game.click(screen, "(Remove sound)");
        assertTrue(Game.savedConfig().getAsJsonObject("biomeMusic").has("minecraft:plains"));

        Game.click(screen, "minecraft:music.game");
        // Once a sound is selected the button shows in brackets; removing the only sound of plains
        // drops the biome from the saved file.
        Game.click(screen, "[Remove sound]");
        assertFalse(Game.savedConfig().getAsJsonObject("biomeMusic").has("minecraft:plains"));
    }

    @Test
    void eachToggleFlipsItsSettingAndSavesAtOnce() throws Exception {
        Screen screen = openConfigScreen(Game.start(null));
        // Each row gives the config key, the label before the click and the label after it; with
        // the defaults enabled starts true and the other two false.
        String[][] toggles = {{"enabled", "[Enabled: ON]", "[Enabled: OFF]"},
                {"disableVanillaMusic", "[No game music: OFF]", "[No game music: ON]"}, {"loopIt", "[Loop: OFF]", "[Loop: ON]"}};

        for (String[] toggle : toggles) {
            boolean before = Game.savedConfig().get(toggle[0]).getAsBoolean();
            Game.click(screen, toggle[1]);
            assertEquals(!before, Game.savedConfig().get(toggle[0]).getAsBoolean(), toggle[0]);
            assertTrue(screen.print().contains(toggle[2]), toggle[0]);
        }
    }

    @Test
    void theSoundPickerAddsTheChosenSoundToTheSelectedBiome() throws Exception {
        Minecraft mc = Game.start(null, "minecraft:ambient.cave", "minecraft:block.stone.break");
        Game.moveTo("minecraft:plains");
        Screen config = openConfigScreen(mc);

        Game.click(config, "[Add sound]");
        Screen picker = mc.f_91080_;
        Game.click(picker, "Search a sound...");
        picker.type("minecraft");
        String drawn = picker.print();
        // Filtering on "minecraft" must leave out the mod's own gardenambient sounds, and the
        // registered sounds are checked in the order the picker lists them.
        assertFalse(drawn.contains("gardenambient:"), drawn);
        assertInOrder(drawn, "minecraft:ambient.cave", "minecraft:music.game", "minecraft:block.stone.break");

        // With no sound chosen the add button is in parentheses and does nothing, so the picker
        // stays open.
        Game.click(picker, "(Add selected)");
        assertSame(picker, mc.f_91080_);
        Game.click(picker, "minecraft:ambient.cave");
        // Adding appends the chosen sound after the existing one, returns to the same config
        // screen and saves the list right away.
        Game.click(picker, "[Add selected]");
        assertSame(config, mc.f_91080_);
        assertEquals(List.of("minecraft:music.game", "minecraft:ambient.cave"), GardenAmbientConfig.get().biomeMusic.get("minecraft:plains"));
        assertEquals(JsonParser.parseString("[\"minecraft:music.game\",\"minecraft:ambient.cave\"]"),
                Game.savedConfig().getAsJsonObject("biomeMusic").get("minecraft:plains"));

        // The test expects the newly added sound to be the selection on return, so this removes
        // ambient.cave and keeps music.game.
        Game.click(config, "[Remove sound]");
        assertEquals(List.of("minecraft:music.game"), GardenAmbientConfig.get().biomeMusic.get("minecraft:plains"));
    }

    @Test
    void aSoundAlreadyThereIsNotAddedTwiceAndBackChangesNothing() throws Exception {
        Minecraft mc = Game.start(null);
        Game.moveTo("minecraft:plains");
        Screen config = openConfigScreen(mc);

        Game.click(config, "[Add sound]");
        // music.game is already in plains, so adding it again must not make a second entry.
        Game.click(mc.f_91080_, "minecraft:music.game");
        Game.click(mc.f_91080_, "[Add selected]");
        Game.click(config, "[Add sound]");
        assertTrue(mc.f_91080_ instanceof GardenAmbientSoundPickerScreen);
        Game.click(mc.f_91080_, "minecraft:music.overworld.cherry_grove");
        // The back button's label prints as its key because only the mod's own language file is
        // loaded; leaving by it must add nothing, though a sound was chosen.
        Game.click(mc.f_91080_, "[gui.back]");

        assertSame(config, mc.f_91080_);
        assertEquals(List.of("minecraft:music.game"), GardenAmbientConfig.get().biomeMusic.get("minecraft:plains"));
    }
}
