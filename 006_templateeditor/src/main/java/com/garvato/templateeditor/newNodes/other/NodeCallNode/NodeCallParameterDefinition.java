/*
 * Stores a node-call's target as the referenced node's complete id in the string parameter
 * "reference", and resolves it back with getNodeFromId.
 */
package com.garvato.templateeditor.newNodes.other.NodeCallNode;

import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class NodeCallParameterDefinition extends NodeParameterDefinition {

	// Parameters keys
	public static final String REFERENCE = "reference";
	

	/**
	 * Returns the attribute 'reference'.
	 * @param instance
	 * @return
	 * 
	 */
	static NodeInstance getReference(NodeInstance instance ) {
		String id = instance.getStringParameter(REFERENCE);
		// Null and empty both mean "no reference". This matches the empty string that setReference
		// writes when cleared.
		if (id!=null && !id.isEmpty()){
			NodeInstance referencedNode = instance.getNodeFromId(id);
		   return referencedNode;
		}else{
			return null;
		}		
	}
	
	
	/**
	 * Sets the attribute 'reference'.
	 * @param instance
	 * @param reference 
	 */
	static void setReference(NodeInstance instance, NodeInstance reference) {
		if (reference != null){
		  // The complete id is stored, not the node itself, so the reference is resolved again on
		  // every read.
		  instance.setParameter(REFERENCE, reference.getCompleteId());
		}else{
		  instance.setParameter(REFERENCE, "");
		}
	}
	
}
