package app.nodes;

/**
 * One interval of a cubic spline: a + b*t + c*t^2 + d*t^3 for t from 0 to 1.
 */
public class CubicSegment {
	private final float a;
	private final float b;
	private final float c;
	private final float d;

	public CubicSegment (final float a, final float b, final float c, final float d) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}

	public float evaluate (final float t) {
		return (((this.d * t + this.c) * t + this.b) * t + this.a);
	}
}
