/*
 * Builds item and block deferred registers whose register override wraps each factory so that it
 * runs inside the ID scope of IdAwareProperties. Callers get a register from items or blocks and
 * register entries as usual. Inside a factory, a call to IdAwareProperties.item() or block() then
 * gets properties already tagged with that entry's registry key.
 */
package dev.milavia.soulforgedarsenal.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Deferred registers whose factories run while the entry's registry ID is known,
 * so {@link IdAwareProperties} can build item and block properties with that ID.
 */
public final class IdAwareDeferredRegister {
    public static DeferredRegister<Item> items(String namespace) {
        return new Items(namespace);
    }

    public static DeferredRegister<Block> blocks(String namespace) {
        return new Blocks(namespace);
    }

    private static final class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        /**
         * Delegates to the overload that receives the entry's id. That id is the thread-local item
         * key only while factory.get() runs, so properties must be requested inside the factory
         * itself, not before register is called.
         */
        @Override
        public <I extends Item> DeferredHolder<Item, I> register(String name, Supplier<? extends I> factory) {
            return super.register(name, id -> IdAwareProperties.withItem(id, factory));
        }
    }

    private static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        public <B extends Block> DeferredHolder<Block, B> register(String name, Supplier<? extends B> factory) {
            // Same wrapping as for items, but it sets the block key, so block factories must call
            // IdAwareProperties.block() rather than item().
            return super.register(name, id -> IdAwareProperties.withBlock(id, factory));
        }
    }

    private IdAwareDeferredRegister() {
    }
}
