// Stand-in for Molten Vents' main class: registers dormant and active vent blocks per ore (gold, diamond) and the vent block entity.
package com.Apothic0n.MoltenVents;

import com.Apothic0n.MoltenVents.core.objects.ActiveMoltenBlock;
import com.Apothic0n.MoltenVents.core.objects.ActiveMoltenBlockEntity;
import com.Apothic0n.MoltenVents.core.objects.DormantMoltenBlock;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(MoltenVents.MODID)
public class MoltenVents {
    public static final String MODID = "molten_vents";
    public static final Map<Block, Map<Integer, List<Block>>> VENT_LISTS = new LinkedHashMap<>();
    public static final ActiveMoltenBlock ACTIVE_MOLTEN_GOLD = vent("gold", Blocks.GOLD_ORE);
    public static final ActiveMoltenBlock ACTIVE_MOLTEN_DIAMOND = vent("diamond", Blocks.DIAMOND_ORE);
    public static final BlockEntityType<ActiveMoltenBlockEntity> ACTIVE_MOLTEN_BLOCK_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE, id("active_molten"),
            BlockEntityType.Builder.of(ActiveMoltenBlockEntity::new, ACTIVE_MOLTEN_GOLD, ACTIVE_MOLTEN_DIAMOND).build(null));

    public MoltenVents(IEventBus modBus) {}
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }

    private static ActiveMoltenBlock vent(String name, Block ore) {
        ActiveMoltenBlock active = Registry.register(BuiltInRegistries.BLOCK, id("active_molten_" + name),
                new ActiveMoltenBlock(BlockBehaviour.Properties.of()));
        Block dormant = Registry.register(BuiltInRegistries.BLOCK, id("dormant_molten_" + name),
                new DormantMoltenBlock(BlockBehaviour.Properties.of()));
        Map<Integer, List<Block>> lists = Map.of(0, List.of(dormant, active), 1, List.of(ore));
        VENT_LISTS.put(active, lists);
        VENT_LISTS.put(dormant, lists);
        return active;
    }
}
