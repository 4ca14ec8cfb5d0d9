// Stand-in for the event bus; host.Loader makes the buses.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * Takes the class's static SubscribeEvent methods as listeners.
     */
    void register(Class<?> subscriber);

    <E> void addListener(Class<E> type, Consumer<E> listener);

    /**
     * Hands the event to each listener whose type it is, in registration order.
     */
    void post(Object event);
}
