// Stand-in for the running game client: its level, player, open screen, keys and sound.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.Level;

public class Minecraft {
    /**
     * Stand-in: the host window's size.
     */
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;

    private static Minecraft instance = new Minecraft();

    public Level f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    private final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Stand-in: a new game, with no level, screen or keys.
     */
    public static void restart() {
        instance = new Minecraft();
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public MusicManager m_91397_() {
        return musicManager;
    }

    /**
     * Shows the screen, null for none: it gets the window's size and font, then lays itself out.
     */
    public void m_91152_(Screen screen) {
        // The old screen's removed() is not called here, unlike the game's setScreen.
        f_91080_ = screen;
        if (screen != null) {
            screen.init(font, WIDTH, HEIGHT);
        }
    }

    /**
     * Stand-in: a key press clicks each mapping bound to the key code.
     */
    public void pressKey(int keyCode) {
        keyMappings.forEach(mapping -> mapping.press(keyCode));
    }
}
