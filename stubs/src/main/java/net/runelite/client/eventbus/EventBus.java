/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * Calls the @Subscribe methods, of any visibility, whose one parameter takes the posted event.
 * A subscriber that throws is logged and the others still run.
 */
@Singleton
public class EventBus {

    private static final class Subscriber {
        final Object target;
        final Method method;

        Subscriber(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public synchronized void register(Object object) {
        for (Subscriber s : subscribers) {
            if (s.target == object) {
                return;
            }
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterCount() == 1) {
                    m.setAccessible(true);
                    subscribers.add(new Subscriber(object, m));
                }
            }
        }
    }

    public synchronized void unregister(Object object) {
        subscribers.removeIf(s -> s.target == object);
    }

    public void post(Object event) {
        for (Subscriber s : subscribers) {
            // A subscriber whose parameter is a supertype of the event also gets it here;
            // RuneLite's EventBus matches subscribers by the event's exact class.
            if (!s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                s.method.invoke(s.target, event);
            } catch (InvocationTargetException e) {
                System.err.println("Exception in " + s.target.getClass().getSimpleName() + "." + s.method.getName() + ": " + e.getCause());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
