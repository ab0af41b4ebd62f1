/*
 * Holds the node's look and layout data in plain fields that its getters and setters return and
 * replace by reference. createCopy goes through the private copy constructor, which takes over
 * every field, so a copy starts with the same colour, shape, open flag, inset and margin objects
 * and size limits as its source. The minimal bounds come from the minimum size alone.
 */
package app.graph.tree;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import y.graph.NodeRealizer;
import y.graph.SizeConstraints;
import y.m.k;
import y.m.v;

/**
 * The standard realizer of the tree's nodes: fill colour, shape, open state, insets and margins,
 * bounds features and size constraints.
 */
class GroupRealizer extends NodeRealizer implements NodeLayoutSpec, NodeBounds, SizeConstraints {
  private Color fillColor;
  private byte shapeType;
  private boolean open;
  private v insets = new v(0.0, 0.0, 0.0, 0.0);
  private v margins = new v(0.0, 0.0, 0.0, 0.0);
  private v boundsInsets = new v(0.0, 0.0, 0.0, 0.0);
  private boolean boundsEnabled;
  /**
   * The minimum starts at zero by zero, so getMinimalBounds starts as an empty rectangle at the
   * origin.
   */
  private k minimumSize = new k(0.0, 0.0);
  /**
   * No upper limit by default: both dimensions start at Double.MAX_VALUE.
   */
  private k maximumSize = new k(Double.MAX_VALUE, Double.MAX_VALUE);

  GroupRealizer() {
  }

  private GroupRealizer(GroupRealizer src) {
    // super(src) copies NodeRealizer's own state before this class's fields are taken over.
    super(src);
    fillColor = src.fillColor;
    shapeType = src.shapeType;
    open = src.open;
    insets = src.insets;
    margins = src.margins;
    boundsInsets = src.boundsInsets;
    boundsEnabled = src.boundsEnabled;
    minimumSize = src.minimumSize;
    maximumSize = src.maximumSize;
  }

  public NodeRealizer createCopy() {
    // Returns a GroupRealizer, so a copy keeps this class's fields and the interfaces it
    // implements.
    return new GroupRealizer(this);
  }

  public void setFillColor(Color fillColor) {
    this.fillColor = fillColor;
  }

  public void setShapeType(byte shapeType) {
    this.shapeType = shapeType;
  }

  public boolean isOpen() {
    return open;
  }

  public void setOpen(boolean open) {
    this.open = open;
  }

  public v getInsets() {
    return insets;
  }

  public void setInsets(v insets) {
    this.insets = insets;
  }

  public v getMargins() {
    return margins;
  }

  public void setMargins(v margins) {
    this.margins = margins;
  }

  public v getBoundsInsets() {
    return boundsInsets;
  }

  public void setBoundsInsets(v boundsInsets) {
    this.boundsInsets = boundsInsets;
  }

  public boolean isBoundsEnabled() {
    return boundsEnabled;
  }

  public void setBoundsEnabled(boolean boundsEnabled) {
    this.boundsEnabled = boundsEnabled;
  }

  /** The minimal bounds have the minimum size, at the origin. */
  public Rectangle2D getMinimalBounds() {
    // Example: a minimum of 30 by 20 gives x 0, y 0, width 30, height 20; position, insets and
    // margins play no part.
    return new Rectangle2D.Double(0.0, 0.0, minimumSize.width, minimumSize.height);
  }

  public k getMinimumSize() {
    return minimumSize;
  }

  public k getMaximumSize() {
    return maximumSize;
  }

  public void setMinimumSize(k size) {
    minimumSize = size;
  }

  public void setMaximumSize(k size) {
    maximumSize = size;
  }
}
