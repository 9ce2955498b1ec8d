package de.solbevo.jshepherd.utils;

import de.solbevo.jshepherd.annotation.*;
import de.solbevo.jshepherd.core.LoadIssue;
import java.lang.invoke.MethodType;
import java.lang.reflect.*;
import java.util.*;

/**
 * The format-neutral field mapping that persistence delegates share.
 */
public final class FieldMapper {

    private FieldMapper() {
    }

    /**
     * @param type a POJO class
     * @return its fields annotated {@link Key} or {@link Section}, in declaration order, made accessible
     */
    public static List<Field> managedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Key.class) || field.isAnnotationPresent(Section.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * @param field a managed field
     * @return its annotation's value, or the field's name where that is empty
     */
    public static String keyOf(Field field) {
        Key key = field.getAnnotation(Key.class);
        String name = key != null ? key.value() : field.getAnnotation(Section.class).value();
        return name.isEmpty() ? field.getName() : name;
    }

    /**
     * Puts a map read from a file into the POJO's managed fields, sections recursively, then calls its
     * {@link PostInject} methods. Values that do not fit and keys that no field takes go to the issues.
     *
     * @param pojo   the object to fill
     * @param data   the map read from the file
     * @param issues receives the problems found
     */
    public static void inject(Object pojo, Map<String, Object> data, List<LoadIssue> issues) {
        inject(pojo, data, "", issues);
    }

    private static void inject(Object pojo, Map<?, ?> data, String prefix, List<LoadIssue> issues) {
        Set<Object> unknown = new LinkedHashSet<>(data.keySet());
        try {
            for (Field field : managedFields(pojo.getClass())) {
                String key = keyOf(field);
                if (!unknown.remove(key)) {
                    continue;
                }
                Object value = data.get(key);
                boolean section = field.isAnnotationPresent(Section.class);
                Object converted = section ? null : convert(value, field.getType());
                if (section && value instanceof Map<?, ?> map) {
                    inject(field.get(pojo), map, prefix + key + ".", issues);
                } else if (converted != null) {
                    field.set(pojo, converted);
                } else {
                    issues.add(new LoadIssue(prefix + key, "does not fit " + field.getType().getSimpleName() + ": " + value));
                }
            }
            unknown.forEach(key -> issues.add(new LoadIssue(prefix + key, "unknown key")));
            for (Method method : pojo.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(PostInject.class)) {
                    method.setAccessible(true);
                    method.invoke(pojo);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns the value as the type, a number as another numeric type, or null where it does not fit. */
    private static Object convert(Object value, Class<?> type) {
        Class<?> boxed = MethodType.methodType(type).wrap().returnType();
        if (boxed.isInstance(value)) {
            return value;
        }
        if (!(value instanceof Number number)) {
            return null;
        }
        return switch (boxed.getSimpleName()) {
            case "Integer" -> number.intValue();
            case "Long" -> number.longValue();
            case "Double" -> number.doubleValue();
            case "Float" -> number.floatValue();
            case "Short" -> number.shortValue();
            case "Byte" -> number.byteValue();
            default -> null;
        };
    }
}
