package app.layout.options;

import app.layout.EdgeOptions;

/**
 * Column settings; a shape under them may be compacted.
 */
public class ColumnOptions implements EdgeOptions {
}
