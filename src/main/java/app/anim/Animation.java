package app.anim;

/**
 * A timed animation. start is called once, then applyProgress with values from 0 to 1 over
 * getDuration milliseconds, then onFinished.
 */
public interface Animation {

    void start();

    void applyProgress(double progress);

    void onFinished();

    long getDuration();
}
