// Stand-in for Minecraft's PackRepository (net.minecraft.server.packs.repository.PackRepository): the packs found and
// the ones selected, in order; each selection makes a new collection, as vanilla's rebuild does.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PackRepository {
    private final Map<String, Pack> available = new LinkedHashMap<>();
    private List<Pack> selected = List.of();

    public void addAvailable(Pack pack) { available.put(pack.getId(), pack); }

    public void setSelected(Collection<String> ids) {
        List<Pack> packs = new ArrayList<>();
        for (String id : ids) {
            Pack pack = available.get(id);
            if (pack != null && !packs.contains(pack)) packs.add(pack);
        }
        selected = List.copyOf(packs);
    }

    public Collection<Pack> getSelectedPacks() { return selected; }
}
