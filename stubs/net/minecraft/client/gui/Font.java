// Stand-in for the game's font: every character is 6 pixels wide and a line 9 high.
package net.minecraft.client.gui;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public static final int LINE_HEIGHT = 9;

    public int width(String text) {
        // Fixed width per character; the game's font measures each glyph.
        return text.length() * CHAR_WIDTH;
    }
}
