package de.solbevo.jshepherd.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for fields that represent nested POJO(s) and should be treated as a section in the configuration files.
 * <p>
 * Fields of {@link Configuration} classes annotated with {@link Section} are managed by JShepherd.
 * The provided string corresponds to the key of a section.
 * <p>
 * Example:
 * {@code @Section("user_settings") private UserSettings user = new UserSettings();}
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Section {
    String value() default "";
}
