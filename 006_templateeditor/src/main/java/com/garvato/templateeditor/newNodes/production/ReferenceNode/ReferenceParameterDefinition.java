package com.garvato.templateeditor.newNodes.production.ReferenceNode;

import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

public class ReferenceParameterDefinition extends NodeParameterDefinition {
	public static final String TEXT = "text";
	public static final String REFERENCE = "reference";
	
	/**
	 * A null or empty stored id gives null; otherwise getNodeFromId decides what an unknown id
	 * resolves to.
	 */
	public static NodeInstance getReference(NodeInstance instance) {
		String id = instance.getStringParameter("reference");
		if (id != null && !id.isEmpty()) {
			NodeInstance referencedNode = instance.getNodeFromId(id);
		
			return referencedNode;
		}
		return null;
	}
	
	public static void setReference(NodeInstance sourceInstance, NodeInstance tagetInstance) {
		// Only the target's complete id is stored, not the node, and the target is marked as a
		// bookmark. No target (the explorer cancelled) stores "", as for a node call.
		if (tagetInstance == null) {
			sourceInstance.setParameter("reference", "");
			return;
		}
		sourceInstance.setParameter("reference", tagetInstance.getCompleteId());
		tagetInstance.setBookmark(true);
	}
}
