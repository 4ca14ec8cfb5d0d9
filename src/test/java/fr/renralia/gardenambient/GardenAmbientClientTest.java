/*
 * Runs the mod's client behaviour end to end: each test loads it through Game.start with a config
 * text (null means no file, so the defaults are written), moves the player between the plains,
 * cherry grove and desert that Game places, and checks which sound ids the sound manager reports
 * as playing or which screen is open. The mod reacts on client ticks, so every change to the
 * world, the keys or the config is followed by Loader.tick before the assertions. Config changes
 * are made in memory on GardenAmbientConfig.get(), without touching the file.
 */
package fr.renralia.gardenambient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.renralia.gardenambient.client.GardenAmbientScreen;
import fr.renralia.gardenambient.config.GardenAmbientConfig;

import host.Loader;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GardenAmbientClientTest {
    private static final String PLAINS = "minecraft:plains";
    private static final String CHERRY = "minecraft:cherry_grove";
    private static final String GAME = "minecraft:music.game";
    private static final String CHERRY_MUSIC = "minecraft:music.overworld.cherry_grove";

    @Test
    void pressingGOpensTheConfigScreenOverTheOpenOneAndClosingReturnsToIt() throws Exception {
        Minecraft mc = Game.start(null);
        Screen open = new Screen(Component.m_237115_("other")) {
        };
        mc.m_91152_(open);

        mc.pressKey(GLFW.GLFW_KEY_G);
        // The key press only adds a click to the bound mapping; the config screen appears once a
        // tick has consumed that click.
        Loader.tick();
        assertInstanceOf(GardenAmbientScreen.class, mc.f_91080_);

        // Closing the config screen must bring back the very screen that was open when G was
        // pressed, not a new one and not no screen at all.
        mc.f_91080_.m_7379_();
        assertSame(open, mc.f_91080_);
    }

    @Test
    void theBiomesSoundPlaysAndAnotherBiomeSwitchesTrack() throws Exception {
        // Of the plains list, "Not An Id!" is not a valid id and minecraft:unknown is not
        // registered, so music.game is the only sound that can play there; cherry_grove gives its
        // single sound as a plain string instead of an array.
        Minecraft mc = Game.start("{\"biomeMusic\":{\"minecraft:plains\":[\"Not An Id!\",\"minecraft:unknown\",\"minecraft:music.game\"],"
                + "\"minecraft:cherry_grove\":\"minecraft:music.overworld.cherry_grove\"}}");
        // The game's music is started first to show that it stops once the biome's track plays,
        // even though disableVanillaMusic is false by default.
        mc.m_91397_().start();

        Game.moveTo(PLAINS);
        assertEquals(List.of(GAME), Game.playing());
        assertFalse(mc.m_91397_().isPlaying());

        Game.moveTo(CHERRY);
        assertEquals(List.of(CHERRY_MUSIC), Game.playing());
    }

    @Test
    void aTrackRemovedFromTheConfigStopsAtOnce() throws Exception {
        Game.start("{\"biomeMusic\":{\"minecraft:plains\":[\"minecraft:music.game\"]}}");
        Game.moveTo(PLAINS);

        // Editing the list in memory is enough: within one tick the playing track, no longer
        // listed for plains, is stopped and replaced by the new one.
        GardenAmbientConfig.get().biomeMusic.put(PLAINS, List.of(CHERRY_MUSIC));
        Loader.tick();

        assertEquals(List.of(CHERRY_MUSIC), Game.playing());
    }

    @Test
    void oursStopsWhenDisabledOrOutOfTheWorld() throws Exception {
        Minecraft mc = Game.start(null);
        Game.moveTo(PLAINS);

        GardenAmbientConfig.get().enabled = false;
        Loader.tick();
        assertEquals(List.of(), Game.playing());

        GardenAmbientConfig.get().enabled = true;
        Game.moveTo(CHERRY);
        assertEquals(List.of(CHERRY_MUSIC), Game.playing());
        // A null level stands for being out of a world; the mod's track must stop on the next
        // tick.
        mc.f_91073_ = null;
        Loader.tick();
        assertEquals(List.of(), Game.playing());
    }

    @Test
    void disableVanillaMusicKeepsTheGamesMusicStopped() throws Exception {
        Minecraft mc = Game.start(null);
        // In desert, which has no music in the default config, the game's music keeps playing
        // through a tick until disableVanillaMusic is set.
        mc.m_91397_().start();
        Loader.tick();
        assertTrue(mc.m_91397_().isPlaying());

        GardenAmbientConfig.get().disableVanillaMusic = true;
        Loader.tick();
        assertFalse(mc.m_91397_().isPlaying());
    }

    @Test
    void theNextTrackStarts200TicksAfterTheEndOrAtOnceWithLoopIt() throws Exception {
        Minecraft mc = Game.start(null);
        Game.moveTo(PLAINS);

        // runOut ends the current track as if it had finished. Nothing plays during the next 200
        // ticks and music.game returns on the 201st, since it is the only plains sound.
        mc.m_91106_().runOut();
        for (int tick = 0; tick < 200; tick++) {
            Loader.tick();
        }
        assertEquals(List.of(), Game.playing());
        Loader.tick();
        assertEquals(List.of(GAME), Game.playing());

        // With loopIt the wait is skipped, so a single tick after the end starts the next track.
        GardenAmbientConfig.get().loopIt = true;
        mc.m_91106_().runOut();
        Loader.tick();
        assertEquals(List.of(GAME), Game.playing());
    }

    @Test
    void withTwoSoundsTheOneJustPlayedIsNotPickedAgain() throws Exception {
        // loopIt makes a new track start on the very next tick after each runOut; with two sounds
        // and the last one excluded, the ten rounds must alternate between them.
        Minecraft mc = Game.start("{\"loopIt\":true,\"biomeMusic\":{\"minecraft:plains\":[\"minecraft:music.game\",\"minecraft:music.overworld.cherry_grove\"]}}");
        Game.moveTo(PLAINS);

        for (int track = 0; track < 10; track++) {
            String previous = Game.playing().get(0);
            mc.m_91106_().runOut();
            Loader.tick();
            assertNotEquals(previous, Game.playing().get(0));
        }
    }
}
