// Stand-in for the game's ids: a namespace and a path, written "namespace:path".
package net.minecraft.resources;

public final class ResourceLocation {
    private static final String NAMESPACE = "[a-z0-9_.-]+";
    private static final String PATH = "[a-z0-9_./-]+";

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches(NAMESPACE) || !path.matches(PATH)) {
            // The game throws ResourceLocationException here, not IllegalArgumentException.
            throw new IllegalArgumentException("Not a valid id: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Reads "namespace:path", or "path" in the minecraft namespace; null when the text holds a
     * character an id may not.
     */
    public static ResourceLocation m_135820_(String text) {
        int colon = text.indexOf(':');
        String namespace = colon <= 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        return namespace.matches(NAMESPACE) && path.matches(PATH) ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
