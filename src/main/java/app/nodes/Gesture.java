/*
 * Callbacks for switching gesture state and for checking, moving and releasing node handles in a
 * given direction.
 */
package app.nodes;

import app.reflect.DirectionKind;
import app.reflect.NodeHandle;

/**
 * Gesture state and node move callbacks.
 */
interface Gesture {
    void setState(int state);

    boolean isEnabled(int state);

    void moveSelection(NodeHandle handle, DirectionKind handleSide, NodeHandle node, int i);

    boolean canMove(NodeHandle handle, DirectionKind handleSide, NodeHandle node, int i);

    void release(NodeHandle handle);

}
