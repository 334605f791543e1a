package app.nodes;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * A PathCalculator that delegates the calculation to another
 * PathCalculator and then finishes the resulting path with PathUtil.
 *
 */

 public class DelegatingPathCalculator implements PathCalculator {
    private PathCalculator inner;

	public DelegatingPathCalculator (final PathCalculator delegate) {
		this.inner = delegate;
    }

    /**
     *
     * Returns this instance's delegate.
     */
	public PathCalculator getInner () {
		return (this.inner);
	}

    /**
     *
     * Sets the PathCalculator to delegate to
     */
	public void setInner (final PathCalculator delegate) {
		this.inner = delegate;
	}

	public byte calculate (final Edge edge,
						   final RenderContext ctx, 
						   final GeneralPath path,
						   final Point2D start,
						   final Point2D end) {
		byte result;
		
		// No fallback: without a delegate, nothing is computed.
		if (this.inner != null) {
			result = this.inner.calculate (edge, ctx, path, start, end);
			// The delegate's path is always passed to PathUtil.finish before its result byte is
			// returned unchanged.
			PathUtil.finish (edge, path);
			return (result);
		} else {
			// Thrown when a path is requested before a delegate is set or after setInner(null).
			throw (new IllegalStateException ("Inner PathCalculator is null."));
		}
	}
}
