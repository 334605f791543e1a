package app.nodes;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the edge editors. A drag moves the selected handle with the pointer, then calls
 * updateActiveRoute on each move and commitActiveEdge on release, both with the line from the
 * press point to the current point. The routes are drawn while the drag lasts.
 */
public class ConnectorBase {

    protected final List routes = new ArrayList();

    private ConnectorStyle style;

    private GraphLayer graph;

    private double[] dragLine;

    private Handle dragged;

    private double[] dragStart;

    public ConnectorBase() {
    }

    public ConnectorBase(ConnectorStyle style) {
        this.style = style;
    }

    public ConnectorStyle getStyle() {
        return style;
    }

    public GraphLayer getGraph() {
        return graph;
    }

    public void setGraph(GraphLayer graph) {
        this.graph = graph;
    }

    /**
     * Called for each move of a drag.
     */
    public void drag(double x1, double y1, double x2, double y2) {
        moveHandle(x1, y1, x2, y2);
        updateActiveRoute(x1, y1, x2, y2);
    }

    /**
     * Called when the drag ends.
     */
    public void release(double x1, double y1, double x2, double y2) {
        moveHandle(x1, y1, x2, y2);
        commitActiveEdge(x1, y1, x2, y2);
        dragged = null;
        dragStart = null;
    }

    /**
     * Moves the selected handle by the offset from the press point to the current point, from
     * where it stood when the drag began. The handle is taken from the selection on the first call
     * of a drag, before updateActiveRoute reads the selection.
     */
    private void moveHandle(double x1, double y1, double x2, double y2) {
        if (dragStart == null) {
            dragged = graph == null ? null : graph.selectedEdges().first();
            dragStart = dragged == null ? new double[0] : new double[]{dragged.x(), dragged.y()};
        }
        if (dragged != null) {
            dragged.setLocation(dragStart[0] + x2 - x1, dragStart[1] + y2 - y1);
        }
    }

    /**
     * Keeps the line of the drag so that paint draws it.
     */
    protected void updateActiveRoute(double x1, double y1, double x2, double y2) {
        dragLine = new double[]{x1, y1, x2, y2};
    }

    /**
     * Ends the drag; the line is no longer drawn.
     */
    protected void commitActiveEdge(double x1, double y1, double x2, double y2) {
        dragLine = null;
    }

    public List getRoutes() {
        return routes;
    }

    public void paint(Graphics2D g) {
        if (dragLine != null) {
            g.drawLine((int) dragLine[0], (int) dragLine[1], (int) dragLine[2], (int) dragLine[3]);
        }
        for (int i = 0; i < routes.size(); i++) {
            ((EdgeRoute) routes.get(i)).paint(g);
        }
    }
}
