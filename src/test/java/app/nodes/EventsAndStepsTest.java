/*
 * Covers three things. A LayoutController turns graph events into runs of a Runnable, merging the
 * events inside a batch into a single run. A CanvasLayout step applies a change, updates its host
 * and notifies listeners in a fixed order, both when run directly and when a result is delivered
 * later. A ZoomAnimation computes a frame from its progress. Each test records its callbacks, in a
 * counter or a shared log, and compares them with the expected order.
 */
package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import app.layout.ChangeEvent;
import app.reflect.NodeHandle;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class EventsAndStepsTest {

    @Test
    void eventsBecomeOneUpdatePerOutermostBatch() {
        final int[] runs = new int[1];
        GraphLayer g = new GraphLayer();
        NodeHandle n = g.createNode();
        new LayoutController(new Runnable() {
            public void run() {
                runs[0]++;
            }
        }).attach(g);

        // Outside a batch, event type 0 and a selection change each cause one run.
        g.fireGraphEvent(0, null);
        g.setSelected(n, true);
        assertEquals(2, runs[0]);

        // Types 12 and 13 open and close a batch, and batches can nest. The events inside are
        // merged, so the inner 13 causes nothing and the outermost 13 causes exactly one run.
        g.fireGraphEvent(12, null);
        g.fireGraphEvent(1, null);
        g.fireGraphEvent(12, null);
        g.fireGraphEvent(11, null);
        g.setSelected(n, false);
        g.fireGraphEvent(13, null);
        assertEquals(2, runs[0]);
        g.fireGraphEvent(13, null);
        assertEquals(3, runs[0]);

        // other types, and a batch without requests, cause nothing
        g.fireGraphEvent(2, null);
        g.fireGraphEvent(4, null);
        g.fireGraphEvent(12, null);
        g.fireGraphEvent(13, null);
        assertEquals(3, runs[0]);
    }

    @Test
    void stepAppliesThenUpdatesThenNotifies() throws Exception {
        final List log = new ArrayList();
        CanvasLayout layout = new CanvasLayout() {
            public void applyChange(AnimationHost animator, Object change) {
                super.applyChange(animator, change);
                log.add("apply " + change);
            }
        };
        AnimationHost host = new AnimationHost() {
            public void update() {
                log.add("update");
            }
        };
        CompletionListener listener = new CompletionListener() {
            public void onComplete(Object item) {
                log.add("complete " + item);
            }
        };
        Runnable done = new Runnable() {
            public void run() {
                log.add("done");
            }
        };
        // With an item given, the listener receives it after the host update and before done.
        layout.run(new ChangeEvent("c"), "item", host, null, null, true, listener, done);
        assertEquals(Arrays.asList(new Object[]{"apply c", "update", "complete item", "done"}), log);
        log.clear();
        // A null item skips onComplete, but done still runs, and the returned step is already
        // finished.
        AbstractStep step = layout.run(new ChangeEvent("d"), null, host, null, null, true, listener, done);
        assertEquals(Arrays.asList(new Object[]{"apply d", "update", "done"}), log);
        assertTrue(step.isFinished());

        // Delivered on the event thread: the pending value goes to the handler, then onChange.
        log.clear();
        AbstractStep.Handler handler = new AbstractStep.Handler() {
            public void apply(ChangeEvent result, Object value) {
                log.add("handle " + result.getChange() + " " + value);
            }
        };
        Runnable flush = new Runnable() {
            public void run() {
            }
        };
        // The Runnable passed to invokeAndWait does nothing; the call only blocks until the
        // delivery queued before it has run on the event thread, so the log is complete before it
        // is checked.
        step.deliver(new ChangeEvent("r"), "p", handler);
        EventQueue.invokeAndWait(flush);
        step.deliver(new ChangeEvent("s"), null, handler);
        EventQueue.invokeAndWait(flush);
        assertEquals(Arrays.asList(new Object[]{"handle r p", "apply r", "apply s"}), log);
        // getChanges lists every applied change in order, whether it came from run or from
        // deliver.
        assertEquals(Arrays.asList(new Object[]{"c", "d", "r", "s"}), layout.getChanges());
    }

    @Test
    void zoomFrameGrowsOrShrinksAroundItsCentre() {
        RealizerHost owner = new RealizerHost();
        AnimationHost host = new AnimationHost();
        ZoomAnimation zoom = new ZoomAnimation(owner, host, false);
        zoom.centerX = 100;
        zoom.centerY = 40;
        // At progress 0 the frame is 50 × 50 and centred on (100,40), so its corner is (75,15).
        zoom.applyProgress(0);
        assertEquals(new java.awt.geom.Rectangle2D.Double(75, 15, 50, 50), zoom.frame);
        // At 0.5 the reported progress is 0.9375, and the width grows from 50 towards 100 by that
        // amount: 50 + 50 × 0.9375 = 96.875. The centre stays at x = 100.
        zoom.applyProgress(0.5);
        assertEquals(96.875, zoom.frame.getWidth(), 1e-9);
        assertEquals(100, zoom.frame.getCenterX(), 1e-9);
        assertEquals(0.9375, zoom.frame.progress, 1e-9);
        zoom.applyProgress(1);
        assertEquals(100, zoom.frame.getWidth(), 1e-9);
        // When shrinking, full progress gives the 50-unit frame again, still centred at y = 40.
        zoom.shrinking = true;
        zoom.applyProgress(1);
        assertEquals(50, zoom.frame.getHeight(), 1e-9);
        assertEquals(40, zoom.frame.getCenterY(), 1e-9);

        final int[] repaints = {0};
        host = new AnimationHost(new java.awt.Component() {
            public void repaint() {
                repaints[0]++;
            }
        });
        long begin = System.currentTimeMillis();
        // zoom blocks until the animation ends. At least 500 ms pass, the component is repainted
        // more than once, and afterwards neither the owner nor the host holds the animation.
        owner.zoom(host, true, 10, 20);
        assertTrue(System.currentTimeMillis() - begin >= 500);
        assertTrue(repaints[0] > 1, "repaints " + repaints[0]);
        assertNull(owner.getAnimation());
        assertTrue(host.getAnimations().isEmpty());
    }
}
