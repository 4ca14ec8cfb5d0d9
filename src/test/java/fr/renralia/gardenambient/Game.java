package fr.renralia.gardenambient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.renralia.gardenambient.client.GardenAmbientClient;

import host.Loader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Test helper: the mod loaded on the stand-in game as the start loads it, in a world of three
 * biomes.
 */
final class Game {
    static final Path CONFIG = FMLPaths.CONFIGDIR.get().resolve("gardenambient.json");
    private static final List<String> BIOMES = List.of("minecraft:plains", "minecraft:cherry_grove", "minecraft:desert");

    private Game() {
    }

    /**
     * Writes the config file (none when null), loads the mod on the client, registers the two
     * sounds of the default config and the given ones, and enters the world in desert, which has
     * no music.
     */
    static Minecraft start(String config, String... sounds) throws IOException {
        // An earlier test's file is removed, so a null config means no file at all and the mod
        // writes its defaults.
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        // Loading restarts the game and clears the sound registry, so sounds must be registered
        // after it, not before.
        Loader.load(Dist.CLIENT, GardenAmbient.class, GardenAmbientClient.class, GardenAmbientClient.ModBus.class);
        for (String sound : List.of("minecraft:music.game", "minecraft:music.overworld.cherry_grove")) {
            register(sound);
        }
        for (String sound : sounds) {
            register(sound);
        }
        Level level = new Level();
        for (String biome : BIOMES) {
            level.place(ResourceLocation.m_135820_(biome), at(biome));
        }
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = level;
        mc.f_91074_ = new LocalPlayer(at("minecraft:desert"));
        // One tick so the mod has seen the player in desert before the test acts.
        Loader.tick();
        return mc;
    }

    private static void register(String sound) {
        ResourceLocation id = ResourceLocation.m_135820_(sound);
        BuiltInRegistries.f_256894_.register(id, SoundEvent.m_262824_(id));
    }

    private static BlockPos at(String biome) {
        // Biomes sit 100 blocks apart on x: plains at 0, cherry grove at 100, desert at 200; an
        // unknown name gives -100.
        return new BlockPos(BIOMES.indexOf(biome) * 100, 64, 0);
    }

    /**
     * Moves the player into the biome and runs a tick.
     */
    static void moveTo(String biome) {
        Minecraft.m_91087_().f_91074_.moveTo(at(biome));
        Loader.tick();
    }

    static List<String> playing() {
        return Minecraft.m_91087_().m_91106_().playing().stream().map(sound -> sound.id().toString()).toList();
    }

    /**
     * A left click on the place where the screen draws the text.
     */
    static void click(Screen screen, String text) {
        GuiGraphics graphics = new GuiGraphics();
        // Rendering first records where each text lands; the mouse at -1, -1 is outside the
        // screen.
        screen.m_88315_(graphics, -1, -1, 0);
        // Only the first text equal to the given one is used.
        GuiGraphics.Drawn drawn = graphics.drawn().stream().filter(each -> text.equals(each.text())).findFirst()
                .orElseThrow(() -> new AssertionError("Not on screen: " + text + "\n" + graphics.print()));
        // One pixel inside the text's top-left corner; button 0 is the left button.
        screen.m_6375_(drawn.x() + 1, drawn.y() + 1, 0);
    }

    static JsonObject savedConfig() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }
}
