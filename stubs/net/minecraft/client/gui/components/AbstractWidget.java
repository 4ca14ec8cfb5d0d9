// Stand-in for the game's widgets: a box on the screen that may be active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    public boolean f_93623_ = true;

    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Unlike the game's, this ignores whether the widget is active or visible.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public abstract void render(GuiGraphics graphics, Font font);
}
