package app.nodes;

/**
 * An item with a fixed weight and data.
 */
class WeightedItem {

    final double weight;

    final Object data;

    WeightedItem(double weight, Object data) {
        this.weight = weight;
        this.data = data;
    }
}
