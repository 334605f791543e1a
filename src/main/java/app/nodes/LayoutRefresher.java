/*
 * Hooks a LayoutController into DeferredEventListener so each released update calls its
 * updateLayout, whatever graph is passed.
 */
package app.nodes;

class LayoutRefresher extends DeferredEventListener {
   private final LayoutController controller;

   LayoutRefresher(LayoutController controller) {
      this.controller = controller;
   }

   public void applyUpdate(GraphLayer graph) {
      this.controller.updateLayout();
   }
}
