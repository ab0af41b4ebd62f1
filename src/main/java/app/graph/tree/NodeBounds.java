/*
 * Lets code read and set bounds insets and the bounds-enabled flag, and read the minimal bounds,
 * without knowing the realizer class; GroupRealizer implements it with plain fields.
 */
package app.graph.tree;

import java.awt.geom.Rectangle2D;

import y.m.v;

/**
 * Bounds features of a realizer: bounds insets, whether bounds are enabled, and its minimal
 * bounds.
 */
public interface NodeBounds {
  public v getBoundsInsets();
  public void setBoundsInsets(v insets);
  public boolean isBoundsEnabled();
  public void setBoundsEnabled(boolean enabled);
  public Rectangle2D getMinimalBounds();
}
