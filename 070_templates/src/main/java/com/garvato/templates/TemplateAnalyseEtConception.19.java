/*
 * Builds part of a document by walking a UML model through a tree of document publisher nodes,
 * where each method configures one NodeInstance and then either navigates to related elements or
 * produces output. From a class, one branch finds the diagrams reached through the "Product"
 * relation and emits each diagram followed by its "description" notes as paragraphs. The other
 * branch builds a table whose rows come from the class's owned operations; the first cell of each
 * row spells out return type, operation name and an opening parenthesis before the parameters.
 * Navigation methods push an IterationContext for each target before calling their children and
 * pop it afterwards, so children evaluate expressions against the current element. Production
 * methods place their children between beginProduction and endProduction, and raise the shared
 * production count when endProduction returns true.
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
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every node method below uses the same error rule: a TemplateNodeException passes up unchanged,
 * while any other exception is logged and rethrown as a TemplateNodeException carrying that
 * method's node id and the template name.
 */
public class TemplateAnalyseEtConception implements ITemplate {
	/**
	 * Receives every non-template exception before it is wrapped; shared by all node methods.
	 */
	private final DocumentPublisherLogService logger;
	/**
	 * Given to every NodeInstance through setContext, and its production count is raised after
	 * each endProduction that returns true; it is the mutable state all node methods share.
	 */
	private final ActivationContext activationContext;


	/* Navigation Diagram Node */
	private void m7_1_8(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException{
		// Navigates from a UML Class to the diagrams reached by the "Product" relation, unsorted
		// since sort is false, and for each diagram emits the diagram and then its description
		// notes.
		try {
			/*n1*/NodeInstance ln1 = new NodeInstance();
			// The cast to INavigationBehavior below depends on this node type string selecting a
			// navigation behaviour.
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			ln1.setContext(this.activationContext);
			// Input must be a Class and targets are taken as AbstractDiagram instances.
			ln1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			ln1.setOutputMetaclass(AbstractDiagram.class);
			ln1.setParameter("sort", false);
			ln1.setParameter("outputStereotype", "None");
			ln1.setParameter("relation", "Product");
			ln1.setParameter("sequenceMode", true);
			ln1.setParameter("inputStereotype", "None");
			// filterNodoc's return value is not used; the loop reads the same list object that
			// navigate returned.
			List<? extends MObject> targetElements  = 
			((INavigationBehavior)ln1.getNodeType().getNodeBehavior()).navigate(ln1, sourceElement, index, iterationId, context);
			filterNodoc(targetElements);

			/* Iterate to open a new context */
			for(int i =0; i<targetElements.size(); i++ ){
				// Pushed before the children and popped after, so both child methods resolve
				// expressions against this diagram, and each iteration leaves the context stack as
				// it found it.
				context.addContext(new IterationContext(targetElements.get(i)));
				MObject targetElement = targetElements.get(i);

				// Diagram output comes first and its notes second, so each diagram precedes its
				// description text in the document.
				m7_1_8_1(targetElement, i, targetElements.size(), context);
				m7_1_8_2(targetElement, i, targetElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			// Rethrown unwrapped so the node id of the deepest failing method is kept.
			throw e;
		}catch (Exception e) {
		    // Only the localized message of the cause is passed on, together with node id "7_1_8".
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_8","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/* Diagram Node */
	private void m7_1_8_1(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// Produces one diagram for the diagram in sourceElement; nothing runs between begin and
		// end, so the node has no children.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			ln1.setContext(this.activationContext);
			ln1.setParameter("paragraphStyle", "Normal");
			ln1.setParameter("isMapSpecified", false);
			ln1.setParameter("resizingPolicy", "DOCUMENT");
			ln1.setParameter("hasProduced", false);
			// The script's getMapping returns elt unchanged, so hyperlinks computed on the diagram
			// map each shown element to itself.
			ln1.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			// The $Name expression is evaluated against the diagram passed in, giving the caption
			// text.
			ln1.setParameter("caption", "$Name");
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			// Begin and end must stay paired around the node; the count rises only when
			// endProduction reports true.
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    // Wraps with this node's id so failures can be told apart from the sibling diagram and
		    // note methods.
		    throw new TemplateNodeException("7_1_8_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	/* Navigation Note Node */
	private void m7_1_8_2(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException{
		// Navigates from any ModelElement, here a diagram, to its notes, unsorted, and hands each
		// note to the paragraph node under its own context.
		try {
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			ln1.setContext(this.activationContext);
			ln1.setInputMetaclass(ModelElement.class);
			ln1.setOutputMetaclass(Note.class);
			// Only notes matched by the name "description" are requested from the navigation.
			ln1.setParameter("noteName", "description");
			ln1.setParameter("sort", false);
			ln1.setParameter("sequenceMode", true);
			List<? extends MObject> targetElements  = 
			((INavigationBehavior)ln1.getNodeType().getNodeBehavior()).navigate(ln1, sourceElement, index, iterationId, context);
			filterNodoc(targetElements);

			/* Iterate to open a new context */
			for(int i =0; i<targetElements.size(); i++ ){
				context.addContext(new IterationContext(targetElements.get(i)));
				// The note is both the pushed context and the source element, so the paragraph's
				// $Content is read from that note.
				m7_1_8_2_1(targetElements.get(i), i, targetElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_8_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/* Paragraph Node */
	private void m7_1_8_2_1(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// Emits one paragraph in the Normal style whose text is the $Content expression evaluated
		// on the note in context.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			ln1.setContext(this.activationContext);
			ln1.setParameter("text", "$Content");
			ln1.setParameter("paragraphStyle", "Normal");
			ln1.setParameter("characterStyle", "None");
			ln1.setParameter("removeEmptyParagraph", false);
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_8_2_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	/* Table Node */
	private void m7_1_10(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// Produces a table for the class in sourceElement; its rows come from m7_1_10_1, called
		// between beginProduction and endProduction so the operations are written inside this
		// table rather than after it.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			ln1.setContext(this.activationContext);
			// headerTitle0 through headerTitle49 are each set exactly once, in no numeric order;
			// only headerTitle0 ("Nom") and headerTitle1 ("Description") carry text.
			ln1.setParameter("headerTitle19", "");
			ln1.setParameter("headerTitle18", "");
			ln1.setParameter("headerTitle17", "");
			ln1.setParameter("headerTitle16", "");
			ln1.setParameter("headerTitle39", "");
			ln1.setParameter("headerTitle38", "");
			ln1.setParameter("headerTitle36", "");
			ln1.setParameter("headerTitle10", "");
			ln1.setParameter("headerTitle37", "");
			ln1.setParameter("headerTitle11", "");
			ln1.setParameter("headerTitle34", "");
			ln1.setParameter("headerTitle35", "");
			ln1.setParameter("headerTitle32", "");
			ln1.setParameter("headerTitle14", "");
			ln1.setParameter("headerTitle33", "");
			ln1.setParameter("headerTitle0", "Nom");
			ln1.setParameter("tableWithHeader", true);
			ln1.setParameter("headerTitle15", "");
			ln1.setParameter("headerTitle30", "");
			ln1.setParameter("headerTitle1", "Description");
			ln1.setParameter("headerTitle12", "");
			ln1.setParameter("headerTitle31", "");
			ln1.setParameter("headerTitle2", "");
			ln1.setParameter("headerTitle13", "");
			ln1.setParameter("headerTitle3", "");
			ln1.setParameter("headerTitle4", "");
			ln1.setParameter("headerAlignment", "CENTER");
			ln1.setParameter("headerTitle5", "");
			ln1.setParameter("headerTitle6", "");
			ln1.setParameter("headerTitle7", "");
			ln1.setParameter("headerTitle8", "");
			ln1.setParameter("headerTitle9", "");
			ln1.setParameter("headerTitle49", "");
			// nbLines is 2, the same as the number of non-empty header titles.
			ln1.setParameter("nbLines", 2);
			ln1.setParameter("tableStyle", "ListeclaireAccent1");
			// The quotes are escaped Java quotes around $Name, which is evaluated against the
			// class.
			ln1.setParameter("caption", "Opérations de la classe \"$Name\"");
			ln1.setParameter("headerTitle28", "");
			ln1.setParameter("headerTitle27", "");
			ln1.setParameter("headerTitle29", "");
			ln1.setParameter("headerTitle23", "");
			ln1.setParameter("headerTitle24", "");
			ln1.setParameter("headerTitle25", "");
			ln1.setParameter("headerTitle26", "");
			ln1.setParameter("headerTitle20", "");
			ln1.setParameter("headerTitle40", "");
			ln1.setParameter("headerTitle21", "");
			ln1.setParameter("horizontal", true);
			ln1.setParameter("headerTitle22", "");
			ln1.setParameter("tableAlignment", "BOTH");
			ln1.setParameter("headerTitle42", "");
			ln1.setParameter("headerTitle41", "");
			ln1.setParameter("headerTitle44", "");
			ln1.setParameter("headerTitle43", "");
			ln1.setParameter("headerTitle46", "");
			ln1.setParameter("headerTitle45", "");
			ln1.setParameter("headerTitle48", "");
			ln1.setParameter("headerTitle47", "");
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			// Called with the table's own arguments and no new context, so the class stays
			// innermost while its operations are navigated.
			m7_1_10_1(sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    // Node id "7_1_10" identifies the table level, distinct from the row navigation below
		    // it.
		    throw new TemplateNodeException("7_1_10","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	/* Navigation Operation Node */
	private void m7_1_10_1(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException{
		// Navigates from the class to its operations via "OwnedOperation", unsorted, and for each
		// operation runs the column-0 cell and then m7_1_10_1_2, both under a context pushed for
		// that operation.
		try {
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			ln1.setContext(this.activationContext);
			ln1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
			ln1.setOutputMetaclass(Operation.class);
			ln1.setParameter("sort", false);
			ln1.setParameter("outputStereotype", "None");
			ln1.setParameter("relation", "OwnedOperation");
			ln1.setParameter("sequenceMode", true);
			ln1.setParameter("inputStereotype", "None");
			List<? extends MObject> targetElements  = 
			((INavigationBehavior)ln1.getNodeType().getNodeBehavior()).navigate(ln1, sourceElement, index, iterationId, context);
			filterNodoc(targetElements);

			/* Iterate to open a new context */
			for(int i =0; i<targetElements.size(); i++ ){
				context.addContext(new IterationContext(targetElements.get(i)));
				MObject targetElement = targetElements.get(i);

				// Order matters: the first cell for an operation is finished before m7_1_10_1_2
				// runs for the same operation.
				m7_1_10_1_1(targetElement, i, targetElements.size(), context);
				m7_1_10_1_2(targetElement, i, targetElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/* Table Cell Node */
	private void m7_1_10_1_1(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// Builds the column-0 cell for one operation; its text parameter is empty, so the cell
		// holds only what the six child calls write, in call order.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			ln1.setContext(this.activationContext);
			ln1.setParameter("insertionEnabled", true);
			ln1.setParameter("alignment", "LEFT");
			ln1.setParameter("text", "");
			ln1.setParameter("paragraphStyle", "Normal");
			ln1.setParameter("characterStyle", "None");
			ln1.setParameter("columnIndex", 0);
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			// Trace for an operation "add" whose return parameter is typed by a class "Integer":
			// the children write "Integer", " ", "add", " ", "(" and then the IO parameters,
			// giving "Integer add (" before them. With no return parameter the first call writes
			// nothing and the cell starts with "add".
			m7_1_10_1_1_1(sourceElement, index, iterationId, context);
			m7_1_10_1_1_2(sourceElement, index, iterationId, context);
			m7_1_10_1_1_3(sourceElement, index, iterationId, context);
			m7_1_10_1_1_4(sourceElement, index, iterationId, context);
			m7_1_10_1_1_5(sourceElement, index, iterationId, context);
			m7_1_10_1_1_6(sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	/* Navigation Parameter Node */
	private void m7_1_10_1_1_1(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException{
		// Navigates from the operation to its return parameter via "Return"; an empty result makes
		// the loop run zero times, so no return-type text is written.
		try {
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			ln1.setContext(this.activationContext);
			ln1.setInputMetaclass(Operation.class);
			ln1.setOutputMetaclass(Parameter.class);
			ln1.setParameter("sort", false);
			ln1.setParameter("outputStereotype", "None");
			ln1.setParameter("relation", "Return");
			ln1.setParameter("sequenceMode", true);
			ln1.setParameter("inputStereotype", "None");
			List<? extends MObject> targetElements  = 
			((INavigationBehavior)ln1.getNodeType().getNodeBehavior()).navigate(ln1, sourceElement, index, iterationId, context);
			filterNodoc(targetElements);

			/* Iterate to open a new context */
			for(int i =0; i<targetElements.size(); i++ ){
				context.addContext(new IterationContext(targetElements.get(i)));
				// The return parameter becomes the pushed context and source for the type lookup.
				m7_1_10_1_1_1_1(targetElements.get(i), i, targetElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	/* Navigation Type Node */
	private void m7_1_10_1_1_1_1(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException{
		// Navigates from a parameter to its type via "Type", with output limited to GeneralClass;
		// each type found writes its name and then a space.
		try {
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			ln1.setContext(this.activationContext);
			ln1.setInputMetaclass(Parameter.class);
			ln1.setOutputMetaclass(GeneralClass.class);
			ln1.setParameter("sort", false);
			ln1.setParameter("outputStereotype", "None");
			ln1.setParameter("relation", "Type");
			ln1.setParameter("sequenceMode", true);
			ln1.setParameter("inputStereotype", "None");
			List<? extends MObject> targetElements  = 
			((INavigationBehavior)ln1.getNodeType().getNodeBehavior()).navigate(ln1, sourceElement, index, iterationId, context);
			filterNodoc(targetElements);

			/* Iterate to open a new context */
			for(int i =0; i<targetElements.size(); i++ ){
				context.addContext(new IterationContext(targetElements.get(i)));
				MObject targetElement = targetElements.get(i);

				// Name first, then the space, so the separator follows the type and comes before
				// the operation name.
				m7_1_10_1_1_1_1_1(targetElement, i, targetElements.size(), context);
				m7_1_10_1_1_1_1_2(targetElement, i, targetElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1_1_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	/* Character Node */
	private void m7_1_10_1_1_1_1_1(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// Writes the type's $Name in the Policepardfaut character style; every other character
		// node in this template uses None.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			ln1.setContext(this.activationContext);
			ln1.setParameter("text", "$Name");
			ln1.setParameter("characterStyle", "Policepardfaut");
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1_1_1_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/* Character Node */
	private void m7_1_10_1_1_1_1_2(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// The text is a fixed space; the type in context does not change it.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			ln1.setContext(this.activationContext);
			ln1.setParameter("text", " ");
			ln1.setParameter("characterStyle", "None");
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1_1_1_1_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/* Character Node */
	private void m7_1_10_1_1_2(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// The source here is the operation itself, because m7_1_10_1_1 passes its own arguments
		// on, so $Name gives the operation name.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			ln1.setContext(this.activationContext);
			ln1.setParameter("text", "$Name");
			ln1.setParameter("characterStyle", "None");
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1_1_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/* Character Node */
	private void m7_1_10_1_1_3(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// Fixed space between the operation name and the opening parenthesis.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			ln1.setContext(this.activationContext);
			ln1.setParameter("text", " ");
			ln1.setParameter("characterStyle", "None");
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1_1_3","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	/* Character Node */
	private void m7_1_10_1_1_4(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException { 
		// Written for every operation, whether or not the IO navigation that follows finds any
		// parameter.
		try{
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			ln1.setContext(this.activationContext);
			ln1.setParameter("text", "(");
			ln1.setParameter("characterStyle", "None");
			IProductionBehavior prodBehavior = (IProductionBehavior)ln1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(ln1, sourceElement, index, iterationId, context);
			if(prodBehavior.endProduction(ln1, context))
				this.activationContext.incrementProductionCount();
		}catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    throw new TemplateNodeException("7_1_10_1_1_4","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}


	/* Navigation Parameter Node */
	private void m7_1_10_1_1_5(MObject sourceElement, int index, int iterationId, IterationContext context) throws TemplateNodeException{
		// Navigates from the operation to its parameters via "IO", unsorted, passing each one
		// under its own context to m7_1_10_1_1_5_1; the return parameter is reached by a separate
		// navigation in m7_1_10_1_1_1.
		try {
			/*n1*/NodeInstance ln1 = new NodeInstance();
			ln1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			ln1.setContext(this.activationContext);
			ln1.setInputMetaclass(Operation.class);
			ln1.setOutputMetaclass(Parameter.class);
			ln1.setParameter("sort", false);
			ln1.setParameter("outputStereotype", "None");
			ln1.setParameter("relation", "IO");
			ln1.setParameter("sequenceMode", true);
			ln1.setParameter("inputStereotype", "None");
			List<? extends MObject> targetElements  = 
			((INavigationBehavior)ln1.getNodeType().getNodeBehavior()).navigate(ln1, sourceElement, index, iterationId, context);
			filterNodoc(targetElements);

			/* Iterate to open a new context */
			for(int i =0; i<targetElements.size(); i++ ){
				context.addContext(new IterationContext(targetElements.get(i)));
				m7_1_10_1_1_5_1(targetElements.get(i), i, targetElements.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		}catch (Exception e) {
		    this.logger.error(e);
		    // Node id "7_1_10_1_1_5" marks a failure in parameter navigation for the current
		    // operation.
		    throw new TemplateNodeException("7_1_10_1_1_5","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

}
