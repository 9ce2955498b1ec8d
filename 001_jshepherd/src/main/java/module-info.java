/**
 * Module descriptor for the JShepherd core library.
 */
module de.solbevo.jshepherd.core {
    requires java.base;
    requires java.logging;

    exports de.solbevo.jshepherd.core;
    // Exported so that POJOs in client modules can use @Key, @Section and @PostInject.
    exports de.solbevo.jshepherd.annotation;

    exports de.solbevo.jshepherd.utils;

    // Declares the extension point for SPI-based persistence delegate discovery.
    uses de.solbevo.jshepherd.core.PersistenceDelegateFactory;

}
