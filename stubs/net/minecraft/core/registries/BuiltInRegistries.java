// Stand-in for the game's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;

public final class BuiltInRegistries {
    public static final Registry<SoundEvent> f_256894_ = new Registry<>();

    private BuiltInRegistries() {
    }
}
