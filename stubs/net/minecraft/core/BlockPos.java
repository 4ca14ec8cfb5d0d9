// Stand-in for the game's block positions.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
}
