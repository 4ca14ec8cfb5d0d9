// Stand-in for the game's registry keys.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Game's also prints registry name.
        return "ResourceKey[" + location + "]";
    }
}
