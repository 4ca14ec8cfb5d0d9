/*
 * Edits the biome-to-sounds map in GardenAmbientConfig through a filterable biome list on the
 * left, the selected biome's sound list on the right, and buttons that add, remove and toggle
 * options. Layout is computed in m_7856_ from the screen size and stored in fields that the click,
 * scroll and render methods reuse, so hit areas match what is drawn. Each edit is written through
 * GardenAmbientConfig.save() at once. Adding a sound hands off to GardenAmbientSoundPickerScreen
 * with this screen and the selected biome.
 */
package fr.renralia.gardenambient.client;

import fr.renralia.gardenambient.config.GardenAmbientConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class GardenAmbientScreen extends Screen {
    /**
     * Height in pixels of one list row; clicks, scrolling and drawing all divide or multiply by
     * it.
     */
    private static final int ROW_HEIGHT = 18;

    private final Screen parent;
    private final List<ResourceLocation> allBiomes = new ArrayList<>();
    /**
     * Subset of allBiomes that matches the search box, kept in the same sorted order; biome row
     * indices refer to this list.
     */
    private final List<ResourceLocation> filteredBiomes = new ArrayList<>();

    private EditBox biomeSearchBox;
    private Button enabledButton;
    private Button vanillaMusicButton;
    private Button loopItButton;
    private Button removeSoundButton;

    private ResourceLocation selectedBiome;
    private String selectedSound;

    /**
     * Index of the first visible row in each list; the methods that move it clamp it between 0 and
     * the matching max scroll.
     */
    private int biomeScroll;
    private int soundScroll;

    private int leftX;
    private int biomeWidth;
    private int rightX;
    private int rightWidth;
    private int biomeListTop;
    private int biomeListBottom;
    private int soundListTop;
    private int soundListBottom;

    public GardenAmbientScreen(Screen parent) {
        super(Component.m_237115_("screen.gardenambient.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Worked example for a 480x270 screen: panelWidth is 460, biomeWidth is max(180, 207) =
        // 207, rightWidth is 460 - 207 - 14 = 239, leftX is 10 and rightX is 231.
        int panelWidth = Math.min(620, this.f_96543_ - 20);
        int gap = 14;
        this.biomeWidth = Math.max(180, panelWidth * 45 / 100);
        this.rightWidth = panelWidth - this.biomeWidth - gap;
        this.leftX = (this.f_96543_ - panelWidth) / 2;
        this.rightX = this.leftX + this.biomeWidth + gap;

        this.biomeListTop = 72;
        // The max keeps at least one row on short screens. At height 270 the biome list spans 72
        // to 232 (8 rows) and the sound list spans 88 to 148 (3 rows), leaving room below for
        // three rows of buttons.
        this.biomeListBottom = Math.max(this.biomeListTop + ROW_HEIGHT, this.f_96544_ - 38);

        this.soundListTop = 88;
        this.soundListBottom = Math.max(this.soundListTop + ROW_HEIGHT, this.f_96544_ - 122);

        this.biomeSearchBox = new EditBox(this.f_96547_, this.leftX, 46, this.biomeWidth, 20,
                Component.m_237115_("screen.gardenambient.search_biome"));
        this.biomeSearchBox.m_257771_(Component.m_237115_("screen.gardenambient.search_hint"));
        this.biomeSearchBox.m_94151_(value -> rebuildFilteredBiomes());
        this.m_142416_(this.biomeSearchBox);

        int buttonGap = 6;
        // Two buttons share each row: with rightWidth 239, half is 116 and the second button
        // starts at rightX + 122.
        int half = (this.rightWidth - buttonGap) / 2;
        int actionY = this.soundListBottom + 8;

        this.m_142416_(Button.m_253074_(Component.m_237115_("screen.gardenambient.add_sound"), b -> openSoundPicker())
                .m_252987_(this.rightX, actionY, half, 20)
                .m_253136_());

        this.removeSoundButton = this.m_142416_(Button.m_253074_(Component.m_237115_("screen.gardenambient.remove_sound"), b -> removeSelectedSound())
                .m_252987_(this.rightX + half + buttonGap, actionY, half, 20)
                .m_253136_());

        // This toggle and the next two each flip a config flag, save, then relabel their own
        // button so the ON/OFF text follows the stored value.
        this.enabledButton = this.m_142416_(Button.m_253074_(enabledText(), b -> {
            GardenAmbientConfig.get().enabled = !GardenAmbientConfig.get().enabled;
            GardenAmbientConfig.save();
            b.m_93666_(enabledText());
        }).m_252987_(this.rightX, actionY + 28, half, 20).m_253136_());

        this.vanillaMusicButton = this.m_142416_(Button.m_253074_(vanillaMusicText(), b -> {
            GardenAmbientConfig.get().disableVanillaMusic = !GardenAmbientConfig.get().disableVanillaMusic;
            GardenAmbientConfig.save();
            b.m_93666_(vanillaMusicText());
        }).m_252987_(this.rightX + half + buttonGap, actionY + 28, half, 20).m_253136_());

        this.loopItButton = this.m_142416_(Button.m_253074_(loopItText(), b -> {
            GardenAmbientConfig.get().loopIt = !GardenAmbientConfig.get().loopIt;
            GardenAmbientConfig.save();
            b.m_93666_(loopItText());
        }).m_252987_(this.rightX, actionY + 56, this.rightWidth, 20).m_253136_());

        // Runs after all widgets exist, so the filter reads the new search box and selectBiome can
        // update the remove button.
        loadBiomesFromCurrentWorld();
        updateButtons();
    }

    /**
     * Rebuilds the sorted biome list from the current level's registry, then chooses what to show:
     * an earlier selection that still exists is kept and centred, otherwise the biome at the
     * player's position is selected.
     */
    private void loadBiomesFromCurrentWorld() {
        Minecraft mc = Minecraft.m_91087_();
        this.allBiomes.clear();

        // With no level loaded, both lists end up empty.
        if (mc.f_91073_ == null) {
            this.filteredBiomes.clear();
            return;
        }

        this.allBiomes.addAll(mc.f_91073_.m_9598_()
                .m_175515_(Registries.f_256952_)
                .m_6566_());
        this.allBiomes.sort(Comparator.comparing(ResourceLocation::toString));
        rebuildFilteredBiomes();

        // selectedBiome is non-null here only when this setup runs again on an existing screen;
        // the selection and sound scroll then survive, with the scroll clamped to the new row
        // count.
        if (this.selectedBiome != null && this.allBiomes.contains(this.selectedBiome)) {
            centerBiomeListOn(this.selectedBiome);
            this.soundScroll = Math.min(this.soundScroll, maxSoundScroll());
            return;
        }

        if (mc.f_91074_ != null) {
            ResourceLocation currentBiome = mc.f_91073_.m_9598_()
                    .m_175515_(Registries.f_256952_)
                    .m_7981_(mc.f_91073_.m_204166_(mc.f_91074_.m_20183_()).m_203334_());

            if (currentBiome != null) {
                selectBiome(currentBiome);
                centerBiomeListOn(currentBiome);
            }
        }
    }

    private void rebuildFilteredBiomes() {
        // A missing search box counts as an empty query. Matching is a case-insensitive substring
        // test on the full id, so "forest" matches both minecraft:forest and
        // minecraft:dark_forest.
        String query = this.biomeSearchBox == null ? "" : this.biomeSearchBox.m_94155_().trim().toLowerCase(Locale.ROOT);
        this.filteredBiomes.clear();

        for (ResourceLocation biome : this.allBiomes) {
            if (query.isEmpty() || biome.toString().toLowerCase(Locale.ROOT).contains(query)) {
                this.filteredBiomes.add(biome);
            }
        }

        // Narrowing the filter can shrink the list below the current scroll, so the scroll is
        // clamped back.
        this.biomeScroll = Math.min(this.biomeScroll, maxBiomeScroll());
    }

    private void selectBiome(ResourceLocation biome) {
        this.selectedBiome = biome;
        // Switching biome clears the sound selection and its scroll, since both index the previous
        // biome's list.
        this.selectedSound = null;
        this.soundScroll = 0;
        updateButtons();
    }

    private List<String> selectedBiomeSounds() {
        if (this.selectedBiome == null) {
            return List.of();
        }
        List<String> sounds = GardenAmbientConfig.get().biomeMusic.get(this.selectedBiome.toString());
        // A biome without an entry reads as an empty list, so callers never see null.
        return sounds == null ? List.of() : sounds;
    }

    private void openSoundPicker() {
        if (this.selectedBiome == null) {
            return;
        }
        Minecraft.m_91087_().m_91152_(new GardenAmbientSoundPickerScreen(this, this.selectedBiome));
    }

    /**
     * Appends the id only when it is absent, so repeated adds never duplicate an entry and the
     * config is written only when the list grew; either way the sound becomes selected and is
     * scrolled into view.
     */
    public void addSound(ResourceLocation sound) {
        if (this.selectedBiome == null || sound == null) {
            return;
        }

        List<String> sounds = GardenAmbientConfig.soundsForBiome(this.selectedBiome.toString());
        String id = sound.toString();
        if (!sounds.contains(id)) {
            sounds.add(id);
            GardenAmbientConfig.save();
        }

        this.selectedSound = id;
        centerSoundListOn(id);
        updateButtons();
    }

    private void removeSelectedSound() {
        if (this.selectedBiome == null || this.selectedSound == null) {
            return;
        }

        List<String> sounds = GardenAmbientConfig.get().biomeMusic.get(this.selectedBiome.toString());
        if (sounds == null) {
            return;
        }

        // The old position is captured before removal so the selection can move to a neighbour:
        // removing b from [a, b, c] selects c, removing c selects b, and an index of -1 clamps to
        // the first entry.
        int oldIndex = sounds.indexOf(this.selectedSound);
        sounds.remove(this.selectedSound);
        // Called before save so any entry it drops is part of the write; the list is then reread
        // through selectedBiomeSounds, which returns empty if the entry is gone.
        GardenAmbientConfig.removeEmptyBiome(this.selectedBiome.toString());
        GardenAmbientConfig.save();

        List<String> remaining = selectedBiomeSounds();
        if (remaining.isEmpty()) {
            this.selectedSound = null;
            this.soundScroll = 0;
        } else {
            int next = Math.max(0, Math.min(oldIndex, remaining.size() - 1));
            this.selectedSound = remaining.get(next);
            this.soundScroll = Math.min(this.soundScroll, maxSoundScroll());
        }
        updateButtons();
    }

    private Component enabledText() {
        return Component.m_237110_("screen.gardenambient.enabled", GardenAmbientConfig.get().enabled ? "ON" : "OFF");
    }

    private Component vanillaMusicText() {
        return Component.m_237110_("screen.gardenambient.disable_vanilla_short", GardenAmbientConfig.get().disableVanillaMusic ? "ON" : "OFF");
    }

    private Component loopItText() {
        return Component.m_237110_("screen.gardenambient.loop_it", GardenAmbientConfig.get().loopIt ? "ON" : "OFF");
    }

    private int biomeVisibleRows() {
        // Counts whole rows only, with a floor of 1: a 160-pixel list gives 160 / 18 = 8 rows.
        return Math.max(1, (this.biomeListBottom - this.biomeListTop) / ROW_HEIGHT);
    }

    private int soundVisibleRows() {
        return Math.max(1, (this.soundListBottom - this.soundListTop) / ROW_HEIGHT);
    }

    private int maxBiomeScroll() {
        // Largest first-row index that still fills the view: 50 filtered biomes with 8 visible
        // rows give 42, and a list shorter than the view gives 0.
        return Math.max(0, this.filteredBiomes.size() - biomeVisibleRows());
    }

    private int maxSoundScroll() {
        return Math.max(0, selectedBiomeSounds().size() - soundVisibleRows());
    }

    private void centerBiomeListOn(ResourceLocation biome) {
        int index = this.filteredBiomes.indexOf(biome);
        if (index >= 0) {
            // Places the target about half a view from the top, clamped to the scroll range: index
            // 20 with 8 rows gives 16. A biome hidden by the filter leaves the scroll unchanged.
            this.biomeScroll = Math.max(0, Math.min(maxBiomeScroll(), index - biomeVisibleRows() / 2));
        }
    }

    private void centerSoundListOn(String sound) {
        int index = selectedBiomeSounds().indexOf(sound);
        if (index >= 0) {
            this.soundScroll = Math.max(0, Math.min(maxSoundScroll(), index - soundVisibleRows() / 2));
        }
    }

    private void updateButtons() {
        if (this.removeSoundButton != null) {
            // Remove is clickable only with both a biome and a sound selected; the null check
            // skips the update if the button has not been created yet.
            this.removeSoundButton.f_93623_ = this.selectedBiome != null && this.selectedSound != null;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Left button only. The row is the pixel offset divided by ROW_HEIGHT, so with
        // biomeListTop 72 a click at y 100 is row 1 and selects index biomeScroll + 1; clicks past
        // the last entry fall through.
        if (button == 0 && inside(mouseX, mouseY, this.leftX, this.biomeListTop, this.biomeWidth, this.biomeListBottom - this.biomeListTop)) {
            int row = (int) ((mouseY - this.biomeListTop) / ROW_HEIGHT);
            int index = this.biomeScroll + row;
            if (index >= 0 && index < this.filteredBiomes.size()) {
                selectBiome(this.filteredBiomes.get(index));
                return true;
            }
        }

        if (button == 0 && inside(mouseX, mouseY, this.rightX, this.soundListTop, this.rightWidth, this.soundListBottom - this.soundListTop)) {
            int row = (int) ((mouseY - this.soundListTop) / ROW_HEIGHT);
            int index = this.soundScroll + row;
            List<String> sounds = selectedBiomeSounds();
            if (index >= 0 && index < sounds.size()) {
                this.selectedSound = sounds.get(index);
                updateButtons();
                return true;
            }
        }

        // Clicks not handled by the lists go to the superclass, which handles the buttons and
        // search box.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (inside(mouseX, mouseY, this.leftX, this.biomeListTop, this.biomeWidth, this.biomeListBottom - this.biomeListTop)) {
            this.biomeScroll = scroll(this.biomeScroll, maxBiomeScroll(), delta);
            return true;
        }
        if (inside(mouseX, mouseY, this.rightX, this.soundListTop, this.rightWidth, this.soundListBottom - this.soundListTop)) {
            this.soundScroll = scroll(this.soundScroll, maxSoundScroll(), delta);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    private int scroll(int current, int max, double delta) {
        // Moves one row per event whatever the magnitude: a positive delta scrolls up toward 0, a
        // negative one scrolls down toward max.
        if (delta > 0) {
            return Math.max(0, current - 1);
        }
        if (delta < 0) {
            return Math.min(max, current + 1);
        }
        return current;
    }

    private boolean inside(double x, double y, int rx, int ry, int rw, int rh) {
        // Half-open bounds, so a point on the right or bottom edge belongs to the next area.
        return x >= rx && x < rx + rw && y >= ry && y < ry + rh;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the background, list panels and rows go first, then the widgets via the
        // superclass, then the title and labels last so they sit on top.
        this.m_280273_(graphics);

        drawListBackground(graphics, this.leftX, this.biomeListTop, this.biomeWidth, this.biomeListBottom);
        drawListBackground(graphics, this.rightX, this.soundListTop, this.rightWidth, this.soundListBottom);

        renderBiomeRows(graphics, mouseX, mouseY);
        renderSoundRows(graphics, mouseX, mouseY);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 18, 0xFFFFFF);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("screen.gardenambient.biomes"), this.leftX, 34, 0xA0A0A0, false);
        String selectedText = this.selectedBiome == null ? "-" : this.selectedBiome.toString();
        graphics.m_280614_(this.f_96547_, Component.m_237115_("screen.gardenambient.selected_biome"), this.rightX, 42, 0xA0A0A0, false);
        graphics.m_280056_(this.f_96547_, selectedText, this.rightX, 56, 0xFFFFFF, false);
        graphics.m_280614_(this.f_96547_, Component.m_237115_("screen.gardenambient.associated_sounds"), this.rightX, 74, 0xA0A0A0, false);
    }

    private void renderBiomeRows(GuiGraphics graphics, int mouseX, int mouseY) {
        int rows = biomeVisibleRows();

        for (int row = 0; row < rows; row++) {
            int index = this.biomeScroll + row;
            if (index >= this.filteredBiomes.size()) {
                break;
            }

            ResourceLocation biome = this.filteredBiomes.get(index);
            int y = this.biomeListTop + row * ROW_HEIGHT;
            boolean selected = biome.equals(this.selectedBiome);
            boolean hovered = inside(mouseX, mouseY, this.leftX, y, this.biomeWidth, ROW_HEIGHT);
            drawRowHighlight(graphics, this.leftX, y, this.biomeWidth, selected, hovered);

            // Biomes that already have sounds show their count, e.g. minecraft:plains [2], in a
            // green tint.
            List<String> sounds = GardenAmbientConfig.get().biomeMusic.get(biome.toString());
            int count = sounds == null ? 0 : sounds.size();
            String suffix = count > 0 ? " [" + count + "]" : "";
            graphics.m_280056_(this.f_96547_, biome + suffix, this.leftX + 5, y + 5, count > 0 ? 0xA8FFA8 : 0xFFFFFF, false);
        }
    }

    private void renderSoundRows(GuiGraphics graphics, int mouseX, int mouseY) {
        List<String> sounds = selectedBiomeSounds();
        int rows = soundVisibleRows();

        for (int row = 0; row < rows; row++) {
            int index = this.soundScroll + row;
            if (index >= sounds.size()) {
                break;
            }

            String sound = sounds.get(index);
            int y = this.soundListTop + row * ROW_HEIGHT;
            boolean selected = sound.equals(this.selectedSound);
            boolean hovered = inside(mouseX, mouseY, this.rightX, y, this.rightWidth, ROW_HEIGHT);
            drawRowHighlight(graphics, this.rightX, y, this.rightWidth, selected, hovered);

            graphics.m_280056_(this.f_96547_, sound, this.rightX + 5, y + 5, 0xFFFFFF, false);
        }
    }

    private void drawListBackground(GuiGraphics graphics, int x, int top, int listWidth, int bottom) {
        // The 1-pixel border comes from filling a rectangle one pixel larger on each side, then
        // covering all but its edge with the translucent inner fill.
        graphics.m_280509_(x - 1, top - 1, x + listWidth + 1, bottom + 1, 0xFF555555);
        graphics.m_280509_(x, top, x + listWidth, bottom, 0xCC101010);
    }

    private void drawRowHighlight(GuiGraphics graphics, int x, int y, int rowWidth, boolean selected, boolean hovered) {
        // Selection takes precedence over hover, and the highlight is inset by one pixel on each
        // side.
        if (selected) {
            graphics.m_280509_(x + 1, y + 1, x + rowWidth - 1, y + ROW_HEIGHT - 1, 0xAA777777);
        } else if (hovered) {
            graphics.m_280509_(x + 1, y + 1, x + rowWidth - 1, y + ROW_HEIGHT - 1, 0x66555555);
        }
    }

    @Override
    public void m_7379_() {
        // Closing shows the screen that was passed in as parent when this one was opened.
        Minecraft.m_91087_().m_91152_(this.parent);
    }
}
