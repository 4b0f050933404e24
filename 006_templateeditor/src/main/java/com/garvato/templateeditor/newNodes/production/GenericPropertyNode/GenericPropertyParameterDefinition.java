/*
 * Parameter definition adding nothing to NodeParameterDefinition, whose behavior it inherits
 * unchanged.
 */
package com.garvato.templateeditor.newNodes.production.GenericPropertyNode;

import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class GenericPropertyParameterDefinition extends NodeParameterDefinition {
	
}
