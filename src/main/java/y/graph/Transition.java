/*
 * Drives a subclass's interpolate with eased progress. run resets the start time and then loops:
 * it turns elapsed time into linear progress, passes that through the animation type, and sleeps
 * between steps until the progress reaches 1.
 */
package y.graph;

/**
 * An animation run over a duration: start, steps with the progress its type gives, finish.
 */
public abstract class Transition {
    private final AnimationType type;
    private final long duration;
    private long startTime;
    private boolean finished;

    Transition(AnimationType type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    /** Sets the state for progress t, 0 to 1. */
    public abstract void interpolate(double t);

    public void start() {
        startTime = System.currentTimeMillis();
        finished = false;
    }

    public void finish() {
        finished = true;
    }

    /** Runs on the calling thread, a step about every 20 ms, the last at progress 1. */
    public void run() {
        start();
        // A call to finish from inside interpolate ends the loop after that step.
        while (!finished) {
            final long elapsed = System.currentTimeMillis() - startTime;
            // Clamped so that the last step is exactly 1. Example: 500 of 1000 ms gives 0.5. With
            // duration 0, elapsed >= 0 gives 1 at once, so there is no division by zero.
            final double f = elapsed >= duration ? 1 : elapsed / (double) duration;
            interpolate(type.apply(f));
            if (f >= 1) {
                finish();
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupted run jumps to its end.
                    Thread.currentThread().interrupt();
                    // Moving the start back by one full duration makes the next elapsed time reach
                    // the duration, so the next pass runs at progress 1 and finishes without
                    // sleeping again.
                    startTime -= duration;
                }
            }
        }
    }
}
