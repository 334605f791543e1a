/*
 * Covers four view-side helpers: the move command built by UndoableCommand, ViewerCanvas's refresh
 * and mouse-wheel forwarding, DropTransferHandler's reading of a drag or drop Transferable, and
 * WeakValueCache. Anonymous subclasses record calls into lists so the order and count of calls can
 * be asserted. The drag-and-drop test builds its event context without a toolkit, which relies on
 * sun.misc.Unsafe being reachable through reflection.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import app.reflect.NodeList;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ViewAndUndoTest {

    @Test
    void undoAndRedoReverseTheLastMove() {
        NodeContainer first = new NodeContainer();
        NodeContainer second = new NodeContainer();
        NodeHandle a = first.createNode();
        NodeHandle b = first.createNode();
        first.createEdge(a, b);
        NodeList nodes = new NodeList();
        nodes.add(a);
        nodes.add(b);
        // Building the command performs the move at once: a is already in second.
        UndoableCommand move = UndoableCommand.move(nodes, second);
        assertSame(second, a.getContainer());
        move.undo();
        assertSame(first, a.getContainer());
        assertSame(first, b.getContainer());
        // Undo returns both nodes to first together with the edge between them.
        assertEquals(1, first.edgeCount());
        move.redo();
        assertSame(second, b.getContainer());
        // A second undo after redo moves the nodes back again, so undo and redo can alternate.
        move.undo();
        assertSame(first, b.getContainer());
        // no nodes: nothing moves, and undo does nothing
        UndoableCommand none = UndoableCommand.move(new NodeList(), second);
        none.undo();
        assertEquals(2, first.nodeCount());
        assertEquals(0, second.nodeCount());
    }

    @Test
    void refreshUpdatesTheLayoutBeforeRepaintingAndWheelEventsReachTheViewer() throws Exception {
        final List log = new ArrayList();
        CanvasLayout layout = new CanvasLayout() {
            public void update() {
                log.add("update");
            }
        };
        Viewer viewer = new Viewer() {
            public void repaint() {
                log.add("repaint");
            }
        };
        ViewerCanvas canvas = new ViewerCanvas(layout, viewer);
        // Clearing drops anything logged while the canvas was being built, so only refresh's calls
        // are checked.
        log.clear();
        canvas.refresh();
        // Events on the EventQueue run in order, so waiting for this empty task means every
        // earlier event, including any work refresh queued, has run before the log is checked.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // The layout must be updated before the viewer repaints.
        assertEquals(Arrays.asList(new Object[]{"update", "repaint"}), log);

        final List wheels = new ArrayList();
        viewer.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                wheels.add(e);
            }
        });
        // The event's source is the canvas, yet the listener sits on the viewer; the same event
        // object must reach it.
        MouseWheelEvent wheel = new MouseWheelEvent(canvas, MouseWheelEvent.MOUSE_WHEEL, 0L, 0, 5, 5, 0, false,
            MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1);
        canvas.dispatchEvent(wheel);
        assertEquals(Arrays.asList(new Object[]{wheel}), wheels);
    }

    @Test
    void dropHandlerConvertsTheTransferableOfDragAndDrop() throws Exception {
        final Transferable data = new StringSelection("x");
        // Drag and drop events need a context, which a headless toolkit cannot create.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) f.get(null);
        DropTarget target = (DropTarget) unsafe.allocateInstance(DropTarget.class);
        unsafe.putObject(target, unsafe.objectFieldOffset(DropTarget.class.getDeclaredField("component")), new Viewer());
        DropTargetContext context = (DropTargetContext) unsafe.allocateInstance(DropTargetContext.class);
        unsafe.putObject(context, unsafe.objectFieldOffset(DropTargetContext.class.getDeclaredField("dropTarget")), target);
        // The events override getTransferable so the handler sees the same data object.
        DropTargetDragEvent drag = new DropTargetDragEvent(context, new Point(), DnDConstants.ACTION_COPY,
            DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() {
                return data;
            }
        };
        DropTargetDropEvent drop = new DropTargetDropEvent(context, new Point(), DnDConstants.ACTION_COPY,
            DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() {
                return data;
            }
        };
        final List seen = new ArrayList();
        DropTransferHandler handler = new DropTransferHandler() {
            protected Object convertTransferable(Transferable t) {
                seen.add(t);
                return "converted";
            }
        };
        // Both the drag and the drop pass their transferable to convertTransferable and return its
        // result; seen records data twice, in that order.
        assertEquals("converted", handler.transferDragData(drag));
        assertEquals("converted", handler.transferDropData(drop));
        assertEquals(Arrays.asList(new Object[]{data, data}), seen);
        // a getter that throws gives null
        DropTargetDragEvent broken = new DropTargetDragEvent(context, new Point(), DnDConstants.ACTION_COPY,
            DnDConstants.ACTION_COPY);
        assertNull(handler.extractTransferable(broken));
    }

    @Test
    void weakValueCacheGivesBackWhatItHolds() {
        // The test keeps value in a local variable, so the weakly held value cannot be collected
        // before get reads it.
        WeakValueCache cache = new WeakValueCache();
        Object key = "k";
        Object value = new Object();
        cache.put(key, value);
        assertSame(value, cache.get(key));
        assertNull(cache.get("other"));
        cache.clear();
        assertNull(cache.get(key));
    }
}
