/*
 * Shows a searchable, scrollable list of every registered sound id and lets the user pick one to
 * add to a biome owned by the parent screen. The layout method computes the list rectangle, builds
 * the search box and two buttons, then loads and sorts the ids once. Typing in the search box
 * rebuilds `filteredSounds` from `allSounds`. Clicks and wheel events inside the list rectangle
 * change `selectedSound` and `scroll`, which the render method reads. Adding passes the choice to
 * `parent.addSound` and returns to the parent screen.
 */
package fr.renralia.gardenambient.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class GardenAmbientSoundPickerScreen extends Screen {
    /**
     * Pixel height of one list row, shared by hit-testing, scrolling and drawing so that clicked
     * rows match drawn rows.
     */
    private static final int ROW_HEIGHT = 18;

    private final GardenAmbientScreen parent;
    private final ResourceLocation biome;

    private final List<ResourceLocation> allSounds = new ArrayList<>();
    private final List<ResourceLocation> filteredSounds = new ArrayList<>();

    private EditBox searchBox;
    private ResourceLocation selectedSound;
    private Button addButton;
    /**
     * Index into `filteredSounds` of the first visible row, kept between 0 and `maxScroll()`.
     */
    private int scroll;

    private int listX;
    private int listWidth;
    private int listTop;
    private int listBottom;

    public GardenAmbientSoundPickerScreen(GardenAmbientScreen parent, ResourceLocation biome) {
        super(Component.m_237115_("screen.gardenambient.sound_picker"));
        this.parent = parent;
        this.biome = biome;
    }

    @Override
    protected void m_7856_() {
        // The list is at most 520 wide and leaves 15 on each side of `f_96543_`, then is centred.
        listWidth = Math.min(520, f_96543_ - 30);
        listX = (f_96543_ - listWidth) / 2;
        listTop = 72;
        // Keeps the list at least one row tall even when `f_96544_` is small.
        listBottom = Math.max(listTop + ROW_HEIGHT, f_96544_ - 42);

        searchBox = new EditBox(f_96547_, listX, 46, listWidth, 20, Component.m_237115_("screen.gardenambient.search_sound"));
        searchBox.m_257771_(Component.m_237115_("screen.gardenambient.search_sound_hint"));
        // Every text change refilters, so the list follows the search as it is typed.
        searchBox.m_94151_(value -> rebuildFilteredSounds());
        m_142416_(searchBox);

        int bottomY = f_96544_ - 30;
        int gap = 8;
        int buttonWidth = Math.min(160, (listWidth - gap) / 2);
        // Centres the pair of buttons and the gap under the list; each button is at most 160 wide.
        int buttonsX = listX + (listWidth - (buttonWidth * 2 + gap)) / 2;

        addButton = m_142416_(Button.m_253074_(Component.m_237115_("screen.gardenambient.add_selected"), b -> addSelected())
            .m_252987_(buttonsX, bottomY, buttonWidth, 20)
            .m_253136_());
        // Follows whether a sound is already selected, so a rebuilt layout keeps the add button
        // enabled after a pick.
        addButton.f_93623_ = selectedSound != null;
        m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), b -> m_7379_())
            .m_252987_(buttonsX + buttonWidth + gap, bottomY, buttonWidth, 20)
            .m_253136_());

        loadSounds();
    }

    private void loadSounds() {
        allSounds.clear();
        allSounds.addAll(BuiltInRegistries.f_256894_.m_6566_());
        // Sorts music-like ids first, then alphabetically within each group; for example
        // `minecraft:music.game` (priority 0) comes before `minecraft:block.stone.break` (priority
        // 1).
        allSounds.sort(Comparator
            .comparingInt(GardenAmbientSoundPickerScreen::musicPriority)
            .thenComparing(ResourceLocation::toString));
        rebuildFilteredSounds();
    }

    // Music-like sounds are listed first.
    private static int musicPriority(ResourceLocation id) {
        String value = id.toString().toLowerCase(Locale.ROOT);
        return value.contains("music") || value.contains("ambient") || value.contains("soundtrack") ? 0 : 1;
    }

    private void rebuildFilteredSounds() {
        // With no search box the query is empty and every sound passes; matching is a
        // case-insensitive substring test on the full id.
        String query = searchBox == null ? "" : searchBox.m_94155_().trim().toLowerCase(Locale.ROOT);
        filteredSounds.clear();
        for (ResourceLocation sound : allSounds) {
            if (!query.isEmpty() && !sound.toString().toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            filteredSounds.add(sound);
        }
        // Clamps scroll after the list shrinks: with 40 matches and 10 visible rows scroll may be
        // 30, but narrowing to 5 matches makes `maxScroll()` 0, so scroll becomes 0.
        scroll = Math.min(scroll, maxScroll());
    }

    private int visibleRows() {
        // For example, with 126 pixels between `listTop` and `listBottom` this gives 126 / 18 = 7
        // rows.
        return Math.max(1, (listBottom - listTop) / ROW_HEIGHT);
    }

    private int maxScroll() {
        return Math.max(0, filteredSounds.size() - visibleRows());
    }

    /**
     * Does nothing without a selection, hands the id to the parent, then passes the parent to
     * `m_91152_`.
     */
    private void addSelected() {
        if (selectedSound == null) {
            return;
        }
        parent.addSound(selectedSound);
        Minecraft.m_91087_().m_91152_(parent);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && inside(mouseX, mouseY, listX, listTop, listWidth, listBottom - listTop)) {
            // Maps the click to a row, for example mouseY 110 gives (110 - 72) / 18 = 2, and with
            // scroll 5 selects index 7; clicks past the last entry fall through to `super`.
            int row = (int) ((mouseY - listTop) / ROW_HEIGHT);
            int index = scroll + row;
            if (index >= 0 && index < filteredSounds.size()) {
                selectedSound = filteredSounds.get(index);
                addButton.f_93623_ = true;
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (inside(mouseX, mouseY, listX, listTop, listWidth, listBottom - listTop)) {
            // Moves exactly one row per wheel event whatever the delta's size, and consumes the
            // event while the pointer is over the list.
            if (delta > 0.0D) {
                scroll = Math.max(0, scroll - 1);
            }
            if (delta < 0.0D) {
                scroll = Math.min(maxScroll(), scroll + 1);
            }
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    private boolean inside(double x, double y, int rx, int ry, int rw, int rh) {
        // Half-open rectangle test: the right and bottom edges are outside, so adjacent rows never
        // both match.
        return x >= rx && x < rx + rw && y >= ry && y < ry + rh;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // A grey fill one pixel larger on every side, then a dark fill on top, leaves a one-pixel
        // border.
        graphics.m_280509_(listX - 1, listTop - 1, listX + listWidth + 1, listBottom + 1, 0xFF555555);
        graphics.m_280509_(listX, listTop, listX + listWidth, listBottom, 0xCC101010);

        int rows = visibleRows();
        for (int row = 0; row < rows; row++) {
            int index = scroll + row;
            if (index >= filteredSounds.size()) {
                break;
            }

            ResourceLocation sound = filteredSounds.get(index);
            int y = listTop + row * ROW_HEIGHT;
            boolean selected = sound.equals(selectedSound);
            boolean hovered = inside(mouseX, mouseY, listX, y, listWidth, ROW_HEIGHT);

            // The selected highlight takes precedence over hover, so a hovered selected row keeps
            // the stronger colour.
            if (selected) {
                graphics.m_280509_(listX + 1, y + 1, listX + listWidth - 1, y + ROW_HEIGHT - 1, 0xAA777777);
            } else if (hovered) {
                graphics.m_280509_(listX + 1, y + 1, listX + listWidth - 1, y + ROW_HEIGHT - 1, 0x66555555);
            }

            graphics.m_280056_(f_96547_, sound.toString(), listX + 5, y + 5, 0xFFFFFF, false);
        }

        // Drawn after the list so the widgets and the texts below stay on top of it.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 16, 0xFFFFFF);
        graphics.m_280653_(f_96547_, Component.m_237110_("screen.gardenambient.add_to_biome", biome.toString()), f_96543_ / 2, 30, 0xA0A0A0);
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(parent);
    }
}
