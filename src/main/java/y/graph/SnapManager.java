/*
 * Holds three snap settings that the collector reads through static package accessors. Each call
 * to collectSnapLines hands this manager, the graph and both output collections to a new
 * SnapLineCollector.
 */
package y.graph;

import java.util.Collection;

/**
 * Collects snap lines for the vertical gaps between nodes: gap lines with distance snapping,
 * center lines with center distance snapping (both on at first).
 */
public class SnapManager {
    /**
     * Starts at 20; no setter checks the range, so any value is stored as given.
     */
    private double snapLineExtension = 20;
    private boolean distanceSnapping = true;
    private boolean centerDistanceSnapping = true;

    public void setSnapLineExtension(double extension) {
        snapLineExtension = extension;
    }

    public void setDistanceSnapping(boolean on) {
        distanceSnapping = on;
    }

    public void setCenterDistanceSnapping(boolean on) {
        centerDistanceSnapping = on;
    }

    /**
     * These static accessors let the collector in this package read settings that have no public
     * getters.
     */
    static double getSnapLineExtension(SnapManager m) {
        return m.snapLineExtension;
    }

    static boolean isDistanceSnapping(SnapManager m) {
        return m.distanceSnapping;
    }

    static boolean isCenterDistanceSnapping(SnapManager m) {
        return m.centerDistanceSnapping;
    }

    /** Adds every node pair's lines to nodeLines, gap segments also to segmentLines; tags record highlight. */
    public void collectSnapLines(NodeBoundsProvider graph, boolean highlight, Collection nodeLines,
            Collection segmentLines) {
        // A new collector is made on every call, so no state carries over between passes. The
        // graph goes both to the constructor and to collect.
        new SnapLineCollector(this, graph, nodeLines, segmentLines).collect(graph, highlight);
    }
}
