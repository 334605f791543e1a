package app.nodes;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.lang.reflect.Method;

/**
 * The transfer handler for data-flavor based transfer objects.
 */
public abstract class DropTransferHandler implements DropHandler {

    /**
     * Locates the transferable getter method on the drag event class.
     */
    static final Method transferableMethod = findTransferableGetter();

    /**
     * Invoked during drag operations.
     * <p>
     * This implementation will invoke the drag event's transferable getter
     * to obtain the input data and convert it.
     * </p>
     */
    public Object transferDragData(DropTargetDragEvent dragEvent) {
        return convertTransferable(extractTransferable(dragEvent));
    }

    /**
     * Invoked to commit the transfer operation.
     * <p>
     * This implementation will obtain the drop event's transferable
     * and convert it.
     * </p>
     */
    public Object transferDropData(DropTargetDropEvent dropEvent) {
        return convertTransferable(dropEvent.getTransferable());
    }

    /**
     * Converts the given transferable in some graph-specific manner.
     */
    protected abstract Object convertTransferable(Transferable transferable);

    /**
     * Any failure, including a getter that was not found at class load, yields null, and null is
     * passed on to convertTransferable.
     */
    Transferable extractTransferable(DropTargetDragEvent dragEvent) {
        if (transferableMethod != null) {
            try {
                return (Transferable) transferableMethod.invoke(dragEvent);
            } catch (Throwable e) {
                // method invocation failed
            }
        }
        return null;
    }

    /**
     * Any failure returns null.
     */
    private static Method findTransferableGetter() {
        try {
            return DropTargetDragEvent.class.getMethod("getTransferable");
        } catch (Throwable e) {
            // the getter is not available
            return null;
        }
    }
}
