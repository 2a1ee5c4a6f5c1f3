// Stand-in for Brigadier's LiteralArgumentBuilder: a literal word with requirement, children and command; also the tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * This class serves as both the builder and the tree node, so calling requires or executes after
 * registration changes the registered command; in Brigadier, build copies these values into a new
 * node.
 */
public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
        LiteralArgumentBuilder<S> present = children.get(child.literal);
        if (present == null) {
            children.put(child.literal, child);
        } else {
            if (child.command != null) present.command = child.command;
            child.children.values().forEach(present::then);
        }
        return this;
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public String getLiteral() { return literal; }
    public Predicate<S> getRequirement() { return requirement; }
    public Command<S> getCommand() { return command; }
    public Map<String, LiteralArgumentBuilder<S>> getChildren() { return children; }
}
