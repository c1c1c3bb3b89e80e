// Stand-in for Forge 1.20.1's EventBus: calls each @SubscribeEvent method whose parameter takes the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    
    private final Map<Method, Object> listeners = new LinkedHashMap<>();
    
    @Override
    public void register(Object target) {
        // Takes static and instance annotated methods alike; Forge takes only static ones for a
        // class, and only instance ones otherwise.
        for (Method method : (target instanceof Class<?> type ? type : target.getClass()).getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.put(method, target);
    }
    
    @Override
    public boolean post(Event event) {
        for (Map.Entry<Method, Object> listener : listeners.entrySet()) {
            if (!listener.getKey().getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.getKey().invoke(listener.getValue(), event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
