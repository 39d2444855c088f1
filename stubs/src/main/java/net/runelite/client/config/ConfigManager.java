/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

/**
 * Holds config values by group and key; a config interface is answered by a proxy that gives the value
 * set for its item and otherwise the item's default method.
 */
@Singleton
public class ConfigManager {

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        if (value == null) {
            values.remove(group + "." + key);
        } else {
            values.put(group + "." + key, value);
        }
    }

    public String getConfiguration(String group, String key) {
        Object value = values.get(group + "." + key);
        return value == null ? null : String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Config> T getConfig(Class<T> type) {
        ConfigGroup group = type.getAnnotation(ConfigGroup.class);
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            if (group != null && item != null) {
                Object value = values.get(group.value() + "." + item.keyName());
                if (value != null) {
                    return convert(value, method.getReturnType());
                }
            }
            if (method.isDefault()) {
                return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                        .unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args);
            }
            switch (method.getName()) {
                case "toString":
                    return type.getSimpleName();
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return null;
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Class<?> type) {
        // A value set as a non-string object comes back as that object, whatever the return type;
        // RuneLite's ConfigManager stores every value as a string.
        if (!(value instanceof String) || type == String.class) {
            return value;
        }
        String s = (String) value;
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(s.trim());
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(s.trim());
        }
        if (type == long.class || type == Long.class) {
            return Long.parseLong(s.trim());
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(s.trim());
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, s.trim());
        }
        // Any type not handled above goes through its String constructor, or else comes back as
        // the raw string; RuneLite's ConfigManager converts more types itself, Color among them.
        try {
            return type.getConstructor(String.class).newInstance(s);
        } catch (ReflectiveOperationException e) {
            return value;
        }
    }
}
