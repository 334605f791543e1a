package app.layout.options;

import app.layout.EdgeOptions;

/**
 * Span settings; a shape under them may be compacted.
 */
public class SpanOptions implements EdgeOptions {
}
