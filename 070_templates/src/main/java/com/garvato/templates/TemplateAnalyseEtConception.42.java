/*
 * Emits document sections about a model Package's attached external documents by driving Document
 * Publisher nodes. m20 runs six steps in a fixed order. For the names "specification", "analysis"
 * and "design" in turn, the first step of each pair writes a paragraph listing the matching
 * documents and the second writes each matching document. Each step builds a NodeInstance bound to
 * the shared activationContext, sets its node type class and parameters, then calls navigate or
 * beginProduction/endProduction on the behavior that type supplies. Navigation steps pass their
 * targets to filterNodoc, push one IterationContext per target around the child call, and remove
 * it afterwards.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate through private step methods that share the two final fields below. Each
 * step passes element, rank, scopeSize and iterationContext to its children unchanged, except
 * where a navigation step replaces the first three for each target.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * Every NodeInstance built in this class gets this same context through setContext. It is also
     * the counter that goes up once for each production node whose endProduction returns true.
     */
    private final ActivationContext activationContext;

    /**
     * Receives every exception other than TemplateNodeException just before it is wrapped.
     * TemplateNodeExceptions pass through each catch without being logged again, so a failure deep
     * in the chain is logged once, by the step where it first occurred.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Produces one external document for element through an ExternDocumentType node that has no
     * parameters besides its type and context. rank and scopeSize go to beginProduction as
     * received. The body matches m20_2_1, m20_4_1 and m20_6_1; only the identifier "19_2_1" it
     * reports on failure differs.
     */
    private void m19_2_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNode.ExternDocumentType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type ExternDocumentType
                nodeInstance = new NodeInstance();
                // The node type is selected by this fully qualified name string, and getNodeType
                // below reads it. This call therefore has to come before the behavior lookup, and
                // a misspelt name only shows up when that lookup runs.
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
                nodeInstance.setContext(this.activationContext);
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // The cast to IProductionBehavior fits production node types only; a mismatch
                // throws ClassCastException, which the generic catch turns into a
                // TemplateNodeException. beginProduction is called before endProduction, and
                // nothing runs between them in this step.
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                // The shared count grows only when endProduction returns true. A node that ends
                // without reporting production leaves activationContext unchanged, so the count
                // reflects finished productions rather than attempted ones.
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            // A TemplateNodeException raised deeper, by a node behavior or a called step, is
            // rethrown as is. It keeps the identifier it was created with instead of getting this
            // method's.
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            // Any other exception, including a failed cast or a runtime error inside the node
            // code, is logged and replaced. Only its localized message is passed on with "19_2_1"
            // and the class name; the exception object itself is not handed to the new
            // TemplateNodeException.
            throw new TemplateNodeException("19_2_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Runs the six section steps in order: listing and then documents for "specification", then
     * for "analysis", then for "design". Every step receives the same element, rank, scopeSize and
     * iterationContext, and the navigation steps declare Package as their input metaclass. A
     * failure in any step stops the rest: if m20_3 throws, m20_4 to m20_6 never run.
     */
    private void m20(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            {
                // The calls run strictly one after another with nothing between them, so
                // reordering them changes the order in which the paragraphs, list items and
                // documents are produced.
                m20_1(element, rank, scopeSize, iterationContext);
                m20_2(element, rank, scopeSize, iterationContext);
                m20_3(element, rank, scopeSize, iterationContext);
                m20_4(element, rank, scopeSize, iterationContext);
                m20_5(element, rank, scopeSize, iterationContext);
                m20_6(element, rank, scopeSize, iterationContext);
            }
        } catch (TemplateNodeException ex) {
            // Identifiers from deeper steps survive here. If navigate fails inside m20_5_1, that
            // method logs the error and throws "20_5_1"; m20_5 and then this method rethrow it
            // untouched, so the caller still sees "20_5_1".
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            // Reached only for exceptions that escape the six calls without already being
            // TemplateNodeExceptions. The steps wrap their own failures, so those calls never
            // throw anything else; this branch labels the failure "20".
            throw new TemplateNodeException("20", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Opens a ParagraphType node styled "Soustitre" with empty text, and while it is open runs
     * m20_1_1 to list the "specification" documents. It then ends the paragraph. Whether the
     * paragraph counts depends only on its own endProduction result, not on how many list items
     * m20_1_1 produced.
     */
    private void m20_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> ParagraphNode.ParagraphType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type ParagraphType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter( "text", "");
                nodeInstance.setParameter( "paragraphStyle", "Soustitre");
                nodeInstance.setParameter( "characterStyle", "None");
                // removeEmptyParagraph is given the Boolean false, while the other parameters here
                // are strings. The node behavior reads each parameter with its own type.
                nodeInstance.setParameter( "removeEmptyParagraph", false);
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // beginProduction on the paragraph comes before the m20_1_1 call in the nested
                // block below. Everything the list step produces is therefore issued between this
                // paragraph's begin and end calls.
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                {
                    // if clause contains sub-clauses, do the processing
                    m20_1_1(element, rank, scopeSize, iterationContext);
                }
                // The paragraph ends only after m20_1_1 has returned. If m20_1_1 throws, this
                // endProduction call is skipped, the count is not incremented, and the exception
                // leaves through the catch below.
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from element to its ExternDocuments named "specification", with sort false and
     * sequenceMode true, then runs filterNodoc on the result. Each remaining target goes to
     * m20_1_1_1 with its index as rank and the list size as scopeSize. For example, three
     * remaining targets lead to calls with ranks 0, 1 and 2, each with scopeSize 3; an empty list
     * runs no child at all.
     */
    private void m20_1_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            INavigationBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNavigationNode.ExternDocumentNavigationType (Case sans clause Where)
                
                // Create a NodeInstance and set parameters specific to the node type ExternDocumentNavigationType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                nodeInstance.setContext(this.activationContext);
                // The input metaclass Package and output metaclass ExternDocument are the same in
                // all six navigation steps of this class. Only externDocName varies between them.
                nodeInstance.setInputMetaclass( org.modelio.metamodel.uml.statik.Package.class);
                nodeInstance.setOutputMetaclass( org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
                nodeInstance.setParameter( "sort", false);
                // The same name, "specification", appears again in m20_2. The listed names and the
                // produced documents stay matched only while both places keep the same value.
                nodeInstance.setParameter( "externDocName", "specification");
                nodeInstance.setParameter( "sequenceMode", true);
                
                // Call the navigate method
                nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // targets is the list that filterNodoc receives next, and the loop reads its size
                // afterwards. The indices and scopeSize passed on therefore describe the list as
                // filterNodoc leaves it, not the raw navigation result.
                List<MObject> targets = nodeBehavior.navigate( nodeInstance, element, rank, scopeSize, iterationContext);
                
                // Filter the result list on the nodoc sterotype
                this.filterNodoc( targets);
                
                // Create a new scope and do the processing for each navigated target if any
                
                // Run the code below for each target, if any
                for (int i=0; i<targets.size(); i++) {
                    // Create a new IterationContext on the target with same parent
                    iterationContext.addContext(new IterationContext(targets.get(i)));
                    // The child receives the same iterationContext object, which now has a context
                    // for targets.get(i) added. The target becomes the child's element, so the
                    // list item is produced for the document rather than for the Package.
                    m20_1_1_1(targets.get(i), i, targets.size(), iterationContext);
                    // Undoes the addContext made just before the child call. The next target then
                    // starts from the caller's context state instead of stacking on the previous
                    // target's.
                    iterationContext.removeContext();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits one CommaSeparatedListType item for an ExternDocument element. The item uses text
     * "$Name", start separator "Specifications", empty separator and end separator, and character
     * style "None". rank and scopeSize are the loop index and the filtered target count from
     * m20_1_1.
     */
    private void m20_1_1_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> CommaSeparatedListNode.CommaSeparatedListType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type CommaSeparatedListType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
                nodeInstance.setContext(this.activationContext);
                // "$Name" is handed to the node verbatim as the text parameter. This class does no
                // substitution of its own, so whatever fills it in happens inside the list node's
                // behavior.
                nodeInstance.setParameter( "text", "$Name");
                nodeInstance.setParameter( "startSeparator", "Specifications");
                nodeInstance.setParameter( "characterStyle", "None");
                nodeInstance.setParameter( "separator", "");
                nodeInstance.setParameter( "endSeparator", "");
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // Like the other production steps, this one begins and ends its node with nothing
                // in between. It is therefore a leaf: no further navigation happens below a list
                // item.
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_1_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Repeats the "specification" navigation of m20_1_1 with identical parameters, but without an
     * enclosing paragraph, and hands each filtered target to m20_2_1, which produces the document
     * itself. The listing in m20_1 and these documents come from two separate navigate calls on
     * the same element.
     */
    private void m20_2(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            INavigationBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNavigationNode.ExternDocumentNavigationType (Case sans clause Where)
                
                // Create a NodeInstance and set parameters specific to the node type ExternDocumentNavigationType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass( org.modelio.metamodel.uml.statik.Package.class);
                nodeInstance.setOutputMetaclass( org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
                nodeInstance.setParameter( "sort", false);
                nodeInstance.setParameter( "externDocName", "specification");
                nodeInstance.setParameter( "sequenceMode", true);
                
                // Call the navigate method
                nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<MObject> targets = nodeBehavior.navigate( nodeInstance, element, rank, scopeSize, iterationContext);
                
                // Filter the result list on the nodoc sterotype
                this.filterNodoc( targets);
                
                // Create a new scope and do the processing for each navigated target if any
                
                // Run the code below for each target, if any
                for (int i=0; i<targets.size(); i++) {
                    // Create a new IterationContext on the target with same parent
                    iterationContext.addContext(new IterationContext(targets.get(i)));
                    // Each document gets rank i and scopeSize targets.size(). With two targets,
                    // for example, m20_2_1 runs with (first, 0, 2) and then (second, 1, 2).
                    m20_2_1(targets.get(i), i, targets.size(), iterationContext);
                    // Must stay paired with the addContext before the call. Otherwise every later
                    // target would see the contexts of all earlier targets as well.
                    iterationContext.removeContext();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_2", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces the external document passed in by m20_2 through an ExternDocumentType node with no
     * extra parameters. It differs from the other document-producing steps only in its failure
     * identifier, "20_2_1".
     */
    private void m20_2_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNode.ExternDocumentType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type ExternDocumentType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
                nodeInstance.setContext(this.activationContext);
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // element here is the ExternDocument target from the m20_2 loop, not the Package
                // that m20 received.
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_2_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Same shape as m20_1: an empty "Soustitre" paragraph is opened, m20_3_1 lists the "analysis"
     * documents inside it, and the paragraph is then ended. A failure in the list step skips this
     * paragraph's endProduction, and the error is reported with the list step's identifier.
     */
    private void m20_3(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> ParagraphNode.ParagraphType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type ParagraphType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter( "text", "");
                nodeInstance.setParameter( "paragraphStyle", "Soustitre");
                nodeInstance.setParameter( "characterStyle", "None");
                nodeInstance.setParameter( "removeEmptyParagraph", false);
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // The paragraph begins before m20_3_1 runs, so the "Analysis" list items are
                // produced while this paragraph is between its begin and end calls.
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                {
                    // if clause contains sub-clauses, do the processing
                    m20_3_1(element, rank, scopeSize, iterationContext);
                }
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_3", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from element to its ExternDocuments named "analysis", with the same input and
     * output metaclasses and flags as the "specification" step. After filterNodoc, each target
     * goes to m20_3_1_1 with its index and the filtered count.
     */
    private void m20_3_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            INavigationBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNavigationNode.ExternDocumentNavigationType (Case sans clause Where)
                
                // Create a NodeInstance and set parameters specific to the node type ExternDocumentNavigationType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass( org.modelio.metamodel.uml.statik.Package.class);
                nodeInstance.setOutputMetaclass( org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
                nodeInstance.setParameter( "sort", false);
                // "analysis" must match the externDocName in m20_4, or the names listed in this
                // paragraph would no longer correspond to the documents produced after it.
                nodeInstance.setParameter( "externDocName", "analysis");
                nodeInstance.setParameter( "sequenceMode", true);
                
                // Call the navigate method
                nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<MObject> targets = nodeBehavior.navigate( nodeInstance, element, rank, scopeSize, iterationContext);
                
                // Filter the result list on the nodoc sterotype
                this.filterNodoc( targets);
                
                // Create a new scope and do the processing for each navigated target if any
                
                // Run the code below for each target, if any
                for (int i=0; i<targets.size(); i++) {
                    // Create a new IterationContext on the target with same parent
                    iterationContext.addContext(new IterationContext(targets.get(i)));
                    // Runs one list item per filtered target inside the paragraph that m20_3 has
                    // open, with the target as element and the loop position as rank.
                    m20_3_1_1(targets.get(i), i, targets.size(), iterationContext);
                    iterationContext.removeContext();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_3_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits one list item for an "analysis" document. It matches m20_1_1_1 except that the start
     * separator is "Analysis" and the failure identifier is "20_3_1_1".
     */
    private void m20_3_1_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> CommaSeparatedListNode.CommaSeparatedListType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type CommaSeparatedListType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter( "text", "$Name");
                // Only this start separator tells the "analysis" list apart from the other two
                // lists; the text, separators and style are the same in all three.
                nodeInstance.setParameter( "startSeparator", "Analysis");
                nodeInstance.setParameter( "characterStyle", "None");
                nodeInstance.setParameter( "separator", "");
                nodeInstance.setParameter( "endSeparator", "");
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_3_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates again to the "analysis" documents of element and hands each filtered target to
     * m20_4_1 for full production. Its parameters repeat those of m20_3_1, so both steps see the
     * same set of documents as long as the model and filterNodoc give the same results on both
     * calls.
     */
    private void m20_4(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            INavigationBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNavigationNode.ExternDocumentNavigationType (Case sans clause Where)
                
                // Create a NodeInstance and set parameters specific to the node type ExternDocumentNavigationType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass( org.modelio.metamodel.uml.statik.Package.class);
                nodeInstance.setOutputMetaclass( org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
                nodeInstance.setParameter( "sort", false);
                // Kept equal to the "analysis" value in m20_3_1 so that the listing and the
                // produced documents cover the same documents.
                nodeInstance.setParameter( "externDocName", "analysis");
                nodeInstance.setParameter( "sequenceMode", true);
                
                // Call the navigate method
                nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<MObject> targets = nodeBehavior.navigate( nodeInstance, element, rank, scopeSize, iterationContext);
                
                // Filter the result list on the nodoc sterotype
                this.filterNodoc( targets);
                
                // Create a new scope and do the processing for each navigated target if any
                
                // Run the code below for each target, if any
                for (int i=0; i<targets.size(); i++) {
                    // Create a new IterationContext on the target with same parent
                    iterationContext.addContext(new IterationContext(targets.get(i)));
                    // Each "analysis" document is produced with its own added context, its index
                    // as rank and the filtered count as scopeSize.
                    m20_4_1(targets.get(i), i, targets.size(), iterationContext);
                    // Restores the caller's iterationContext before the next document, or before
                    // control returns to m20 and m20_5 starts.
                    iterationContext.removeContext();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_4", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces one "analysis" document passed in by m20_4 through an ExternDocumentType node. It
     * is counted only if endProduction returns true, and it reports "20_4_1" on failure.
     */
    private void m20_4_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNode.ExternDocumentType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type ExternDocumentType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
                nodeInstance.setContext(this.activationContext);
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // rank and scopeSize here come from the m20_4 loop, not from m20's arguments.
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_4_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Third paragraph of the same shape: "Soustitre" style, empty text, with m20_5_1 producing the
     * "design" list inside it before the paragraph ends.
     */
    private void m20_5(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> ParagraphNode.ParagraphType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type ParagraphType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter( "text", "");
                nodeInstance.setParameter( "paragraphStyle", "Soustitre");
                nodeInstance.setParameter( "characterStyle", "None");
                nodeInstance.setParameter( "removeEmptyParagraph", false);
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // The paragraph has to begin before m20_5_1 runs so that the "Design" items fall
                // between this node's begin and end calls.
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                {
                    // if clause contains sub-clauses, do the processing
                    m20_5_1(element, rank, scopeSize, iterationContext);
                }
                // Reached only when m20_5_1 returned normally. The paragraph is then counted if
                // endProduction returns true, whether or not any "design" documents were listed.
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_5", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Navigates from element to its ExternDocuments named "design", then runs filterNodoc on the
     * result. Each target goes to m20_5_1_1; for example, a single remaining target is listed with
     * rank 0 and scopeSize 1.
     */
    private void m20_5_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            INavigationBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNavigationNode.ExternDocumentNavigationType (Case sans clause Where)
                
                // Create a NodeInstance and set parameters specific to the node type ExternDocumentNavigationType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass( org.modelio.metamodel.uml.statik.Package.class);
                nodeInstance.setOutputMetaclass( org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
                nodeInstance.setParameter( "sort", false);
                // Must stay equal to the externDocName in m20_6 so that the "Design" list names
                // the same documents that m20_6 produces.
                nodeInstance.setParameter( "externDocName", "design");
                nodeInstance.setParameter( "sequenceMode", true);
                
                // Call the navigate method
                nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<MObject> targets = nodeBehavior.navigate( nodeInstance, element, rank, scopeSize, iterationContext);
                
                // Filter the result list on the nodoc sterotype
                this.filterNodoc( targets);
                
                // Create a new scope and do the processing for each navigated target if any
                
                // Run the code below for each target, if any
                for (int i=0; i<targets.size(); i++) {
                    // Create a new IterationContext on the target with same parent
                    iterationContext.addContext(new IterationContext(targets.get(i)));
                    // Produces the list item for target i inside the still-open "design"
                    // paragraph.
                    m20_5_1_1(targets.get(i), i, targets.size(), iterationContext);
                    // Removes the added context even when the child produced nothing, so the
                    // caller's state is the same after every iteration.
                    iterationContext.removeContext();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_5_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits one list item for a "design" document, with start separator "Design". It is otherwise
     * identical to the other two list-item steps apart from its failure identifier, "20_5_1_1".
     */
    private void m20_5_1_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> CommaSeparatedListNode.CommaSeparatedListType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type CommaSeparatedListType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setParameter( "text", "$Name");
                // The start separator is a literal string, so changing the heading text of the
                // "design" list means editing this value only.
                nodeInstance.setParameter( "startSeparator", "Design");
                nodeInstance.setParameter( "characterStyle", "None");
                nodeInstance.setParameter( "separator", "");
                nodeInstance.setParameter( "endSeparator", "");
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_5_1_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Last step of m20: navigates again to the "design" documents and produces each filtered
     * target through m20_6_1. A failure here ends m20 after all five earlier steps have already
     * produced their output.
     */
    private void m20_6(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            INavigationBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNavigationNode.ExternDocumentNavigationType (Case sans clause Where)
                
                // Create a NodeInstance and set parameters specific to the node type ExternDocumentNavigationType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                nodeInstance.setContext(this.activationContext);
                nodeInstance.setInputMetaclass( org.modelio.metamodel.uml.statik.Package.class);
                nodeInstance.setOutputMetaclass( org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
                nodeInstance.setParameter( "sort", false);
                // Same "design" name as in m20_5_1; if the two differ, the listing and the
                // documents drift apart.
                nodeInstance.setParameter( "externDocName", "design");
                nodeInstance.setParameter( "sequenceMode", true);
                
                // Call the navigate method
                nodeBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
                List<MObject> targets = nodeBehavior.navigate( nodeInstance, element, rank, scopeSize, iterationContext);
                
                // Filter the result list on the nodoc sterotype
                this.filterNodoc( targets);
                
                // Create a new scope and do the processing for each navigated target if any
                
                // Run the code below for each target, if any
                for (int i=0; i<targets.size(); i++) {
                    // Create a new IterationContext on the target with same parent
                    iterationContext.addContext(new IterationContext(targets.get(i)));
                    // Each "design" document is produced with its own context, its index as rank
                    // and the filtered count as scopeSize.
                    m20_6_1(targets.get(i), i, targets.size(), iterationContext);
                    // The final removeContext of m20's run. After it, iterationContext is back to
                    // the state m20 received, with the contexts added by the earlier steps already
                    // removed.
                    iterationContext.removeContext();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("20_6", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces one "design" document passed in by m20_6 through an ExternDocumentType node. It
     * increments the shared count only when endProduction returns true.
     */
    private void m20_6_1(MObject element, final int rank, final int scopeSize, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = null;
            IProductionBehavior nodeBehavior = null;
            
            {
                // IF -> ExternDocumentNode.ExternDocumentType (Case sans clause Where)
                
                // Create a NodeInstance, set parameters specific to the node type ExternDocumentType
                nodeInstance = new NodeInstance();
                nodeInstance.setNodeTypeClass( "com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
                nodeInstance.setContext(this.activationContext);
                
                // Call the beginProduction method
                nodeBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
                // element is the ExternDocument target chosen by the m20_6 loop. beginProduction
                // must precede endProduction on the same nodeInstance.
                nodeBehavior.beginProduction(nodeInstance, element, rank, scopeSize, iterationContext);
                
                if (nodeBehavior.endProduction(nodeInstance, iterationContext)) {
                    this.activationContext.incrementProductionCount();
                }
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            this.logger.error(ex);
            // A failure in this last document step is logged and reported as "20_6_1". m20_6 and
            // m20 pass that identifier through to the caller unchanged.
            throw new TemplateNodeException("20_6_1", "TemplateAnalyseEtConception", ex.getLocalizedMessage());
        }
    }

}
