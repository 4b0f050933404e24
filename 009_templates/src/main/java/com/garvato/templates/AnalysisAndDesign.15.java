package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template whose methods each build one template node and run it against the
 * current model element. The method name suffix mirrors the node's position in the template tree,
 * and the same string is passed to TemplateNodeException so a failure can be traced to that node.
 */
public class AnalysisAndDesign implements ITemplate
{
    private ActivationContext   activationContext;
    
    private Logger              logger;

    /**
     * Emits a two-column table (Name, Summary) listing the interfaces owned by the current
     * element. The production node is opened before the rows are generated and closed after, so
     * every row produced by m6_1_12_1 lands inside this table. The production count goes up only
     * when endProduction reports true.
     */
    private void m6_1_12(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodex.setContext(activationContext);


            nodex.setParameter("headerTitle39","");
            nodex.setParameter("headerTitle38","");
            nodex.setParameter("headerTitle36","");
            nodex.setParameter("headerTitle37","");
            nodex.setParameter("headerTitle34","");
            nodex.setParameter("headerTitle35","");
            nodex.setParameter("headerTitle32","");
            // Only headerTitle0 and headerTitle1 carry text, matching nbLines set to 2; the
            // remaining header titles up to 49 are set to empty strings.
            nodex.setParameter("tableWithHeader",true);
            nodex.setParameter("headerTitle33","");
            nodex.setParameter("headerTitle30","");
            nodex.setParameter("headerTitle31","");
            nodex.setParameter("headerAlignment","CENTER");
            nodex.setParameter("tableStyle","ListeclaireAccent1");
            nodex.setParameter("headerTitle28","");
            nodex.setParameter("headerTitle27","");
            nodex.setParameter("headerTitle29","");
            nodex.setParameter("headerTitle23","");
            nodex.setParameter("headerTitle24","");
            nodex.setParameter("headerTitle25","");
            nodex.setParameter("headerTitle26","");
            nodex.setParameter("headerTitle20","");
            nodex.setParameter("horizontal",true);
            nodex.setParameter("headerTitle21","");
            nodex.setParameter("headerTitle22","");
            nodex.setParameter("headerTitle19","");
            nodex.setParameter("headerTitle18","");
            nodex.setParameter("headerTitle17","");
            nodex.setParameter("headerTitle16","");
            nodex.setParameter("headerTitle10","");
            nodex.setParameter("headerTitle11","");
            nodex.setParameter("headerTitle14","");
            nodex.setParameter("headerTitle15","");
            nodex.setParameter("headerTitle0","Name");
            nodex.setParameter("headerTitle12","");
            nodex.setParameter("headerTitle1","Summary");
            nodex.setParameter("headerTitle13","");
            nodex.setParameter("headerTitle2","");
            nodex.setParameter("headerTitle3","");
            nodex.setParameter("headerTitle4","");
            nodex.setParameter("headerTitle5","");
            nodex.setParameter("headerTitle6","");
            nodex.setParameter("headerTitle7","");
            nodex.setParameter("headerTitle8","");
            nodex.setParameter("headerTitle9","");
            nodex.setParameter("headerTitle49","");
            nodex.setParameter("nbLines",2);
            // $Name in the caption is a placeholder resolved against the element being produced,
            // not literal text.
            nodex.setParameter("caption","Owned Interfaces of Interface \"$Name\"");
            nodex.setParameter("headerTitle40","");
            nodex.setParameter("tableAlignment","BOTH");
            nodex.setParameter("headerTitle42","");
            nodex.setParameter("headerTitle41","");
            nodex.setParameter("headerTitle44","");
            nodex.setParameter("headerTitle43","");
            nodex.setParameter("headerTitle46","");
            nodex.setParameter("headerTitle45","");
            nodex.setParameter("headerTitle48","");
            nodex.setParameter("headerTitle47","");

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            m6_1_12_1(  element, nodeId, stepRank, iterationContext);
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    // TemplateNodeException is rethrown unchanged so the innermost failing node
                    // keeps its own identifier instead of being rewrapped by each enclosing
                    // method.
                    throw e;
            }
            catch (Exception e) {

                    // Any other failure is logged at debug level and converted into a
                    // TemplateNodeException tagged with this node's identifier; only the localized
                    // message is carried over, not the original exception.
                    logger.debug(e);
                    throw new TemplateNodeException("6_1_12","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Navigates from an interface through its OwnedElement relation to owned interfaces and emits
     * one table row per target: column 0 holds the name, column 1 the summary.
     */
    private void m6_1_12_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();
            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodex.setContext(activationContext);
            nodex.setInputMetaclass(IInterface.class);
            nodex.setOutputMetaclass(IInterface.class);
            nodex.setParameter("sort",false);
            nodex.setParameter("outputStereotype","None");
            nodex.setParameter("relation","OwnedElement");
            nodex.setParameter("sequenceMode",true);
            nodex.setParameter("inputStereotype","None");
            INavigationBehavior nodeBehavior= (INavigationBehavior)  nodex.getNodeType().getNodeBehavior();
            AbstractList<IElement> targets = nodeBehavior.navigate(nodex, element, nodeId, stepRank, iterationContext);
            // Targets are filtered in place before the loop, so the row count and the stepRank
            // passed to children reflect the filtered list.
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                // A context for the current target is pushed before its cells are produced and
                // popped after both cells, so expressions inside the cells resolve against that
                // target. An exception inside the loop skips removeContext, leaving the pushed
                // context in place.
                iterationContext.addContext(new IterationContext(targets.get(i)));
                IElement temp = targets.get(i);
                // The loop index is passed as nodeId and the target count as stepRank, so with
                // three targets the children see (0,3), (1,3) and (2,3).
                m6_1_12_1_1(  temp, i, targets.size(), iterationContext);
                // Column 1 must be produced after column 0 within the same pushed context so both
                // cells belong to the same row.
                m6_1_12_1_2(  temp, i, targets.size(), iterationContext);
                iterationContext.removeContext();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_12_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Produces the table cell at column index 0 and fills it with a reference to the target's name
     * from m6_1_12_1_1_1, which runs between beginProduction and endProduction so the reference
     * lands inside the cell.
     */
    private void m6_1_12_1_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodex.setContext(activationContext);


            nodex.setParameter("insertionEnabled",true);
            nodex.setParameter("alignment","LEFT");
            nodex.setParameter("text","");
            nodex.setParameter("paragraphStyle","Normal");
            nodex.setParameter("characterStyle","None");
            nodex.setParameter("columnIndex",0);

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            m6_1_12_1_1_1(  element, nodeId, stepRank, iterationContext);
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_12_1_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Leaf node that emits a reference whose text is $Name, resolved against the element passed
     * in.
     */
    private void m6_1_12_1_1_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodex.setContext(activationContext);


            nodex.setParameter("text","$Name");

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_12_1_1_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Produces the table cell at column index 1; its content comes from the summary notes found by
     * m6_1_12_1_2_1. If the element has no such note, the cell is still begun and ended and is
     * left with no content.
     */
    private void m6_1_12_1_2(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodex.setContext(activationContext);


            nodex.setParameter("insertionEnabled",true);
            nodex.setParameter("alignment","LEFT");
            nodex.setParameter("text","");
            nodex.setParameter("paragraphStyle","Normal");
            nodex.setParameter("characterStyle","None");
            nodex.setParameter("columnIndex",1);

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            m6_1_12_1_2_1(  element, nodeId, stepRank, iterationContext);
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_12_1_2","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Navigates from a model element to its notes named "summary", unsorted, and emits the content
     * of each one in order into the enclosing cell. Several matching notes are written one after
     * another into the same cell.
     */
    private void m6_1_12_1_2_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();
            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodex.setContext(activationContext);
            nodex.setInputMetaclass(IModelElement.class);
            nodex.setOutputMetaclass(INote.class);
            nodex.setParameter("noteName","summary");
            nodex.setParameter("sort",false);
            nodex.setParameter("sequenceMode",true);
            INavigationBehavior nodeBehavior= (INavigationBehavior)  nodex.getNodeType().getNodeBehavior();
            AbstractList<IElement> targets = nodeBehavior.navigate(nodex, element, nodeId, stepRank, iterationContext);
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                // Each note becomes the current context while its content is produced, so $Content
                // in the child resolves against the note rather than the owning element.
                iterationContext.addContext(new IterationContext(targets.get(i)));
                IElement temp = targets.get(i);
                m6_1_12_1_2_1_1(  temp, i, targets.size(), iterationContext);
                iterationContext.removeContext();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_12_1_2_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Leaf node that writes the note's $Content as character text with no character style.
     */
    private void m6_1_12_1_2_1_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodex.setContext(activationContext);


            nodex.setParameter("text","$Content");
            nodex.setParameter("characterStyle","None");

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_12_1_2_1_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Same table layout as m6_1_12, except that the rows list the classes owned by the interface
     * instead of the interfaces it owns. The caption wording is the only other difference between
     * the two tables.
     */
    private void m6_1_13(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodex.setContext(activationContext);


            nodex.setParameter("headerTitle39","");
            nodex.setParameter("headerTitle38","");
            nodex.setParameter("headerTitle36","");
            nodex.setParameter("headerTitle37","");
            nodex.setParameter("headerTitle34","");
            nodex.setParameter("headerTitle35","");
            nodex.setParameter("headerTitle32","");
            nodex.setParameter("tableWithHeader",true);
            nodex.setParameter("headerTitle33","");
            nodex.setParameter("headerTitle30","");
            nodex.setParameter("headerTitle31","");
            nodex.setParameter("headerAlignment","CENTER");
            nodex.setParameter("tableStyle","ListeclaireAccent1");
            nodex.setParameter("headerTitle28","");
            nodex.setParameter("headerTitle27","");
            nodex.setParameter("headerTitle29","");
            nodex.setParameter("headerTitle23","");
            nodex.setParameter("headerTitle24","");
            nodex.setParameter("headerTitle25","");
            nodex.setParameter("headerTitle26","");
            nodex.setParameter("headerTitle20","");
            nodex.setParameter("horizontal",true);
            nodex.setParameter("headerTitle21","");
            nodex.setParameter("headerTitle22","");
            nodex.setParameter("headerTitle19","");
            nodex.setParameter("headerTitle18","");
            nodex.setParameter("headerTitle17","");
            nodex.setParameter("headerTitle16","");
            nodex.setParameter("headerTitle10","");
            nodex.setParameter("headerTitle11","");
            nodex.setParameter("headerTitle14","");
            nodex.setParameter("headerTitle15","");
            nodex.setParameter("headerTitle0","Name");
            nodex.setParameter("headerTitle12","");
            nodex.setParameter("headerTitle1","Summary");
            nodex.setParameter("headerTitle13","");
            nodex.setParameter("headerTitle2","");
            nodex.setParameter("headerTitle3","");
            nodex.setParameter("headerTitle4","");
            nodex.setParameter("headerTitle5","");
            nodex.setParameter("headerTitle6","");
            nodex.setParameter("headerTitle7","");
            nodex.setParameter("headerTitle8","");
            nodex.setParameter("headerTitle9","");
            nodex.setParameter("headerTitle49","");
            nodex.setParameter("nbLines",2);
            nodex.setParameter("caption","Owned Classes of Interface \"$Name\"");
            nodex.setParameter("headerTitle40","");
            nodex.setParameter("tableAlignment","BOTH");
            nodex.setParameter("headerTitle42","");
            nodex.setParameter("headerTitle41","");
            nodex.setParameter("headerTitle44","");
            nodex.setParameter("headerTitle43","");
            nodex.setParameter("headerTitle46","");
            nodex.setParameter("headerTitle45","");
            nodex.setParameter("headerTitle48","");
            nodex.setParameter("headerTitle47","");

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            m6_1_13_1(  element, nodeId, stepRank, iterationContext);
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_13","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Same navigation as m6_1_12_1 over the OwnedElement relation, but the output metaclass is
     * IClass, so the owned elements are restricted to classes.
     */
    private void m6_1_13_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();
            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodex.setContext(activationContext);
            nodex.setInputMetaclass(IInterface.class);
            nodex.setOutputMetaclass(IClass.class);
            nodex.setParameter("sort",false);
            nodex.setParameter("outputStereotype","None");
            nodex.setParameter("relation","OwnedElement");
            nodex.setParameter("sequenceMode",true);
            nodex.setParameter("inputStereotype","None");
            INavigationBehavior nodeBehavior= (INavigationBehavior)  nodex.getNodeType().getNodeBehavior();
            AbstractList<IElement> targets = nodeBehavior.navigate(nodex, element, nodeId, stepRank, iterationContext);
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                // The context is pushed and popped around both cells so that name and summary
                // resolve against the same class; the index and count are again passed down as
                // nodeId and stepRank.
                iterationContext.addContext(new IterationContext(targets.get(i)));
                IElement temp = targets.get(i);
                m6_1_13_1_1(  temp, i, targets.size(), iterationContext);
                m6_1_13_1_2(  temp, i, targets.size(), iterationContext);
                iterationContext.removeContext();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_13_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Column 0 of an owned-class row: a cell containing a reference to the class name.
     */
    private void m6_1_13_1_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodex.setContext(activationContext);


            nodex.setParameter("insertionEnabled",true);
            nodex.setParameter("alignment","LEFT");
            nodex.setParameter("text","");
            nodex.setParameter("paragraphStyle","Normal");
            nodex.setParameter("characterStyle","None");
            nodex.setParameter("columnIndex",0);

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            m6_1_13_1_1_1(  element, nodeId, stepRank, iterationContext);
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_13_1_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Leaf reference node resolving $Name against the class currently in context.
     */
    private void m6_1_13_1_1_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodex.setContext(activationContext);


            nodex.setParameter("text","$Name");

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_13_1_1_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Column 1 of an owned-class row, filled with the class's summary notes.
     */
    private void m6_1_13_1_2(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodex.setContext(activationContext);


            nodex.setParameter("insertionEnabled",true);
            nodex.setParameter("alignment","LEFT");
            nodex.setParameter("text","");
            nodex.setParameter("paragraphStyle","Normal");
            nodex.setParameter("characterStyle","None");
            nodex.setParameter("columnIndex",1);

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            m6_1_13_1_2_1(  element, nodeId, stepRank, iterationContext);
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_13_1_2","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Collects the notes named "summary" on the class and writes each one's content into the cell;
     * the filtering and context handling are the same as in m6_1_12_1_2_1.
     */
    private void m6_1_13_1_2_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();
            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodex.setContext(activationContext);
            nodex.setInputMetaclass(IModelElement.class);
            nodex.setOutputMetaclass(INote.class);
            nodex.setParameter("noteName","summary");
            nodex.setParameter("sort",false);
            nodex.setParameter("sequenceMode",true);
            INavigationBehavior nodeBehavior= (INavigationBehavior)  nodex.getNodeType().getNodeBehavior();
            AbstractList<IElement> targets = nodeBehavior.navigate(nodex, element, nodeId, stepRank, iterationContext);
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                iterationContext.addContext(new IterationContext(targets.get(i)));
                IElement temp = targets.get(i);
                m6_1_13_1_2_1_1(  temp, i, targets.size(), iterationContext);
                iterationContext.removeContext();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_13_1_2_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

    /**
     * Leaf node that writes a summary note's $Content as unstyled character text.
     */
    private void m6_1_13_1_2_1_1(  IElement element, int nodeId, int stepRank, IterationContext iterationContext) throws TemplateNodeException {

            try{
            NodeInstance nodex=new NodeInstance();

            nodex.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodex.setContext(activationContext);


            nodex.setParameter("text","$Content");
            nodex.setParameter("characterStyle","None");

            IProductionBehavior nodeBehavior= (IProductionBehavior) nodex.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodex, element, nodeId, stepRank, iterationContext );
            if (nodeBehavior.endProduction(nodex, iterationContext)){
                    activationContext.incrementProductionCount();
            }
            }
            catch (TemplateNodeException e) {
                    throw e;
            }
            catch (Exception e) {

                    logger.debug(e);
                    throw new TemplateNodeException("6_1_13_1_2_1_1","AnalysisAndDesign",e.getLocalizedMessage());
            }
    }

}
