/*
 * Builds part of a DocumentPublisher document by assembling a tree of template nodes at run time.
 * Each private method creates one NodeInstance, configures it and runs its behavior against the
 * current model object. Production methods (table cells, sections, paragraphs, lists, character
 * runs, diagrams) call beginProduction, then their child methods, then endProduction, and count
 * the node in activationContext only when endProduction returns true. Navigation methods fetch
 * related elements, pass the list through filterNodoc, and for each element push an
 * IterationContext, call their child with that element's index and the list size, and pop the
 * context. All methods share activationContext and logger and report failures as
 * TemplateNodeException tagged with their own node id.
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

import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method name gives its place in the node tree: m8_1_2_1 is called only from m8_1_2, which is
 * called from m8_1, which is called from m8. The same digits reappear as the node id in that
 * method's TemplateNodeException.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	// This member will contain your DocumentPublisher context, needed to create every kind of node
	private final ActivationContext activationContext;
	/**
	 * Gets every exception that is not a TemplateNodeException before it is wrapped. The wrapper
	 * carries only the localized message, not the cause, so this log entry is where the original
	 * stack trace is kept.
	 */
	private final DocumentPublisherLogService logger;

	//Begin Table Cell
	private void m7_1_18_1_2(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a TableCell node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			logicNode.setContext(activationContext);
	        logicNode.setParameter("insertionEnabled",true);
	        logicNode.setParameter("alignment","BOTH");
	        logicNode.setParameter("text","$Body");
	        logicNode.setParameter("paragraphStyle","Normal");
	        logicNode.setParameter("characterStyle","None");

	        // Cell for column 1, justified with alignment BOTH and text "$Body" evaluated on obj;
	        // m7_1_18_1_3 sets columnIndex 2 and gives its cell empty text.
	        logicNode.setParameter("columnIndex",1);
			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			// Leaf node: beginProduction and endProduction run back to back with no child calls.
			// The production count grows only when endProduction returns true.
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);						
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			// Rethrown unchanged so the id of the innermost failing node survives. Example: if
			// m8_1_6_1 throws an IllegalStateException, it is wrapped with id "8_1_6_1", and
			// m8_1_6, m8_1 and m8 then pass that same exception on untouched.
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			// Wraps with this node's id "7_1_18_1_2" and the template class name; only
			// getLocalizedMessage() of the cause is kept.
			throw new TemplateNodeException("7_1_18_1_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Table Cell
	private void m7_1_18_1_3(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a TableCell node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			logicNode.setContext(activationContext);
	        logicNode.setParameter("insertionEnabled",true);
	        logicNode.setParameter("alignment","LEFT");
	        logicNode.setParameter("text","");
	        logicNode.setParameter("paragraphStyle","Normal");
	        logicNode.setParameter("characterStyle","None");

	        logicNode.setParameter("columnIndex",2);
			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);
			// The child runs between beginProduction and endProduction, so whatever the note
			// navigation produces is placed inside this cell; the cell's own text is empty.
			m7_1_18_1_3_1(obj,elementCounter,total,context);
				
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_18_1_3","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Note Navigation
	private void m7_1_18_1_3_1(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			logicNode.setContext(activationContext);
			// Input metaclass ModelElement, output Note, with noteName "description": obj's notes
			// under that name are what the loop below iterates.
			logicNode.setInputMetaclass(ModelElement.class);
			logicNode.setOutputMetaclass(Note.class);
			logicNode.setParameter("noteName","description");
			logicNode.setParameter("sort",false);
			logicNode.setParameter("sequenceMode",true);
			INavigationBehavior navBehavior = (INavigationBehavior)logicNode.getNodeType().getNodeBehavior();
			List<? extends MObject> selectedElements = navBehavior.navigate(logicNode,obj,elementCounter,total,context);
			// The loop works on the list as it stands after filterNodoc, and re-reads size() on
			// every pass.
			filterNodoc(selectedElements);
			for (int selectedElementCounter = 0 ; selectedElementCounter <selectedElements.size(); selectedElementCounter++) {
				// Example: with three notes, the child is called with counters 0, 1, 2 and total
				// 3, replacing the caller's elementCounter and total. The pushed IterationContext
				// holds the current note while the child runs.
				IterationContext tempContext = new IterationContext(selectedElements.get(selectedElementCounter));
				context.addContext(tempContext);
					MObject selectedObj = selectedElements.get(selectedElementCounter);
				m7_1_18_1_3_1_1(selectedObj,selectedElementCounter,selectedElements.size(),context);
				context.removeContext();	
			}
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_18_1_3_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Character
	private void m7_1_18_1_3_1_1(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a Character node
			NodeInstance logicNode = new NodeInstance();
			// Character node: a text run with no paragraph of its own, here emitting "$Content"
			// for each note passed in as obj.
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			logicNode.setContext(activationContext);
	        logicNode.setParameter("text","$Content");
	        logicNode.setParameter("characterStyle","None");

			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);						
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_18_1_3_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin SmartNavigation
	private void m7_1_22(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			logicNode.setContext(activationContext);
			// Starts from a Class and follows the OwnedElement relation, asking for Collaboration
			// outputs. No sorting is applied, and no stereotype constraint is set on input or
			// output ("None").
			logicNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			logicNode.setOutputMetaclass(Collaboration.class);
			logicNode.setParameter("sort",false);
			logicNode.setParameter("outputStereotype","None");
			logicNode.setParameter("relation","OwnedElement");
			logicNode.setParameter("sequenceMode",true);
			logicNode.setParameter("inputStereotype","None");
			INavigationBehavior navBehavior = (INavigationBehavior)logicNode.getNodeType().getNodeBehavior();
			List<? extends MObject> selectedElements = navBehavior.navigate(logicNode,obj,elementCounter,total,context);
			filterNodoc(selectedElements);
			for (int selectedElementCounter = 0 ; selectedElementCounter <selectedElements.size(); selectedElementCounter++) {
				IterationContext tempContext = new IterationContext(selectedElements.get(selectedElementCounter));
				context.addContext(tempContext);
					MObject selectedObj = selectedElements.get(selectedElementCounter);
				// For each Collaboration found, m9 runs with it as obj and with its own index and
				// the Collaboration count.
				m9(selectedObj,selectedElementCounter,selectedElements.size(),context);
				context.removeContext();	
			}
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("7_1_22","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	// Produces the type section
	private void m8(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Only delegates to m8_1. Its own catch exists so that a non-template exception raised
			// here is wrapped with id "8".
			m8_1(obj,elementCounter,total,context);
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Section
	private void m8_1(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a Section node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			logicNode.setContext(activationContext);
	        // The section is bookmarked, numbered, does not start a new page and shows no icon.
	        logicNode.setBookmark(true);
	        logicNode.setParameter("startOnNewPage",false);
	        // Heading text is Type "$Name"; the escaped quotes put literal double quotes around
	        // $Name.
	        logicNode.setParameter("text","Type \"$Name\"");
	        // removeEmptySection is true and the style is "Titre n+1", a style name that must
	        // exist in the target document.
	        logicNode.setParameter("removeEmptySection",true);
	        logicNode.setParameter("sectionStyle","Titre n+1");
	        logicNode.setParameter("numbering",true);
	        logicNode.setParameter("showIcon",false);
	        logicNode.setParameter("alternativeText","");

			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);
			// Thirteen child methods run in this fixed order between beginProduction and
			// endProduction, and their order is their order inside the section. Each receives the
			// same obj, elementCounter and total as the section. If any of them throws,
			// endProduction is skipped and the exception propagates.
			m11(obj,elementCounter,total,context);
			m8_1_2(obj,elementCounter,total,context);
			m19(obj,elementCounter,total,context);
			m8_1_4(obj,elementCounter,total,context);
			m20(obj,elementCounter,total,context);
			m8_1_6(obj,elementCounter,total,context);
			m18(obj,elementCounter,total,context);
			m8_1_8(obj,elementCounter,total,context);
			m8_1_9(obj,elementCounter,total,context);
			m8_1_10(obj,elementCounter,total,context);
			m17(obj,elementCounter,total,context);
			m15(obj,elementCounter,total,context);
			m16(obj,elementCounter,total,context);
				
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Paragraph
	private void m8_1_2(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a Paragraph node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			logicNode.setContext(activationContext);
	        logicNode.setParameter("text","");
	        logicNode.setParameter("paragraphStyle","Texte");
	        logicNode.setParameter("characterStyle","Policepardfaut");
	        // Unlike m8_1_4, removeEmptyParagraph is true here; this paragraph's only content
	        // comes from the stereotype navigation in m8_1_2_1.
	        logicNode.setParameter("removeEmptyParagraph",true);
			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);
			// Stereotype list is produced inside this paragraph, between its beginProduction and
			// endProduction.
			m8_1_2_1(obj,elementCounter,total,context);
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin SmartNavigation
	private void m8_1_2_1(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			logicNode.setContext(activationContext);
			// Starts from a DataType and follows the Extension relation to Stereotype outputs,
			// unsorted and with no stereotype constraint on either side.
			logicNode.setInputMetaclass(DataType.class);
			logicNode.setOutputMetaclass(Stereotype.class);
			logicNode.setParameter("sort",false);
			logicNode.setParameter("outputStereotype","None");
			logicNode.setParameter("relation","Extension");
			logicNode.setParameter("sequenceMode",true);
			logicNode.setParameter("inputStereotype","None");
			INavigationBehavior navBehavior = (INavigationBehavior)logicNode.getNodeType().getNodeBehavior();
			List<? extends MObject> selectedElements = navBehavior.navigate(logicNode,obj,elementCounter,total,context);
			filterNodoc(selectedElements);
			for (int selectedElementCounter = 0 ; selectedElementCounter <selectedElements.size(); selectedElementCounter++) {
				IterationContext tempContext = new IterationContext(selectedElements.get(selectedElementCounter));
				context.addContext(tempContext);
					MObject selectedObj = selectedElements.get(selectedElementCounter);
				// Each stereotype runs its own CommaSeparatedList node, with its index and the
				// stereotype count as elementCounter and total.
				m8_1_2_1_1(selectedObj,selectedElementCounter,selectedElements.size(),context);
				context.removeContext();	
			}
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_2_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin CommaSeparatedList
	private void m8_1_2_1_1(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a CommaSeparatedList node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			logicNode.setContext(activationContext);
	        logicNode.setParameter("text","");
	        // List settings: startSeparator is "Stéréotypes: ", separator is ",", endSeparator is
	        // empty, and characterStyle is "lev".
	        logicNode.setParameter("startSeparator","St\u00e9r\u00e9otypes: ");
	        logicNode.setParameter("characterStyle","lev");
	        logicNode.setParameter("separator",",");
	        logicNode.setParameter("endSeparator","");

			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);
			// Name character run is emitted inside the list node, between its begin and end calls.
			m8_1_2_1_1_1(obj,elementCounter,total,context);
				
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_2_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Character
	private void m8_1_2_1_1_1(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a Character node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			logicNode.setContext(activationContext);
	        // Character run with text "$Name", evaluated on the stereotype passed in as obj.
	        logicNode.setParameter("text","$Name");
	        logicNode.setParameter("characterStyle","None");

			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);						
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_2_1_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Paragraph
	private void m8_1_4(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a Paragraph node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			logicNode.setContext(activationContext);
	        logicNode.setParameter("text","");
	        logicNode.setParameter("paragraphStyle","Normal");
	        logicNode.setParameter("characterStyle","None");
	        // Empty paragraph with removeEmptyParagraph false and no child calls, unlike m8_1_2.
	        logicNode.setParameter("removeEmptyParagraph",false);
			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);						
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_4","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin SmartNavigation
	private void m8_1_6(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			logicNode.setContext(activationContext);
			// Starts from a DataType and follows the Product relation to AbstractDiagram outputs,
			// unsorted and with no stereotype filter.
			logicNode.setInputMetaclass(DataType.class);
			logicNode.setOutputMetaclass(AbstractDiagram.class);
			logicNode.setParameter("sort",false);
			logicNode.setParameter("outputStereotype","None");
			logicNode.setParameter("relation","Product");
			logicNode.setParameter("sequenceMode",true);
			logicNode.setParameter("inputStereotype","None");
			INavigationBehavior navBehavior = (INavigationBehavior)logicNode.getNodeType().getNodeBehavior();
			List<? extends MObject> selectedElements = navBehavior.navigate(logicNode,obj,elementCounter,total,context);
			filterNodoc(selectedElements);
			for (int selectedElementCounter = 0 ; selectedElementCounter <selectedElements.size(); selectedElementCounter++) {
				IterationContext tempContext = new IterationContext(selectedElements.get(selectedElementCounter));
				context.addContext(tempContext);
					MObject selectedObj = selectedElements.get(selectedElementCounter);
				// For each diagram, the image node runs first and its description notes second, so
				// each diagram's notes follow that diagram.
				m8_1_6_1(selectedObj,selectedElementCounter,selectedElements.size(),context);
				m8_1_6_2(selectedObj,selectedElementCounter,selectedElements.size(),context);
				context.removeContext();	
			}
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_6","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Diagram Node
	private void m8_1_6_1(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a Diagram node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			logicNode.setContext(activationContext);
	        logicNode.setParameter("paragraphStyle","Normal");
	        // Diagram settings: resizingPolicy is "DOCUMENT", isMapSpecified and hasProduced start
	        // false, and the paragraph style is Normal.
	        logicNode.setParameter("isMapSpecified",false);
	        logicNode.setParameter("resizingPolicy","DOCUMENT");
	        logicNode.setParameter("hasProduced",false);
	        // The mapping parameter holds a script whose getMapping(self, elt, diagram) returns
	        // elt unchanged, so each hyperlink target is the element drawn in the diagram itself.
	        logicNode.setParameter("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
	        // Caption text is "$Name", evaluated on the diagram passed in as obj.
	        logicNode.setParameter("caption","$Name");
	        
			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);						
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_6_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Note Navigation
	private void m8_1_6_2(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			logicNode.setContext(activationContext);
			logicNode.setInputMetaclass(ModelElement.class);
			logicNode.setOutputMetaclass(Note.class);
			// Same note query as m7_1_18_1_3_1 (noteName "description", unsorted), but applied to
			// each diagram from m8_1_6.
			logicNode.setParameter("noteName","description");
			logicNode.setParameter("sort",false);
			logicNode.setParameter("sequenceMode",true);
			INavigationBehavior navBehavior = (INavigationBehavior)logicNode.getNodeType().getNodeBehavior();
			List<? extends MObject> selectedElements = navBehavior.navigate(logicNode,obj,elementCounter,total,context);
			filterNodoc(selectedElements);
			for (int selectedElementCounter = 0 ; selectedElementCounter <selectedElements.size(); selectedElementCounter++) {
				IterationContext tempContext = new IterationContext(selectedElements.get(selectedElementCounter));
				context.addContext(tempContext);
					MObject selectedObj = selectedElements.get(selectedElementCounter);
				// Each description note of the diagram gets its own paragraph via m8_1_6_2_1.
				m8_1_6_2_1(selectedObj,selectedElementCounter,selectedElements.size(),context);
				context.removeContext();	
			}
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_6_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	//Begin Paragraph
	private void m8_1_6_2_1(MObject obj, int elementCounter, int total, IterationContext context) throws TemplateNodeException {
		try{
			// Instantiates a Paragraph node
			NodeInstance logicNode = new NodeInstance();
			logicNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			logicNode.setContext(activationContext);
	        // Text "$Content" in Normal style; removeEmptyParagraph is false.
	        logicNode.setParameter("text","$Content");
	        logicNode.setParameter("paragraphStyle","Normal");
	        logicNode.setParameter("characterStyle","None");
	        logicNode.setParameter("removeEmptyParagraph",false);
			IProductionBehavior productionBehavior = (IProductionBehavior)logicNode.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(logicNode,obj,elementCounter,total,context);						
			if(productionBehavior.endProduction(logicNode,context))
				activationContext.incrementProductionCount();			
		}catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.error(e);
			// Wrap id "8_1_6_2_1" names this paragraph node when an unexpected exception escapes
			// it.
			throw new TemplateNodeException("8_1_6_2_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}



}
