// Stand-in for the loader's registry handles: each is the game's own registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;

public final class ForgeRegistries {
    public static final Registry<SoundEvent> SOUND_EVENTS = BuiltInRegistries.f_256894_;

    private ForgeRegistries() {
    }
}
