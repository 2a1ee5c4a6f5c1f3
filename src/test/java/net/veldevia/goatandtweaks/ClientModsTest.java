/*
 * Checks two client-side behaviours against one started host, with a datapack tag that lists the
 * zombie as hidden. The HUD test hands the ToroHealth HUD a tagged zombie and then an untagged
 * pig, and reads back what it kept. The pack test adds the old-models pack, toggles its selection,
 * and checks that isEnabled follows the selection without rereading the pack id on repeat calls.
 */
package net.veldevia.goatandtweaks;

import static com.nottouchedgrass.olddraconicmodels.Olddraconicmodels.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.kairost.torohealth.client.gui.ToroHealthHud;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J25 ToroHealth hiding and J30 the old draconic models switch, on the client. */
class ClientModsTest {
    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // The tag file goes into datapack "p" before Hosted.start, so the server loads it during
        // startup.
        Hosted.data(dir, "goatandtweaks/tags/entity_type/torohealth_hidden.json", "{\"values\":[\"minecraft:zombie\"]}");
        Hosted.start(dir, "");
    }

    @Test
    void taggedEntitiesAreNotShownOnTheHud() {
        ToroHealthHud hud = new ToroHealthHud();
        hud.setEntity(Hosted.spawn(EntityType.ZOMBIE, 0, 64, 0));
        // The zombie is in the torohealth_hidden tag, so after setEntity the HUD still holds no
        // entity.
        assertNull(hud.getEntity());
        Pig pig = Hosted.spawn(EntityType.PIG, 0, 64, 0);
        hud.setEntity(pig);
        assertSame(pig, hud.getEntity());
    }

    @Test
    void oldModelsFollowTheSelectedPacks() {
        var packs = Minecraft.getInstance().getResourcePackRepository();
        Pack old = new Pack(PACK_ID);
        packs.addAvailable(old);
        assertFalse(isEnabled());
        packs.setSelected(List.of("vanilla", PACK_ID));
        assertTrue(isEnabled());
        // Once the selection is unchanged, a second isEnabled call must give the same answer
        // without reading the pack id again, so idReads stays the same.
        int reads = old.idReads();
        assertTrue(isEnabled());
        assertEquals(reads, old.idReads());
        // Deselecting must switch the answer back off, so the remembered answer cannot outlive a
        // change of selection.
        packs.setSelected(List.of("vanilla"));
        assertFalse(isEnabled());
    }
}
