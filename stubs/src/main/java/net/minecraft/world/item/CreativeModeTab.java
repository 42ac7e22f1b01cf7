// Stand-in for Minecraft's CreativeModeTab (not the real game).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.chat.Component;

public final class CreativeModeTab {
    private final Component title;
    private final BiConsumer<Object, Output> generator;

    private CreativeModeTab(Component title, BiConsumer<Object, Output> generator) {
        this.title = title;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }

    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(null, item -> items.add(new ItemStack(item)));
        return items;
    }

    public interface Output {
        void accept(Item item);
    }

    public static final class Builder {
        private Component title;
        private BiConsumer<Object, Output> generator = (parameters, output) -> {};

        public Builder title(Component title) { this.title = title; return this; }
        /**
         * The icon supplier is ignored in this stub; the game keeps it to draw the tab's icon.
         */
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(BiConsumer<Object, Output> generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(title, generator); }
    }
}
