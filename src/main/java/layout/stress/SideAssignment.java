package layout.stress;

import app.reflect.DirectionKind;
import app.reflect.ItemMap;
import layout.HandleSide;

import java.util.Collections;
import java.util.List;

/**
 * The handle sides at the source and target end of each edge. Every edge that is sorted must have
 * both sides.
 */
public final class SideAssignment {
    private final ItemMap sourceSides;
    private final ItemMap targetSides;

    public SideAssignment (ItemMap sourceSides, ItemMap targetSides) {
        this.sourceSides = sourceSides;
        this.targetSides = targetSides;
    }

    HandleSide getSourceSide (DirectionKind e) {
        return (HandleSide) sourceSides.get(e);
    }

    HandleSide getTargetSide (DirectionKind e) {
        return (HandleSide) targetSides.get(e);
    }

    /**
     * Sorts by the turn between both ends, a turn of two quarters last.
     */
    public void sortByRotation (List edges) {
        Collections.sort(edges, new RotationComparator(this));
    }
}
