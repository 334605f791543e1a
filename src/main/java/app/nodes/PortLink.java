/*
 * Holds both ends of a connector link: node handles, labels, side bytes, ports, the enabled flag
 * and the shape. The constructor leaves the labels and ports null.
 */
package app.nodes;

import app.reflect.NodeHandle;
import app.shapes.ConnectorShape;

class PortLink {

	NodeHandle startNode;
	NodeHandle endNode;
	app.labels.Label startLabel;
	app.labels.Label endLabel;
	byte startSide;
	byte endSide;
	NodePort startPort;
	NodePort endPort;
	boolean enabled;
	ConnectorShape shape;

	PortLink (final boolean enabled,
			  final byte startSide,
			  final byte endSide,
			  final ConnectorShape shape,
			  final NodeHandle startNode,
			  final NodeHandle endNode) {
		
		this.enabled = enabled;
		this.startSide = startSide;
		this.endSide = endSide;
		this.startNode = startNode;
		this.endNode = endNode;
		this.shape = shape;
	}
}
