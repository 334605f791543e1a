/*
 * Visitor that appends each visited node to the caller's list in visit order, so the list's owner
 * gets the nodes as the traversal reached them, repeats included.
 */
package app.nodes;

import app.nodes.hierarchy.NodeVisitor;
import app.reflect.NodeHandle;
import java.util.ArrayList;

class NodeCollector implements NodeVisitor {
   private final ArrayList renderOrder;
   private final RenderContext2 renderContext;

   NodeCollector(RenderContext2 context, ArrayList renderOrder) {
      this.renderContext = context;
      this.renderOrder = renderOrder;
   }

   public void visitNode(NodeHandle node) {
      this.renderOrder.add(node);
   }
}
