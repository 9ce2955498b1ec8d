import de.solbevo.jshepherd.annotation.*;
import de.solbevo.jshepherd.core.*;
import java.nio.file.Path;

/** Loads the YAML file given as argument, prints it, counts one more run and saves it. */
public class Example {

    @Configuration
    static class Settings {
        @CommentSection("How often this example ran")
        @Key int runs;
        @Key("app-name") String name = "example";
        @Section("server") Server server = new Server();

        @PostInject
        void loaded() {
            System.out.println("read from the file");
        }
    }

    static class Server {
        @CommentSection("Port to listen on")
        @Key int port = 8080;
    }

    /** @param args the YAML file */
    public static void main(String[] args) {
        Config<Settings> config = ConfigurationLoader.load(Path.of(args[0]), Settings::new, false);
        Settings s = config.get();
        System.out.println(s.name + " on port " + s.server.port + ", runs before: " + s.runs);
        System.out.println("load issues: " + config.getLastLoadIssues());
        s.runs++;
        config.save();
    }
}
