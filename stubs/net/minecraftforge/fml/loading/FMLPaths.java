// Stand-in for the loader's paths: the game directory is the game.dir setting ("run" when unset).
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("game.dir", "run")).resolve("config");
    }
}
