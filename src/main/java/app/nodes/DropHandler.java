package app.nodes;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Turns the data of a drag or a drop into something the graph can take.
 */
public interface DropHandler {

    Object transferDragData(DropTargetDragEvent event);

    Object transferDropData(DropTargetDropEvent event);
}
