/*
 * Declares the shared contract for nodes that navigate from one model element to a list of other
 * elements, with an output metaclass and flags for name sorting and sequence mode.
 */
package com.garvato.templateeditor.nodes.interfaces;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;

import java.util.AbstractList;

public interface INavigationNode extends INode{
    Class<? extends IElement> getOutputMetaclass();
	String getOutputMetaclassName();
    boolean isSequenceMode();
    /**
     * @return true if the output elements must be sorted according to names
     */
    boolean isSort();
    /**
     * Takes the current element, its index and the iteration size plus context, and reports
     * failure as TemplateNodeException.
     */
    AbstractList<IElement> navigate(IElement element, int index, int size, IterationContext context) throws TemplateNodeException;
    void setOutputMetaclass(Class<? extends IElement> newVal);
    void setSequenceMode(boolean sequenceMode);
    void setSort(boolean newVal);
}
