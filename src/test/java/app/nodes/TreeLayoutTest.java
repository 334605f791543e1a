package app.nodes;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.DirectionKind;
import app.reflect.EdgeMap;
import app.reflect.NodeHandle;
import app.text.Label;
import app.view.LayoutContainer;
import app.view.Side;
import org.junit.jupiter.api.Test;

class TreeLayoutTest {

    @Test
    void edgeSpecsGiveTheEndLabels() {
        GraphLayer g = new GraphLayer();
        NodeHandle a = g.createNode();
        NodeHandle b = g.createNode();
        NodeHandle c = g.createNode();
        g.setBounds(a, 0, 0, 100, 20);
        g.setBounds(b, 200, 100, 100, 20);
        g.setBounds(c, 400, 100, 40, 40);
        DirectionKind e1 = g.createEdge(a, b);
        DirectionKind e2 = g.createEdge(a, c);
        EdgeSpec top = new EdgeSpec(new EdgeSpec.Offset(EdgeSpec.Model.FREE, 0, -10));
        EdgeMap sourceSpecs = new EdgeMap();
        EdgeMap targetSpecs = new EdgeMap();
        g.addItemMap(EdgeSpec.SOURCE_KEY, sourceSpecs);
        g.addItemMap(EdgeSpec.TARGET_KEY, targetSpecs);
        sourceSpecs.put(e1, top);
        sourceSpecs.put(e2, top);
        targetSpecs.put(e1, top);
        targetSpecs.put(e2, top);
        EdgeMap marks = new EdgeMap();
        marks.put(e1, Boolean.TRUE);
        g.addItemMap(Side.SOURCE, marks);
        g.addItemMap(Side.TARGET, marks);

        // Endpoints: only the marked edge gets labels, each from its own end node's box.
        TreeLayout layout = new TreeLayout();
        layout.setUsesEndpoints(true);
        LayoutContainer out = layout.doLayout(g);
        assertEquals(new Label(50, 0), out.getConnector(e1).getSourceLabel());
        assertEquals(new Label(250, 100), out.getConnector(e1).getTargetLabel());
        assertNull(out.getConnector(e2).getSourceLabel());

        // Grouped: one bucket for the shared spec. It is shared, so the last unlocked end (the
        // target of e2, at c's centre) wins, and every end in it gets that label.
        layout.setUsesEndpoints(false);
        out = layout.doLayout(g);
        Label shared = new Label(420, 120);
        assertEquals(shared, out.getConnector(e1).getSourceLabel());
        assertEquals(shared, out.getConnector(e1).getTargetLabel());
        assertEquals(shared, out.getConnector(e2).getSourceLabel());
        assertEquals(shared, out.getConnector(e2).getTargetLabel());

        // With a spec of their own, the target ends form a bucket of their own, and each end
        // keeps its bucket's label: the source ends the first source's, the targets the first
        // target's.
        EdgeSpec below = new EdgeSpec(new EdgeSpec.Offset(EdgeSpec.Model.FREE, 0, 10));
        targetSpecs.put(e1, below);
        targetSpecs.put(e2, below);
        out = layout.doLayout(g);
        assertEquals(new Label(50, 10), out.getConnector(e2).getSourceLabel());
        assertEquals(new Label(250, 110), out.getConnector(e2).getTargetLabel());
        targetSpecs.put(e1, top);
        targetSpecs.put(e2, top);

        // A locked edge does not recompute a shared bucket's label.
        e2.locked = true;
        out = layout.doLayout(g);
        assertEquals(new Label(50, 10), out.getConnector(e1).getSourceLabel());

        // A layer whose edges are all hidden has nothing to label.
        g.setHidden(e1, true);
        g.setHidden(e2, true);
        out = layout.doLayout(g);
        assertNull(out.getConnector(e1).getSourceLabel());
    }
}
