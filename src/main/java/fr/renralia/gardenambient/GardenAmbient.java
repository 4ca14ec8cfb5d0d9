/*
 * Mod entry point: the constructor attaches the sound registry to the mod event bus on every side,
 * and loads the client configuration only when running on the client distribution.
 */
package fr.renralia.gardenambient;

import fr.renralia.gardenambient.config.GardenAmbientConfig;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(GardenAmbient.MOD_ID)
public final class GardenAmbient {
    public static final String MOD_ID = "gardenambient";

    public GardenAmbient() {
        ModSounds.SOUND_EVENTS.register(FMLJavaModLoadingContext.get().getModEventBus());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            GardenAmbientConfig.load();
        }
    }
}
