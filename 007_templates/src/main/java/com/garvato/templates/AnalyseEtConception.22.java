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

/**
 * Each mN method builds one template node, in a fixed shape: a fresh NodeInstance, its node type
 * class and parameters, then the behaviour of that type. The dotted digits in each name match the
 * node id passed to TemplateNodeException, so a failure can be traced to one node. Production
 * methods call beginProduction, then their child methods in order, then endProduction. Navigation
 * methods build a list of elements and call their child once per element.
 */
public class AnalyseEtConception implements ITemplate {
    /**
     * Shared by every node built here. It is read on each setContext call and counts finished
     * productions, so it has to be set before any mN method runs.
     */
    private ActivationContext activationContext;

    /**
     * Writes the current element's name as inline characters with no character style. It is the
     * first piece of a "name : multiplicity type" run of text, and the three methods after it
     * supply the rest.
     */
    private void m7_1_11_1_1_1(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Name");
            nodeInstance.setParameter("characterStyle","None");
            // The cast assumes a CharacterType node always has a production behaviour. Any other
            // behaviour fails with ClassCastException, which the generic catch below wraps.
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            // The production count goes up only when endProduction reports true, so a node that
            // produced nothing leaves the count unchanged.
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            // The original exception is logged only at debug level. The TemplateNodeException
            // below carries just its localized message, which may be null, and not its cause.
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the literal " : " between the name and the multiplicity. The spaces are part of the
     * text.
     */
    private void m7_1_11_1_1_2(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text"," : ");
            nodeInstance.setParameter("characterStyle","None");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the multiplicity as "[min..max]". $MultiplicityMin and $MultiplicityMax are filled in
     * from the current element. The brackets and ".." are literal text.
     */
    private void m7_1_11_1_1_3(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance.setParameter("characterStyle","None");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1_3","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes one space between the multiplicity and the type name that m7_1_11_1_1_5 adds next.
     */
    private void m7_1_11_1_1_4(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text"," ");
            nodeInstance.setParameter("characterStyle","None");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1_4","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Type relation from an attribute to its classifier. The input class is IAttribute
     * and the output class is IGeneralClass. One piece of text is produced for each result, and
     * none when the list is empty.
     */
    private void m7_1_11_1_1_5(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IAttribute.class);
            nodeInstance.setOutputMetaclass(IGeneralClass.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","Type");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");
            AbstractList<IElement> listIE = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,iUMLModelIE,iFrom,iTo,context);
            // Elements are filtered before the loop, so the iFrom and iTo passed to each child
            // describe the filtered list and not the raw navigation result.
            filterNodoc(listIE);
            for(int iIterator=0;iIterator< listIE.size();iIterator++) {
                // Each pushed iteration context is removed once the child returns. If the child
                // throws, removeContext is skipped and the context stays pushed while the
                // exception goes up.
                context.addContext(new IterationContext(listIE.get(iIterator)));
                // The child gets the loop index as iFrom and the list size as iTo. For example,
                // with two types its calls get (0,2) and then (1,2).
                m7_1_11_1_1_5_1(listIE.get(iIterator),iIterator,listIE.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1_5","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the name of the type found by the navigation above.
     */
    private void m7_1_11_1_1_5_1(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Name");
            nodeInstance.setParameter("characterStyle","None");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_1_5_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * This is column 1 of a row: a justified cell, with insertion turned off, that holds the
     * description notes of the current element.
     */
    private void m7_1_11_1_2(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled",false);
            nodeInstance.setParameter("alignment","BOTH");
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("columnIndex",1);
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            // The notes are produced between beginProduction and endProduction, so they land
            // inside this cell. Moving the call outside that pair would put them after the cell.
            m7_1_11_1_2_1(iUMLModelIE,iFrom,iTo,context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Collects the notes named "description" that are attached to the element, in model order
     * because sort is false. An element with no such note leaves the cell empty.
     */
    private void m7_1_11_1_2_1(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);
            AbstractList<IElement> listIE = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,iUMLModelIE,iFrom,iTo,context);
            filterNodoc(listIE);
            for(int iIterator=0;iIterator< listIE.size();iIterator++) {
                context.addContext(new IterationContext(listIE.get(iIterator)));
                m7_1_11_1_2_1_1(listIE.get(iIterator),iIterator,listIE.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_2_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the content of each description note as a "Normal" paragraph. Empty paragraphs are
     * kept because removeEmptyParagraph is false.
     */
    private void m7_1_11_1_2_1_1(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("removeEmptyParagraph",false);
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_11_1_2_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * A table with a header row. Only header titles 0 ("Nom") and 1 ("Description") have text.
     * Titles 2 to 49 are set but empty. The two columns match the cells that m7_1_12_1_1 and
     * m7_1_11_1_2 fill by columnIndex 0 and 1.
     */
    private void m7_1_12(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("headerTitle39","");
            nodeInstance.setParameter("headerTitle38","");
            nodeInstance.setParameter("headerTitle36","");
            nodeInstance.setParameter("headerTitle37","");
            nodeInstance.setParameter("headerTitle34","");
            nodeInstance.setParameter("headerTitle35","");
            nodeInstance.setParameter("headerTitle32","");
            nodeInstance.setParameter("tableWithHeader",true);
            nodeInstance.setParameter("headerTitle33","");
            nodeInstance.setParameter("headerTitle30","");
            nodeInstance.setParameter("headerTitle31","");
            nodeInstance.setParameter("headerAlignment","CENTER");
            nodeInstance.setParameter("tableStyle","ListeclaireAccent1");
            nodeInstance.setParameter("headerTitle28","");
            nodeInstance.setParameter("headerTitle27","");
            nodeInstance.setParameter("headerTitle29","");
            nodeInstance.setParameter("headerTitle23","");
            nodeInstance.setParameter("headerTitle24","");
            nodeInstance.setParameter("headerTitle25","");
            nodeInstance.setParameter("headerTitle26","");
            nodeInstance.setParameter("headerTitle20","");
            nodeInstance.setParameter("horizontal",true);
            nodeInstance.setParameter("headerTitle21","");
            nodeInstance.setParameter("headerTitle22","");
            nodeInstance.setParameter("headerTitle19","");
            nodeInstance.setParameter("headerTitle18","");
            nodeInstance.setParameter("headerTitle17","");
            nodeInstance.setParameter("headerTitle16","");
            nodeInstance.setParameter("headerTitle10","");
            nodeInstance.setParameter("headerTitle11","");
            nodeInstance.setParameter("headerTitle14","");
            nodeInstance.setParameter("headerTitle15","");
            nodeInstance.setParameter("headerTitle0","Nom");
            nodeInstance.setParameter("headerTitle12","");
            nodeInstance.setParameter("headerTitle1","Description");
            nodeInstance.setParameter("headerTitle13","");
            nodeInstance.setParameter("headerTitle2","");
            nodeInstance.setParameter("headerTitle3","");
            nodeInstance.setParameter("headerTitle4","");
            nodeInstance.setParameter("headerTitle5","");
            nodeInstance.setParameter("headerTitle6","");
            nodeInstance.setParameter("headerTitle7","");
            nodeInstance.setParameter("headerTitle8","");
            nodeInstance.setParameter("headerTitle9","");
            nodeInstance.setParameter("headerTitle49","");
            nodeInstance.setParameter("nbLines",2);
            // $Name in the caption refers to the element this table is produced for. The escaped
            // quotes are printed around the name.
            nodeInstance.setParameter("caption","Associations de la classe \"$Name\"");
            nodeInstance.setParameter("headerTitle40","");
            nodeInstance.setParameter("tableAlignment","BOTH");
            nodeInstance.setParameter("headerTitle42","");
            nodeInstance.setParameter("headerTitle41","");
            nodeInstance.setParameter("headerTitle44","");
            nodeInstance.setParameter("headerTitle43","");
            nodeInstance.setParameter("headerTitle46","");
            nodeInstance.setParameter("headerTitle45","");
            nodeInstance.setParameter("headerTitle48","");
            nodeInstance.setParameter("headerTitle47","");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            // The rows are produced between the table's begin and end, which puts them inside the
            // table.
            m7_1_12_1(iUMLModelIE,iFrom,iTo,context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Part relation from the classifier to its association ends, with no stereotype
     * filter and no sorting. Each end found produces one table row.
     */
    private void m7_1_12_1(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IClassifier.class);
            nodeInstance.setOutputMetaclass(IAssociationEnd.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","Part");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");
            AbstractList<IElement> listIE = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,iUMLModelIE,iFrom,iTo,context);
            filterNodoc(listIE);
            for(int iIterator=0;iIterator< listIE.size();iIterator++) {
                context.addContext(new IterationContext(listIE.get(iIterator)));
                // The element is read once and given to both cell methods, so both cells of a row
                // describe the same association end.
                IElement currentListIE = listIE.get(iIterator);
                // The two cells of a row are produced in this order. It matches the column indexes
                // 0 and 1, with m7_1_12_1_2 covering the second column.
                m7_1_12_1_1(currentListIE,iIterator,listIE.size(),context);
                m7_1_12_1_2(currentListIE,iIterator,listIE.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Column 0: a left-aligned cell with insertion turned on. It holds a line of the form
     * "association->end : ...", built from eight inline pieces.
     */
    private void m7_1_12_1_1(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled",true);
            nodeInstance.setParameter("alignment","LEFT");
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("columnIndex",0);
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            // The eight calls write one line of text into the cell in this order, so changing
            // their order rearranges the text.
            m7_1_12_1_1_1(iUMLModelIE,iFrom,iTo,context);
            m7_1_12_1_1_2(iUMLModelIE,iFrom,iTo,context);
            m7_1_12_1_1_3(iUMLModelIE,iFrom,iTo,context);
            m7_1_12_1_1_4(iUMLModelIE,iFrom,iTo,context);
            m7_1_12_1_1_5(iUMLModelIE,iFrom,iTo,context);
            m7_1_12_1_1_6(iUMLModelIE,iFrom,iTo,context);
            m7_1_12_1_1_7(iUMLModelIE,iFrom,iTo,context);
            m7_1_12_1_1_8(iUMLModelIE,iFrom,iTo,context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Moves from the association end to the association it belongs to, through the Related
     * relation, and writes that association's name for each result.
     */
    private void m7_1_12_1_1_1(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IAssociationEnd.class);
            nodeInstance.setOutputMetaclass(IAssociation.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","Related");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");
            AbstractList<IElement> listIE = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,iUMLModelIE,iFrom,iTo,context);
            filterNodoc(listIE);
            for(int iIterator=0;iIterator< listIE.size();iIterator++) {
                // This context holds the association, so $Name in the child resolves to the
                // association's name and not to the end's name.
                context.addContext(new IterationContext(listIE.get(iIterator)));
                m7_1_12_1_1_1_1(listIE.get(iIterator),iIterator,listIE.size(),context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the association's name. $Name here is read from the association element passed in,
     * not from the end.
     */
    private void m7_1_12_1_1_1_1(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Name");
            nodeInstance.setParameter("characterStyle","None");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_1_1","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the literal "->" between the association's name and the end's name, with no
     * surrounding spaces.
     */
    private void m7_1_12_1_1_2(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","->");
            nodeInstance.setParameter("characterStyle","None");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_2","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the name of the association end itself. This call is made outside any navigation, so
     * $Name comes from the end.
     */
    private void m7_1_12_1_1_3(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Name");
            nodeInstance.setParameter("characterStyle","None");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_3","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * Writes " : " after the end's name, the same separator that m7_1_11_1_1_2 writes.
     */
    private void m7_1_12_1_1_4(IElement iUMLModelIE,int iFrom,int iTo,IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text"," : ");
            nodeInstance.setParameter("characterStyle","None");
            IProductionBehavior pb = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            pb.beginProduction(nodeInstance, iUMLModelIE, iFrom , iTo , context);
            if (pb.endProduction(nodeInstance, context)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne) {
            throw tne;
        }
        catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("7_1_12_1_1_4","AnalyseEtConception",e.getLocalizedMessage());
        }
    }

    /**
     * This field is used by every catch block. If it is null when one of them runs, the debug call
     * throws a NullPointerException that leaves the method in place of the TemplateNodeException.
     */
    private Logger logger;
}
