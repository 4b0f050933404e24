/*
 * Pairs a relation name with the name of an output metaclass, plus an impl string that is set
 * after construction.
 */
package com.garvato.templateeditor.utils;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;

public class RelationOutput {

	private String output; // output metaclass name
	private String relation;
	private String impl;

	public RelationOutput(String relation, String output) {
		this.relation = relation;
		this.output = output;
	}

	public Class<? extends IElement> getOutput() {
		try {
			// The name is resolved through the metamodel service on each call; a name the service
			// rejects gives null.
			return Modelio.getInstance().getMetamodelService().getMetaclass(output);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String getRelation() {
		return relation;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return impl;
	}

	@Override
	public String toString() {
		// Relation "owner" with output "Class" prints as "owner -> Class".
		return (relation + " -> " + output);
	}

}
