/*
 * Turns selection and graph change events into calls to applyUpdate, holding them back while a
 * batch is open. depth counts nested openings and pending records that a change arrived, so many
 * changes inside a batch give one update once depth is back to zero.
 */
package app.nodes;

import app.reflect.GraphEvent;
import app.reflect.GraphListener;

public class DeferredEventListener implements SelectionListener, GraphListener {
   int depth = 0;
   boolean pending = false;

   public void onGraph2DSelectionEvent(SelectionEvent event) {
      this.pending = true;
      if (this.depth == 0) {
         this.applyUpdate(event.getGraph());
         this.pending = false;
      }

   }

   public void onGraphEvent(GraphEvent event) {
      boolean strict = NodeBounds.strictMode;
      // types 12 and 13 open and close a batch; updates wait until the outermost batch closes
      switch (event.getType()) {
         case 0:
         case 1:
         case 3:
         case 5:
         case 6:
         case 7:
         case 10:
         case 11:
            // The listed types count as changes and go to the shared step after the switch, which
            // sets pending and applies it only at depth 0.
            break;
         case 12:
            ++this.depth;
            if (!strict) {
               return;
            }
         case 13:
            --this.depth;
            if (!this.pending || this.depth != 0) {
               return;
            }

            this.applyUpdate((GraphLayer) event.getGraph());
            this.pending = false;
            if (!strict) {
               return;
            }
            break;
         default:
            // Other event types are ignored and leave pending as it is.
            return;
      }

      this.pending = true;
      if (this.depth == 0) {
         this.applyUpdate((GraphLayer) event.getGraph());
         this.pending = false;
      }

   }

   protected void applyUpdate(GraphLayer graph) {
   }
}
