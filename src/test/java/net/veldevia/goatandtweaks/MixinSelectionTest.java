package net.veldevia.goatandtweaks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.kairost.torohealth.client.gui.ToroHealthHud;
import net.minecraft.world.entity.npc.WanderingTraderSpawner;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** J3: run with only curios loaded, a mixin whose mod is absent is not applied and an unmatched one is. */
@Tag("fewmods")
class MixinSelectionTest {
    private static boolean mixedIn(Class<?> target) {
        return Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains("goatandtweaks$"));
    }

    @Test
    void absentModsMixinsAreLeftOut() {
        assertFalse(mixedIn(ToroHealthHud.class));
        assertTrue(mixedIn(WanderingTraderSpawner.class));
    }
}
