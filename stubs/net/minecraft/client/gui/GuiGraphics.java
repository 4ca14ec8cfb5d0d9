// Stand-in for the game's drawing: keeps each fill and text with its place, and prints the texts.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /**
     * Stand-in: one thing drawn, a text or (text null) a fill from x, y to x2, y2.
     */
    public record Drawn(int x, int y, int x2, int y2, String text, int color) {
    }

    private final List<Drawn> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn(x1, y1, x2, y2, null, color));
    }

    /**
     * Records instead of drawing and returns nothing, where the game's drawString returns an int;
     * shadow is ignored.
     */
    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(x, y, x + font.width(text), y + Font.LINE_HEIGHT, text, color));
    }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String string = text.getString();
        m_280056_(font, string, centerX - font.width(string) / 2, y, color, true);
    }

    /**
     * Stand-in: what was drawn, in drawing order.
     */
    public List<Drawn> drawn() {
        return List.copyOf(drawn);
    }

    /**
     * Stand-in: the texts laid out as on the screen, a character for each character cell, top to
     * bottom and left to right; a later text covers an earlier one.
     */
    public String print() {
        TreeMap<Integer, StringBuilder> lines = new TreeMap<>();
        for (Drawn each : drawn) {
            if (each.text() == null) {
                continue;
            }
            StringBuilder line = lines.computeIfAbsent(each.y() / Font.LINE_HEIGHT, row -> new StringBuilder());
            int column = Math.max(0, each.x() / Font.CHAR_WIDTH);
            while (line.length() < column) {
                line.append(' ');
            }
            line.replace(column, Math.min(line.length(), column + each.text().length()), each.text());
        }
        return lines.values().stream().map(line -> line.toString().stripTrailing()).collect(Collectors.joining("\n"));
    }
}
