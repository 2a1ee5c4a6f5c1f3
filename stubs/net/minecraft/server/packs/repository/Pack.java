// Stand-in for Minecraft's Pack (net.minecraft.server.packs.repository.Pack): a resource or data pack, by its id.
package net.minecraft.server.packs.repository;

public final class Pack {
    private final String id;

    public Pack(String id) {
        this.id = id;
    }

    public String getId() { return id; }

    @Override
    public String toString() { return id; }
}
