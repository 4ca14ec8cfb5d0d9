// Stand-in for the loader's key registration event, posted on the mod bus by host.Loader.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public class RegisterKeyMappingsEvent {
    /**
     * Puts the mapping in the game's key list.
     */
    public void register(KeyMapping key) {
        Minecraft.m_91087_().keyMappings.add(key);
    }
}
