package app.reflect;

/**
 * Walks a snapshot of items, so items may be removed from the graph while it runs. A new cursor
 * is at its first item; only advance moves it.
 */
abstract class ItemCursor {
    private final Object[] items;
    private int pos;

    ItemCursor(Object[] items) {
        this.items = items;
    }

    /** The current item, or null once past the end. */
    Object item() {
        return pos < items.length ? items[pos] : null;
    }

    public void advance() {
        if (pos < items.length) {
            pos++;
        }
    }

    public void toFirst() {
        pos = 0;
    }

    public boolean hasNext() {
        return pos < items.length;
    }

    public boolean hasCurrent() {
        return hasNext();
    }

    public boolean hasMore() {
        return hasNext();
    }

    public boolean isValid() {
        return hasNext();
    }

    public int size() {
        return items.length;
    }

    public boolean isEmpty() {
        return items.length == 0;
    }
}
