package de.solbevo.jshepherd.core;

import java.nio.file.Path;

/**
 * Factory for creating {@link PersistenceDelegate} instances.
 * <p>
 * Implemented by persistence modules (e.g., HOCON, JSON) and discovered via {@link java.util.ServiceLoader}.
 * Each factory declares the file extensions it handles and creates format-specific delegates.
 */
public interface PersistenceDelegateFactory  {

    /**
     * Returns the file extensions (without dots) that this factory supports.
     * <p>
     * Used to select the appropriate factory based on the configuration file's extension.
     *
     * @return An array of supported file extensions (e.g., {"conf", "hocon"}).
     */
    String[] getSupportedExtensions();

    /**
     * Creates a persistence delegate for the specified file.
     *
     * @param <T_delegate>   The POJO type extending {@link ConfigurablePojo}.
     * @param configFilePath Path to the configuration file.
     * @param watch          If {@code true}, enables live reloading.
     * @return A new {@link PersistenceDelegate} instance configured for the file.
     */
    <T_delegate extends ConfigurablePojo<T_delegate>> PersistenceDelegate<T_delegate> create(Path configFilePath, boolean watch);

}
