/*
 * Tests the YAML delegate end to end through ConfigurationLoader in a temporary directory: loading
 * keys, a section and the PostInject hook, saving comments and nesting and reading them back,
 * reporting bad values by dotted key, and auto-reload on file changes. App and Server are the
 * fixture POJOs.
 */
package de.solbevo.jshepherd.yaml;

import static org.junit.jupiter.api.Assertions.*;

import de.solbevo.jshepherd.annotation.*;
import de.solbevo.jshepherd.core.*;
import java.nio.file.*;
import java.util.List;
import java.util.concurrent.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class YamlConfigTest {

    @Configuration
    static class App {
        @CommentSection({"Name", "to show"})
        @Key("app-name") String name = "demo";
        @Key int port = 8080;
        @Key List<String> hosts = List.of("a");
        @Section("server") Server server = new Server();
        /**
         * Has neither Key nor Section, so it is neither read nor written; only the PostInject
         * method sets it.
         */
        boolean checked;

        @PostInject
        void check() {
            checked = true;
        }
    }

    static class Server {
        @CommentSection("Bind address")
        @Key String host = "localhost";
        @Key double ratio = 0.5;
    }

    @TempDir
    Path dir;

    @Test
    void loadsKeysSectionsAndRunsPostInject() throws Exception {
        // ratio: 2 parses as an Integer and is widened to 2.0 by the numeric conversion of
        // FieldMapper.
        Path file = Files.writeString(dir.resolve("app.yaml"), "app-name: prod\nport: 1\nserver:\n  host: h\n  ratio: 2\n");
        App app = ConfigurationLoader.load(file, App::new, false).get();
        assertEquals(List.of("prod", 1, "h", 2.0, true), List.of(app.name, app.port, app.server.host, app.server.ratio, app.checked));
    }

    @Test
    void savesCommentsAndNestingAndLoadsBack() throws Exception {
        // The sub directory does not exist yet, so load keeps the defaults and save must create
        // it.
        Path file = dir.resolve("sub/app.yml");
        Config<App> config = ConfigurationLoader.load(file, App::new, false);
        // Values that need quoting in YAML: a colon followed by a space, an apostrophe, and a
        // newline inside the nested host.
        config.get().name = "it's: x";
        config.get().hosts = List.of("b", "c");
        config.get().server.host = "h1\nh2";
        config.save();
        String text = Files.readString(file);
        // Comment lines precede their key at the same indent, inside the server section too.
        assertTrue(text.contains("# Name\n# to show\napp-name: ") && text.contains("server:\n  # Bind address\n  host: "), text);
        App back = ConfigurationLoader.load(file, App::new, false).get();
        assertEquals(List.of("it's: x", List.of("b", "c"), "h1\nh2"), List.of(back.name, back.hosts, back.server.host));
    }

    @Test
    void reloadReportsIssuesByDottedKey() throws Exception {
        Path file = dir.resolve("app.yaml");
        Config<App> config = ConfigurationLoader.load(file, App::new, false);
        // port and ratio do not convert and extra matches no field; issues come in field order,
        // the section ones prefixed server., then unknown keys.
        Files.writeString(file, "port: abc\nserver:\n  ratio: x\nextra: 1\n");
        config.reload();
        assertEquals(List.of("port", "server.ratio", "extra"), config.getLastLoadIssues().stream().map(LoadIssue::key).toList());
        // Fields whose values do not fit keep their previous values.
        assertEquals(List.of(8080, 0.5), List.of(config.get().port, config.get().server.ratio));
    }

    @Test
    void autoReloadsOnChangeUntilStopped() throws Exception {
        Path file = Files.writeString(dir.resolve("app.yaml"), "port: 1\n");
        Config<App> config = ConfigurationLoader.load(file, App::new, true);
        CountDownLatch reloaded = new CountDownLatch(1);
        // Counts down only for the valid content, since earlier events may reload the first or the
        // broken write.
        config.setOnAutoReload(() -> {
            if (config.get().port == 9090) {
                reloaded.countDown();
            }
        });
        assertTrue(config.isAutoReloadActive());
        // Broken YAML makes reload throw; the watcher thread logs it and keeps running, which the
        // later successful reload shows.
        Files.writeString(file, "port: [");
        Thread.sleep(500);
        Files.writeString(file, "port: 9090\n");
        assertTrue(reloaded.await(10, TimeUnit.SECONDS));
        // Closing the watch service ends the loop and join waits for the thread, so it is no
        // longer alive afterwards.
        config.stopAutoReload();
        assertFalse(config.isAutoReloadActive());
    }
}
