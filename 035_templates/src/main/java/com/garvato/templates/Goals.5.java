/*
 * Builds part of a published document about a Modelio Goal. Paragraph nodes open text sections,
 * smart navigation nodes step from the Goal to Dependency elements and from those to ModelElement
 * targets, and character or comma-list nodes write text for each element reached. Each evalN
 * method takes a CallerContext, derives a sub-context from the caller's parent iteration context,
 * and calls at most one other evalN method, so the call chain mirrors a fixed template tree (for
 * example evalN48 → evalN68 → evalN69 → evalN70 → evalN71). All methods share genCtx and logger; a
 * TemplateNodeException passes through unchanged, and other exceptions are logged and wrapped with
 * the failing node's id.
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
import org.modelio.metamodel.analyst.Goal;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Goals template: each evalN method builds a template node, fills its
 * parameters, then either navigates to related elements or produces text,
 * and recurses into the next level.
 */
public class Goals implements ITemplate {
    /**
     * Receives each exception other than TemplateNodeException that the evalN methods catch, just
     * before it is wrapped. Each such failure is therefore logged once, at the node where it
     * occurred, and not again by the enclosing nodes.
     */
    private final ILogService logger;
    /**
     * Generation context shared by every evalN method. It is handed to navigate, beginProduction,
     * endProduction and each new CallerContext, and it holds the production count that the
     * production methods raise. It has to be set before any evalN method runs, because all of them
     * pass it straight into these calls.
     */
    private IActivationContext genCtx;
    /**
     * Keyed by parameter name; LinkedHashMap keeps entries in insertion order when iterated.
     * Inside each evalN method a local variable named parameters hides this field, so the set
     * calls there act on the node's own Parameters.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Follows the Impacted relation from the Dependency in context to ModelElement results and
     * writes each one through evalN63. With three results, evalN63 runs three times with indexes
     * 0, 1 and 2 and a max index of 3; with none, nothing is written.
     */
    private void evalN62(final CallerContext context) throws TemplateNodeException {
        // The two catches below keep a failure from being wrapped twice. A TemplateNodeException
        // from a deeper node passes through with that node's id, while any other exception is
        // logged and wrapped with this node's id.
        try {
            
            ITemplateNode node;
            Parameters parameters;
            List<? extends MObject> nextObject;
        
            		
            // The UUID identifies this node and is reused as the id of the wrapped exception
            // below. The type name must resolve to a type whose behavior is an
            // INavigationBehavior; otherwise the cast before navigate fails, and the failure is
            // reported as this node's error.
            node = new TemplateNode("a2ce504c-a92a-4950-b997-dc941f73103f", "Impacted - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            // Sorting is turned off, so the loop below sees the elements in whatever order
            // navigate returns them.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            // The input and output metaclasses and the relation name together define the hop from
            // a Dependency to ModelElement results. Both stereotype parameters are 'None' here,
            // whereas evalN64, evalN68 and evalN72 name an output stereotype.
            parameters.setMetaclassValue("inputType", Dependency.class);
            parameters.setMetaclassValue("outputType", ModelElement.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Impacted");
            parameters.setStringValue("outputStereotype", "None");
            // The sub-context places this node under the caller's parent iteration context. The
            // cast requires that parent to be an IterationContextImpl; a ClassCastException here
            // is logged and rethrown as this node's TemplateNodeException.
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // navigate and iterate on children
            nextObject = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, newIterationContext);
            // filterNoDoc runs on the navigation result before its size is read. Both the loop
            // bound and the max index given to each child therefore reflect the list as it stands
            // after that call.
            filterNoDoc(nextObject);
            for (int i = 0; i < nextObject.size(); i++) {
                // Each child gets a fresh CallerContext carrying the current element, its position
                // i and the total count. The same newIterationContext serves as the parent for
                // every iteration.
                evalN63(new CallerContext(this.genCtx, newIterationContext, nextObject.get(i), i, nextObject.size()));
                }
            } catch(final TemplateNodeException e) {
            // Rethrown unchanged so the innermost node's id is kept. Without this catch, the
            // Exception handler below would log and wrap the same failure again at every level of
            // the chain.
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            // The cause is wrapped with this node's UUID and the template name Goals, matching the
            // id given to the TemplateNode above, so the error points to this position in the
            // template.
            throw new TemplateNodeException("a2ce504c-a92a-4950-b997-dc941f73103f", "Goals", e);
        }
    }

    /**
     * Writes the localized text for one element reached by evalN62 as a character run styled
     * Accentuation. It calls no further evalN method.
     */
    private void evalN63(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
                node = new TemplateNode("7e5a90a4-dfa1-4eb1-8454-9dc8adea1de5", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Accentuation");

            // The lookup key is this node's UUID followed by '.text'. The UUID literal above and
            // this key must be changed together to keep them paired.
            parameters.setStringValue("text", getI18nString("7e5a90a4-dfa1-4eb1-8454-9dc8adea1de5.text"));
    						
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction opens this node's output; endProduction below closes it. No child
            // output is produced between the two calls.
            productionBehavior.beginProduction(this.genCtx, newIterationContext);
            // no children to produce
            {
                new CallerContext(this.genCtx, newIterationContext, newIterationContext.getInput(), newIterationContext.getIndex(), newIterationContext.getMaxIndex());
                }
            // The shared production count rises only when endProduction returns true; a false
            // result leaves the count unchanged.
            final boolean result = productionBehavior.endProduction(this.genCtx, newIterationContext);
            if (result) {
                this.genCtx.incrementProductionCount();
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("7e5a90a4-dfa1-4eb1-8454-9dc8adea1de5", "Goals", e);
        }
    }

    /**
     * Opens a paragraph styled 'Texte' holding its localized text and, inside it, the output of
     * evalN64 for the same input element.
     */
    private void evalN47(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
        
            		
            node = new TemplateNode("4f9fa358-06db-4b72-afbf-f57bcda7d749", "assigned to ", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", getI18nString("4f9fa358-06db-4b72-afbf-f57bcda7d749.text"));
            // Missing values are ignored and a replacement string is supplied, and no bookmark is
            // made; evalN48 and evalN49 use the same three settings.
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
    						
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must run before evalN64 and endProduction after it, so that
            // everything evalN64 writes is nested inside this paragraph.
            productionBehavior.beginProduction(this.genCtx, newIterationContext);
            // produce children
            {
                // The paragraph context's input, index and max index are passed through unchanged,
                // so evalN64 navigates from the same Goal this paragraph was given.
                evalN64(new CallerContext(this.genCtx, newIterationContext, newIterationContext.getInput(), newIterationContext.getIndex(), newIterationContext.getMaxIndex()));
                }
            // Only a true result from endProduction counts this paragraph in the shared production
            // total.
            final boolean result = productionBehavior.endProduction(this.genCtx, newIterationContext);
            if (result) {
                this.genCtx.incrementProductionCount();
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4f9fa358-06db-4b72-afbf-f57bcda7d749", "Goals", e);
        }
    }

    /**
     * Follows ImpactedDependency from the Goal to Dependency elements with output stereotype
     * 'assigned' and passes each to evalN65. For a goal with two such dependencies, evalN65 runs
     * twice, with indexes 0 and 1 and a max index of 2.
     */
    private void evalN64(final CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
            List<? extends MObject> nextObject;
        
            		
            node = new TemplateNode("88bbcea9-f0a0-494f-aaa3-9d181a34f8b1", "ImpactedDependency - assigned", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Goal.class);
            parameters.setMetaclassValue("outputType", Dependency.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "ImpactedDependency");
            // The stereotype name is the only setting that separates this hop from evalN72, which
            // uses the same relation with '+influence'.
            parameters.setStringValue("outputStereotype", "assigned");
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // navigate and iterate on children
            nextObject = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, newIterationContext);
            // The list is passed to filterNoDoc before the loop, so the indexes and count handed
            // to evalN65 reflect the list after that call.
            filterNoDoc(nextObject);
            for (int i = 0; i < nextObject.size(); i++) {
                evalN65(new CallerContext(this.genCtx, newIterationContext, nextObject.get(i), i, nextObject.size()));
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("88bbcea9-f0a0-494f-aaa3-9d181a34f8b1", "Goals", e);
        }
    }

    /**
     * Writes a comma-separated list node styled Emphaseple and fills it through evalN66. Its text
     * and its start, end and item separators all come from localized strings keyed by this node's
     * UUID.
     */
    private void evalN65(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
                // CommaSeparatedListType must resolve to a behavior that is an
                // IProductionBehavior, because the behavior is cast to that type below.
                node = new TemplateNode("079678d8-c74d-435e-a8ea-7ec0c5fe343b", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("079678d8-c74d-435e-a8ea-7ec0c5fe343b.text"));
                    
            parameters.setStringValue("startSeparator", getI18nString("079678d8-c74d-435e-a8ea-7ec0c5fe343b.startSeparator"));
                    
            parameters.setStringValue("endSeparator", getI18nString("079678d8-c74d-435e-a8ea-7ec0c5fe343b.endSeparator"));
                    
            parameters.setStringValue("separator", getI18nString("079678d8-c74d-435e-a8ea-7ec0c5fe343b.separator"));
            parameters.setStringValue("characterStyle", "Emphaseple");
    						
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, newIterationContext);
            // produce children
            {
                // evalN66 runs between beginProduction and endProduction, so its output is nested
                // inside this list node. The current Dependency, index and max index pass through
                // unchanged.
                evalN66(new CallerContext(this.genCtx, newIterationContext, newIterationContext.getInput(), newIterationContext.getIndex(), newIterationContext.getMaxIndex()));
                }
            final boolean result = productionBehavior.endProduction(this.genCtx, newIterationContext);
            if (result) {
                this.genCtx.incrementProductionCount();
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("079678d8-c74d-435e-a8ea-7ec0c5fe343b", "Goals", e);
        }
    }

    /**
     * Second hop of the 'assigned' chain. It goes from each Dependency handed down by evalN65
     * through Impacted to ModelElement results, each written by evalN67. It is built like evalN62
     * but under its own UUID, so errors point to this place in the template.
     */
    private void evalN66(final CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
            List<? extends MObject> nextObject;
        
            		
            node = new TemplateNode("107615ad-f937-4457-8022-c8890c10f261", "Impacted - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Dependency.class);
            parameters.setMetaclassValue("outputType", ModelElement.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Impacted");
            parameters.setStringValue("outputStereotype", "None");
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // navigate and iterate on children
            nextObject = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, newIterationContext);
            // A navigation result that is empty, or becomes empty after this call, skips the loop
            // and writes nothing for this dependency.
            filterNoDoc(nextObject);
            for (int i = 0; i < nextObject.size(); i++) {
                // Each target is written with its position and the total count of targets for this
                // one dependency, not across all dependencies.
                evalN67(new CallerContext(this.genCtx, newIterationContext, nextObject.get(i), i, nextObject.size()));
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("107615ad-f937-4457-8022-c8890c10f261", "Goals", e);
        }
    }

    /**
     * Writes the localized text for one target reached by evalN66 as a character run styled
     * Accentuation. It calls no further evalN method.
     */
    private void evalN67(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
                node = new TemplateNode("0ff61966-49dc-4a74-b407-0f2cbd63de58", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Accentuation");
            // The key pairs with this node's UUID plus '.text', in the same way as in evalN63 and
            // evalN71.
            parameters.setStringValue("text", getI18nString("0ff61966-49dc-4a74-b407-0f2cbd63de58.text"));
    						
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, newIterationContext);
            // no children to produce
            {
                new CallerContext(this.genCtx, newIterationContext, newIterationContext.getInput(), newIterationContext.getIndex(), newIterationContext.getMaxIndex());
                }
            // The production count rises only when endProduction returns true.
            final boolean result = productionBehavior.endProduction(this.genCtx, newIterationContext);
            if (result) {
                this.genCtx.incrementProductionCount();
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0ff61966-49dc-4a74-b407-0f2cbd63de58", "Goals", e);
        }
    }

    /**
     * Opens a second 'Texte' paragraph built like evalN47. Its child chain evalN68 → evalN69 →
     * evalN70 → evalN71 follows DependsOnDependency and DependsOn instead of ImpactedDependency
     * and Impacted.
     */
    private void evalN48(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
        
            		
            node = new TemplateNode("21178e3b-c211-4aa1-bda0-91244f5f9b12", "positive influence to ", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", getI18nString("21178e3b-c211-4aa1-bda0-91244f5f9b12.text"));
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
    						
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction runs before evalN68 so that all the influence output falls inside
            // this paragraph.
            productionBehavior.beginProduction(this.genCtx, newIterationContext);
            // produce children
            {
                // The Goal given to this paragraph reaches evalN68 unchanged as its navigation
                // input.
                evalN68(new CallerContext(this.genCtx, newIterationContext, newIterationContext.getInput(), newIterationContext.getIndex(), newIterationContext.getMaxIndex()));
                }
            final boolean result = productionBehavior.endProduction(this.genCtx, newIterationContext);
            if (result) {
                this.genCtx.incrementProductionCount();
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("21178e3b-c211-4aa1-bda0-91244f5f9b12", "Goals", e);
        }
    }

    /**
     * Follows DependsOnDependency from the Goal to Dependency elements with output stereotype
     * '+influence'. Each one goes to evalN69 with its index and the list size.
     */
    private void evalN68(final CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
            List<? extends MObject> nextObject;
        
            		
            node = new TemplateNode("ee9b833a-64b9-4366-bf86-d6379f4b3966", "DependsOnDependency - +influence", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Goal.class);
            parameters.setMetaclassValue("outputType", Dependency.class);
            parameters.setStringValue("inputStereotype", "None");
            // Relation and output stereotype are what separate this node from evalN64
            // ('ImpactedDependency', 'assigned') and evalN72 ('ImpactedDependency', '+influence').
            parameters.setStringValue("relation", "DependsOnDependency");
            parameters.setStringValue("outputStereotype", "+influence");
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // navigate and iterate on children
            nextObject = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, newIterationContext);
            // The list is filtered by filterNoDoc before its size is read; the loop and the max
            // index follow the list after that call.
            filterNoDoc(nextObject);
            for (int i = 0; i < nextObject.size(); i++) {
                evalN69(new CallerContext(this.genCtx, newIterationContext, nextObject.get(i), i, nextObject.size()));
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("ee9b833a-64b9-4366-bf86-d6379f4b3966", "Goals", e);
        }
    }

    /**
     * Uses the same list-node settings as evalN65, under its own UUID and string keys; its only
     * child is evalN70.
     */
    private void evalN69(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
                node = new TemplateNode("56c3f903-cf72-4bb7-9b64-febfc1b193a9", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("56c3f903-cf72-4bb7-9b64-febfc1b193a9.text"));
                    
            parameters.setStringValue("startSeparator", getI18nString("56c3f903-cf72-4bb7-9b64-febfc1b193a9.startSeparator"));
                    
            parameters.setStringValue("endSeparator", getI18nString("56c3f903-cf72-4bb7-9b64-febfc1b193a9.endSeparator"));
                    
            parameters.setStringValue("separator", getI18nString("56c3f903-cf72-4bb7-9b64-febfc1b193a9.separator"));
            parameters.setStringValue("characterStyle", "Emphaseple");
    						
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, newIterationContext);
            // produce children
            {
                // The Dependency from evalN68 and its index pass through unchanged, so evalN70
                // navigates from that dependency.
                evalN70(new CallerContext(this.genCtx, newIterationContext, newIterationContext.getInput(), newIterationContext.getIndex(), newIterationContext.getMaxIndex()));
                }
            // The count rises only when endProduction returns true.
            final boolean result = productionBehavior.endProduction(this.genCtx, newIterationContext);
            if (result) {
                this.genCtx.incrementProductionCount();
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("56c3f903-cf72-4bb7-9b64-febfc1b193a9", "Goals", e);
        }
    }

    /**
     * Follows DependsOn from each '+influence' Dependency to ModelElement results, where evalN62
     * and evalN66 follow Impacted. Each result is written by evalN71.
     */
    private void evalN70(final CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
            List<? extends MObject> nextObject;
        
            		
            node = new TemplateNode("a57980a3-2901-4c52-aa5c-a5e5ba4f6e40", "DependsOn - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Dependency.class);
            parameters.setMetaclassValue("outputType", ModelElement.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "DependsOn");
            parameters.setStringValue("outputStereotype", "None");
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // navigate and iterate on children
            nextObject = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, newIterationContext);
            filterNoDoc(nextObject);
            for (int i = 0; i < nextObject.size(); i++) {
                // Each target gets its own CallerContext with index i and the count for this
                // dependency alone.
                evalN71(new CallerContext(this.genCtx, newIterationContext, nextObject.get(i), i, nextObject.size()));
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("a57980a3-2901-4c52-aa5c-a5e5ba4f6e40", "Goals", e);
        }
    }

    /**
     * Writes the localized text for one target reached by evalN70 as a character run styled
     * Accentuation. It calls no further evalN method.
     */
    private void evalN71(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
                node = new TemplateNode("48b1a5e6-18e3-4c2e-8c32-abab67b46cd0", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Accentuation");
            parameters.setStringValue("text", getI18nString("48b1a5e6-18e3-4c2e-8c32-abab67b46cd0.text"));
    						
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, newIterationContext);
            // no children to produce
            {
                new CallerContext(this.genCtx, newIterationContext, newIterationContext.getInput(), newIterationContext.getIndex(), newIterationContext.getMaxIndex());
                }
            // The shared production count rises only when endProduction returns true.
            final boolean result = productionBehavior.endProduction(this.genCtx, newIterationContext);
            if (result) {
                this.genCtx.incrementProductionCount();
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("48b1a5e6-18e3-4c2e-8c32-abab67b46cd0", "Goals", e);
        }
    }

    /**
     * Opens a third 'Texte' paragraph built like evalN47 and evalN48, whose child evalN72 lists
     * the Goal's '+influence' dependencies reached through ImpactedDependency.
     */
    private void evalN49(CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
        
            		
            node = new TemplateNode("daf11f87-70a1-4cc4-aa1e-f89f29bef9d6", "positive influence from", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Texte");
            parameters.setStringValue("text", getI18nString("daf11f87-70a1-4cc4-aa1e-f89f29bef9d6.text"));
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
    						
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must come before evalN72 so that its output is nested in this
            // paragraph.
            productionBehavior.beginProduction(this.genCtx, newIterationContext);
            // produce children
            {
                // The paragraph passes its own Goal input, index and max index through to evalN72
                // unchanged.
                evalN72(new CallerContext(this.genCtx, newIterationContext, newIterationContext.getInput(), newIterationContext.getIndex(), newIterationContext.getMaxIndex()));
                }
            final boolean result = productionBehavior.endProduction(this.genCtx, newIterationContext);
            if (result) {
                this.genCtx.incrementProductionCount();
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            throw new TemplateNodeException("daf11f87-70a1-4cc4-aa1e-f89f29bef9d6", "Goals", e);
        }
    }

    /**
     * Follows ImpactedDependency from the Goal to Dependency elements with output stereotype
     * '+influence' and hands each to evalN73. It pairs with evalN49 the way evalN68 pairs with
     * evalN48.
     */
    private void evalN72(final CallerContext context) throws TemplateNodeException {
        try {
            
            ITemplateNode node;
            Parameters parameters;
            List<? extends MObject> nextObject;
        
            		
            node = new TemplateNode("a4ec10b8-53c7-4aa7-83d5-dbe73ebf744e", "ImpactedDependency - +influence", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), ""); //$NON-NLS-1$
            parameters = node.getParameters();
            
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Goal.class);
            parameters.setMetaclassValue("outputType", Dependency.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "ImpactedDependency");
            parameters.setStringValue("outputStereotype", "+influence");
            final IterationContext newIterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // navigate and iterate on children
            nextObject = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, newIterationContext);
            // filterNoDoc runs before the loop, so evalN73 receives indexes and a count that
            // reflect the list after that call.
            filterNoDoc(nextObject);
            for (int i = 0; i < nextObject.size(); i++) {
                // Each element goes to evalN73 with its position i and the list size, in the same
                // way as the other navigation loops.
                evalN73(new CallerContext(this.genCtx, newIterationContext, nextObject.get(i), i, nextObject.size()));
                }
            } catch(final TemplateNodeException e) {
            throw e;
        }
            catch(final Exception e) {
            logger.error(e);
            // The cause is wrapped with this node's UUID so that the failure is reported at this
            // navigation step.
            throw new TemplateNodeException("a4ec10b8-53c7-4aa7-83d5-dbe73ebf744e", "Goals", e);
        }
    }

}
