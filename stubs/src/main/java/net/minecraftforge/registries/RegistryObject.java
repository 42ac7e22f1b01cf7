// Stand-in for Forge's RegistryObject (not the real Forge): looks its entry up by id once registered.
package net.minecraftforge.registries;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class RegistryObject<T> {
    private final Identifier registry;
    private final Identifier id;

    RegistryObject(Identifier registry, Identifier id) {
        this.registry = registry;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        Object value = BuiltInRegistries.byKey(registry).getValue(id);
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return (T) value;
    }
}
