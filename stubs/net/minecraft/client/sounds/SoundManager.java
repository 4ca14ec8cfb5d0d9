// Stand-in for the game's sound manager: which instances are playing; the host ends them.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }

    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    /**
     * Stand-in: what plays now, oldest first.
     */
    public List<SoundInstance> playing() {
        return List.copyOf(playing);
    }

    /**
     * Stand-in: every playing track reaches its end.
     */
    public void runOut() {
        playing.clear();
    }
}
