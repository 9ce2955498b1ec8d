/*
 * Checks that load refuses, with IllegalArgumentException, a defaults class lacking @Configuration
 * and a file extension that no found factory lists, and that the second message names the
 * extension.
 */
package de.solbevo.jshepherd.core;

import static org.junit.jupiter.api.Assertions.*;

import de.solbevo.jshepherd.annotation.Configuration;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class ConfigurationLoaderTest {

    @Configuration
    static class Marked {
    }

    @Test
    void refusesUnmarkedClassAndUnknownExtension() {
        // Object is not annotated, so the annotation check throws before any factory is looked up.
        assertThrows(IllegalArgumentException.class, () -> ConfigurationLoader.load(Path.of("a.yaml"), Object::new, false));
        Exception e = assertThrows(IllegalArgumentException.class, () -> ConfigurationLoader.load(Path.of("a.nope"), Marked::new, false));
        assertTrue(e.getMessage().contains(".nope"), e.getMessage());
    }
}
