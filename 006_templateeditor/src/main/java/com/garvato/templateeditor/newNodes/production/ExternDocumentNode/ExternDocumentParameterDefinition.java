/*
 * Adds nothing to NodeParameterDefinition, since the extern document node uses no parameters.
 */
package com.garvato.templateeditor.newNodes.production.ExternDocumentNode;

import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class ExternDocumentParameterDefinition extends NodeParameterDefinition {
}
