// Stand-in for the game's client player: where it stands, moved by the host.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;

public class LocalPlayer {
    private BlockPos pos;

    public LocalPlayer(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public void moveTo(BlockPos pos) {
        this.pos = pos;
    }
}
