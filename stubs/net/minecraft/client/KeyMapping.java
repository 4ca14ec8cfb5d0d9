// Stand-in for the game's key mappings: a press of the bound key is a click, taken one at a time.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final int key;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        // Name, type and category are dropped here; the game's mapping keeps them.
        this.key = key;
    }

    public boolean m_90859_() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    /**
     * Stand-in: a press of the key with this code clicks the mapping.
     */
    public void press(int keyCode) {
        if (keyCode == key) {
            clicks++;
        }
    }
}
