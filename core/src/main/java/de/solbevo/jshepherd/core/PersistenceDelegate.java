package de.solbevo.jshepherd.core;

import java.util.List;
import java.util.function.Supplier;

/**
 * Delegate interface for persistence implementations.
 * 
 * <p>
 * This interface handles the actual file I/O and serialization.
 * Implemented by format-specific modules.
 * </p>
 * 
 * @param <T> The configuration type
 */
public interface PersistenceDelegate<T> {

    /**
     * Saves the configuration to file.
     * 
     * @param instance The configuration instance to save
     */
    void save(T instance);

    /**
     * Reloads the configuration from file.
     * 
     * @param instance The configuration instance to reload into
     */
    void reload(T instance);

    /**
     * Loads the initial configuration instance.
     * 
     * @param defaultSupplier Supplier for default instance
     * @return The loaded or default instance
     */
    T loadInitial(Supplier<T> defaultSupplier);

    /**
     * Returns issues from the last load operation.
     * <p>
     * The default implementation returns an empty list.
     * </p>
     *
     * @return list of issues from last load, or empty list
     */
    default List<LoadIssue> getLastLoadIssues() {
        // List.of() returns an immutable empty list, so callers must never add to or modify the
        // result. Delegates that track issues override this, and Config.getLastLoadIssues passes
        // the empty list on for formats that don't.
        return List.of();
    }
}
