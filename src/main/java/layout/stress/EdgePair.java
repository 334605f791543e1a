/*
 * Bundles two edges into one pair whose fields are set once and never reassigned.
 */
package layout.stress;

import app.reflect.DirectionKind;

/**
 * Two edges collected together.
 */
final class EdgePair {
    final DirectionKind first;
    final DirectionKind second;

    EdgePair (DirectionKind first, DirectionKind second) {
        this.first = first;
        this.second = second;
    }
}
