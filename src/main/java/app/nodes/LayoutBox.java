/*
 * A weighted item with a center point, the GraphBounds that owns it and a parent box. Every field
 * is fixed at construction except boundsCache, which starts unset.
 */
package app.nodes;

import app.util.CachedBounds;

final class LayoutBox extends WeightedItem {
   final GraphBounds owner;
   final LayoutBox parent;
   final double centerX;
   final double centerY;
   CachedBounds boundsCache;

   public LayoutBox(GraphBounds owner, double weight, double centerX, double centerY, LayoutBox parent) {
      super(weight, null);
      this.owner = owner;
      this.centerX = centerX;
      this.centerY = centerY;
      this.parent = parent;
   }
}
