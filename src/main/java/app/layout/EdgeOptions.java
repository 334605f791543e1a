package app.layout;

/**
 * Settings of a layout; the compaction tells them apart by their class only.
 */
public interface EdgeOptions {
}
