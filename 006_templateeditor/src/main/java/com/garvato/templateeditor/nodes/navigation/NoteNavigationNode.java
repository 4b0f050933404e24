/*
 * Collects the notes attached to a model element whose note model name equals noteName. The node
 * reads model elements and yields INote objects, and it stays invalid until noteName is set to a
 * non-empty value.
 */
package com.garvato.templateeditor.nodes.navigation;

import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.nodes.interfaces.INoteNavigationNode;

import java.util.AbstractList;
import java.util.ArrayList;

public class NoteNavigationNode extends NavigationNode implements INoteNavigationNode {
	
	
	
	
	private String noteName;
	

	@SuppressWarnings("unchecked")
	public NoteNavigationNode(ActivationContext activationContext) {
		super();
		this.activationContext = activationContext;
		this.setInputMetaclass(IModelElement.class);
		this.setOutputMetaclass(INote.class);
		this.noteName = EMPTY;
		this.sequenceMode = true;
	}


	public NoteNavigationNode() {	
		this(null);	
	}
	
	
	public String getNoteName() {
		return noteName;
	}


	public boolean isValid() {
		if (super.isValid() && getNoteName()!=null && !getNoteName().equals(EMPTY))
			return true;
		else
			return false;
	}


	@Override
	public AbstractList<IElement> navigate(IElement elt, int index,
			int maxIndex, IterationContext ctx)  {
		AbstractList<IElement> ret = new ArrayList<IElement>();
		try {
		if (elt instanceof IModelElement) {
			// Each note from getDescriptor is kept when getModel().getName() equals noteName
			// exactly, so case matters.
			for (INote note : ((IModelElement) elt).getDescriptor()) {
				if (note.getModel().getName().equals(noteName)) {
					ret.add(note);
				}
			}
		}
		} catch (Exception e) {
			System.out.println("Error with " + elt.getClass().getSimpleName());
		}
		
		return ret;
	}


	public void setNoteName(String noteName) {
		this.noteName = noteName;
	}

	
}
