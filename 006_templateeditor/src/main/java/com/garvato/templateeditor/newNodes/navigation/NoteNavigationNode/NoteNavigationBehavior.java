/*
 * Yields the notes attached to a model element whose note type has the name stored in the node,
 * keeping the order in which the element lists them.
 */
package com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.templateeditor.newNodes.model.DefaultNavigationBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Implements navigation to the notes of a given note type.
 * 
 */
public class NoteNavigationBehavior extends DefaultNavigationBehavior {

	@Override
	public AbstractList<IElement> navigate(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx) {
		AbstractList<IElement> ret = new ArrayList<IElement>();
		String noteName = NoteNavigationParameterDefinition.getNoteName(instance);
		// Any input that is not a model element yields an empty list.
		if (elt instanceof IModelElement) {
			for (INote note : ((IModelElement)elt).getDescriptor()) {
				INoteType noteModel = note.getModel();
				// Notes without a note type are skipped. A null stored name matches nothing, since
				// equals(null) is false, so the result is empty.
				if (noteModel != null) {
					// Matching is by exact, case-sensitive name, so notes of two note types that
					// share a name both match.
					if (noteModel.getName().equals(noteName)) {
						ret.add(note);
					}
				}
			}
		} else
			return ret;
		return ret;
	}

	public NoteNavigationBehavior() {
		super();
	}

	/**
	 * @param context the activation context
	 */
	public NoteNavigationBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
}
