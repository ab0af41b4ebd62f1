package y.graph;

import y.m.k;

/**
 * Size constraints of a realizer.
 */
public interface pC {
  /** Returns the minimum size. */
  k m_10();

  /** Returns the maximum size. */
  k y();
}
