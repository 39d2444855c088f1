/*
 * Read by TaskManager through reflection; a task class without it gets priority 0, is never
 * blocking or registered, and is shown by its simple name.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: higher priority runs first; a blocking task that acted ends the cycle;
 * a registered task is on the event bus while its plug-in runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
