// Stand-in for the game's screens: widgets, clicks, typing, drawing and closing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    private final List<AbstractWidget> widgets = new ArrayList<>();
    private EditBox focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /**
     * Stand-in: what showing the screen does; the size and font, no widgets, then m_7856_.
     */
    public final void init(Font font, int width, int height) {
        this.f_96547_ = font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.widgets.clear();
        this.focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /**
     * A left click goes to the widget under it: a button is clicked, an edit box takes the focus.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return false;
        }
        for (AbstractWidget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                // Only edit boxes get the focus here; the game focuses whichever widget takes the
                // click.
                focused = widget instanceof EditBox box ? box : null;
                if (widget instanceof Button clicked) {
                    clicked.click();
                }
                // An inactive button still takes the click here; in the game the click falls
                // through.
                return true;
            }
        }
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.render(graphics, f_96547_));
    }

    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /**
     * Stand-in: typed text goes to the focused edit box.
     */
    public void type(String text) {
        if (focused != null) {
            focused.type(text);
        }
    }

    /**
     * Stand-in: draws the screen with the mouse away from it, and prints it.
     */
    public String print() {
        GuiGraphics graphics = new GuiGraphics();
        m_88315_(graphics, -1, -1, 0);
        return graphics.print();
    }
}
