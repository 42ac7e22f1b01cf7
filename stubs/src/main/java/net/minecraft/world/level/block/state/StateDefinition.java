// Stand-in for Minecraft's StateDefinition (not the real game): the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition<O, S> {
    private final O owner;
    private final List<EnumProperty<?>> properties;

    private StateDefinition(O owner, List<EnumProperty<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    /** A state with each property at its first value. */
    @SuppressWarnings("unchecked")
    public S any() {
        // A fresh state is built on each call, so equal states are separate objects, unlike the
        // game's shared state instances.
        Map<EnumProperty<?>, Object> values = new LinkedHashMap<>();
        properties.forEach(property -> values.put(property, property.getValueClass().getEnumConstants()[0]));
        return (S) new BlockState((Block) owner, values);
    }

    public static final class Builder<O, S> {
        private final O owner;
        private final List<EnumProperty<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(EnumProperty<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() { return new StateDefinition<>(owner, properties); }
    }
}
