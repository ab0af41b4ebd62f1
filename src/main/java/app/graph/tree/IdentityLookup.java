package app.graph.tree;

import y.b.v;

/**
 * Implementation of a mapper that simply returns its key.
 */
class IdentityLookup extends v {

  /**
   * Any key, including null, maps to itself, so nothing is ever stored.
   */
  public Object get(Object key) {
    return key;
  }
  
}
