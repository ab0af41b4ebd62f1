package y.graph;

import java.util.Collection;
import y.model.Node;
import y.geometry.Point;
import y.util.Tuple;

class SnapLineCollector extends SnapLineStrategy {

  private final SnapManager snapManager;
  private final NodeBoundsProvider boundsProvider;
  private final Collection fixedNodeSnapLines;
  private final Collection fixedSegmentSnapLines;
  
  SnapLineCollector(SnapManager snapManager, NodeBoundsProvider boundsProvider, Collection fixedNodeSnapLineConsumer, Collection fixedSegmentSnapLineConsumer) {
    this.snapManager = snapManager;
    this.boundsProvider = boundsProvider;
    this.fixedNodeSnapLines = fixedNodeSnapLineConsumer;
    this.fixedSegmentSnapLines = fixedSegmentSnapLineConsumer;
  }
  
  /**
   * Adds the snap lines for the vertical gap between the two given nodes.
   */
  protected void addSnapLines(final Node source, final Node target, boolean highlight, double y1, double y2) {
    final boolean reverseOrder = NodeBounds.reverseOrder;
    // Gaps narrower than 10 units get no snap lines at all.
    if(y2-y1 < 10.0d) return;

    final NodeBounds sourceBounds = boundsProvider.getNodeBounds(source);
    final double sourceTop = sourceBounds.getY();
    final double y21 = sourceTop + sourceBounds.getHeight();
    final double sourceCenter = (sourceTop + y21) * .5d;
    
    final NodeBounds b = boundsProvider.getNodeBounds(target);
    final double targetTop = b.getY();
    final double y22 = targetTop + b.getHeight();
    // Every line spans both nodes plus the snap line extension on each side, so it reaches past
    // whichever node sticks out further.
    final double x = Math.min(sourceBounds.getX(), b.getX()) - SnapManager.getSnapLineExtension(snapManager);
    final double x5 = Math.max(sourceBounds.getX() + sourceBounds.getWidth(), b.getX() + b.getWidth()) + SnapManager.getSnapLineExtension(snapManager);

    // horizontal overlap of both nodes
    final double z = Math.max(sourceBounds.getX(), b.getX());
    // If the nodes do not overlap horizontally, w < z; centerX then falls midway between them.
    final double w = Math.min(sourceBounds.getX() + sourceBounds.getWidth(), b.getX() + b.getWidth());
    final Object srcParam = Tuple.create(source, highlight ? Boolean.TRUE : Boolean.FALSE);
    final Object tgtParam = Tuple.create(target, highlight ? Boolean.TRUE : Boolean.FALSE);
    Object nodeParam;
    // Without reverseOrder, the pair tuple always lists the lower-indexed node first, so swapping
    // source and target gives the same tuple.
    if(source.getIndex() < target.getIndex()) {
      nodeParam = Tuple.create(source, target, highlight ? Boolean.TRUE : Boolean.FALSE);
      if(reverseOrder) {
        nodeParam = Tuple.create(target, source, highlight ? Boolean.TRUE : Boolean.FALSE);
      }
    } else {
      nodeParam = Tuple.create(target, source, highlight ? Boolean.TRUE : Boolean.FALSE);
    }
    final double centerX = (z + w) * .5d;

    // The source lies wholly above the target.
    if(y21 < targetTop) {
      if(SnapManager.isDistanceSnapping(snapManager)) {
        final SnapSegment line = new SnapSegment((byte) 0, (byte) 16,
            new Point(centerX, (y21 + targetTop) * .5d),
             x, x5,
             nodeParam,1.0d,y21,targetTop);
        // The gap segment goes into both collections; the side lines below only go into the node
        // collection.
        fixedNodeSnapLines.add(line);        
        fixedSegmentSnapLines.add(line);        
        // This repeats the gap below the target. Example: source bottom 100, target 130..180 gives
        // a gap of 30, so the line sits at 210.
        fixedNodeSnapLines.add(new SnapSide(
            (byte) 0,
            (byte) 1,
            new Point(centerX, y22 + (targetTop-y21)),
             x, x5,
             tgtParam,0.5, targetTop, y21, y22));
        fixedNodeSnapLines.add(new SnapSide(
            (byte) 0,
            (byte) 2,
            new Point(centerX, sourceTop - (targetTop-y21)),
             x, x5,
             srcParam, 0.5d,
             targetTop,y21, sourceTop));
      }

      if(!SnapManager.isCenterDistanceSnapping(snapManager)) {
        return;
      }
      final double targetCenter = (targetTop + y22) * .5d;
      // This mirrors the source center across the target center. Example: centers 50 and 155 give
      // 260, so a third node centered there is evenly spaced.
      fixedNodeSnapLines.add(new SnapPoint(
          (byte) 0,
          (byte) 16,
          new Point(centerX, targetCenter + targetCenter - sourceCenter),
           x, x5,
           tgtParam, .1d));
      fixedNodeSnapLines.add(new SnapPoint(
          (byte) 0,
          (byte) 16,
          new Point(centerX, sourceCenter - (targetCenter - sourceCenter)),
           x, x5,
           srcParam, 0.1d));
      // This is the midpoint between both centers, weighted higher (0.25) than the mirrored points
      // (0.1).
      fixedNodeSnapLines.add(new SnapPoint(
          (byte) 0,
          (byte) 16,
          new Point(centerX, (sourceCenter + targetCenter) * .5d),
           x, x5,
           nodeParam, 0.25d));
      if(!reverseOrder)
        return;
    } 
    // The target lies wholly above the source; the same lines are built with the roles swapped.
    if(y22 < sourceTop) {
      if(SnapManager.isDistanceSnapping(snapManager)) {
        final SnapSegment line = new SnapSegment(
            (byte) 0,
            (byte) 16,
            new Point(centerX, (y22 + sourceTop) * .5d),
             x, x5,
             nodeParam, 1.0d, y22, sourceTop);
        fixedNodeSnapLines.add(line);        
        fixedSegmentSnapLines.add(line);        
        fixedNodeSnapLines.add(new SnapSide(
            (byte) 0, (byte) 1,
            new Point(centerX, y21 + (sourceTop - y22)),
             x, x5,
             srcParam, 0.5d,
             sourceTop, y22, y21));
        fixedNodeSnapLines.add(new SnapSide(
            (byte) 0,
            (byte) 2,
            new Point(centerX, targetTop - (sourceTop - y22)),
             x, x5,
             tgtParam, 0.5d,
             sourceTop, y22, targetTop));
      }
      if(SnapManager.isCenterDistanceSnapping(snapManager)) {
        final double targetCenter = (targetTop + y22) * .5d;
        fixedNodeSnapLines.add(new SnapPoint((byte) 0, (byte) 16,
            new Point(centerX, sourceCenter + sourceCenter - targetCenter),
             x, x5,
            srcParam, .1d));
        fixedNodeSnapLines.add(new SnapPoint((byte) 0, (byte) 16,
            new Point(centerX, targetCenter - (sourceCenter - targetCenter)),
             x, x5,
             tgtParam, 0.1d));
        fixedNodeSnapLines.add(new SnapPoint((byte) 0, (byte) 16,
             new Point(centerX, (sourceCenter + targetCenter) * .5d),
             x, x5,
             nodeParam, 0.25d));
      }
    }
  }
}
