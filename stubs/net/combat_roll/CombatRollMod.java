// Stand-in for Combat Roll's main class (net.combat_roll.CombatRollMod): its server config and the
// combat_roll:count attribute (how many rolls a player has), registered for players when the mod is constructed.
package net.combat_roll;

import net.combat_roll.config.ServerConfig;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(CombatRollMod.ID)
public class CombatRollMod {
    public static final String ID = "combat_roll";
    public static ServerConfig config = new ServerConfig();
    public static final Holder<Attribute> COUNT = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE,
            ResourceLocation.fromNamespaceAndPath(ID, "count"), new RangedAttribute("attribute.name.combat_roll.count", 2, 0, 20));

    static {
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().add(COUNT).build());
    }

    public CombatRollMod(IEventBus modBus) {
    }
}
