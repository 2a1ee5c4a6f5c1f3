// Stand-in for the launcher's start-up state (FML's loading environment, not a real class of it):
// which mods are loaded, which side runs and where the game dir is. Loaded by the parent class
// loader, so the mixin plugin and every class of the game see the same values. Read from the
// system properties goatandtweaks.mods (comma list, "all" or absent: every known mod),
// goatandtweaks.side (client or server, default client) and goatandtweaks.gameDir (default run).
package host.boot;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Boot {
    /** Every mod the stand-ins provide, besides minecraft, neoforge and goatandtweaks. */
    public static final List<String> ALL_MODS = List.of(
            "weaponmod", "spell_engine", "curios", "block_factorys_bosses", "combat_roll", "apotheosis",
            "spawn", "alexsmobs", "molten_vents", "irons_spellbooks", "bettercombat", "accessories",
            "torohealth", "music_disc_maker", "olddraconicmodels", "infernalexp", "redstonegolem",
            "royalvariations", "dmr", "ftbquests", "modern_industrialization", "emi");

    private static volatile Set<String> mods = parse(System.getProperty("goatandtweaks.mods", "all"));
    private static volatile boolean client = !"server".equalsIgnoreCase(System.getProperty("goatandtweaks.side", "client"));
    private static volatile Path gameDir = Path.of(System.getProperty("goatandtweaks.gameDir", "run")).toAbsolutePath();

    private Boot() {}

    public static Set<String> parse(String list) {
        Set<String> set = new LinkedHashSet<>(List.of("minecraft", "neoforge", "goatandtweaks"));
        if (list == null || list.isBlank() || list.trim().equals("all")) {
            set.addAll(ALL_MODS);
        } else {
            Arrays.stream(list.split(",")).map(String::trim).filter(s -> !s.isEmpty()).forEach(set::add);
        }
        return set;
    }

    public static Set<String> mods() { return mods; }
    public static void setMods(Set<String> loaded) { mods = Set.copyOf(loaded); }
    public static boolean isClient() { return client; }
    public static void setClient(boolean isClient) { client = isClient; }
    public static Path gameDir() { return gameDir; }
    public static void setGameDir(Path dir) { gameDir = dir.toAbsolutePath(); }
}
