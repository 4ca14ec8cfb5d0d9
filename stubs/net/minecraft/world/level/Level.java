// Stand-in for the game's level: its registries, and the biome the host places at each position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class Level {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<BlockPos, Biome> biomes = new HashMap<>();

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    /**
     * A position the host placed no biome at holds none.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        Biome biome = biomes.get(pos);
        // An unplaced position holds null here; the game always gives a biome.
        return () -> biome;
    }

    /**
     * Stand-in: registers a biome under the id and has it stand at the position.
     */
    public void place(ResourceLocation id, BlockPos pos) {
        biomes.put(pos, m_9598_().m_175515_(Registries.f_256952_).register(id, new Biome()));
    }
}
