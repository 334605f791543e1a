package app.nodes;

import app.anim.Animation;
import java.awt.geom.Rectangle2D;

/**
 * The frame an animation changes, with the progress it was last set to.
 */
public class MorphFrame extends Rectangle2D.Double {

    final Animation owner;

    double progress;

    public MorphFrame(Animation owner) {
        this.owner = owner;
    }

    public double getProgress() {
        return progress;
    }
}
