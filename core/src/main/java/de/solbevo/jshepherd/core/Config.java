package de.solbevo.jshepherd.core;

import java.util.List;

/**
 * Interface for managing configuration beans.
 * 
 * <p>
 * Configuration objects are accessed via {@link #get()} and can be
 * modified directly. Changes must be persisted explicitly via
 * {@link #save()}.
 * </p>
 * 
 * <p>
 * JShepherd also supports automatic file monitoring (reload-on-change).
 * Always obtain the configuration instance via {@link #get()} instead of
 * holding on to a reference.
 * </p>
 * 
 * @param <T> The POJO type managed by this config
 */
public interface Config<T> {

    /**
     * Get the configuration bean.
     * 
     * <p>
     * This instance is managed by JShepherd. Do not store a reference to it
     * if you need to handle reload events correctly.
     * </p>
     * 
     * @return the current configuration instance
     */
    T get();

    /**
     * Persist changes to file.
     */
    void save();

    /**
     * Force reload from file.
     */
    void reload();

    /**
     * Get issues from the last file load.
     * <p>
     * Returns an empty list for formats/delegates that don't track issues.
     * </p>
     *
     * @return list of load issues from the last load operation, or empty list
     * @see LoadIssue
     */
    List<LoadIssue> getLastLoadIssues();

    /**
     * Attach a callback invoked whenever the file is auto-reloaded from disk.
     *
     * @param callback the runnable to invoke
     */
    void setOnAutoReload(Runnable callback);

    /**
     * Returns whether the background monitoring of the underlying file for
     * changes is currently running.
     */
    boolean isAutoReloadActive();

    /**
     * Stop the background {@link java.nio.file.WatchService} that monitors the
     * underlying file for changes.
     */
    void stopAutoReload();
}
