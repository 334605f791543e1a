/*
 * Holds named route contexts, each bundling one instance per routing service type. register builds
 * a context from a map keyed by service class and requires a PathCalculator and a BendHandler.
 * getService reads one service back by context name and class, and attach assigns a named context
 * to a RouteHost. defaultFactories returns the two required services, so it can seed the map
 * passed to register. The default context is kept apart from the named ones, so it is neither
 * listed nor found by name.
 */
package app.nodes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouterRegistry {
   private final RouteContext defaultContext = new RouteContext("DEFAULT");
   /**
    * A read-only live view of the registered names, so register and unregister show up in it at
    * once.
    */
   Set contextNames;
   Map contexts;

   private RouterRegistry() {
      this.defaultContext.bendHandler = new DefaultBendHandler();
      this.defaultContext.pathCalculator = new EdgeRouteSelector();
      this.contexts = new HashMap();
      this.contextNames = Collections.unmodifiableSet(this.contexts.keySet());
   }

   /**
    * The private constructor means code outside this class needs a ConstructorToken to create a
    * registry.
    */
   RouterRegistry(ConstructorToken token) {
      this();
   }

   public Object getService(String contextName, Class serviceType) {
      // Returns null for an unknown context name, for a class that is not one of the listed
      // service types, and for a service the context was registered without.
      RouteContext context = (RouteContext) this.contexts.get(contextName);
      if (context == null) {
         return null;
      } else {
         if (serviceType == NodeLayout.class) {
            return context.nodeLayout;
         } else if (serviceType == BendRouter.class) {
            return context.bendRouter;
         } else if (serviceType == PortResolver.class) {
            return context.portResolver;
         } else if (serviceType == ObstacleMap.class) {
            return context.obstacleMap;
         } else if (serviceType == RouteGrid.class) {
            return context.routeGrid;
         } else if (serviceType == PathCalculator.class) {
            return context.pathCalculator;
         } else if (serviceType == VisibilityGraph.class) {
            return context.visibilityGraph;
         } else if (serviceType == RouteValidator.class) {
            return context.routeValidator;
         } else if (serviceType == SpanIndex.class) {
            return context.spanIndex;
         } else if (serviceType == LabelPlacer.class) {
            return context.labelPlacer;
         } else if (serviceType == BendHandler.class) {
            return context.bendHandler;
         } else if (serviceType == NodeSpacing.class) {
            return context.nodeSpacing;
         } else if (serviceType == PathPainter.class) {
            return context.pathPainter;
         } else if (serviceType == ShapeCalculator.class) {
            return context.shapeCalculator;
         } else if (serviceType == ObstacleProvider.class) {
            return context.obstacleProvider;
         } else {
            return serviceType == RouteFinalizer.class ? context.routeFinalizer : null;
         }
      }
   }

   RouteContext getDefaultContext() {
      return this.defaultContext;
   }

   /**
    * Only removes the name from the map; nothing here detaches hosts already given that context.
    */
   public void unregister(String serviceId) {
      this.contexts.remove(serviceId);
   }

   public Map defaultFactories() {
      // A fresh map on each call, holding new instances of the two services register requires.
      Map factories = new HashMap();
      factories.put(BendHandler.class, new DefaultBendHandler());
      factories.put(PathCalculator.class, new EdgeRouteSelector());
      return factories;
   }

   public Set getContextNames() {
      return this.contextNames;
   }

   public void register(String serviceId, Map serviceMap) {
      // Every listed service class is read from the map, and absent ones stay null. A map missing
      // a PathCalculator or BendHandler throws before anything is stored, so an existing context
      // with that id is left unchanged. A valid map replaces any earlier context with the same id.
      RouteContext context = new RouteContext(serviceId);
      context.nodeLayout = (NodeLayout) serviceMap.get(NodeLayout.class);
      context.bendRouter = (BendRouter) serviceMap.get(BendRouter.class);
      context.portResolver = (PortResolver) serviceMap.get(PortResolver.class);
      context.obstacleMap = (ObstacleMap) serviceMap.get(ObstacleMap.class);
      context.routeGrid = (RouteGrid) serviceMap.get(RouteGrid.class);
      context.pathCalculator = (PathCalculator) serviceMap.get(PathCalculator.class);
      context.visibilityGraph = (VisibilityGraph) serviceMap.get(VisibilityGraph.class);
      context.routeValidator = (RouteValidator) serviceMap.get(RouteValidator.class);
      context.spanIndex = (SpanIndex) serviceMap.get(SpanIndex.class);
      context.labelPlacer = (LabelPlacer) serviceMap.get(LabelPlacer.class);
      context.bendHandler = (BendHandler) serviceMap.get(BendHandler.class);
      context.nodeSpacing = (NodeSpacing) serviceMap.get(NodeSpacing.class);
      context.pathPainter = (PathPainter) serviceMap.get(PathPainter.class);
      context.shapeCalculator = (ShapeCalculator) serviceMap.get(ShapeCalculator.class);
      context.obstacleProvider = (ObstacleProvider) serviceMap.get(ObstacleProvider.class);
      context.routeFinalizer = (RouteFinalizer) serviceMap.get(RouteFinalizer.class);
      if (context.pathCalculator == null) {
         throw new IllegalArgumentException("Need PathCalculator instance!");
      } else if (context.bendHandler == null) {
         throw new IllegalArgumentException("Need BendHandler instance!");
      } else {
         this.contexts.put(serviceId, context);
      }
   }

   public void attach(RouteHost host, String contextName) {
      // An unknown name throws. A host that already has this context is left alone.
      RouteContext newContext = (RouteContext) this.contexts.get(contextName);
      if (newContext == null) {
         throw new IllegalArgumentException();
      } else {
         if (RouteHost.contextOf(host) != newContext) {
            RouteHost.assignContext(host, newContext);
            // The new context's shape calculator, if any, attaches to the host before it
            // refreshes.
            if (RouteHost.contextOf(host).shapeCalculator != null) {
               RouteHost.contextOf(host).shapeCalculator.attachTo(host);
            }

            host.refresh();
            if (!NodeBounds.strictMode) {
               return;
            }

            throw new IllegalArgumentException();
         }
      }
   }
}
