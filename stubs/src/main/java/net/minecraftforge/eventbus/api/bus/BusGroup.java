// Stand-in for Forge's BusGroup (not the real Forge): listeners by event class.
package net.minecraftforge.eventbus.api.bus;

import java.util.*;
import java.util.function.Consumer;

public final class BusGroup {
    public static final BusGroup DEFAULT = new BusGroup();
    private final List<Listener<?>> listeners = new ArrayList<>();

    public <E> void addListener(Class<E> type, Consumer<E> listener) { listeners.add(new Listener<>(type, listener)); }

    /**
     * Calls matching listeners in the order added, ignoring Forge's listener priorities.
     */
    public void post(Object event) {
        for (Listener<?> listener : List.copyOf(listeners)) listener.offer(event);
    }

    private record Listener<E>(Class<E> type, Consumer<E> consumer) {
        void offer(Object event) {
            if (type.isInstance(event)) consumer.accept(type.cast(event));
        }
    }
}
