// Stand-in for the game's input constants: the kinds of input a key mapping may be bound to.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        /**
         * Only KEYSYM here; the game also has SCANCODE and MOUSE.
         */
        KEYSYM
    }
}
