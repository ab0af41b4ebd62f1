// Stand-in for the graph base library's type y.core.Interpolator: holds the progress of an animation, 0 to 1.
package y.core;

public class Interpolator {
    private double progress;

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getProgress() {
        return progress;
    }
}
