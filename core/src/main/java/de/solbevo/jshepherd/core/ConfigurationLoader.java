package de.solbevo.jshepherd.core;

import static java.nio.file.StandardWatchEventKinds.*;

import de.solbevo.jshepherd.annotation.Configuration;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;
import java.util.logging.*;

/**
 * Loads a {@link Configuration} POJO through the {@link PersistenceDelegateFactory} of its file's extension,
 * and is the {@link Config} that manages it.
 *
 * @param <T> the POJO type
 */
public final class ConfigurationLoader<T> implements Config<T> {

    private final PersistenceDelegate<T> delegate;
    private final T instance;
    private volatile Runnable onAutoReload = () -> { };
    private WatchService watcher;
    private Thread thread;

    private ConfigurationLoader(PersistenceDelegate<T> delegate, Supplier<T> defaults) {
        this.delegate = delegate;
        this.instance = delegate.loadInitial(defaults);
    }

    /**
     * Loads a configuration from a file.
     *
     * @param file     the file; its extension, such as {@code .yaml}, selects the format
     * @param defaults supplies a POJO of a {@link Configuration} class with its defaults
     * @param watch    whether changes of the file are reloaded by themselves
     * @param <T>      the POJO type
     * @return the configuration
     * @throws IllegalArgumentException if the class is not {@link Configuration}, or no factory takes the extension
     */
    public static <T> Config<T> load(Path file, Supplier<T> defaults, boolean watch) {
        Class<?> type = defaults.get().getClass();
        if (!type.isAnnotationPresent(Configuration.class)) {
            throw new IllegalArgumentException(type.getName() + " is not annotated @Configuration");
        }
        String name = file.getFileName().toString();
        String extension = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
        PersistenceDelegateFactory factory = ServiceLoader.load(PersistenceDelegateFactory.class).stream()
                .map(ServiceLoader.Provider::get)
                .filter(f -> Arrays.asList(f.getSupportedExtensions()).contains(extension))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no persistence factory for extension '" + extension + "'"));
        ConfigurationLoader<T> config = new ConfigurationLoader<>(factory.create(file, watch), defaults);
        if (watch) {
            config.watch(file.toAbsolutePath());
        }
        return config;
    }

    private void watch(Path file) {
        try {
            watcher = file.getFileSystem().newWatchService();
            file.getParent().register(watcher, ENTRY_CREATE, ENTRY_MODIFY);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        thread = new Thread(() -> {
            try {
                while (true) {
                    WatchKey key = watcher.take();
                    if (key.pollEvents().stream().anyMatch(e -> file.getFileName().equals(e.context()))) {
                        try {
                            reload();
                            onAutoReload.run();
                        } catch (RuntimeException e) {
                            Logger.getLogger(getClass().getName()).log(Level.WARNING, "Auto-reload of " + file + " failed", e);
                        }
                    }
                    key.reset();
                }
            } catch (InterruptedException | ClosedWatchServiceException e) {
                // stopAutoReload closed the watcher
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public T get() {
        return instance;
    }

    @Override
    public void save() {
        delegate.save(instance);
    }

    @Override
    public void reload() {
        delegate.reload(instance);
    }

    @Override
    public List<LoadIssue> getLastLoadIssues() {
        return delegate.getLastLoadIssues();
    }

    @Override
    public void setOnAutoReload(Runnable callback) {
        onAutoReload = callback;
    }

    @Override
    public boolean isAutoReloadActive() {
        return thread != null && thread.isAlive();
    }

    @Override
    public void stopAutoReload() {
        if (thread != null) {
            try {
                watcher.close();
                thread.join();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
