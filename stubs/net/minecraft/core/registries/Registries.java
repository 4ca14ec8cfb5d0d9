// Stand-in for the game's registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class Registries {
    /**
     * Game keys also record a parent registry.
     */
    public static final ResourceKey<Registry<Biome>> f_256952_ = new ResourceKey<>(new ResourceLocation("minecraft", "worldgen/biome"));

    private Registries() {
    }
}
