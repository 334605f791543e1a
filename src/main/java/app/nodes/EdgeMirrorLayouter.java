/*
 * Copies a graph while carrying its grouping over to the copy: which nodes are groups and which
 * node is each node's parent. GraphCopier drives the copy, calling beforeCopy first, then
 * onNodeCopied for each node, then afterCopy. beforeCopy picks the source's group flags and finds
 * or creates a hierarchy manager on the target. onNodeCopied marks copies of group nodes through
 * that manager. afterCopy rebuilds parent links from node ids and parent ids, then clears both
 * fields so each copy starts without leftover state.
 */
package app.nodes;

import app.layout.grouping.GroupingKeys;
import app.nodes.hierarchy.HierarchyManager;
import app.reflect.EdgeHandle;
import app.reflect.ItemMap;
import app.reflect.NodeContainer;
import app.reflect.NodeHandle;
import app.reflect.NodeSet;
import app.util.ConstantItemMaps;
import app.util.CopyFactory;
import app.util.GraphCopier;
import java.util.HashMap;
import java.util.Map;

public class EdgeMirrorLayouter extends GraphCopier {
   /**
    * Set in beforeCopy and read in onNodeCopied for every copied node; null outside a copy.
    */
   private ItemMap groupFlagMap;
   private HierarchyManager hierarchyManager;

   /**
    * Uses a DefaultLayoutOptions instance as the copy factory.
    */
   public EdgeMirrorLayouter() {
      this(new DefaultLayoutOptions());
   }

   public EdgeMirrorLayouter(CopyFactory factory) {
      super(factory);
   }

   protected void beforeCopy(NodeContainer source, NodeContainer target) {
      boolean strict = NodeBounds.strictMode;
      super.beforeCopy(source, target);
      // The source's hierarchy manager is preferred; without one, the flags come from the item map
      // stored under GROUP_KEY.
      HierarchyManager sourceManager = this.findHierarchyManager(source);
      if (sourceManager != null) {
         this.groupFlagMap = sourceManager.getGroupFlagMap();
         if (strict) {
            this.groupFlagMap = source.getItemMap(GroupingKeys.GROUP_KEY);
         }
      } else {
         this.groupFlagMap = source.getItemMap(GroupingKeys.GROUP_KEY);
      }

      // With no flag source, a constant FALSE map gives onNodeCopied something to query. The early
      // return leaves hierarchyManager unset, so afterCopy skips rebuilding parents because it
      // needs a non-null manager.
      if (this.groupFlagMap == null) {
         this.groupFlagMap = ConstantItemMaps.create(Boolean.FALSE);
         if (!strict) {
            return;
         }
      }

      this.hierarchyManager = this.findHierarchyManager(target);
      // A target without a manager gets a new one; the cast means such a target must be a
      // GraphLayer.
      if (this.hierarchyManager == null) {
         ((GraphLayer) target).setHierarchyManager(this.hierarchyManager = new HierarchyManager(target));
      }

   }

   public void afterCopy(NodeContainer source, NodeContainer target, Map nodeMap, Map edgeMap) {
      boolean strict = NodeBounds.strictMode;
      super.afterCopy(source, target, nodeMap, edgeMap);
      HierarchyManager sourceManager = this.findHierarchyManager(source);
      ItemMap idMap;
      ItemMap parentIdMap;
      // Node ids and parent ids come from the same place as the group flags: the source manager if
      // present, otherwise the item maps under NODE_ID_KEY and PARENT_ID_KEY.
      if (sourceManager != null) {
         idMap = sourceManager.getNodeIdMap();
         parentIdMap = sourceManager.getParentIdMap();
         if (strict) {
            idMap = source.getItemMap(GroupingKeys.NODE_ID_KEY);
            parentIdMap = source.getItemMap(GroupingKeys.PARENT_ID_KEY);
         }
      } else {
         idMap = source.getItemMap(GroupingKeys.NODE_ID_KEY);
         parentIdMap = source.getItemMap(GroupingKeys.PARENT_ID_KEY);
      }

      // Parents are rebuilt only when a target manager exists and both id maps were found;
      // otherwise only the fields are cleared.
      if (this.hierarchyManager != null && idMap != null && parentIdMap != null) {
         HashMap idToNode = new HashMap();
         HashMap nodeToParent = new HashMap();
         NodeSet nodes = source.nodes();

         // index the source nodes by their id
         while (true) {
            if (nodes.hasCurrent()) {
               NodeHandle node = nodes.current();
               // Each node is stored under its id; if two nodes share an id, the later one wins.
               idToNode.put(idMap.get(node), node);
               nodes.advance();
               if (strict) {
                  break;
               }

               continue;
            }

            nodes = source.nodes();
            break;
         }

         // resolve each node's parent through its parent id
         while (true) {
            if (nodes.hasCurrent()) {
               NodeHandle node = nodes.current();
               // Example: B's parent id equals A's id, so B maps to A. A parent id that matches no
               // node stores null.
               nodeToParent.put(node, idToNode.get(parentIdMap.get(node)));
               nodes.advance();
               if (strict) {
                  break;
               }

               continue;
            }

            nodes = source.nodes();
            break;
         }

         // repeat the parent relation on the copies
         do {
            if (!nodes.hasCurrent()) {
               break;
            }

            NodeHandle node = nodes.current();
            NodeHandle parent = (NodeHandle) nodeToParent.get(node);
            if (strict) {
               return;
            }

            // Nodes with no resolved parent are skipped, and so are nodes whose copy or whose
            // parent's copy is missing from nodeMap.
            if (parent != null) {
               NodeHandle nodeCopy = (NodeHandle) nodeMap.get(node);
               if (nodeCopy != null) {
                  NodeHandle parentCopy = (NodeHandle) nodeMap.get(parent);
                  if (parentCopy != null) {
                     this.hierarchyManager.setParent(nodeCopy, parentCopy);
                  }
               }
            }

            nodes.advance();
         } while (!strict);
      }

      this.hierarchyManager = null;
      this.groupFlagMap = null;
   }

   /**
    * A GraphLayer supplies its own manager; any other container is looked up through
    * HierarchyManager.forGraph, giving null if neither has one.
    */
   private HierarchyManager findHierarchyManager(NodeContainer graph) {
      HierarchyManager manager = null;
      if (graph instanceof GraphLayer) {
         manager = ((GraphLayer) graph).getHierarchyManager();
      } else if (HierarchyManager.forGraph(graph) != null) {
         manager = HierarchyManager.forGraph(graph);
      }

      return manager;
   }

   /**
    * Depends on beforeCopy having set groupFlagMap and hierarchyManager for this copy.
    */
   protected void onNodeCopied(NodeHandle original, NodeHandle copy) {
      super.onNodeCopied(original, copy);
      // Only originals flagged true in the chosen map become groups in the target.
      if (this.groupFlagMap.getBool(original)) {
         this.hierarchyManager.markAsGroup(copy);
      }

   }

   protected void onEdgeCopied(EdgeHandle original, EdgeHandle copy) {
      super.onEdgeCopied(original, copy);
   }
}
