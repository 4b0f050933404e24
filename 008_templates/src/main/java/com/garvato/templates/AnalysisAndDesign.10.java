/*
 * Builds a fixed tree of document-publisher template nodes at generation time and runs it to emit
 * an "Imported Elements" table for a package. Each evalN method creates one node with hard-coded
 * parameters and derives a sub-context from its caller's parent iteration context. It then either
 * runs a production behavior (begin, then children, then end) or a navigation behavior, and for
 * navigation it loops over the results and calls child methods with a new CallerContext for each
 * one. The table method runs two navigation chains in a fixed order, package imports first and
 * element imports second. Both chains end in the same pair of cell methods, for columns 0 and 1.
 * Every method shares the genCtx activation context and the logger, and turns any failure that is
 * not a template failure into a TemplateNodeException tagged with the failing node's id.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.ElementImport;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.statik.PackageImport;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate. The evalN methods return nothing, and all of their output goes through the
 * production behaviors they start and end against genCtx.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Receives each unexpected exception before it is wrapped. The wrapped TemplateNodeException
     * still carries the cause, so the error is logged here and also propagated to the caller.
     */
    private final ILogService logger;

    /**
     * Activation context passed to every beginProduction, endProduction and navigate call, and
     * used for the production count. The methods shown only read it and never assign it, so it has
     * to be set before any of them runs.
     */
    private IActivationContext genCtx;

    /**
     * LinkedHashMap keeps its keys in insertion order. Inside the evalN methods a local Parameters
     * variable with the same name hides this field, so there "parameters" always means the node's
     * own parameter set.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Leaf node that emits one paragraph in the Normal style with localized text. It has no
     * children, so nothing runs between beginProduction and endProduction.
     */
    private void evalN119(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("c6c7439e-b129-41f3-a904-cfce1c6f5490", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", this.getI18nString("c6c7439e-b129-41f3-a904-cfce1c6f5490.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", this.getI18nString(""));
            
            // The parent context is cast to IterationContextImpl. If it is some other kind, the
            // ClassCastException falls into the generic catch below and is logged and wrapped with
            // this node's id.
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior nodeBehavior = ((IProductionBehavior) node.getType().getNodeBehavior(node));
            nodeBehavior.beginProduction(genCtx, subContext);
            new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            
            // endProduction runs only after beginProduction and any children have finished. When
            // it returns true, the shared production count rises by one; when it returns false,
            // the count stays as it was.
            if (nodeBehavior.endProduction(genCtx, subContext))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // Rethrowing unchanged keeps the id of the node that failed first, so a failure deep
            // in the tree is reported against that node and not re-wrapped by each ancestor.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged once here and wrapped with this node's id and the
            // template name. The enclosing methods then pass it through unchanged by way of their
            // own first catch.
            logger.error(e);
            throw new TemplateNodeException("c6c7439e-b129-41f3-a904-cfce1c6f5490", "AnalysisAndDesign", e);
        }
    }

    /**
     * Opens the Imported Elements table around the two import lists. Production begins before the
     * children run and ends only after both have returned, so every cell they produce is emitted
     * while this table is open.
     */
    private void evalN61(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("3c9831e0-1dc2-4376-8af4-658e87293ba7", "Imported Elements", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setIntegerValue("nbLines", 2);
            parameters.setBooleanValue("horizontal", true);
            parameters.setStringValue("caption", this.getI18nString("3c9831e0-1dc2-4376-8af4-658e87293ba7.caption"));
            parameters.setBooleanValue("tableWithHeader", true);
            parameters.setStringValue("headerAlignment", "CENTER");
            parameters.setStringValue("tableAlignment", "BOTH");
            parameters.setStringValue("tableStyle", "ListeclaireAccent1");
            // Only header titles 0 and 1 get localized text, which matches the two cell columns
            // (indexes 0 and 1) filled by evalN123 and evalN124. Titles 2 through 49 are all set
            // to empty strings.
            parameters.setStringValue("headerTitle0", this.getI18nString("3c9831e0-1dc2-4376-8af4-658e87293ba7.headerTitle0"));
            parameters.setStringValue("headerTitle1", this.getI18nString("3c9831e0-1dc2-4376-8af4-658e87293ba7.headerTitle1"));
            parameters.setStringValue("headerTitle2", "");
            parameters.setStringValue("headerTitle3", "");
            parameters.setStringValue("headerTitle4", "");
            parameters.setStringValue("headerTitle5", "");
            parameters.setStringValue("headerTitle6", "");
            parameters.setStringValue("headerTitle7", "");
            parameters.setStringValue("headerTitle8", "");
            parameters.setStringValue("headerTitle9", "");
            parameters.setStringValue("headerTitle10", "");
            parameters.setStringValue("headerTitle11", "");
            parameters.setStringValue("headerTitle12", "");
            parameters.setStringValue("headerTitle13", "");
            parameters.setStringValue("headerTitle14", "");
            parameters.setStringValue("headerTitle15", "");
            parameters.setStringValue("headerTitle16", "");
            parameters.setStringValue("headerTitle17", "");
            parameters.setStringValue("headerTitle18", "");
            parameters.setStringValue("headerTitle19", "");
            parameters.setStringValue("headerTitle20", "");
            parameters.setStringValue("headerTitle21", "");
            parameters.setStringValue("headerTitle22", "");
            parameters.setStringValue("headerTitle23", "");
            parameters.setStringValue("headerTitle24", "");
            parameters.setStringValue("headerTitle25", "");
            parameters.setStringValue("headerTitle26", "");
            parameters.setStringValue("headerTitle27", "");
            parameters.setStringValue("headerTitle28", "");
            parameters.setStringValue("headerTitle29", "");
            parameters.setStringValue("headerTitle30", "");
            parameters.setStringValue("headerTitle31", "");
            parameters.setStringValue("headerTitle32", "");
            parameters.setStringValue("headerTitle33", "");
            parameters.setStringValue("headerTitle34", "");
            parameters.setStringValue("headerTitle35", "");
            parameters.setStringValue("headerTitle36", "");
            parameters.setStringValue("headerTitle37", "");
            parameters.setStringValue("headerTitle38", "");
            parameters.setStringValue("headerTitle39", "");
            parameters.setStringValue("headerTitle40", "");
            parameters.setStringValue("headerTitle41", "");
            parameters.setStringValue("headerTitle42", "");
            parameters.setStringValue("headerTitle43", "");
            parameters.setStringValue("headerTitle44", "");
            parameters.setStringValue("headerTitle45", "");
            parameters.setStringValue("headerTitle46", "");
            parameters.setStringValue("headerTitle47", "");
            parameters.setStringValue("headerTitle48", "");
            parameters.setStringValue("headerTitle49", "");
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior nodeBehavior = ((IProductionBehavior) node.getType().getNodeBehavior(node));
            nodeBehavior.beginProduction(genCtx, subContext);
            // The children receive this sub-context's own input, index and max index, so both
            // lists navigate from the same package this table was given.
            CallerContext callerCtx = new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // Package-import cells are produced first and element-import cells second. Swapping
            // these two calls would swap the order of the two groups in the table.
            this.evalN120(callerCtx);
            this.evalN121(callerCtx);
            
            if (nodeBehavior.endProduction(genCtx, subContext))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3c9831e0-1dc2-4376-8af4-658e87293ba7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from a Package through OwnedPackageImport to its PackageImport elements and runs
     * evalN122 once for each one. An empty result runs no loop iterations and produces nothing.
     */
    private void evalN120(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6eca560e-738e-4f3e-a775-20f1312e4d12", "ListOfPackageImports", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            // With sort set to false, the results keep the order the navigation returns them in,
            // and that order carries through to the cells.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            parameters.setMetaclassValue("outputType", PackageImport.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedPackageImport");
            parameters.setStringValue("outputStereotype", "None");
            // Navigation
            IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            // The behavior is cast to INavigationBehavior because this node's type is a navigation
            // type. navigate returns the model objects reached from the sub-context's input.
            INavigationBehavior behavior = ((INavigationBehavior)node.getType().getNodeBehavior(node));
            List<? extends MObject> nodeOutput = behavior.navigate(genCtx, subContext);
            
    		// The loop reads nodeOutput after this call, so only what filterNoDoc leaves in the
    		// list is iterated, and the size passed on is the size after the call.
    		this.filterNoDoc(nodeOutput);
    		
            for (int i = 0; i < nodeOutput.size(); i++) {
                MObject nodeInput = nodeOutput.get(i);
                // Each child context gets the element, its position and the list size. For
                // example, with three imports the second one runs with index 1 and size 3.
                this.evalN122(new CallerContext(genCtx, subContext, nodeInput, i, nodeOutput.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6eca560e-738e-4f3e-a775-20f1312e4d12", "AnalysisAndDesign", e);
        }
    }

    /**
     * Follows each PackageImport's ImportedPackage relation to the package it imports. For each
     * such package it emits the column 0 cell and then the column 1 cell, in that order.
     */
    private void evalN122(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("4701addc-3cd2-405b-943e-e48bec21bc19", "ListOfPackages", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", PackageImport.class);
            parameters.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.Package.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "ImportedPackage");
            parameters.setStringValue("outputStereotype", "None");
            // Navigation
            IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = ((INavigationBehavior)node.getType().getNodeBehavior(node));
            List<? extends MObject> nodeOutput = behavior.navigate(genCtx, subContext);
            
    		this.filterNoDoc(nodeOutput);
    		
            for (int i = 0; i < nodeOutput.size(); i++) {
                MObject nodeInput = nodeOutput.get(i);
                // Both cells get separate CallerContext objects built from the same package, index
                // and size, so they see identical input.
                this.evalN123(new CallerContext(genCtx, subContext, nodeInput, i, nodeOutput.size()));
                this.evalN124(new CallerContext(genCtx, subContext, nodeInput, i, nodeOutput.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4701addc-3cd2-405b-943e-e48bec21bc19", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces the column 0 cell for the current element, with bookmark and insertionEnabled
     * switched on. It nests a reference inside the cell before the cell is ended.
     */
    private void evalN123(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("3843537c-3742-48e9-a3b4-2feac4b64a7b", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", this.getI18nString("3843537c-3742-48e9-a3b4-2feac4b64a7b.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            // Column indexes 0 here and 1 in evalN124 line the two cells up with headerTitle0 and
            // headerTitle1 of the table built in evalN61.
            parameters.setIntegerValue("columnIndex", 0);
            parameters.setBooleanValue("bookmark", true);
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior nodeBehavior = ((IProductionBehavior) node.getType().getNodeBehavior(node));
            nodeBehavior.beginProduction(genCtx, subContext);
            CallerContext callerCtx = new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            // The reference is produced between this cell's beginProduction and endProduction, so
            // it is emitted while the cell is open.
            this.evalN125(callerCtx);
            
            if (nodeBehavior.endProduction(genCtx, subContext))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3843537c-3742-48e9-a3b4-2feac4b64a7b", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf node that produces a reference with localized text. It has no children, so nothing runs
     * between beginProduction and endProduction.
     */
    private void evalN125(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("04065cf9-c116-42cc-bf68-c876f8cc20c8", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", this.getI18nString("04065cf9-c116-42cc-bf68-c876f8cc20c8.text"));
            // The reference value is a fixed identifier string and is not derived from the current
            // element.
            parameters.setStringValue("reference", "9e276402-cad6-4a9c-a3b1-bb26ee2e0262");
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior nodeBehavior = ((IProductionBehavior) node.getType().getNodeBehavior(node));
            nodeBehavior.beginProduction(genCtx, subContext);
            new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            
            if (nodeBehavior.endProduction(genCtx, subContext))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("04065cf9-c116-42cc-bf68-c876f8cc20c8", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces the column 1 cell and fills it with whatever evalN126 finds. If the element has no
     * matching notes, the cell's beginProduction and endProduction still run, only with no note
     * content in between.
     */
    private void evalN124(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("2548dbcc-45fe-4041-90f5-0d68975be212", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text", this.getI18nString("2548dbcc-45fe-4041-90f5-0d68975be212.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            parameters.setIntegerValue("columnIndex", 1);
            parameters.setBooleanValue("bookmark", true);
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior nodeBehavior = ((IProductionBehavior) node.getType().getNodeBehavior(node));
            nodeBehavior.beginProduction(genCtx, subContext);
            CallerContext callerCtx = new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            this.evalN126(callerCtx);
            
            if (nodeBehavior.endProduction(genCtx, subContext))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2548dbcc-45fe-4041-90f5-0d68975be212", "AnalysisAndDesign", e);
        }
    }

    /**
     * Looks up notes named "summary" on the current ModelElement and runs evalN127 once for each
     * note found. Because sort is false, the notes keep the navigation's order.
     */
    private void evalN126(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d59e008a-ce68-45fd-a15c-4dd4b07143e9", "Note summary", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "summary");
            // Navigation
            IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = ((INavigationBehavior)node.getType().getNodeBehavior(node));
            List<? extends MObject> nodeOutput = behavior.navigate(genCtx, subContext);
            
    		this.filterNoDoc(nodeOutput);
    		
            for (int i = 0; i < nodeOutput.size(); i++) {
                MObject nodeInput = nodeOutput.get(i);
                // Each note becomes the input of evalN127's context, so that node produces its
                // text with the note, not the package, as its current element.
                this.evalN127(new CallerContext(genCtx, subContext, nodeInput, i, nodeOutput.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d59e008a-ce68-45fd-a15c-4dd4b07143e9", "AnalysisAndDesign", e);
        }
    }

    /**
     * Leaf node of the character production type that emits localized text with the note as its
     * input. Unlike evalN119, it sets no paragraph style, only a character style.
     */
    private void evalN127(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("74d5d4e3-2be5-477c-918a-f55c4c896b68", "\"summary\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", this.getI18nString("74d5d4e3-2be5-477c-918a-f55c4c896b68.text"));
            
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior nodeBehavior = ((IProductionBehavior) node.getType().getNodeBehavior(node));
            nodeBehavior.beginProduction(genCtx, subContext);
            new CallerContext(genCtx, subContext, subContext.getInput(), subContext.getIndex(), subContext.getMaxIndex());
            
            if (nodeBehavior.endProduction(genCtx, subContext))
                genCtx.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("74d5d4e3-2be5-477c-918a-f55c4c896b68", "AnalysisAndDesign", e);
        }
    }

    /**
     * Follows the same pattern as evalN120, but over OwnedImport, which yields the package's
     * ElementImport elements, and hands each one to evalN128. Because evalN61 calls it after
     * evalN120 returns, its cells follow all of the package-import cells.
     */
    private void evalN121(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("a24f1277-91c0-4cb7-acda-6b92baa0e6fa", "ListOfImports", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
            parameters.setMetaclassValue("outputType", ElementImport.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedImport");
            parameters.setStringValue("outputStereotype", "None");
            // Navigation
            IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = ((INavigationBehavior)node.getType().getNodeBehavior(node));
            List<? extends MObject> nodeOutput = behavior.navigate(genCtx, subContext);
            
    		this.filterNoDoc(nodeOutput);
    		
            for (int i = 0; i < nodeOutput.size(); i++) {
                MObject nodeInput = nodeOutput.get(i);
                this.evalN128(new CallerContext(genCtx, subContext, nodeInput, i, nodeOutput.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a24f1277-91c0-4cb7-acda-6b92baa0e6fa", "AnalysisAndDesign", e);
        }
    }

    /**
     * Follows ImportedElement from each ElementImport to a NameSpace. For each namespace found it
     * emits the same pair of cells, through evalN129 and then evalN130.
     */
    private void evalN128(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("b584878a-4394-402a-b2a1-5f8594ddfd18", "ListOfNameSpaces", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            // Parameters
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ElementImport.class);
            parameters.setMetaclassValue("outputType", NameSpace.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "ImportedElement");
            parameters.setStringValue("outputStereotype", "None");
            // Navigation
            IterationContext subContext = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
            INavigationBehavior behavior = ((INavigationBehavior)node.getType().getNodeBehavior(node));
            List<? extends MObject> nodeOutput = behavior.navigate(genCtx, subContext);
            
    		this.filterNoDoc(nodeOutput);
    		
            for (int i = 0; i < nodeOutput.size(); i++) {
                MObject nodeInput = nodeOutput.get(i);
                this.evalN129(new CallerContext(genCtx, subContext, nodeInput, i, nodeOutput.size()));
                this.evalN130(new CallerContext(genCtx, subContext, nodeInput, i, nodeOutput.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b584878a-4394-402a-b2a1-5f8594ddfd18", "AnalysisAndDesign", e);
        }
    }

    /**
     * Reuses evalN123 with the given context unchanged, so element-import entries use the very
     * same column 0 node, with the same id and parameters, as package-import entries. Any change
     * to evalN123 therefore affects both lists.
     */
    private void evalN129(CallerContext context) throws TemplateNodeException {
        // Do nothing here, call factorized call
        this.evalN123(context);
    }

    /**
     * Reuses evalN124 with the given context unchanged, so the column 1 cell and its summary-note
     * lookup behave the same for namespaces as for packages. Any change to evalN124 affects both
     * lists.
     */
    private void evalN130(CallerContext context) throws TemplateNodeException {
        // Do nothing here, call factorized call
        this.evalN124(context);
    }

}
