package app.view;

import app.text.Label;

/**
 * The drawn connector of an edge, with the points where its two ends attach.
 */
public class ConnectorShape {

    private Label sourceLabel;

    private Label targetLabel;

    public Label getSourceLabel() {
        return sourceLabel;
    }

    public void setSourceLabel(Label label) {
        sourceLabel = label;
    }

    public Label getTargetLabel() {
        return targetLabel;
    }

    public void setTargetLabel(Label label) {
        targetLabel = label;
    }
}
