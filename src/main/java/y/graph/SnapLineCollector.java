/*
 * Builds snap targets for the vertical spacing between two nodes and appends them to two
 * caller-supplied collections. From the bounds of both nodes it finds which node lies above the
 * other, then adds a segment across the gap, side lines that repeat the same gap above and below,
 * and center points that repeat the center distance. Two SnapManager flags decide which kinds are
 * produced, and the static NodeBounds.reverseOrder flag changes both the order of nodes in the
 * shared parameter and whether the second vertical case is checked. Only the gap segments go into
 * both collections; every other item goes only into the node collection.
 */
package y.graph;

import java.util.Collection;
import y.model.Node;
import y.geometry.Point;
import y.util.Tuple;

class SnapLineCollector extends SnapLineStrategy {

  private final SnapManager snapManager;
  private final NodeBoundsProvider boundsProvider;
  /**
   * Receives every result produced here; the collections are owned by the caller and only appended
   * to.
   */
  private final Collection fixedNodeSnapLines;
  /**
   * Receives only the gap SnapSegment objects, which are also added to fixedNodeSnapLines.
   */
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
    // y1 and y2 are used only for this check: a span under 10.0 produces no snap lines at all.
    if(y2-y1 < 10.0d) return;

    final NodeBounds sourceBounds = boundsProvider.getNodeBounds(source);
    final double sourceTop = sourceBounds.getY();
    final double sourceBottom = sourceTop + sourceBounds.getHeight();
    final double sourceCenter = (sourceTop + sourceBottom) * .5d;
    
    final NodeBounds targetBounds = boundsProvider.getNodeBounds(target);
    final double targetTop = targetBounds.getY();
    final double targetBottom = targetTop + targetBounds.getHeight();
    // Every line spans both nodes horizontally plus the manager's extension on each side, e.g.
    // nodes at x 0 to 40 and 20 to 60 with extension 5 give left -5 and right 65.
    final double left = Math.min(sourceBounds.getX(), targetBounds.getX()) - SnapManager.getSnapLineExtension(snapManager);
    final double right = Math.max(sourceBounds.getX() + sourceBounds.getWidth(), targetBounds.getX() + targetBounds.getWidth()) + SnapManager.getSnapLineExtension(snapManager);

    // horizontal overlap of both nodes
    final double overlapLeft = Math.max(sourceBounds.getX(), targetBounds.getX());
    // If the nodes do not overlap horizontally, overlapRight < overlapLeft; centerX then falls
    // midway between them.
    final double overlapRight = Math.min(sourceBounds.getX() + sourceBounds.getWidth(), targetBounds.getX() + targetBounds.getWidth());
    // Single-node parameters pair a node with the highlight flag and go with the side lines and
    // points placed beyond that node.
    final Object srcParam = Tuple.create(source, highlight ? Boolean.TRUE : Boolean.FALSE);
    final Object tgtParam = Tuple.create(target, highlight ? Boolean.TRUE : Boolean.FALSE);
    Object nodeParam;
    // Without reverseOrder, the lower-indexed node comes first; with reverseOrder set, the target
    // always comes first, whatever the indices are.
    if(source.getIndex() < target.getIndex()) {
      nodeParam = Tuple.create(source, target, highlight ? Boolean.TRUE : Boolean.FALSE);
      if(reverseOrder) {
        nodeParam = Tuple.create(target, source, highlight ? Boolean.TRUE : Boolean.FALSE);
      }
    } else {
      nodeParam = Tuple.create(target, source, highlight ? Boolean.TRUE : Boolean.FALSE);
    }
    // Using the bounds example above, the overlap runs from 20 to 40, so centerX is 30.
    final double centerX = (overlapLeft + overlapRight) * .5d;

    // Source lies wholly above target. Example: source 0 to 20, target 50 to 70 give a gap of 30,
    // a segment at y 35, and side lines at y 100 below the target and y -30 above the source.
    if(sourceBottom < targetTop) {
      if(SnapManager.isDistanceSnapping(snapManager)) {
        // The segment carries the gap ends sourceBottom and targetTop so the gap length can be
        // recovered from it.
        final SnapSegment line = new SnapSegment((byte) 0, (byte) 16,
            new Point(centerX, (sourceBottom + targetTop) * .5d),
             left, right,
             nodeParam,1.0d,sourceBottom,targetTop);
        fixedNodeSnapLines.add(line);        
        fixedSegmentSnapLines.add(line);        
        // Placed one gap below the target's bottom, so a third node snapping there would repeat
        // the same spacing.
        fixedNodeSnapLines.add(new SnapSide(
            (byte) 0,
            (byte) 1,
            new Point(centerX, targetBottom + (targetTop-sourceBottom)),
             left, right,
             tgtParam,0.5, targetTop, sourceBottom, targetBottom));
        // Mirror of the previous side line, one gap above the source's top.
        fixedNodeSnapLines.add(new SnapSide(
            (byte) 0,
            (byte) 2,
            new Point(centerX, sourceTop - (targetTop-sourceBottom)),
             left, right,
             srcParam, 0.5d,
             targetTop,sourceBottom, sourceTop));
      }

      // This return also skips the mirrored check below, even when reverseOrder is set.
      if(!SnapManager.isCenterDistanceSnapping(snapManager)) {
        return;
      }
      final double targetCenter = (targetTop + targetBottom) * .5d;
      // Center points with the example: centers 10 and 60 give y 110 beyond the target, y -40
      // beyond the source and the midpoint 35.
      fixedNodeSnapLines.add(new SnapPoint(
          (byte) 0,
          (byte) 16,
          new Point(centerX, targetCenter + targetCenter - sourceCenter),
           left, right,
           tgtParam, .1d));
      fixedNodeSnapLines.add(new SnapPoint(
          (byte) 0,
          (byte) 16,
          new Point(centerX, sourceCenter - (targetCenter - sourceCenter)),
           left, right,
           srcParam, 0.1d));
      // The midpoint between both centers carries the pair parameter; the numeric argument is 0.25
      // here, against 0.1 for the outer points.
      fixedNodeSnapLines.add(new SnapPoint(
          (byte) 0,
          (byte) 16,
          new Point(centerX, (sourceCenter + targetCenter) * .5d),
           left, right,
           nodeParam, 0.25d));
      // Only with reverseOrder set does control go on to the mirrored check.
      if(!reverseOrder)
        return;
    } 
    // Mirrored case with target above source: the same three lines and three points are built with
    // the roles of source and target swapped.
    if(targetBottom < sourceTop) {
      if(SnapManager.isDistanceSnapping(snapManager)) {
        final SnapSegment line = new SnapSegment(
            (byte) 0,
            (byte) 16,
            new Point(centerX, (targetBottom + sourceTop) * .5d),
             left, right,
             nodeParam, 1.0d, targetBottom, sourceTop);
        fixedNodeSnapLines.add(line);        
        fixedSegmentSnapLines.add(line);        
        fixedNodeSnapLines.add(new SnapSide(
            (byte) 0, (byte) 1,
            new Point(centerX, sourceBottom + (sourceTop - targetBottom)),
             left, right,
             srcParam, 0.5d,
             sourceTop, targetBottom, sourceBottom));
        fixedNodeSnapLines.add(new SnapSide(
            (byte) 0,
            (byte) 2,
            new Point(centerX, targetTop - (sourceTop - targetBottom)),
             left, right,
             tgtParam, 0.5d,
             sourceTop, targetBottom, targetTop));
      }
      // Unlike the first case, a disabled center-distance flag skips only this block instead of
      // returning.
      if(SnapManager.isCenterDistanceSnapping(snapManager)) {
        final double targetCenter = (targetTop + targetBottom) * .5d;
        fixedNodeSnapLines.add(new SnapPoint((byte) 0, (byte) 16,
            new Point(centerX, sourceCenter + sourceCenter - targetCenter),
             left, right,
            srcParam, .1d));
        fixedNodeSnapLines.add(new SnapPoint((byte) 0, (byte) 16,
            new Point(centerX, targetCenter - (sourceCenter - targetCenter)),
             left, right,
             tgtParam, 0.1d));
        fixedNodeSnapLines.add(new SnapPoint((byte) 0, (byte) 16,
             new Point(centerX, (sourceCenter + targetCenter) * .5d),
             left, right,
             nodeParam, 0.25d));
      }
    }
  }
}
