package de.solbevo.jshepherd.core;

import java.nio.file.Path;

/**
 * Service interface for discovering persistence delegates.
 * 
 * <p>
 * Modules implement this interface to register their persistence delegate.
 * </p>
 */
public interface PersistenceDelegateFactory {

    /**
     * Returns the file extensions this factory handles.
     * 
     * @return array of extensions (e.g., {".yaml", ".yml"})
     */
    String[] getSupportedExtensions();

    /**
     * Creates a persistence delegate for the given file.
     * 
     * @param path       The file path
     * @param watch      If {@code true}, the file is watched for changes
     * @param <T>        The configuration type
     * @return A new delegate instance
     */
    <T> PersistenceDelegate<T> create(Path path, boolean watch);
}
