/*
 * Navigation behavior that returns the explorer-style children of the current element, as
 * collected by a UmlExplorerContentVisitor and copied into an ArrayList.
 */
package com.garvato.templateeditor.newNodes.navigation.ExplorerNode;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;
import java.util.ArrayList;

class ExplorerBehavior extends DefaultNavigationBehavior {

	public ExplorerBehavior() {
		super();
	}

	@Override
	public AbstractList<IElement> navigate(
			NodeInstance instance,
			IElement elt,
			int index,
			int maxIndex,
			IterationContext ctx)
	throws TemplateNodeException {

		AbstractList<IElement> ret = new ArrayList<IElement>();
		// A new visitor per call keeps its result field private to this navigation.
		UmlExplorerContentVisitor visitor = new UmlExplorerContentVisitor();
		// Copying gives the AbstractList return type, which the visitor's List result does not
		// promise.
		ret.addAll(visitor.getUmlChildren(elt));

		return ret;
	}

	public ExplorerBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
}
