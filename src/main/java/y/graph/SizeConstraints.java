package y.graph;

import y.m.k;

/**
 * Size constraints of a realizer.
 */
public interface SizeConstraints {
  /** Returns the minimum size. */
  k getMinimumSize();

  /** Returns the maximum size. */
  k getMaximumSize();
}
