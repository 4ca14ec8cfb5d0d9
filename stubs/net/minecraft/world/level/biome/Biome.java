// Stand-in for the game's biomes: known by the id the level's biome registry gives it.
package net.minecraft.world.level.biome;

public class Biome {
}
