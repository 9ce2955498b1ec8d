package de.solbevo.jshepherd.core;

import java.util.function.Supplier;

/**
 * Base persistence bridge between JShepherd core and concrete storage backends (e.g., HOCON, JSON, YAML).
 * Each delegate is bound to one storage location and performs loading, saving, and mapping of {@link ConfigurablePojo} instances.
 * <p>
 * Delegates are typically obtained via a {@link PersistenceDelegateFactory}.
 *
 * @param <T> The type of {@link ConfigurablePojo} this handler will manage. T must extend ConfigurablePojo to be processed.
 */
public interface PersistenceDelegate<T extends ConfigurablePojo<T>>  {
    /**
     * Persists the current state of the {@code ConfigurablePojo} to its underlying storage.
     * @param adaptee The non-null ConfigurablePojo instance whose state is to be saved.
     */
    void save(T adaptee);

    /**
     * Reloads the data from the underlying storage and updates the fields of the given {@code ConfigurablePojo} instance.
     * @param adaptee The non-null ConfigurablePojo instance to be updated.
     */
    void reload(T adaptee);

    /**
     * Loads the initial data for the POJO from persistent storage or creates a new instance if no data exists, then populates it.
     * @param pojoProvider A Supplier that provides a new instance of the model.
     * @return The loaded or newly created and populated model instance.
     */
    T loadInitial(Supplier<T> pojoProvider);
}
