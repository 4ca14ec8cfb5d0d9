// Stand-in for the game's simple sound instances.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation id;

    private SimpleSoundInstance(ResourceLocation id) {
        this.id = id;
    }

    /**
     * A playing of the sound event as music.
     */
    public static SimpleSoundInstance m_119745_(SoundEvent sound) {
        return new SimpleSoundInstance(sound.location());
    }

    @Override
    public ResourceLocation id() {
        return id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
