// Stand-in for the loader's handle on a deferred entry: the id it lands under.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> {
    final ResourceLocation id;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }
}
