/*
 * Gives typed access to the procedure node's two boolean parameters, "sequenceMode" and "sort",
 * stored on the NodeInstance under these keys. ProcedureType's constructor registers their
 * defaults.
 */
package com.garvato.templateeditor.newNodes.other.ProcedureNode;

import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.model.NodeParameterDefinition;

/**
 * Parameters definition for the procedure node.
 *
 */
public class ProcedureParameterDefinition extends NodeParameterDefinition {

	// Parameters keys
	public static final String SEQUENCE_MODE = "sequenceMode"; //$NON-NLS-1$
	public static final String SORT = "sort"; //$NON-NLS-1$

	
	public static final boolean isSequenceMode(NodeInstance instance) {
		return instance.getBooleanParameter(SEQUENCE_MODE);
	}

	/**
	 * Read by ProcedureGUI to set the checkbox and by ProcedureBehavior.navigate to decide whether
	 * to sort the results by name.
	 */
	public static final boolean isSort(NodeInstance instance) {
		return instance.getBooleanParameter(SORT);
	}
	
	public static final void setSequenceMode(NodeInstance instance, boolean sequenceMode) {
		 instance.setParameter(SEQUENCE_MODE, sequenceMode);
	}

	/**
	 * Written by the sort checkbox in ProcedureGUI.
	 */
	public static final void setSort(NodeInstance instance, boolean sort) {
		 instance.setParameter(SORT, sort);
	}
	
}
