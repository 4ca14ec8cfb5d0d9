// Stand-in for the loader's per-mod context: answers the mod bus while a mod is constructed.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /**
     * Stand-in: set by the loader around a mod's construction, null outside it.
     */
    public static void enter(IEventBus modEventBus) {
        current = modEventBus == null ? null : new FMLJavaModLoadingContext(modEventBus);
    }
}
