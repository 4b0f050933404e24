package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {

    private ActivationContext activationContext;
    private Logger logger ;
    
    private void m6_1_10_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Smart Navigation
        NodeInstance      ni2 = new NodeInstance();
        ni2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        ni2.setContext(activationContext);
        ni2.setInputMetaclass(IClassifier.class);
        ni2.setOutputMetaclass(IAttribute.class);
        ni2.setParameter("sort",false);
        ni2.setParameter("outputStereotype","None");
        ni2.setParameter("relation","Part");
        ni2.setParameter("sequenceMode",true);
        ni2.setParameter("inputStereotype","None");
        // The navigation result is filtered in place before the loop, so the indices and the size
        // handed to the children count only the elements that survive filterNodoc.
        AbstractList<IElement> list2 = ((INavigationBehavior) ni2.getNodeType().getNodeBehavior()).navigate(ni2,element,depth,size,context);
        filterNodoc(list2);
        // Each child is given its position in the list as "depth" and the list length as "size";
        // the third of five attributes arrives as depth 2, size 5.
        for (int i2 = 0; i2 < list2.size(); i2++) {
            // The iteration context is pushed before the two cells are produced and popped after
            // both, so every call between them resolves against this attribute. Each addContext
            // must stay paired with one removeContext, or later siblings would see a stale entry.
            context.addContext(new IterationContext(list2.get(i2)));
            IElement child2=list2.get(i2);
            // Column 0 has to be produced before column 1 because the cells are written in call
            // order.
            m6_1_10_1_1(child2,i2,list2.size(),context);
            m6_1_10_1_2(child2,i2,list2.size(),context);
            context.removeContext();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            // Any other failure is wrapped with this node's id, and only its localized message is
            // kept; the full exception goes to the debug log only.
            throw new TemplateNodeException("6_1_10_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Table Cell
        NodeInstance      ni3 = new NodeInstance();
        ni3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
        ni3.setContext(activationContext);
        ni3.setParameter("insertionEnabled",true);
        ni3.setParameter("alignment","LEFT");
        ni3.setParameter("text","");
        ni3.setParameter("paragraphStyle","Normal");
        ni3.setParameter("characterStyle","None");
        ni3.setParameter("columnIndex",0);
        IProductionBehavior pb3= (IProductionBehavior) ni3.getNodeType().getNodeBehavior();
        // beginProduction opens the cell before the nested nodes run, so their text lands inside
        // it; endProduction closes it afterwards.
        pb3.beginProduction(ni3,element,depth,size,context);
        // These five calls all receive the same attribute, and their order fixes the text order in
        // the cell. For an attribute "speed" of type "Real" with multiplicity 0 to 1, the cell
        // reads "speed : [0..1] Real".
        m6_1_10_1_1_1(element,depth,size,context);
        m6_1_10_1_1_2(element,depth,size,context);
        m6_1_10_1_1_3(element,depth,size,context);
        m6_1_10_1_1_4(element,depth,size,context);
        m6_1_10_1_1_5(element,depth,size,context);
        // The production count rises only when endProduction reports that something was produced,
        // not merely because the node ran.
        if (pb3.endProduction(ni3,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_1_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Character
        NodeInstance      ni22 = new NodeInstance();
        ni22.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        ni22.setContext(activationContext);
        // "$Name" is resolved against the element passed in, here the attribute.
        ni22.setParameter("text","$Name");
        ni22.setParameter("characterStyle","None");
        IProductionBehavior pb22= (IProductionBehavior) ni22.getNodeType().getNodeBehavior();
        pb22.beginProduction(ni22,element,depth,size,context);
        if (pb22.endProduction(ni22,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_1_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_1_2(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Character
        NodeInstance      ni23 = new NodeInstance();
        ni23.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        ni23.setContext(activationContext);
        ni23.setParameter("text"," : ");
        ni23.setParameter("characterStyle","None");
        IProductionBehavior pb23= (IProductionBehavior) ni23.getNodeType().getNodeBehavior();
        pb23.beginProduction(ni23,element,depth,size,context);
        if (pb23.endProduction(ni23,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_1_2","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_1_3(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Character
        NodeInstance      ni24 = new NodeInstance();
        ni24.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        ni24.setContext(activationContext);
        // Both bounds are substituted from the attribute, giving text such as "[0..1]" or
        // "[1..*]".
        ni24.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");
        ni24.setParameter("characterStyle","None");
        IProductionBehavior pb24= (IProductionBehavior) ni24.getNodeType().getNodeBehavior();
        pb24.beginProduction(ni24,element,depth,size,context);
        if (pb24.endProduction(ni24,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_1_3","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_1_4(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Character
        NodeInstance      ni25 = new NodeInstance();
        ni25.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        ni25.setContext(activationContext);
        // This single space separates the multiplicity from the type name that follows.
        ni25.setParameter("text"," ");
        ni25.setParameter("characterStyle","None");
        IProductionBehavior pb25= (IProductionBehavior) ni25.getNodeType().getNodeBehavior();
        pb25.beginProduction(ni25,element,depth,size,context);
        if (pb25.endProduction(ni25,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_1_4","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_1_5(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Smart Navigation
        NodeInstance      ni26 = new NodeInstance();
        ni26.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        ni26.setContext(activationContext);
        ni26.setInputMetaclass(IAttribute.class);
        ni26.setOutputMetaclass(IGeneralClass.class);
        ni26.setParameter("sort",false);
        ni26.setParameter("outputStereotype","None");
        ni26.setParameter("relation","Type");
        ni26.setParameter("sequenceMode",true);
        ni26.setParameter("inputStereotype","None");
        // An attribute may yield no type here, in which case nothing is written after the
        // separating space. If it yields several, their names are written one after another with
        // no separator.
        AbstractList<IElement> list26 = ((INavigationBehavior) ni26.getNodeType().getNodeBehavior()).navigate(ni26,element,depth,size,context);
        filterNodoc(list26);
        for (int i26 = 0; i26 < list26.size(); i26++) {
            context.addContext(new IterationContext(list26.get(i26)));
            // The type's index and the count are passed on in the same way as for the outer loop.
            m6_1_10_1_1_5_1(list26.get(i26),i26,list26.size(),context);
            context.removeContext();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_1_5","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_1_5_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Character
        NodeInstance      ni27 = new NodeInstance();
        ni27.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        ni27.setContext(activationContext);
        // Here "$Name" resolves against the type reached through the "Type" relation, not against
        // the attribute.
        ni27.setParameter("text","$Name");
        ni27.setParameter("characterStyle","None");
        IProductionBehavior pb27= (IProductionBehavior) ni27.getNodeType().getNodeBehavior();
        pb27.beginProduction(ni27,element,depth,size,context);
        if (pb27.endProduction(ni27,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_1_5_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_2(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Table Cell
        NodeInstance      ni6 = new NodeInstance();
        ni6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
        ni6.setContext(activationContext);
        // Unlike the name cell, this one is produced with insertionEnabled set to false.
        ni6.setParameter("insertionEnabled",false);
        ni6.setParameter("alignment","BOTH");
        ni6.setParameter("text","");
        ni6.setParameter("paragraphStyle","Normal");
        ni6.setParameter("characterStyle","None");
        ni6.setParameter("columnIndex",1);
        IProductionBehavior pb6= (IProductionBehavior) ni6.getNodeType().getNodeBehavior();
        // The cell is opened before the note navigation, so every description paragraph ends up
        // inside column 1.
        pb6.beginProduction(ni6,element,depth,size,context);
        m6_1_10_1_2_1(element,depth,size,context);
        if (pb6.endProduction(ni6,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_2","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_2_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Note Navigation
        NodeInstance      ni8 = new NodeInstance();
        ni8.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
        ni8.setContext(activationContext);
        ni8.setInputMetaclass(IModelElement.class);
        ni8.setOutputMetaclass(INote.class);
        // Only notes named "description" are followed. An element without one leaves this cell
        // with no paragraph.
        ni8.setParameter("noteName","description");
        ni8.setParameter("sort",false);
        ni8.setParameter("sequenceMode",true);
        AbstractList<IElement> list8 = ((INavigationBehavior) ni8.getNodeType().getNodeBehavior()).navigate(ni8,element,depth,size,context);
        filterNodoc(list8);
        // Each description note gets its own paragraph, in the order the navigation returns them.
        for (int i8 = 0; i8 < list8.size(); i8++) {
            context.addContext(new IterationContext(list8.get(i8)));
            m6_1_10_1_2_1_1(list8.get(i8),i8,list8.size(),context);
            context.removeContext();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_2_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_10_1_2_1_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Paragraph
        NodeInstance      ni10 = new NodeInstance();
        ni10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
        ni10.setContext(activationContext);
        // "$Content" is resolved against the note pushed by the enclosing loop.
        ni10.setParameter("text","$Content");
        ni10.setParameter("paragraphStyle","Normal");
        ni10.setParameter("characterStyle","None");
        // An empty note still yields a paragraph, because empty paragraphs are kept.
        ni10.setParameter("removeEmptyParagraph",false);
        IProductionBehavior pb10= (IProductionBehavior) ni10.getNodeType().getNodeBehavior();
        pb10.beginProduction(ni10,element,depth,size,context);
        if (pb10.endProduction(ni10,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_10_1_2_1_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_11(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Table
        NodeInstance      ni4 = new NodeInstance();
        ni4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
        ni4.setContext(activationContext);
        ni4.setParameter("headerTitle39","");
        ni4.setParameter("headerTitle38","");
        ni4.setParameter("headerTitle36","");
        ni4.setParameter("headerTitle37","");
        ni4.setParameter("headerTitle34","");
        ni4.setParameter("headerTitle35","");
        ni4.setParameter("headerTitle32","");
        // Header titles are matched to cells by index: headerTitle0 heads the cells with
        // columnIndex 0 and headerTitle1 those with columnIndex 1. Every other title is blank.
        ni4.setParameter("tableWithHeader",true);
        ni4.setParameter("headerTitle33","");
        ni4.setParameter("headerTitle30","");
        ni4.setParameter("headerTitle31","");
        ni4.setParameter("headerAlignment","CENTER");
        ni4.setParameter("tableStyle","ListeclaireAccent1");
        ni4.setParameter("headerTitle28","");
        ni4.setParameter("headerTitle27","");
        ni4.setParameter("headerTitle29","");
        ni4.setParameter("headerTitle23","");
        ni4.setParameter("headerTitle24","");
        ni4.setParameter("headerTitle25","");
        ni4.setParameter("headerTitle26","");
        ni4.setParameter("headerTitle20","");
        ni4.setParameter("horizontal",true);
        ni4.setParameter("headerTitle21","");
        ni4.setParameter("headerTitle22","");
        ni4.setParameter("headerTitle19","");
        ni4.setParameter("headerTitle18","");
        ni4.setParameter("headerTitle17","");
        ni4.setParameter("headerTitle16","");
        ni4.setParameter("headerTitle10","");
        ni4.setParameter("headerTitle11","");
        ni4.setParameter("headerTitle14","");
        ni4.setParameter("headerTitle15","");
        ni4.setParameter("headerTitle0","Name");
        ni4.setParameter("headerTitle12","");
        ni4.setParameter("headerTitle1","Description");
        ni4.setParameter("headerTitle13","");
        ni4.setParameter("headerTitle2","");
        ni4.setParameter("headerTitle3","");
        ni4.setParameter("headerTitle4","");
        ni4.setParameter("headerTitle5","");
        ni4.setParameter("headerTitle6","");
        ni4.setParameter("headerTitle7","");
        ni4.setParameter("headerTitle8","");
        ni4.setParameter("headerTitle9","");
        ni4.setParameter("headerTitle49","");
        ni4.setParameter("nbLines",2);
        // "$Name" in the caption is resolved against the element handed to this table, so each
        // table names its own owner.
        ni4.setParameter("caption","Associations of Interface \"$Name\"");
        ni4.setParameter("headerTitle40","");
        ni4.setParameter("tableAlignment","BOTH");
        ni4.setParameter("headerTitle42","");
        ni4.setParameter("headerTitle41","");
        ni4.setParameter("headerTitle44","");
        ni4.setParameter("headerTitle43","");
        ni4.setParameter("headerTitle46","");
        ni4.setParameter("headerTitle45","");
        ni4.setParameter("headerTitle48","");
        ni4.setParameter("headerTitle47","");
        IProductionBehavior pb4= (IProductionBehavior) ni4.getNodeType().getNodeBehavior();
        // The table must be opened before its rows are navigated, so that the cells produced below
        // are placed in it.
        pb4.beginProduction(ni4,element,depth,size,context);
        // The rows come from the association ends reached from the element. When there are none,
        // the table holds only its header.
        m6_1_11_1(element,depth,size,context);
        // As with the cells, the count rises only when the table reports that it produced output.
        if (pb4.endProduction(ni4,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Smart Navigation
        NodeInstance      ni12 = new NodeInstance();
        ni12.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        ni12.setContext(activationContext);
        ni12.setInputMetaclass(IClassifier.class);
        ni12.setOutputMetaclass(IAssociationEnd.class);
        ni12.setParameter("sort",false);
        ni12.setParameter("outputStereotype","None");
        ni12.setParameter("relation","Part");
        ni12.setParameter("sequenceMode",true);
        ni12.setParameter("inputStereotype","None");
        // The ends are visited in navigation order because sorting is off.
        AbstractList<IElement> list12 = ((INavigationBehavior) ni12.getNodeType().getNodeBehavior()).navigate(ni12,element,depth,size,context);
        filterNodoc(list12);
        for (int i12 = 0; i12 < list12.size(); i12++) {
            // The end stays pushed while both of its cells are produced, so nested nodes can
            // resolve names against it.
            context.addContext(new IterationContext(list12.get(i12)));
            IElement child12=list12.get(i12);
            m6_1_11_1_1(child12,i12,list12.size(),context);
            m6_1_11_1_2(child12,i12,list12.size(),context);
            context.removeContext();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Table Cell
        NodeInstance      ni13 = new NodeInstance();
        ni13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
        ni13.setContext(activationContext);
        ni13.setParameter("insertionEnabled",true);
        ni13.setParameter("alignment","LEFT");
        ni13.setParameter("text","");
        ni13.setParameter("paragraphStyle","Normal");
        ni13.setParameter("characterStyle","None");
        ni13.setParameter("columnIndex",0);
        IProductionBehavior pb13= (IProductionBehavior) ni13.getNodeType().getNodeBehavior();
        // The eight nested calls below share this one cell and write into it in the order they are
        // called. Reordering them would reorder the text inside the cell.
        pb13.beginProduction(ni13,element,depth,size,context);
        m6_1_11_1_1_1(element,depth,size,context);
        m6_1_11_1_1_2(element,depth,size,context);
        m6_1_11_1_1_3(element,depth,size,context);
        m6_1_11_1_1_4(element,depth,size,context);
        m6_1_11_1_1_5(element,depth,size,context);
        m6_1_11_1_1_6(element,depth,size,context);
        m6_1_11_1_1_7(element,depth,size,context);
        m6_1_11_1_1_8(element,depth,size,context);
        if (pb13.endProduction(ni13,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Smart Navigation
        NodeInstance      ni15 = new NodeInstance();
        ni15.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
        ni15.setContext(activationContext);
        ni15.setInputMetaclass(IAssociationEnd.class);
        ni15.setOutputMetaclass(IAssociation.class);
        ni15.setParameter("sort",false);
        ni15.setParameter("outputStereotype","None");
        // "Related" leads from the association end to its association, so the name written below
        // belongs to the association rather than to the end.
        ni15.setParameter("relation","Related");
        ni15.setParameter("sequenceMode",true);
        ni15.setParameter("inputStereotype","None");
        AbstractList<IElement> list15 = ((INavigationBehavior) ni15.getNodeType().getNodeBehavior()).navigate(ni15,element,depth,size,context);
        filterNodoc(list15);
        // An end can yield several associations, and their names are then written one after
        // another into the same cell.
        for (int i15 = 0; i15 < list15.size(); i15++) {
            context.addContext(new IterationContext(list15.get(i15)));
            m6_1_11_1_1_1_1(list15.get(i15),i15,list15.size(),context);
            context.removeContext();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_1_1(IElement element, int depth, int size,
            IterationContext context) throws TemplateNodeException {
        try {
        // Character
        NodeInstance      ni51 = new NodeInstance();
        ni51.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
        ni51.setContext(activationContext);
        // "$Name" is resolved against the association pushed by the loop above.
        ni51.setParameter("text","$Name");
        ni51.setParameter("characterStyle","None");
        IProductionBehavior pb51= (IProductionBehavior) ni51.getNodeType().getNodeBehavior();
        pb51.beginProduction(ni51,element,depth,size,context);
        if (pb51.endProduction(ni51,context)) {
            activationContext.incrementProductionCount();
        }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception  e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_1_1","INCOSEDesign",e.getLocalizedMessage());
        }
    }

}
