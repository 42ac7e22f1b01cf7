// Stand-in for Brigadier's literal and argument builders (not the real library).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.*;
import java.util.function.Predicate;

public final class ArgumentBuilder<S> {
    private final String name;
    private final IntegerArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    /** A literal node when type is null, else an argument node named name. */
    public ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Brigadier merges a child into an existing child of the same name, but this stub appends it,
     * so repeated names stay as separate entries.
     */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

    public String name() { return name; }
    public IntegerArgumentType type() { return type; }
    public List<ArgumentBuilder<S>> children() { return children; }
    public Predicate<S> requirement() { return requirement; }
    public Command<S> command() { return command; }
}
