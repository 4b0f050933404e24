package com.garvato.templateeditor.newNodes.production.ListeProperties;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * A list item holding the text of the node followed by the names of the elements linked to the
 * current element through dependencies stereotyped with the node's value: the elements it depends
 * on when "depends" is set, the elements depending on it when "impacted" is set. A non-empty target
 * stereotype keeps only the linked elements bearing it. Children produced before endProduction are
 * appended to the same item.
 */
public class ListPropertiesBehavior extends ListItemBehavior {

	public ListPropertiesBehavior() {
		super();
	}

	public ListPropertiesBehavior(ActivationContext context) {
		this();
		setContext(context);
	}

	@Override
	public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx)
			throws Exception {
		// The base item is produced first, so the names follow the item's own content.
		super.beginProduction(instance, elt, index, maxIndex, ctx);

		AbstractDocument myDocument = getContext().getCurrentOutput();
		// No separator goes before the first name, then ", " between names. For example, A, B and
		// C give "A, B, C". With no linked elements, nothing is appended.
		String separator = "";
		for (IModelElement target : getLinkedElements(instance, elt)) {
			myDocument.appendCharacters(separator + target.getName(),
					ListPropertiesParameterDefinition.getCharacterStyle(instance), null);
			separator = ", ";
		}
	}

	/**
	 * The linked elements in dependency order, outgoing ones first, each element once.
	 */
	public static List<IModelElement> getLinkedElements(NodeInstance instance, IElement elt) {
		List<IModelElement> ret = new ArrayList<>();
		// Elements that are not model elements have no dependencies and give an empty list.
		if (!(elt instanceof IModelElement)) {
			return ret;
		}
		IModelElement source = (IModelElement) elt;
		String stereotype = ListPropertiesParameterDefinition.getValue(instance);
		// Both directions may be on. An element reachable both ways is listed once, at its
		// outgoing position.
		if (ListPropertiesParameterDefinition.isDepends(instance)) {
			for (IDependency dependency : source.getDependsOnDependency()) {
				if (dependency.isStereotyped(stereotype)) {
					addTarget(ret, dependency.getDependsOn(), instance);
				}
			}
		}
		if (ListPropertiesParameterDefinition.isImpacted(instance)) {
			for (IDependency dependency : source.getImpactedDependency()) {
				if (dependency.isStereotyped(stereotype)) {
					addTarget(ret, dependency.getImpacted(), instance);
				}
			}
		}
		return ret;
	}

	private static void addTarget(List<IModelElement> ret, IModelElement target, NodeInstance instance) {
		String targetStereotype = ListPropertiesParameterDefinition.getTargetStereotype(instance);
		// Null targets and repeats are skipped. An empty target stereotype keeps every target, so
		// this parameter must never be null.
		if (target != null && !ret.contains(target)
				&& (targetStereotype.isEmpty() || target.isStereotyped(targetStereotype))) {
			ret.add(target);
		}
	}
}
