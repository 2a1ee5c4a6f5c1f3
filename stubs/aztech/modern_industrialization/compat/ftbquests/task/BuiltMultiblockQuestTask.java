// Stand-in for Modern Industrialization's BuiltMultiblockQuestTask: a quest task done by building the multiblock in its data.
package aztech.modern_industrialization.compat.ftbquests.task;

import aztech.modern_industrialization.advancement.multiblock.BuiltMultiblockContext;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.task.AbstractBooleanTask;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class BuiltMultiblockQuestTask extends AbstractBooleanTask {
    private BuiltMultiblockContext multiblock;

    public BuiltMultiblockQuestTask(long id, Quest quest) { super(id, quest); }

    public void readData(CompoundTag nbt) {
        String id = nbt.getString("multiblock");
        multiblock = id.isEmpty() ? null : new BuiltMultiblockContext(ResourceLocation.parse(id));
    }
}
