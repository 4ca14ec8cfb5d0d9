// Stand-in for the game's buttons: a click on an active one runs its action.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;
    private Component message;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    /**
     * Stand-in: a left click; an inactive button ignores it.
     */
    public void click() {
        // The game also plays the button click sound here; this stub plays none.
        if (f_93623_) {
            onPress.onPress(this);
        }
    }

    /**
     * Drawn as [label], or (label) while inactive.
     */
    @Override
    public void render(GuiGraphics graphics, Font font) {
        String text = (f_93623_ ? "[" : "(") + message.getString() + (f_93623_ ? "]" : ")");
        // The game draws a textured button; this stub fills a flat colour.
        graphics.m_280509_(x, y, x + width, y + height, f_93623_ ? 0xFF707070 : 0xFF303030);
        graphics.m_280056_(font, text, x + (width - font.width(text)) / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0, true);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
