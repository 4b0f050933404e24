/*
 * Collects every element below a given model element whose runtime type matches a class filter,
 * following composition children and owned diagrams. getChildren resets the shared result list and
 * filter, then computeChildren hands the element to the inner metamodel visitor. Each visit method
 * passes its children to add and recurses through computeChildren, so results pile up in visit
 * order over the whole subtree. Association ends and link ends are neither collected nor descended
 * into.
 */
package com.garvato.templateeditor.utils.modelio.visitors;

import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.ILink;
import com.garvato.modelio.api.model.uml.statik.ILinkEnd;
import com.garvato.modelio.api.utils.DefaultMetamodelVisitor;
import com.garvato.modelio.core.model.CompositionServices;

import java.util.ArrayList;

public class ElementFinderVisitor {

    protected class ElementFinderSelector extends DefaultMetamodelVisitor {

        /**
         * Non-null value returned by each overridden visit method; launchVisit ignores it.
         */
        private final Integer visitResult = new Integer(42);

        public void launchVisit(IElement theChild) {
            theChild.accept(this);
        }

        @Override
        public Object visitElement(IElement child) {
            // Each composition child is offered to the filter and then walked in turn, so the walk
            // is depth first: a child's descendants come before its next sibling.
            for (IElement i : CompositionServices.getCompositionChildren(child)) {
                add(i);
                computeChildren(i);
            }
            super.visitElement(child);
            return visitResult;
        }

        @Override
        public Object visitModelElement(IModelElement child) {
            // Diagrams returned by getproduct are collected and walked the same way as composition
            // children.
            for (IAbstractDiagram i : child.getproduct()) {
                add(i);
                computeChildren(i);
            }
            super.visitModelElement(child);
            return visitResult;
        }

        @Override
        public Object visitAssociation(IAssociation theAssociation) {
            // Unlike visitElement, this skips association ends entirely and does not call super.
            for (IElement i : CompositionServices.getCompositionChildren(theAssociation)) {
                if (!(i instanceof IAssociationEnd)) {
                    add(i);
                    computeChildren(i);
                }
            }
            return visitResult;
        }
        @Override
        public Object visitLink(ILink theLink) {
            for (IElement i : CompositionServices.getCompositionChildren(theLink)) {
                if (!(i instanceof ILinkEnd)) {
                    add(i);
                    computeChildren(i);
                }
            }
            return visitResult;
        }

    }

    private ElementFinderSelector selector;

    /**
     * ArrayList where children of found element are saved
     * 
     */
    ArrayList<Object> children = new ArrayList<Object>();

    /**
     * Set by each getChildren call and read by add, so add only works once getChildren has set it.
     */
    private Class<? extends IElement> filter;

    public ElementFinderVisitor() {
        selector = new ElementFinderSelector();
    }

    /**
     * Method called by the visitor to add child to ArrayList
     * 
     * @param elt
     *            : child to add to ArrayList
     */
    void add(IElement elt) {
        if (filter.isInstance(elt)) {

            children.add(elt);
        }
    }

    /**
     * An exception thrown anywhere below theParent is caught by the nearest enclosing call, so
     * only that subtree is cut short and the walk goes on with the next sibling.
     */
    void computeChildren(IElement theParent) {
        try {
            if (theParent != null) {
                selector.launchVisit(theParent);
            }
        } catch (Exception e) {

            if (theParent != null) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parent itself is never added, only elements found below it; children and filter are
     * replaced on each call, so results from an earlier call are not kept.
     */
    public Object[] getChildren(IElement theParent, Class<? extends IElement> newFilter) {
        children = new ArrayList<>();
        filter = newFilter;
        computeChildren(theParent);
        return children.toArray();
    }
}
