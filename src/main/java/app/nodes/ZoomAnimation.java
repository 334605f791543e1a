package app.nodes;

import app.anim.Animation;

import java.awt.geom.AffineTransform;

/** animates a frame growing or shrinking around a center point */
class ZoomAnimation implements Animation {
    double centerX;

    double centerY;

    AnimationHost host;

    MorphFrame frame;

    AnimationHandle animation;

    AffineTransform transform;

    boolean shrinking;

    double extent;

    private final RealizerHost owner;

    ZoomAnimation(RealizerHost realizerHost, AnimationHost host, boolean shrinking) {
        this.owner = realizerHost;
        this.frame = new MorphFrame(this);
        this.host = host;
        this.shrinking = shrinking;
    }

    public void applyProgress(double y) {
        if (y > 0) {
            // Eases progress as 1 - (1-y)^4. For example, y = 0.5 gives 1 - 1/16 = 0.9375, and
            // y = 1 gives 1, the end value. Zero or negative y passes through unchanged.
            y = 1 - (1 - y) * (1 - y) * (1 - y) * (1 - y);
        }
        double size;
        if (this.shrinking) {
            // Shrinking maps eased progress 0..1 to sizes 100..50 and growing maps it to 50..100.
            // Either way the frame stays centered on centerX, centerY.
            size = 50 + 50 * (1 - y);
        } else {
            size = 50 + 50 * y;
        }
        this.frame.setFrame(this.centerX - size * 0.5, this.centerY - size * 0.5, size, size);
        this.frame.progress = y;
    }

    public void onFinished() {
        this.host.remove(this.animation);
        RealizerHost.setAnimation(this.owner, null);
    }

    public void start() {
        this.animation = new ShapeAnimator(this.host, this.frame);
        this.host.add(this.animation);
    }

    public long getDuration() {
        return 500;
    }
}
