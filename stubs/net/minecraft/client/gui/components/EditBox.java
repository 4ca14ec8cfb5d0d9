// Stand-in for the game's text boxes: typed text is added to its value and handed to the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public String m_94155_() {
        return value;
    }

    /**
     * Stand-in: text typed while the box has the focus.
     */
    public void type(String text) {
        // There is no length cap here; the game's box holds 32 characters by default.
        value += text;
        if (responder != null) {
            responder.accept(value);
        }
    }

    /**
     * Shows the hint while empty.
     */
    @Override
    public void render(GuiGraphics graphics, Font font) {
        boolean showHint = value.isEmpty() && hint != null;
        graphics.m_280509_(x, y, x + width, y + height, 0xFF000000);
        graphics.m_280056_(font, showHint ? hint.getString() : value, x + 4, y + (height - 8) / 2, showHint ? 0x707070 : 0xE0E0E0, true);
    }
}
