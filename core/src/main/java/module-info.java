/**
 * JShepherd Core module.
 * 
 * <p>
 * Exports:
 * <ul>
 * <li>Configuration API (core)</li>
 * <li>Configuration annotation (annotation)</li>
 * <li>Utilities (utils)</li>
 * </ul>
 */
module de.solbevo.jshepherd.core {
    // Java standard library
    requires java.base;
    requires java.logging;

    // Public API
    exports de.solbevo.jshepherd.core;
    // Exported so code outside this module can use the runtime-retained Configuration annotation
    // on its types.
    exports de.solbevo.jshepherd.annotation;
    exports de.solbevo.jshepherd.utils;

    // ServiceLoader
    uses de.solbevo.jshepherd.core.PersistenceDelegateFactory;
}
