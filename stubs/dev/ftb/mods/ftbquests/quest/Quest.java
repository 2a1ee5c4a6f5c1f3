// Stand-in for FTB Quests' Quest: a quest by id, owning its tasks.
package dev.ftb.mods.ftbquests.quest;

public class Quest {
    public final long id;
    public Quest(long id) { this.id = id; }
}
