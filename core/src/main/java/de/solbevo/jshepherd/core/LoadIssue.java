package de.solbevo.jshepherd.core;

/**
 * One problem that a load found in a configuration file.
 *
 * @param key     the dotted key it concerns, e.g. {@code server.port}
 * @param message what is wrong with it
 */
public record LoadIssue(String key, String message) {
}
