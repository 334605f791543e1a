package app.nodes;

/**
 * An item handed to an ItemConsumer.
 */
interface Item {
}
