package de.solbevo.jshepherd.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark a method to be called after all {@link Key} fields have been injected.
 * The annotated method must be:
 * <ul>
 *     <li>Public or package-private (to be callable by JShepherd via reflection).</li>
 *     <li>Annotated with @PostInject.</li>
 *     <li>Have no parameters.</li>
 * </ul>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PostInject {
}
