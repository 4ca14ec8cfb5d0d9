/*
 * Plays configured music per biome on the client. Every client tick it reads the player's biome,
 * looks up that biome's sound list in GardenAmbientConfig, and starts, keeps or stops one sound
 * instance. The static fields carry state between ticks: the biome last handled, the sound last
 * chosen, the instance playing, and a countdown of ticks before the next pick. A nested mod-bus
 * listener registers the key that opens GardenAmbientScreen, and the tick handler polls that key
 * before any music logic.
 */
package fr.renralia.gardenambient.client;

import com.mojang.blaze3d.platform.InputConstants;

import fr.renralia.gardenambient.GardenAmbient;
import fr.renralia.gardenambient.config.GardenAmbientConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = GardenAmbient.MOD_ID, value = Dist.CLIENT)
public final class GardenAmbientClient {
    private static final KeyMapping OPEN = new KeyMapping(
            "key.gardenambient.open_config",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.gardenambient"
    );

    private static ResourceLocation activeBiome;
    private static ResourceLocation activeMusic;
    private static SoundInstance activeInstance;
    /**
     * Ticks left before another sound may be chosen; it is only counted down when loopIt is off,
     * and it is reset to 0 on a biome change or whenever loopIt is on.
     */
    private static int retryDelay;

    private GardenAmbientClient() {
    }

    @Mod.EventBusSubscriber(modid = GardenAmbient.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(OPEN);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        while (OPEN.m_90859_()) {
            Screen parent = mc.f_91080_;
            mc.m_91152_(new GardenAmbientScreen(parent));
        }

        // Without a level, without a player, or with the feature disabled, any playing custom
        // track is stopped on every tick.
        if (mc.f_91073_ == null || mc.f_91074_ == null || !GardenAmbientConfig.get().enabled) {
            stopCustom(mc);
            return;
        }

        if (GardenAmbientConfig.get().disableVanillaMusic) {
            mc.m_91397_().m_120186_();
        }

        ResourceLocation biomeId = currentBiome(mc.f_91073_, mc.f_91074_.m_20183_());
        if (biomeId == null) {
            stopCustom(mc);
            return;
        }

        List<ResourceLocation> configuredSounds = validConfiguredSounds(biomeId);
        if (configuredSounds.isEmpty()) {
            stopCustom(mc);
            // Recording the biome even here keeps change detection tied to where the player
            // stands, so sounds added later to this biome start without going through the change
            // branch.
            activeBiome = biomeId;
            return;
        }

        boolean biomeChanged = !Objects.equals(activeBiome, biomeId);
        // True when a config edit dropped the track that was last chosen, so it is cut off instead
        // of playing to its end.
        boolean currentRemoved = activeMusic != null && !configuredSounds.contains(activeMusic);
        // Either case stops the current track and clears the countdown, so the new biome's music
        // can start on this same tick.
        if (biomeChanged || currentRemoved) {
            stopCustom(mc);
            mc.m_91397_().m_120186_();
            activeBiome = biomeId;
            retryDelay = 0;
        }

        // While the instance is still reported by m_120403_, the tick ends here and nothing new is
        // chosen.
        if (activeInstance != null && mc.m_91106_().m_120403_(activeInstance)) {
            mc.m_91397_().m_120186_();
            return;
        }

        activeInstance = null;

        // With loopIt on, the countdown is ignored, so a finished track is followed at once.
        // Otherwise the 200-tick pause set after the last start is waited out first, about ten
        // seconds at 20 ticks per second.
        if (GardenAmbientConfig.get().loopIt) {
            retryDelay = 0;
        } else if (retryDelay > 0) {
            retryDelay--;
            mc.m_91397_().m_120186_();
            return;
        }

        ResourceLocation nextMusic = chooseNext(configuredSounds, activeMusic);
        if (nextMusic == null) {
            return;
        }

        SoundEvent sound = BuiltInRegistries.f_256894_.m_7745_(nextMusic);
        if (sound == null) {
            return;
        }

        activeMusic = nextMusic;

        mc.m_91397_().m_120186_();
        activeInstance = SimpleSoundInstance.m_119745_(sound);
        mc.m_91106_().m_120367_(activeInstance);

        // Pause en ticks avant la musique suivante quand la boucle est désactivée.
        retryDelay = 200;
    }

    /**
     * Turns the biome's configured strings into ids, dropping any that m_135820_ fails to parse or
     * that are absent from the sound event registry; an absent or empty entry yields an immutable
     * empty list.
     */
    private static List<ResourceLocation> validConfiguredSounds(ResourceLocation biomeId) {
        List<String> configured = GardenAmbientConfig.get().biomeMusic.get(biomeId.toString());
        if (configured == null || configured.isEmpty()) {
            return List.of();
        }

        List<ResourceLocation> result = new ArrayList<>();
        for (String value : configured) {
            ResourceLocation id = ResourceLocation.m_135820_(value);
            if (id != null && BuiltInRegistries.f_256894_.m_7804_(id)) {
                result.add(id);
            }
        }
        return result;
    }

    /**
     * Picks at random while avoiding an immediate repeat: with [a, b, c] and previous b, the pool
     * is [a, c]. A single choice is returned even if it just played, and a null previous leaves
     * the full list as the pool.
     */
    private static ResourceLocation chooseNext(List<ResourceLocation> choices, ResourceLocation previous) {
        if (choices.isEmpty()) {
            return null;
        }
        if (choices.size() == 1) {
            return choices.get(0);
        }

        List<ResourceLocation> withoutPrevious = new ArrayList<>(choices);
        withoutPrevious.remove(previous);
        List<ResourceLocation> pool = withoutPrevious.isEmpty() ? choices : withoutPrevious;
        return pool.get(ThreadLocalRandom.current().nextInt(pool.size()));
    }

    private static ResourceLocation currentBiome(Level level, BlockPos pos) {
        return level.m_9598_()
                .m_175515_(Registries.f_256952_)
                .m_7981_(level.m_204166_(pos).m_203334_());
    }

    /**
     * Clearing activeMusic as well means that, after a stop, chooseNext does not exclude the last
     * track.
     */
    private static void stopCustom(Minecraft mc) {
        if (activeInstance != null) {
            mc.m_91106_().m_120399_(activeInstance);
            activeInstance = null;
        }
        activeMusic = null;
    }
}
