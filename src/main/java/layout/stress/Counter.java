/*
 * Pairs a fixed starting value with a current value that callers may change and compare against
 * it.
 */
package layout.stress;

class Counter {
    final int initial;
    int current;
    
    Counter (int value) {
        this.initial = value;
        this.current = value;
    }
}
