// Stand-in for Curios' CuriosApi (top.theillusivec4.curios.api.CuriosApi): each living entity's worn-curio
// inventory, made on first use.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    public static final String MODID = "curios";
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {}

    /**
     * Any living entity gets an inventory in this stub; in Curios, only entities given the
     * capability have one.
     */
    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (entity == null) return Optional.empty();
        return Optional.of(INVENTORIES.computeIfAbsent(entity, ICuriosItemHandler::new));
    }

    public static ResourceLocation getSlotId(SlotContext slot) {
        return ResourceLocation.fromNamespaceAndPath(MODID, slot.identifier() + "/" + slot.index());
    }
}
