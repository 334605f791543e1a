/*
 * Three-way ascending double comparison; any NaN operand yields 0.
 */
package util;

/**
 * Orders two numbers ascending.
 */
public final class DoubleOrder {
    private DoubleOrder() {
    }

    public static int compare(double a, double b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }
}
