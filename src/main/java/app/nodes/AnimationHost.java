package app.nodes;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running animations of a view. update() repaints the view, if there is one.
 */
public class AnimationHost {

    private final List animations = new ArrayList();

    private final Component view;

    public AnimationHost() {
        this(null);
    }

    public AnimationHost(Component view) {
        this.view = view;
    }

    public void add(AnimationHandle animation) {
        animations.add(animation);
    }

    public void remove(AnimationHandle animation) {
        animations.remove(animation);
    }

    public List getAnimations() {
        return animations;
    }

    public void update() {
        if (view != null) {
            view.repaint();
        }
    }
}
