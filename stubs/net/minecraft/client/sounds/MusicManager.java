// Stand-in for the game's own music: the host starts it, the game's code stops it.
package net.minecraft.client.sounds;

public class MusicManager {
    private boolean playing;

    /**
     * Stand-in: the game starts a track of its own.
     */
    public void start() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void m_120186_() {
        playing = false;
    }
}
