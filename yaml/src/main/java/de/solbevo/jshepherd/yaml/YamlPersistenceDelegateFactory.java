package de.solbevo.jshepherd.yaml;

import de.solbevo.jshepherd.core.*;
import java.nio.file.Path;

/**
 * Creates {@link YamlPersistenceDelegate}s for {@code .yaml} and {@code .yml} files.
 */
public final class YamlPersistenceDelegateFactory implements PersistenceDelegateFactory {

    @Override
    public String[] getSupportedExtensions() {
        return new String[] {".yaml", ".yml"};
    }

    @Override
    public <T> PersistenceDelegate<T> create(Path path, boolean watch) {
        return new YamlPersistenceDelegate<>(path);
    }
}
