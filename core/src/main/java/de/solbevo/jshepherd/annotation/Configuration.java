package de.solbevo.jshepherd.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a POJO as a configuration object managed by JShepherd.
 * 
 * <p>
 * The runtime persistence mechanism is determined by the registered delegate
 * factories.
 * </p>
 * 
 * <h2>Example</h2>
 * 
 * <pre>
 * &#64;Configuration
 * public class AppConfig {
 *     // ...
 * }
 * </pre>
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Configuration {
}
