package app.nodes;

import app.anim.Animation;

/**
 * Owner of at most one running animation, such as a zoom frame around a point.
 */
public class RealizerHost {

    private Animation animation;

    static void setAnimation(RealizerHost host, Animation animation) {
        host.animation = animation;
    }

    /**
     * The running animation, or null when none runs.
     */
    public Animation getAnimation() {
        return animation;
    }

    /**
     * Plays a frame that grows, or shrinks, around (centerX, centerY) on the host. Returns when the
     * animation has finished.
     */
    public void zoom(AnimationHost host, boolean shrinking, double centerX, double centerY) {
        ZoomAnimation zoom = new ZoomAnimation(this, host, shrinking);
        zoom.centerX = centerX;
        zoom.centerY = centerY;
        animation = zoom;
        play(zoom, host);
    }

    /**
     * Starts the animation, applies the progress of the elapsed time about every 20 ms, ends with
     * progress 1 and then finishes it. The host is updated after each applied progress.
     */
    static void play(Animation animation, AnimationHost host) {
        long duration = animation.getDuration();
        long begin = System.currentTimeMillis();
        animation.start();
        long elapsed = 0;
        while (elapsed < duration) {
            animation.applyProgress((double) elapsed / duration);
            host.update();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            elapsed = System.currentTimeMillis() - begin;
        }
        animation.applyProgress(1.0);
        host.update();
        animation.onFinished();
    }
}
