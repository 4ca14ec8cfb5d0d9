// The start: does the game's part for the mod (loads it, makes a world, walks the player through
// three biomes, presses G) and prints what happens. Not part of the mod.
package host;

import fr.renralia.gardenambient.GardenAmbient;
import fr.renralia.gardenambient.client.GardenAmbientClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLPaths;
import org.lwjgl.glfw.GLFW;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        Loader.load(Dist.CLIENT, GardenAmbient.class, GardenAmbientClient.class, GardenAmbientClient.ModBus.class);
        System.out.println("Config file: " + FMLPaths.CONFIGDIR.get().resolve("gardenambient.json").toAbsolutePath().normalize());

        for (String sound : new String[] {"music.game", "music.overworld.cherry_grove"}) {
            ResourceLocation id = new ResourceLocation("minecraft", sound);
            BuiltInRegistries.f_256894_.register(id, SoundEvent.m_262824_(id));
        }
        Level level = new Level();
        String[] biomes = {"plains", "cherry_grove", "desert"};
        for (int i = 0; i < biomes.length; i++) {
            level.place(new ResourceLocation("minecraft", biomes[i]), new BlockPos(i * 100, 64, 0));
        }

        Minecraft mc = Minecraft.m_91087_();
        mc.m_91397_().start();
        mc.f_91073_ = level;
        mc.f_91074_ = new LocalPlayer(new BlockPos(0, 64, 0));
        for (int i = 0; i < biomes.length; i++) {
            mc.f_91074_.moveTo(new BlockPos(i * 100, 64, 0));
            Loader.tick();
            System.out.println("In minecraft:" + biomes[i] + ": playing " + mc.m_91106_().playing()
                    + ", game music " + (mc.m_91397_().isPlaying() ? "on" : "off"));
        }

        mc.pressKey(GLFW.GLFW_KEY_G);
        Loader.tick();
        System.out.println("Pressed G: open screen " + (mc.f_91080_ == null ? "none" : mc.f_91080_.getClass().getSimpleName()));
        if (mc.f_91080_ != null) {
            System.out.println(mc.f_91080_.print());
        }
    }
}
