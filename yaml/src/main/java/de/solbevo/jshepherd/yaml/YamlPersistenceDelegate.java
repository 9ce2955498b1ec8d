/*
 * Maps one YAML file onto a configuration POJO: loadInitial starts from the supplied defaults and
 * overlays the file only if it exists, reload parses it with SnakeYAML and hands the map to
 * FieldMapper.inject, and save writes the managed fields back as text line by line. The issues of
 * the latest reload sit in a volatile field, so a reload run on the watcher thread of
 * ConfigurationLoader is seen by getLastLoadIssues callers.
 */
package de.solbevo.jshepherd.yaml;

import de.solbevo.jshepherd.annotation.*;
import de.solbevo.jshepherd.core.*;
import de.solbevo.jshepherd.utils.FieldMapper;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;
import org.yaml.snakeyaml.*;

/**
 * Reads and writes a configuration POJO as a YAML file, with its comments.
 *
 * @param <T> the configuration type
 */
public final class YamlPersistenceDelegate<T> implements PersistenceDelegate<T> {

    private final Path path;
    /**
     * Replaced as a whole only at the end of a reload, so any exception during reading or
     * injecting leaves the previous list.
     */
    private volatile List<LoadIssue> lastLoadIssues = List.of();

    /**
     * @param path the YAML file
     */
    public YamlPersistenceDelegate(Path path) {
        this.path = path;
    }

    @Override
    public T loadInitial(Supplier<T> defaultSupplier) {
        T instance = defaultSupplier.get();
        // A missing file is no error: the defaults stay, the issue list stays empty, and a later
        // save creates the file.
        if (Files.exists(path)) {
            reload(instance);
        }
        return instance;
    }

    @Override
    public void reload(T instance) {
        List<LoadIssue> issues = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(path)) {
            // An empty document loads as null and is treated as an empty map, which leaves every
            // default untouched.
            Map<String, Object> data = new Yaml().load(reader);
            FieldMapper.inject(instance, data == null ? Map.of() : data, issues);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        lastLoadIssues = issues;
    }

    @Override
    public List<LoadIssue> getLastLoadIssues() {
        return lastLoadIssues;
    }

    @Override
    public void save(T instance) {
        DumperOptions options = new DumperOptions();
        // Flow style puts lists and maps on one line, e.g. hosts as [b, c], and the unlimited
        // width stops long scalars from being folded over several lines.
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.FLOW);
        options.setWidth(Integer.MAX_VALUE);
        StringBuilder out = new StringBuilder();
        try {
            write(instance, "", new Yaml(options), out);
            // Creates missing directories, e.g. sub for sub/app.yml; toAbsolutePath keeps
            // getParent from being null for a bare file name.
            Files.createDirectories(path.toAbsolutePath().getParent());
            Files.writeString(path, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Recursive writer: each field gets its comment lines, then its key and a colon at the current
     * indent; sections continue on the next lines two spaces deeper.
     */
    private static void write(Object pojo, String indent, Yaml yaml, StringBuilder out) throws IllegalAccessException {
        for (Field field : FieldMapper.managedFields(pojo.getClass())) {
            CommentSection comments = field.getAnnotation(CommentSection.class);
            for (String line : comments == null ? new String[0] : comments.value()) {
                out.append(indent).append("# ").append(line).append('\n');
            }
            out.append(indent).append(FieldMapper.keyOf(field)).append(':');
            if (field.isAnnotationPresent(Section.class)) {
                write(field.get(pojo), indent + "  ", yaml, out.append('\n'));
            } else {
                String value = yaml.dump(field.get(pojo));
                // Cuts the trailing newline that dump appends and indents any inner line breaks,
                // so a multi-line value under server stays inside that section.
                out.append(' ').append(value.substring(0, value.length() - 1).replace("\n", "\n" + indent)).append('\n');
            }
        }
    }
}
