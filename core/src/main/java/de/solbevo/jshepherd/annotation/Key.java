package de.solbevo.jshepherd.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for fields that should be treated as configuration keys.
 * Fields of {@link Configuration} classes annotated with {@link Key} are managed by JShepherd.
 * <p>
 * Example:
 * {@code @Key("username") public String user = "default";}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Key {
    String value() default "";
}
