package app.nodes;

/** consumer for applying items */
interface ItemConsumer {
    /**
     * Receives one item per call.
     */
    void accept(Item item);
}
