// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.api.exceptions;

/** A template node failed; names the node (its complete id) and the template. */
public class TemplateNodeException extends Exception {

    private static final long serialVersionUID = 1L;

    public TemplateNodeException(String nodeId, String templateName, String message) {
        super(templateName + " [node " + nodeId + "]: " + message);
    }
}
