// Stand-in for the game's sound instances: one playing of a sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    /**
     * Stand-in: the id of the sound event played.
     */
    ResourceLocation id();
}
