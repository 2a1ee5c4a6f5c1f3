// Stand-in for Minecraft's GoalSelector: stops, starts (by free or outranked flags) and ticks goals each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override public boolean canUse() { return false; }
    });
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
    public Stream<WrappedGoal> getRunningGoals() { return availableGoals.stream().filter(WrappedGoal::isRunning); }

    /**
     * Vanilla also stops and skips goals whose flags are disabled; this stub has no disabled
     * flags, so only canContinueToUse and priority decide which goals run.
     */
    public void tick() {
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning() && !goal.canContinueToUse()) goal.stop();
        }
        lockedFlags.values().removeIf(goal -> !goal.isRunning());
        for (WrappedGoal goal : availableGoals.stream().sorted(Comparator.comparingInt(WrappedGoal::getPriority)).toList()) {
            if (goal.isRunning() || !goal.getFlags().stream().allMatch(f -> lockedFlags.getOrDefault(f, NO_GOAL).canBeReplacedBy(goal))
                    || !goal.canUse()) continue;
            for (Goal.Flag flag : goal.getFlags()) {
                lockedFlags.getOrDefault(flag, NO_GOAL).stop();
                lockedFlags.put(flag, goal);
            }
            goal.start();
        }
        getRunningGoals().toList().forEach(WrappedGoal::tick);
    }
}
