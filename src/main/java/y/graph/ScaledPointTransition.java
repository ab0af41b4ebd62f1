package y.graph;

import y.core.Position;

/**
 * An interpolator that animates a transition between two Points.
 * The target point's coordinates are used as factors for the start coordinates.
 */
final class ScaledPointTransition extends AbstractPointTransition
{
  public ScaledPointTransition(
          NodeBounds node, 
          Position destination, 
          AnimationType type, 
          long duration,
          AnimationListener handler)
  {
    super(node, destination, type, duration, handler);
  }

  public void interpolate(double t1) 
  {
    final double t0 = 1-t1;
    // The destination scales the start: start (10, 20) and destination (2, 0.5) end at (20, 10)
    // and pass through (15, 15) at t1 = 0.5.
    point.setCoordinates(t0*startX + t1*(destination.getX()*startX), t0*startY + t1*(destination.getY()*startY));
  }
}
