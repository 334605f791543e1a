/*
 * Collects edge pairs for one root node and sink, keeping them in insertion order; the root and
 * sink are read back through static accessors.
 */
package layout.stress;

import app.reflect.DirectionKind;
import app.reflect.NodeHandle;
import layout.Sink;

import java.util.ArrayList;
import java.util.List;

class PairCollector {
    private NodeHandle root;
    private Sink source;
    private ArrayList pairs;
    
    PairCollector (NodeHandle root, Sink source) {
        this.root = root;
        this.source = source;
        this.pairs = new ArrayList();
    }
    
    void addPair (DirectionKind e1, DirectionKind e2) {
        pairs.add(new EdgePair(e1, e2));        
    }
    
    /**
     * Returns the live list, so later addPair calls show up in it and callers can change it.
     */
    List getPairs() {
        return pairs;
    }

    static NodeHandle getRoot (PairCollector p) {
        return p.root;
    }

    static Sink getSource (PairCollector p) {
        return p.source;
    }
}
