/**
 * YAML persistence for JShepherd: handles {@code .yaml} and {@code .yml} files.
 */
module de.solbevo.jshepherd.yaml {
    requires de.solbevo.jshepherd.core;
    requires org.yaml.snakeyaml;

    provides de.solbevo.jshepherd.core.PersistenceDelegateFactory
            with de.solbevo.jshepherd.yaml.YamlPersistenceDelegateFactory;
}
