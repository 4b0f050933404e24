/*
 * Builds part of a document from a model element by running a tree of publisher nodes, one private
 * method per node. Navigation methods build a fresh NodeInstance, get a list of model objects from
 * it, push an IterationContext for each result, call their child methods in a fixed order, then
 * pop the context. Production methods open output with beginProduction, let any nested children
 * write into it, and close it with endProduction, adding to the production count when that returns
 * true. One branch writes a "provient de" line holding the element's owner path. The other writes,
 * for each owned activity, a title, its description notes, a spacer paragraph and its diagrams.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The nodes built here share only the two final fields. Each method catches any exception and
 * passes on a TemplateNodeException carrying the dotted id of the node that failed, such as
 * "11_1_1_4".
 */
public class ReferenceClasses implements ITemplate {

    /**
     * Handed to every NodeInstance through setContext, and incremented each time a producer's
     * endProduction returns true, so it holds one running count for the whole run.
     */
    private final ActivationContext activationContext;
    /**
     * Logs the full exception before the catch blocks reduce it to a node id, the template name
     * and its localized message.
     */
    private final ILogService logger;

    /**
     *	Nœud regroupant la navigation vers le owner de l'élément
     */
    private void m10(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Pure delegation to the owner navigation; this method only adds the error wrapper
    	// labelled "10".
    	try {
            m10_1(element, index, size, cxt);
    	}
	    catch(TemplateNodeException e) {
	        // A TemplateNodeException from a deeper node is rethrown unchanged, so it keeps the
	        // deepest failing node's id instead of being relabelled "10".
	        throw e;
	    }
	    catch(Exception e) {
	        // Anything else is logged with its stack here, because the wrapper built on the next
	        // line keeps only the message text.
	        this.logger.error(e);
	        throw new TemplateNodeException("10", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }

    /**
     *	Nœud concernant la navigation jusqu'au owner de l'élément
     */
    private void m10_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	try {
            // A new NodeInstance is configured on every call, so no node state carries over
            // between elements or iterations.
            NodeInstance m10_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m10_1Instance.setContext(this.activationContext);
            // Input and output are both ModelTree, so this step goes from a model-tree element to
            // another model-tree element.
            m10_1Instance.setInputMetaclass(ModelTree.class);
            m10_1Instance.setOutputMetaclass(ModelTree.class);
            m10_1Instance.setParameter("sequenceMode",new Boolean(true));
            m10_1Instance.setParameter("inputStereotype","None");
            m10_1Instance.setParameter("outputStereotype","None");
            m10_1Instance.setParameter("sort",new Boolean(false));
            // Following "Owner" moves one level up the containment tree from the current element.
            m10_1Instance.setParameter("relation","Owner");
            // getNodeBehavior returns the behavior of the type named by setNodeTypeClass, and the
            // cast holds only because that type is a navigation type. Naming a production type
            // here would raise ClassCastException, which the generic catch would report as node
            // "10_1".
            INavigationBehavior m10_1_transporter = (INavigationBehavior) m10_1Instance.getNodeType().getNodeBehavior();
            List<MObject> m10_1_resultats = m10_1_transporter.navigate(m10_1Instance, element, index, size, cxt);
            // The result list is passed through filterNodoc before the loop reads its size. The
            // loop therefore sees only what that call leaves in the list.
            filterNodoc(m10_1_resultats);
            // The index and size given to the child are positions in the filtered list. The third
            // of four results, for example, gets index 2 and size 4.
            for (int i=0; i<m10_1_resultats.size(); i++) {
            	// The result is pushed as the innermost context before the child runs and popped
            	// after it. Nodes further down therefore see the current owner, and the context
            	// stack returns to its previous depth for the next result.
            	cxt.addContext(new IterationContext(m10_1_resultats.get(i)));
                    // For each owner this produces one "provient de" paragraph that ends with that
                    // owner's dotted path.
                    m10_1_1(m10_1_resultats.get(i), i, m10_1_resultats.size(), cxt);
                cxt.removeContext();
            }            
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
                        
    /**
     *	Nœud produisant le paragraphe "provient de" suivi du chemin du owner
     */
    private void m10_1_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	try {
            // Paragraphe
            NodeInstance m10_1_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            m10_1_1Instance.setContext(this.activationContext);
            // Paragraph style "Soustitre" and character style "Emphaseple" are style names that
            // the publisher must find in the output document.
            m10_1_1Instance.setParameter("paragraphStyle","Soustitre");
            m10_1_1Instance.setParameter("characterStyle","Emphaseple");
            m10_1_1Instance.setParameter("text","provient de $Class ");
            m10_1_1Instance.setParameter("removeEmptyParagraph",new Boolean(false));
            // Appel du productor
            IProductionBehavior m10_1_1_producteur = (IProductionBehavior) m10_1_1Instance.getNodeType().getNodeBehavior();
            // The three calls below run between beginProduction and endProduction. Their character
            // output is emitted while this paragraph is open, after its own text.
            m10_1_1_producteur.beginProduction(m10_1_1Instance, element, index, size, cxt);
                // Trace with element P whose owners go Q, then R, with R at the top. m10_1_1_1(P)
                // writes "R.Q", m10_1_1_2(P) writes ".", m10_1_1_3(P) writes "P". The paragraph
                // thus reads "provient de $Class R.Q.P" before any token in that text is expanded.
                m10_1_1_1(element, index, size, cxt);
	            m10_1_1_2(element, index, size, cxt);
	            m10_1_1_3(element, index, size, cxt);
	        // Only a true result from endProduction counts as produced output. Whatever was begun
	        // is still closed either way.
	        if(m10_1_1_producteur.endProduction(m10_1_1Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud concernant la navigation jusqu'au owner, appliqué récursivement sur chaque owner
     */
    private void m10_1_1_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Writes the dotted path of the ancestors above the given element, outermost first. It
    	// does this by recursing up the owner relation before writing anything.
    	try {
            NodeInstance m10_1_1_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1_1_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m10_1_1_1Instance.setContext(this.activationContext);
            m10_1_1_1Instance.setInputMetaclass(ModelTree.class);
            m10_1_1_1Instance.setOutputMetaclass(ModelTree.class);
            m10_1_1_1Instance.setParameter("sequenceMode",new Boolean(true));
            m10_1_1_1Instance.setParameter("inputStereotype","None");
            m10_1_1_1Instance.setParameter("outputStereotype","None");
            m10_1_1_1Instance.setParameter("sort",new Boolean(false));
            m10_1_1_1Instance.setParameter("relation","Owner");
            INavigationBehavior m10_1_1_1_transporter = (INavigationBehavior) m10_1_1_1Instance.getNodeType().getNodeBehavior();
            // The same Owner navigation as m10_1, this time applied to the element handed down. At
            // the top of the containment tree it returns no results, which is what ends the
            // recursion.
            List<MObject> m10_1_1_1_resultats = m10_1_1_1_transporter.navigate(m10_1_1_1Instance, element, index, size, cxt);
            filterNodoc(m10_1_1_1_resultats);
            for (int i=0; i<m10_1_1_1_resultats.size(); i++) {
            	cxt.addContext(new IterationContext(m10_1_1_1_resultats.get(i)));
                    // The owner is read once and handed to all three calls below, together with
                    // its position in the filtered list.
                    MObject cachedName = m10_1_1_1_resultats.get(i);
                    // The recursion must come first. It writes the owner's own ancestors before
                    // the separator and the owner's name, so the path reads from the outermost
                    // ancestor down. Reordering these three calls would reverse or scramble the
                    // path.
                    m10_1_1_1(cachedName, i, m10_1_1_1_resultats.size(), cxt);
                    // Writes the "." that sits between this owner's ancestors and its name.
                    // Nothing is written when the owner has no owner of its own, so the path never
                    // starts with a dot.
                    m10_1_1_1_2(cachedName, i, m10_1_1_1_resultats.size(), cxt);
                    // The owner's name comes last, after its ancestors and separator. For owner Q
                    // under R this adds "Q" after "R.".
                    m10_1_1_1_3(cachedName, i, m10_1_1_1_resultats.size(), cxt);
                cxt.removeContext();
            }            
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud concernant la navigation jusqu'au owner, pour produire le séparateur
     */
    private void m10_1_1_1_2(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Used purely as a test for "has an owner": it writes one "." per owner result and nothing
    	// when the list is empty.
    	try {
            NodeInstance m10_1_1_1_2Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1_1_1_2Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m10_1_1_1_2Instance.setContext(this.activationContext);
            m10_1_1_1_2Instance.setInputMetaclass(ModelTree.class);
            m10_1_1_1_2Instance.setOutputMetaclass(ModelTree.class);
            m10_1_1_1_2Instance.setParameter("sequenceMode",new Boolean(true));
            m10_1_1_1_2Instance.setParameter("inputStereotype","None");
            m10_1_1_1_2Instance.setParameter("outputStereotype","None");
            m10_1_1_1_2Instance.setParameter("sort",new Boolean(false));
            m10_1_1_1_2Instance.setParameter("relation","Owner");
            INavigationBehavior m10_1_1_1_2_transporter = (INavigationBehavior) m10_1_1_1_2Instance.getNodeType().getNodeBehavior();
            // The navigation here only decides how many dots to emit, one per filtered owner. The
            // owner objects are used just as context for the character node.
            List<MObject> m10_1_1_1_2_resultats = m10_1_1_1_2_transporter.navigate(m10_1_1_1_2Instance, element, index, size, cxt);
            filterNodoc(m10_1_1_1_2_resultats);
            for (int i=0; i<m10_1_1_1_2_resultats.size(); i++) {
            	cxt.addContext(new IterationContext(m10_1_1_1_2_resultats.get(i)));
                    MObject cachedName = m10_1_1_1_2_resultats.get(i);
                    // The owner is passed on, but the character node's text is a fixed ".", so the
                    // owner only sets the context it runs in.
                    m10_1_1_1_2_1(cachedName, i, m10_1_1_1_2_resultats.size(), cxt);
                cxt.removeContext();
            }            
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud produisant le séparateur "."
     */
    private void m10_1_1_1_2_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// A character node emits text inline, inside the paragraph that m10_1_1 opened, rather
    	// than starting a new paragraph.
    	try {
            // Texte
            NodeInstance m10_1_1_1_2_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1_1_1_2_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m10_1_1_1_2_1Instance.setContext(this.activationContext);
            m10_1_1_1_2_1Instance.setParameter("characterStyle","Emphaseple");
            // Literal separator with no "$" token, so the same character is written whatever the
            // element.
            m10_1_1_1_2_1Instance.setParameter("text",".");
            // Appel du productor
            IProductionBehavior m10_1_1_1_2_1_producteur = (IProductionBehavior) m10_1_1_1_2_1Instance.getNodeType().getNodeBehavior();
            // Character nodes have no children, so begin and end follow each other directly.
            m10_1_1_1_2_1_producteur.beginProduction(m10_1_1_1_2_1Instance, element, index, size, cxt);
	        if(m10_1_1_1_2_1_producteur.endProduction(m10_1_1_1_2_1Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1_1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud produisant le nom de l'élément
     */
    private void m10_1_1_1_3(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Writes the name of the ancestor being visited at this level of the recursion, inline in
    	// the open paragraph.
    	try {
            // Texte
            NodeInstance m10_1_1_1_3Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1_1_1_3Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m10_1_1_1_3Instance.setContext(this.activationContext);
            m10_1_1_1_3Instance.setParameter("characterStyle","Emphaseple");
            // "$Name" is taken from the element passed in, which is the ancestor here and not the
            // element the document is about.
            m10_1_1_1_3Instance.setParameter("text","$Name");
            // Appel du productor
            IProductionBehavior m10_1_1_1_3_producteur = (IProductionBehavior) m10_1_1_1_3Instance.getNodeType().getNodeBehavior();
            m10_1_1_1_3_producteur.beginProduction(m10_1_1_1_3Instance, element, index, size, cxt);
	        if(m10_1_1_1_3_producteur.endProduction(m10_1_1_1_3Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud concernant la navigation jusqu'au owner de l'élément
     */
    private void m10_1_1_2(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Top-level counterpart of m10_1_1_1_2. It writes the single "." between the ancestor path
    	// and the name of m10_1_1's own element.
    	try {
            NodeInstance m10_1_1_2Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1_1_2Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m10_1_1_2Instance.setContext(this.activationContext);
            m10_1_1_2Instance.setInputMetaclass(ModelTree.class);
            m10_1_1_2Instance.setOutputMetaclass(ModelTree.class);
            m10_1_1_2Instance.setParameter("sequenceMode",new Boolean(true));
            m10_1_1_2Instance.setParameter("inputStereotype","None");
            m10_1_1_2Instance.setParameter("outputStereotype","None");
            m10_1_1_2Instance.setParameter("sort",new Boolean(false));
            m10_1_1_2Instance.setParameter("relation","Owner");
            INavigationBehavior m10_1_1_2_transporter = (INavigationBehavior) m10_1_1_2Instance.getNodeType().getNodeBehavior();
            // Owner navigation from the element of the "provient de" paragraph. When that element
            // is at the top of the tree the list is empty, and the name that follows stands alone
            // with no dot.
            List<MObject> m10_1_1_2_resultats = m10_1_1_2_transporter.navigate(m10_1_1_2Instance, element, index, size, cxt);
            filterNodoc(m10_1_1_2_resultats);
            for (int i=0; i<m10_1_1_2_resultats.size(); i++) {
            	cxt.addContext(new IterationContext(m10_1_1_2_resultats.get(i)));
                    MObject cachedName = m10_1_1_2_resultats.get(i);
                    // Each filtered owner leads to exactly one dot.
                    m10_1_1_2_1(cachedName, i, m10_1_1_2_resultats.size(), cxt);
                cxt.removeContext();
            }            
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud produisant le séparateur "."
     */
    private void m10_1_1_2_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Same output as m10_1_1_1_2_1. A separate method gives failures here their own id,
    	// "10_1_1_2_1".
    	try {
            // Texte
            NodeInstance m10_1_1_2_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1_1_2_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m10_1_1_2_1Instance.setContext(this.activationContext);
            m10_1_1_2_1Instance.setParameter("characterStyle","Emphaseple");
            m10_1_1_2_1Instance.setParameter("text",".");
            // Appel du productor
            IProductionBehavior m10_1_1_2_1_producteur = (IProductionBehavior) m10_1_1_2_1Instance.getNodeType().getNodeBehavior();
            m10_1_1_2_1_producteur.beginProduction(m10_1_1_2_1Instance, element, index, size, cxt);
	        if(m10_1_1_2_1_producteur.endProduction(m10_1_1_2_1Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud produisant le nom de l'élément
     */
    private void m10_1_1_3(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Writes the last segment of the path, the name of the element given to m10_1_1. Because
    	// m10_1_1 calls it last, the name follows its ancestors and their dot.
    	try {
            // Texte
            NodeInstance m10_1_1_3Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m10_1_1_3Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            m10_1_1_3Instance.setContext(this.activationContext);
            m10_1_1_3Instance.setParameter("characterStyle","Emphaseple");
            m10_1_1_3Instance.setParameter("text","$Name");
            // Appel du productor
            IProductionBehavior m10_1_1_3_producteur = (IProductionBehavior) m10_1_1_3Instance.getNodeType().getNodeBehavior();
            m10_1_1_3_producteur.beginProduction(m10_1_1_3Instance, element, index, size, cxt);
	        if(m10_1_1_3_producteur.endProduction(m10_1_1_3Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("10_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }

    /**
     *	Nœud regroupant la production des behaviors possédés
     */
    private void m11(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Delegation only, wrapped so that failures not already labelled are reported as node
    	// "11".
    	try {
            m11_1(element, index, size, cxt);
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("11", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud concernant la navigation jusqu'aux behaviors possédés
     */
    private void m11_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Lists the behaviors owned by the element and hands each one to the child nodes below.
    	try {
            NodeInstance m11_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m11_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m11_1Instance.setContext(this.activationContext);
            // The input must be a NameSpace and the results are Behaviors, reached through the
            // "OwnedBehavior" relation.
            m11_1Instance.setInputMetaclass(NameSpace.class);
            m11_1Instance.setOutputMetaclass(Behavior.class);
            m11_1Instance.setParameter("sequenceMode",new Boolean(true));
            m11_1Instance.setParameter("inputStereotype","None");
            m11_1Instance.setParameter("outputStereotype","None");
            m11_1Instance.setParameter("sort",new Boolean(false));
            m11_1Instance.setParameter("relation","OwnedBehavior");
            INavigationBehavior m11_1_transporter = (INavigationBehavior) m11_1Instance.getNodeType().getNodeBehavior();
            List<MObject> m11_1_resultats = m11_1_transporter.navigate(m11_1Instance, element, index, size, cxt);
            filterNodoc(m11_1_resultats);
            for (int i=0; i<m11_1_resultats.size(); i++) {
            	cxt.addContext(new IterationContext(m11_1_resultats.get(i)));
                    // Each behavior is passed to four child nodes in sequence, all under the same
                    // pushed context.
                    MObject cachedActivity = m11_1_resultats.get(i);
                    // Runs first for each behavior and handles the activity-only output.
                    m11_1_1(cachedActivity, i, m11_1_resultats.size(), cxt);
                    m11_1_2(cachedActivity, i, m11_1_resultats.size(), cxt);
                    m11_1_3(cachedActivity, i, m11_1_resultats.size(), cxt);
                    m11_1_4(cachedActivity, i, m11_1_resultats.size(), cxt);
                cxt.removeContext();
            }            
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("11_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud ne gardant que les activités
     */
    private void m11_1_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// A filter node, not a relation walk. It is given a single behavior and returns a list,
    	// and its children run once for each item left in that list.
    	try {
            // Filtrage élément
            NodeInstance m11_1_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m11_1_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            m11_1_1Instance.setContext(this.activationContext);
            // Going by these metaclass settings, only Activity elements reach the children. A
            // behavior of any other kind produces no output from this branch.
            m11_1_1Instance.setInputMetaclass(Activity.class);
            m11_1_1Instance.setOutputMetaclass(Activity.class);
            m11_1_1Instance.setParameter("sequenceMode",new Boolean(true));
            m11_1_1Instance.setParameter("inputStereotype","None");
            m11_1_1Instance.setParameter("parentFilterStereotype","None");
            m11_1_1Instance.setParameter("sort",new Boolean(false));
            m11_1_1Instance.setParameter("nameFilter","");
            INavigationBehavior m11_1_1_transporter = (INavigationBehavior) m11_1_1Instance.getNodeType().getNodeBehavior();
            List<MObject> m11_1_1_resultats = m11_1_1_transporter.navigate(m11_1_1Instance, element, index, size, cxt);
            // The filter's result goes through filterNodoc as well, like every navigation result
            // in this template.
            filterNodoc(m11_1_1_resultats);
            for (int i=0; i<m11_1_1_resultats.size(); i++) {
            	cxt.addContext(new IterationContext(m11_1_1_resultats.get(i)));
                    MObject cachedImplActivity = m11_1_1_resultats.get(i);
                    // The order fixes the layout under each activity: the title, then its
                    // description notes, then a spacer paragraph, then its diagrams.
                    m11_1_1_1(cachedImplActivity, i, m11_1_1_resultats.size(), cxt);
                    m11_1_1_2(cachedImplActivity, i, m11_1_1_resultats.size(), cxt);
                    m11_1_1_3(cachedImplActivity, i, m11_1_1_resultats.size(), cxt);
                    m11_1_1_4(cachedImplActivity, i, m11_1_1_resultats.size(), cxt);
                cxt.removeContext();
            }            
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("11_1_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud produisant le titre de l'activité
     */
    private void m11_1_1_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	try {
            // Paragraphe
            NodeInstance m11_1_1_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m11_1_1_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            m11_1_1_1Instance.setContext(this.activationContext);
            m11_1_1_1Instance.setParameter("paragraphStyle","Soustitre");
            m11_1_1_1Instance.setParameter("characterStyle","None");
            // The activity's name is shown between escaped double quotes after the word
            // "Activité". Character style "None" leaves the text without extra character styling.
            m11_1_1_1Instance.setParameter("text","Activité \"$Name\"");
            // With removeEmptyParagraph false, the title paragraph is kept even if its text comes
            // out empty.
            m11_1_1_1Instance.setParameter("removeEmptyParagraph",new Boolean(false));
            // Appel du productor
            IProductionBehavior m11_1_1_1_producteur = (IProductionBehavior) m11_1_1_1Instance.getNodeType().getNodeBehavior();
            // No children are called between begin and end, so the paragraph holds only its own
            // text.
            m11_1_1_1_producteur.beginProduction(m11_1_1_1Instance, element, index, size, cxt);
	        if(m11_1_1_1_producteur.endProduction(m11_1_1_1Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("11_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud concernant la navigation jusqu'aux notes de description de l'activité
     */
    private void m11_1_1_2(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Gathers the notes attached to the activity that are selected by the note name
    	// "description".
    	try {
            NodeInstance m11_1_1_2Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m11_1_1_2Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            m11_1_1_2Instance.setContext(this.activationContext);
            m11_1_1_2Instance.setInputMetaclass(ModelElement.class);
            // Input is any ModelElement and the output is Note, so an activity with no matching
            // note produces an empty list and no description paragraph.
            m11_1_1_2Instance.setOutputMetaclass(Note.class);
            m11_1_1_2Instance.setParameter("sequenceMode",new Boolean(true));
            m11_1_1_2Instance.setParameter("noteName","description");
            m11_1_1_2Instance.setParameter("sort",new Boolean(false));
            INavigationBehavior m11_1_1_2_transporter = (INavigationBehavior) m11_1_1_2Instance.getNodeType().getNodeBehavior();
            List<MObject> m11_1_1_2_resultats = m11_1_1_2_transporter.navigate(m11_1_1_2Instance, element, index, size, cxt);
            filterNodoc(m11_1_1_2_resultats);
            for (int i=0; i<m11_1_1_2_resultats.size(); i++) {
            	cxt.addContext(new IterationContext(m11_1_1_2_resultats.get(i)));
                    MObject cachedNote = m11_1_1_2_resultats.get(i);
                    // Each matching note becomes its own paragraph. Two description notes, for
                    // example, give two paragraphs in list order, since sort is false.
                    m11_1_1_2_1(cachedNote, i, m11_1_1_2_resultats.size(), cxt);
                cxt.removeContext();
            }            
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("11_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud contenant la description de l'activité
     */
    private void m11_1_1_2_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	try {
            // Paragraphe
            NodeInstance m11_1_1_2_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m11_1_1_2_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            m11_1_1_2_1Instance.setContext(this.activationContext);
            m11_1_1_2_1Instance.setParameter("paragraphStyle","Normal");
            m11_1_1_2_1Instance.setParameter("characterStyle","None");
            // "$Content" is taken from the note passed in, not from the activity, because the loop
            // in m11_1_1_2 passes the note as the element.
            m11_1_1_2_1Instance.setParameter("text","$Content");
            m11_1_1_2_1Instance.setParameter("removeEmptyParagraph",new Boolean(false));
            // Appel du productor
            IProductionBehavior m11_1_1_2_1_producteur = (IProductionBehavior) m11_1_1_2_1Instance.getNodeType().getNodeBehavior();
            m11_1_1_2_1_producteur.beginProduction(m11_1_1_2_1Instance, element, index, size, cxt);
	        if(m11_1_1_2_1_producteur.endProduction(m11_1_1_2_1Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("11_1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud produisant un paragraphe vide
     */
    private void m11_1_1_3(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Always writes one paragraph with no text, between the description and the diagrams.
    	try {
            // Paragraphe
            NodeInstance m11_1_1_3Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m11_1_1_3Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            m11_1_1_3Instance.setContext(this.activationContext);
            m11_1_1_3Instance.setParameter("paragraphStyle","Normal");
            m11_1_1_3Instance.setParameter("characterStyle","None");
            m11_1_1_3Instance.setParameter("text","");
            // removeEmptyParagraph must stay false here. This paragraph has no text of its own, so
            // it would be a candidate for removal.
            m11_1_1_3Instance.setParameter("removeEmptyParagraph",new Boolean(false));
            // Appel du productor
            IProductionBehavior m11_1_1_3_producteur = (IProductionBehavior) m11_1_1_3Instance.getNodeType().getNodeBehavior();
            m11_1_1_3_producteur.beginProduction(m11_1_1_3Instance, element, index, size, cxt);
	        if(m11_1_1_3_producteur.endProduction(m11_1_1_3Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("11_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud concernant la navigation jusqu'aux diagrammes 
     */
    private void m11_1_1_4(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Lists the diagrams reached from the activity through the "Product" relation.
    	try {
            NodeInstance m11_1_1_4Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m11_1_1_4Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            m11_1_1_4Instance.setContext(this.activationContext);
            m11_1_1_4Instance.setInputMetaclass(Activity.class);
            // The output is AbstractDiagram, so the loop below receives diagram objects only.
            m11_1_1_4Instance.setOutputMetaclass(AbstractDiagram.class);
            m11_1_1_4Instance.setParameter("sequenceMode",new Boolean(true));
            m11_1_1_4Instance.setParameter("inputStereotype","None");
            m11_1_1_4Instance.setParameter("outputStereotype","None");
            m11_1_1_4Instance.setParameter("sort",new Boolean(false));
            m11_1_1_4Instance.setParameter("relation","Product");
            INavigationBehavior m11_1_1_4_transporter = (INavigationBehavior) m11_1_1_4Instance.getNodeType().getNodeBehavior();
            List<MObject> m11_1_1_4_resultats = m11_1_1_4_transporter.navigate(m11_1_1_4Instance, element, index, size, cxt);
            filterNodoc(m11_1_1_4_resultats);
            for (int i=0; i<m11_1_1_4_resultats.size(); i++) {
            	cxt.addContext(new IterationContext(m11_1_1_4_resultats.get(i)));
                    MObject cachedDiagram = m11_1_1_4_resultats.get(i);
                    // Each diagram is passed first to the image node and then to m11_1_1_4_2,
                    // under the same context.
                    m11_1_1_4_1(cachedDiagram, i, m11_1_1_4_resultats.size(), cxt);
                    m11_1_1_4_2(cachedDiagram, i, m11_1_1_4_resultats.size(), cxt);
                cxt.removeContext();
            }            
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        this.logger.error(e);
	        throw new TemplateNodeException("11_1_1_4", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }
        
    /**
     *	Nœud produisant l'image du diagramme
     */
    private void m11_1_1_4_1(MObject element, int index, int size, IterationContext cxt) throws TemplateNodeException {
    	// Writes the diagram as an image in a "Normal" paragraph, with a caption built from the
    	// diagram's name.
    	try {
            // Diagramme
            NodeInstance m11_1_1_4_1Instance = new NodeInstance();
            // Propriétés d'initialisation du nœud
            m11_1_1_4_1Instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            m11_1_1_4_1Instance.setContext(this.activationContext);
            m11_1_1_4_1Instance.setParameter("paragraphStyle","Normal");
            // A small Python script given to the diagram node for computing hyperlinks. Its
            // getMapping returns the element it receives unchanged, so each element shown in the
            // diagram links to that same element.
            m11_1_1_4_1Instance.setParameter("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            // "DOCUMENT" is passed as the resizing policy, and the diagram node applies it when it
            // places the image.
            m11_1_1_4_1Instance.setParameter("resizingPolicy","DOCUMENT");
            // isMapSpecified and hasProduced are both passed as false when the node is set up.
            m11_1_1_4_1Instance.setParameter("isMapSpecified",new Boolean(false));
            // The caption uses "$Name" of the diagram passed in, since the loop in m11_1_1_4 hands
            // down the diagram and not the activity.
            m11_1_1_4_1Instance.setParameter("caption","$Name");
            m11_1_1_4_1Instance.setParameter("hasProduced",new Boolean(false));
            // Appel du productor
            IProductionBehavior m11_1_1_4_1_producteur = (IProductionBehavior) m11_1_1_4_1Instance.getNodeType().getNodeBehavior();
            // begin and end run back to back, and the count goes up only when endProduction
            // returns true.
            m11_1_1_4_1_producteur.beginProduction(m11_1_1_4_1Instance, element, index, size, cxt);
	        if(m11_1_1_4_1_producteur.endProduction(m11_1_1_4_1Instance, cxt)) {
                this.activationContext.incrementProductionCount();
            }
    	}
	    catch(TemplateNodeException e) {
	        throw e;
	    }
	    catch(Exception e) {
	        // A failure while writing a diagram is logged and reported as node "11_1_1_4_1". It
	        // ends the run of this template instead of skipping just that diagram, because the
	        // enclosing loops do not catch it.
	        this.logger.error(e);
	        throw new TemplateNodeException("11_1_1_4_1", "ReferenceClasses", e.getLocalizedMessage());
	    }
    }

}
