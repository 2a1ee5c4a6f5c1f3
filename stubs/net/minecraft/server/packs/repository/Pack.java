// Stand-in for Minecraft's Pack (net.minecraft.server.packs.repository.Pack): a resource or data pack, by its id (counting
// how often it is read, as a scan of the packs does).
package net.minecraft.server.packs.repository;

public final class Pack {
    private final String id;
    private int idReads;

    public Pack(String id) {
        this.id = id;
    }

    public String getId() { idReads++; return id; }

    public int idReads() { return idReads; }

    @Override
    public String toString() { return id; }
}
