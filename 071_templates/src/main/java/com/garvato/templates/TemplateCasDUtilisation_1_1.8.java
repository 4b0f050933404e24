/*
 * Builds one section of a published document from a model by describing use cases, their
 * collaborations (shown as scenarios) and the diagrams those collaborations own. Each private
 * method handles one node: navigation nodes find related model elements and call their child nodes
 * once per result, and production nodes write a paragraph or a diagram for the element they
 * receive. The collaboration scenario path starts at m11: it finds collaborations under a use
 * case. For each collaboration it writes a heading, then its summary and description notes, then
 * every sequence diagram and every communication diagram with that diagram's description. All
 * nodes share activationContext, which counts successful productions, and the caller's
 * IterationContext, which each navigation pushes to and pops from around its children.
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
import org.modelio.metamodel.diagrams.CommunicationDiagram;
import org.modelio.metamodel.diagrams.SequenceDiagram;
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each private method builds one node, and its name suffix is the id it reports in its own
 * TemplateNodeException: m11_1 reports "11_1". A navigation method calls child methods whose ids
 * extend its own, so the id names the node's place in the tree.
 */
public class TemplateCasDUtilisation_1_1 implements ITemplate {
	/**
	 * Passed to every NodeInstance through setContext and bumped by incrementProductionCount after
	 * each successful production, so it carries the running count across all nodes of one run.
	 */
	private final ActivationContext activationContext;
	/**
	 * Receives only exceptions that are not already TemplateNodeException; each such exception is
	 * logged once, at the innermost node that catches it, before being wrapped.
	 */
	private final DocumentPublisherLogService logger;
	
	
	// Node: "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType"
private void m10_1_1_2(MObject owner, int idx, int nbValues, IterationContext visitorContext) throws TemplateNodeException {
// Writes one diagram for owner as a figure with a caption. Unlike the two diagram nodes further
// down, its caption has a leading ": " before the name token.
try {
    // Create the nodeinstance and fill it
    NodeInstance nodeInstance = new NodeInstance();
    nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
    nodeInstance.setContext(activationContext);
    nodeInstance.setParameter("paragraphStyle", "Normal");
    // With isMapSpecified false, the mapping script below is stored on the node but not marked as
    // specified.
    nodeInstance.setParameter("isMapSpecified", false);
    nodeInstance.setParameter("resizingPolicy", "DOCUMENT");
    nodeInstance.setParameter("hasProduced", false);
    // The script's getMapping hands back the element it receives unchanged, so any hyperlink
    // computed for an element shown in the diagram points to that same element.
    nodeInstance.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
    // The caption is a literal ": " followed by the $Name token, where the two later diagram nodes
    // use $Name alone.
    nodeInstance.setParameter("caption", ": $Name");

    // Produce the diagram
    IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
    // The production behaviour is looked up from the node type class set above, so
    // setNodeTypeClass must come before getNodeType. All parameters are set before
    // beginProduction, so they are in place when production begins.
    behavior.beginProduction(nodeInstance, owner, idx, nbValues, visitorContext);
    // endProduction reports whether anything was produced, and only a true result raises the
    // shared count. A node that runs without output leaves the count unchanged.
    if (behavior.endProduction(nodeInstance, visitorContext)) {
        activationContext.incrementProductionCount();
    }
    
    } catch (TemplateNodeException e) {
		// A TemplateNodeException from below passes up unwrapped, so it keeps the id of the node
		// where it was first raised rather than this one.
		throw e;
	} catch (Exception e) {
    	// Any other exception is logged here and turned into a TemplateNodeException that carries
    	// this node's id, the template name and the exception's localized message, so callers only
    	// ever see that one checked type.
    	logger.error(e);
		throw new TemplateNodeException("10_1_1_2", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}
	
	
	
	
	// Delegates to the scenario navigation node
private void m11(MObject owner, int idx, int nbValues,IterationContext visitorContext) throws TemplateNodeException {
    // Adds no node of its own and only forwards its arguments to the scenario finder. It still
    // wraps stray exceptions as node "11".
    try {
        m11_1(owner, idx, nbValues, visitorContext);
       
	} catch (TemplateNodeException e) {
		// Example: a failure inside m11_1_4_2 arrives here already tagged "11_1_4_2". It has
		// passed unchanged through m11_1_4 and m11_1, and it leaves with that same tag.
		throw e;
	} catch (Exception e) {
    	logger.error(e);
		throw new TemplateNodeException("11", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}

// Node: "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"
private void m11_1(MObject owner, int idx, int nbValues,IterationContext visitorContext) throws TemplateNodeException {
    // Finds the collaborations reached from the use case in owner, then runs five child nodes on
    // each collaboration in a fixed order. Those children write the scenario heading, the summary
    // notes, the description notes, the sequence diagrams and the communication diagrams.
    try {
        // Create the navigation node instance and fill it
        NodeInstance scriptNode = new NodeInstance();
        scriptNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
        scriptNode.setContext(activationContext);
        // The input and output metaclasses fix what the finder navigates between: owner is treated
        // as a UseCase, and only Collaboration elements are returned.
        scriptNode.setInputMetaclass(UseCase.class);
        scriptNode.setOutputMetaclass(Collaboration.class);
        scriptNode.setParameter("sort",false);
        // "None" is passed as the stereotype filter for the output, input and parent filters
        // alike.
        scriptNode.setParameter("outputStereotype", "None");
        scriptNode.setParameter("sequenceMode", true);
        scriptNode.setParameter("parentFilterStereotype", "None");
        scriptNode.setParameter("inputStereotype", "None");
        // Navigate
        INavigationBehavior behavior = (INavigationBehavior) scriptNode.getNodeType().getNodeBehavior();
        // The idx and nbValues received from the caller describe owner's position among its own
        // siblings. They are passed to navigate unchanged.
        List<? extends MObject> nodeResults = behavior.navigate(scriptNode, owner, idx, nbValues, visitorContext);
        // The loop below runs over nodeResults as it stands after this call, and each child
        // receives the list size read at that point.
        filterNodoc(nodeResults);
        // Execute subnodes
        for (int j=0; j<nodeResults.size(); j++) {
            // add contexts
            visitorContext.addContext(new IterationContext(nodeResults.get(j)));
            // Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
               MObject owner_1 = nodeResults.get(j);
                    // Each child gets the collaboration with j as its index and the list size as
                    // its count. For example, with five collaborations the third one is handled
                    // with idx 2 and nbValues 5. The context pushed just above makes this
                    // collaboration the innermost one while its five children run.
                    m11_1_1(owner_1, j, nodeResults.size(), visitorContext);
                
                // Node: "summary" - "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"
                   MObject owner_2 = nodeResults.get(j);
                        // Runs after the heading so that the summary note text follows the
                        // scenario title for the same collaboration.
                        m11_1_2(owner_2, j, nodeResults.size(), visitorContext);
                    
                    // Node: "description" - "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"
                       MObject owner_3 = nodeResults.get(j);
                            // Same note lookup as the summary step, but it selects the notes named
                            // "description". Its output therefore follows the summary notes.
                            m11_1_3(owner_3, j, nodeResults.size(), visitorContext);
                        
                        // Node: "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"
                           MObject owner_4 = nodeResults.get(j);
                                // All sequence diagrams of this collaboration are handled before
                                // any of its communication diagrams, because this call finishes
                                // before the next one starts.
                                m11_1_4(owner_4, j, nodeResults.size(), visitorContext);
                            
                            // Node: "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"
                               MObject owner_5 = nodeResults.get(j);
                                    // This is the last child call. After it returns, the context
                                    // for this collaboration is popped, so the next iteration
                                    // starts from the same context depth.
                                    m11_1_5(owner_5, j, nodeResults.size(), visitorContext);
                                
            
            // context
            visitorContext.removeContext();
        }
       
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
    	// This catch is reached only for exceptions that are not TemplateNodeException. They come
    	// from this node's own navigation or from the loop bookkeeping, since children already
    	// wrap their own errors.
    	logger.error(e);
		throw new TemplateNodeException("11_1", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}

// Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
private void m11_1_1(MObject owner, int idx, int nbValues, IterationContext visitorContext) throws TemplateNodeException {
    // Writes the heading paragraph for one collaboration. owner is the collaboration passed in by
    // m11_1.
    try {
        // Create the nodeinstance and fill it
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        // The text combines the literal word "Scénario " with the $Name token, so each heading
        // names its own collaboration.
        nodeInstance.setParameter("text", "Scénario $Name");
        // Both style names must exist in the target document's styles for the formatting to apply.
        // The character style applies on top of the paragraph style.
        nodeInstance.setParameter("paragraphStyle", "Textedebulles");
        nodeInstance.setParameter("characterStyle", "lev");
        // With removeEmptyParagraph false, the paragraph is kept even if its text comes out empty.
        nodeInstance.setParameter("removeEmptyParagraph", false);

        // Produce the paragraph
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInstance, owner, idx, nbValues, visitorContext);
        // The count rises only when endProduction returns true, so a heading that yields nothing
        // does not count.
        if (behavior.endProduction(nodeInstance, visitorContext)) {
            activationContext.incrementProductionCount();
        }
        
        } catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
        	logger.error(e);
			throw new TemplateNodeException("11_1_1", "TemplateCasDUtilisation_1_1",
					e.getLocalizedMessage());
		}
}

// Node: "summary" - "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"
private void m11_1_2(MObject owner, int idx, int nbValues,IterationContext visitorContext) throws TemplateNodeException {
    // Lists the notes named "summary" on one collaboration and writes one paragraph per note. A
    // collaboration with no such note produces nothing and leaves the count unchanged.
    try {
        // Create the navigation node instance and fill it
        NodeInstance scriptNode = new NodeInstance();
        scriptNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
        scriptNode.setContext(activationContext);
        scriptNode.setInputMetaclass(Collaboration.class);
        scriptNode.setOutputMetaclass(Note.class);
        // noteName selects which notes of the collaboration are returned. The description nodes
        // reuse this node type with "description" instead.
        scriptNode.setParameter("noteName", "summary");
        scriptNode.setParameter("sort",false);
        scriptNode.setParameter("sequenceMode", true);
        // Navigate
        INavigationBehavior behavior = (INavigationBehavior) scriptNode.getNodeType().getNodeBehavior();
        List<? extends MObject> nodeResults = behavior.navigate(scriptNode, owner, idx, nbValues, visitorContext);
        // As in every navigation here, the loop runs over the list as it stands after this call.
        filterNodoc(nodeResults);
        // Execute subnodes
        for (int j=0; j<nodeResults.size(); j++) {
            // add contexts
            visitorContext.addContext(new IterationContext(nodeResults.get(j)));
            // Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
               MObject owner_1 = nodeResults.get(j);
                    // The note itself becomes owner of the paragraph node, so $Content there
                    // refers to this note.
                    m11_1_2_1(owner_1, j, nodeResults.size(), visitorContext);
                
            
            // context
            visitorContext.removeContext();
        }
       
	} catch (TemplateNodeException e) {
		// The failure id passes up unchanged to m11_1 and beyond.
		throw e;
	} catch (Exception e) {
    	logger.error(e);
		throw new TemplateNodeException("11_1_2", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}

// Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
private void m11_1_2_1(MObject owner, int idx, int nbValues, IterationContext visitorContext) throws TemplateNodeException {
    // Writes one note's content as a Normal paragraph with no character style. It is shared in
    // shape with the other three content paragraph nodes, which differ only in their ids.
    try {
        // Create the nodeinstance and fill it
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        // The $Content token takes its value from owner, which here is the note chosen by m11_1_2.
        nodeInstance.setParameter("text", "$Content");
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("characterStyle", "None");
        nodeInstance.setParameter("removeEmptyParagraph", false);

        // Produce the paragraph
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInstance, owner, idx, nbValues, visitorContext);
        // Only a true result from endProduction adds to the shared production count.
        if (behavior.endProduction(nodeInstance, visitorContext)) {
            activationContext.incrementProductionCount();
        }
        
        } catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
        	logger.error(e);
			throw new TemplateNodeException("11_1_2_1", "TemplateCasDUtilisation_1_1",
					e.getLocalizedMessage());
		}
}

// Node: "description" - "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"
private void m11_1_3(MObject owner, int idx, int nbValues,IterationContext visitorContext) throws TemplateNodeException {
    // Mirrors m11_1_2 but selects the notes named "description" on the collaboration. Its id
    // "11_1_3" keeps its errors apart from the summary node's.
    try {
        // Create the navigation node instance and fill it
        NodeInstance scriptNode = new NodeInstance();
        scriptNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
        scriptNode.setContext(activationContext);
        scriptNode.setInputMetaclass(Collaboration.class);
        scriptNode.setOutputMetaclass(Note.class);
        scriptNode.setParameter("noteName", "description");
        scriptNode.setParameter("sort",false);
        scriptNode.setParameter("sequenceMode", true);
        // Navigate
        INavigationBehavior behavior = (INavigationBehavior) scriptNode.getNodeType().getNodeBehavior();
        List<? extends MObject> nodeResults = behavior.navigate(scriptNode, owner, idx, nbValues, visitorContext);
        // The loop below runs over the list as it stands after this call.
        filterNodoc(nodeResults);
        // Execute subnodes
        for (int j=0; j<nodeResults.size(); j++) {
            // add contexts
            visitorContext.addContext(new IterationContext(nodeResults.get(j)));
            // Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
               MObject owner_1 = nodeResults.get(j);
                    // Each description note of the collaboration gets its own paragraph, in the
                    // order navigate returned them, since sort is false.
                    m11_1_3_1(owner_1, j, nodeResults.size(), visitorContext);
                
            
            // context
            visitorContext.removeContext();
        }
       
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
    	logger.error(e);
		throw new TemplateNodeException("11_1_3", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}

// Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
private void m11_1_3_1(MObject owner, int idx, int nbValues, IterationContext visitorContext) throws TemplateNodeException {
    // Writes the content of one collaboration description note. Its settings are identical to
    // m11_1_2_1, so changing one does not change the other.
    try {
        // Create the nodeinstance and fill it
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Content");
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("characterStyle", "None");
        nodeInstance.setParameter("removeEmptyParagraph", false);

        // Produce the paragraph
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInstance, owner, idx, nbValues, visitorContext);
        if (behavior.endProduction(nodeInstance, visitorContext)) {
            activationContext.incrementProductionCount();
        }
        
        } catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
        	logger.error(e);
			throw new TemplateNodeException("11_1_3_1", "TemplateCasDUtilisation_1_1",
					e.getLocalizedMessage());
		}
}

// Node: "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"
private void m11_1_4(MObject owner, int idx, int nbValues,IterationContext visitorContext) throws TemplateNodeException {
    // Finds the sequence diagrams of one collaboration. For each diagram it writes the diagram's
    // description notes first and then the diagram image itself.
    try {
        // Create the navigation node instance and fill it
        NodeInstance scriptNode = new NodeInstance();
        scriptNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
        scriptNode.setContext(activationContext);
        scriptNode.setInputMetaclass(Collaboration.class);
        // Only SequenceDiagram results are returned; communication diagrams are picked up
        // separately by m11_1_5.
        scriptNode.setOutputMetaclass(SequenceDiagram.class);
        scriptNode.setParameter("sort",false);
        scriptNode.setParameter("outputStereotype", "None");
        scriptNode.setParameter("sequenceMode", true);
        scriptNode.setParameter("parentFilterStereotype", "None");
        scriptNode.setParameter("inputStereotype", "None");
        // Navigate
        INavigationBehavior behavior = (INavigationBehavior) scriptNode.getNodeType().getNodeBehavior();
        List<? extends MObject> nodeResults = behavior.navigate(scriptNode, owner, idx, nbValues, visitorContext);
        // The loop below runs over the list as it stands after this call.
        filterNodoc(nodeResults);
        // Execute subnodes
        for (int j=0; j<nodeResults.size(); j++) {
            // add contexts
            visitorContext.addContext(new IterationContext(nodeResults.get(j)));
            // Node: "description" - "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"
               MObject owner_2 = nodeResults.get(j);
                    // The diagram's own description notes are written before the image, so their
                    // text sits above the figure for the same diagram.
                    m11_1_4_1(owner_2, j, nodeResults.size(), visitorContext);
                
                // Node: "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType"
                   MObject owner_3 = nodeResults.get(j);
                        // The same diagram element is passed again, so the image and its
                        // description refer to one diagram. idx and nbValues here count diagrams,
                        // not collaborations.
                        m11_1_4_2(owner_3, j, nodeResults.size(), visitorContext);
                    
            
            // context
            visitorContext.removeContext();
        }
       
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
    	logger.error(e);
		throw new TemplateNodeException("11_1_4", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}

// Node: "description" - "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"
private void m11_1_4_1(MObject owner, int idx, int nbValues,IterationContext visitorContext) throws TemplateNodeException {
    // Takes a sequence diagram as input and lists its notes named "description". Each note found
    // becomes owner of one content paragraph.
    try {
        // Create the navigation node instance and fill it
        NodeInstance scriptNode = new NodeInstance();
        scriptNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
        scriptNode.setContext(activationContext);
        scriptNode.setInputMetaclass(SequenceDiagram.class);
        scriptNode.setOutputMetaclass(Note.class);
        scriptNode.setParameter("noteName", "description");
        scriptNode.setParameter("sort",false);
        scriptNode.setParameter("sequenceMode", true);
        // Navigate
        INavigationBehavior behavior = (INavigationBehavior) scriptNode.getNodeType().getNodeBehavior();
        List<? extends MObject> nodeResults = behavior.navigate(scriptNode, owner, idx, nbValues, visitorContext);
        // The loop below runs over the list as it stands after this call.
        filterNodoc(nodeResults);
        // Execute subnodes
        for (int j=0; j<nodeResults.size(); j++) {
            // add contexts
            visitorContext.addContext(new IterationContext(nodeResults.get(j)));
            // Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
               MObject owner_1 = nodeResults.get(j);
                    // Index and count here are relative to the description notes of this one
                    // diagram.
                    m11_1_4_1_1(owner_1, j, nodeResults.size(), visitorContext);
                
            
            // context
            visitorContext.removeContext();
        }
       
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
    	logger.error(e);
		throw new TemplateNodeException("11_1_4_1", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}

// Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
private void m11_1_4_1_1(MObject owner, int idx, int nbValues, IterationContext visitorContext) throws TemplateNodeException {
    // Writes the content of one description note attached to a sequence diagram, with the same
    // styles as the other content paragraphs.
    try {
        // Create the nodeinstance and fill it
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Content");
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("characterStyle", "None");
        nodeInstance.setParameter("removeEmptyParagraph", false);

        // Produce the paragraph
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInstance, owner, idx, nbValues, visitorContext);
        if (behavior.endProduction(nodeInstance, visitorContext)) {
            activationContext.incrementProductionCount();
        }
        
        } catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
        	logger.error(e);
			// The id "11_1_4_1_1" identifies this paragraph when a failure is reported to the
			// template caller.
			throw new TemplateNodeException("11_1_4_1_1", "TemplateCasDUtilisation_1_1",
					e.getLocalizedMessage());
		}
}

// Node: "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType"
private void m11_1_4_2(MObject owner, int idx, int nbValues, IterationContext visitorContext) throws TemplateNodeException {
    // Renders the sequence diagram received from m11_1_4 into the document, resized with the
    // DOCUMENT policy.
    try {
        // Create the nodeinstance and fill it
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("isMapSpecified", false);
        nodeInstance.setParameter("resizingPolicy", "DOCUMENT");
        nodeInstance.setParameter("hasProduced", false);
        // The mapping script returns each element unchanged, as in the other diagram nodes.
        nodeInstance.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
        // The caption is the $Name token alone, with no ": " prefix as in m10_1_1_2.
        nodeInstance.setParameter("caption", "$Name");

        // Produce the diagram
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInstance, owner, idx, nbValues, visitorContext);
        // A diagram that produces nothing leaves the count unchanged.
        if (behavior.endProduction(nodeInstance, visitorContext)) {
            activationContext.incrementProductionCount();
        }
        
        } catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
        	logger.error(e);
			throw new TemplateNodeException("11_1_4_2", "TemplateCasDUtilisation_1_1",
					e.getLocalizedMessage());
		}
}

// Node: "com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"
private void m11_1_5(MObject owner, int idx, int nbValues,IterationContext visitorContext) throws TemplateNodeException {
    // Same structure as m11_1_4 but for communication diagrams of the collaboration. It runs after
    // all sequence diagrams of that collaboration are done.
    try {
        // Create the navigation node instance and fill it
        NodeInstance scriptNode = new NodeInstance();
        scriptNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
        scriptNode.setContext(activationContext);
        scriptNode.setInputMetaclass(Collaboration.class);
        // Restricting output to CommunicationDiagram keeps these diagrams out of the sequence
        // diagram list, and the reverse.
        scriptNode.setOutputMetaclass(CommunicationDiagram.class);
        scriptNode.setParameter("sort",false);
        scriptNode.setParameter("outputStereotype", "None");
        scriptNode.setParameter("sequenceMode", true);
        scriptNode.setParameter("parentFilterStereotype", "None");
        scriptNode.setParameter("inputStereotype", "None");
        // Navigate
        INavigationBehavior behavior = (INavigationBehavior) scriptNode.getNodeType().getNodeBehavior();
        List<? extends MObject> nodeResults = behavior.navigate(scriptNode, owner, idx, nbValues, visitorContext);
        // The loop below runs over the list as it stands after this call.
        filterNodoc(nodeResults);
        // Execute subnodes
        for (int j=0; j<nodeResults.size(); j++) {
            // add contexts
            visitorContext.addContext(new IterationContext(nodeResults.get(j)));
            // Node: "description" - "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"
               MObject owner_2 = nodeResults.get(j);
                    // Again the description notes come before the image for each communication
                    // diagram.
                    m11_1_5_1(owner_2, j, nodeResults.size(), visitorContext);
                
                // Node: "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType"
                   MObject owner_3 = nodeResults.get(j);
                        // idx and nbValues here count communication diagrams within one
                        // collaboration: with two diagrams the second gets idx 1 and nbValues 2.
                        m11_1_5_2(owner_3, j, nodeResults.size(), visitorContext);
                    
            
            // context
            visitorContext.removeContext();
        }
       
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
    	logger.error(e);
		throw new TemplateNodeException("11_1_5", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}

// Node: "description" - "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"
private void m11_1_5_1(MObject owner, int idx, int nbValues,IterationContext visitorContext) throws TemplateNodeException {
    // Lists the notes named "description" on one communication diagram. The input metaclass is the
    // only setting that differs from m11_1_4_1.
    try {
        // Create the navigation node instance and fill it
        NodeInstance scriptNode = new NodeInstance();
        scriptNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
        scriptNode.setContext(activationContext);
        scriptNode.setInputMetaclass(CommunicationDiagram.class);
        scriptNode.setOutputMetaclass(Note.class);
        scriptNode.setParameter("noteName", "description");
        scriptNode.setParameter("sort",false);
        scriptNode.setParameter("sequenceMode", true);
        // Navigate
        INavigationBehavior behavior = (INavigationBehavior) scriptNode.getNodeType().getNodeBehavior();
        List<? extends MObject> nodeResults = behavior.navigate(scriptNode, owner, idx, nbValues, visitorContext);
        filterNodoc(nodeResults);
        // Execute subnodes
        for (int j=0; j<nodeResults.size(); j++) {
            // add contexts
            visitorContext.addContext(new IterationContext(nodeResults.get(j)));
            // Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
               MObject owner_1 = nodeResults.get(j);
                    // Each note found is passed on as owner of its paragraph.
                    m11_1_5_1_1(owner_1, j, nodeResults.size(), visitorContext);
                
            
            // context
            visitorContext.removeContext();
        }
       
	} catch (TemplateNodeException e) {
		throw e;
	} catch (Exception e) {
    	logger.error(e);
		throw new TemplateNodeException("11_1_5_1", "TemplateCasDUtilisation_1_1",
				e.getLocalizedMessage());
	}
}

// Node: "com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"
private void m11_1_5_1_1(MObject owner, int idx, int nbValues, IterationContext visitorContext) throws TemplateNodeException {
    // Writes one communication diagram description note as a Normal paragraph, kept even when its
    // text is empty.
    try {
        // Create the nodeinstance and fill it
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("text", "$Content");
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("characterStyle", "None");
        nodeInstance.setParameter("removeEmptyParagraph", false);

        // Produce the paragraph
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInstance, owner, idx, nbValues, visitorContext);
        if (behavior.endProduction(nodeInstance, visitorContext)) {
            activationContext.incrementProductionCount();
        }
        
        } catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
        	logger.error(e);
			throw new TemplateNodeException("11_1_5_1_1", "TemplateCasDUtilisation_1_1",
					e.getLocalizedMessage());
		}
}

// Node: "com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType"
private void m11_1_5_2(MObject owner, int idx, int nbValues, IterationContext visitorContext) throws TemplateNodeException {
    // Renders one communication diagram with the same sizing, mapping and caption settings as
    // m11_1_4_2.
    try {
        // Create the nodeinstance and fill it
        NodeInstance nodeInstance = new NodeInstance();
        nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
        nodeInstance.setContext(activationContext);
        nodeInstance.setParameter("paragraphStyle", "Normal");
        nodeInstance.setParameter("isMapSpecified", false);
        nodeInstance.setParameter("resizingPolicy", "DOCUMENT");
        nodeInstance.setParameter("hasProduced", false);
        nodeInstance.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
        nodeInstance.setParameter("caption", "$Name");

        // Produce the diagram
        IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
        behavior.beginProduction(nodeInstance, owner, idx, nbValues, visitorContext);
        // The production count rises only if endProduction reports output.
        if (behavior.endProduction(nodeInstance, visitorContext)) {
            activationContext.incrementProductionCount();
        }
        
        } catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
        	logger.error(e);
			// Errors from this innermost node carry the id "11_1_5_2" all the way up, because each
			// enclosing node rethrows TemplateNodeException unchanged.
			throw new TemplateNodeException("11_1_5_2", "TemplateCasDUtilisation_1_1",
					e.getLocalizedMessage());
		}
}

}
