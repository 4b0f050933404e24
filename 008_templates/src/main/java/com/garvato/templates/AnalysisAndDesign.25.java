/*
 * Generates part of a document from a UML model by building template nodes one at a time and
 * running each through the document publisher. Each evalN method creates a TemplateNode with a
 * fixed id and node type, sets its parameters, and opens an iteration sub-context under its
 * caller's parent context. A navigation node fetches model elements and evaluates its child nodes
 * once per element. A production node wraps its child nodes between beginProduction and
 * endProduction. Two chains are shown: one goes from a class to its diagrams and their
 * "description" notes, the other from a class's operations into a table, then to the return
 * parameter and its type.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every evalN method reads the genCtx and logger fields. genCtx must therefore be set before any
 * of them runs, because each navigate, beginProduction, endProduction and CallerContext call takes
 * it. The parameters map is a LinkedHashMap, so iterating it returns parameters in insertion
 * order.
 */
public class AnalysisAndDesign implements com.modelio.module.documentpublisher.core.api.rt.ITemplate {

	// Logger
	private final org.modelio.api.module.context.log.ILogService logger;

	// activation Context
	private com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext genCtx;

	// Parameters container
	private final Map<String, com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter> parameters = new LinkedHashMap<>();


	/**
	 * Produces one paragraph from text looked up by this node's id, with no child nodes evaluated
	 * between beginProduction and endProduction.
	 */
	private void evalN304(CallerContext __caller) throws TemplateNodeException {

		// Every evalN method uses the same two-level catch, so a failure deep in the chain reaches
		// the top tagged with the id of the node where it started.
		try {
			
			// The same id string is the prefix of this node's i18n keys and the id in its wrapped
			// exception. A changed id must be changed in all three places.
			ITemplateNode node = new TemplateNode("3e7f943d-7efd-4678-bd9a-1368e57d3e55", "CR", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setStringValue("characterStyle" , "None");
			parameters.setStringValue("paragraphStyle" , "Normal");
			// The text key is the node id plus ".text". The parameter value is whatever
			// getI18nString returns for that key.
			parameters.setStringValue("text" , getI18nString("3e7f943d-7efd-4678-bd9a-1368e57d3e55.text"));
			parameters.setBooleanValue("ignore_missing" , false);
			parameters.setBooleanValue("bookmark" , false);
			parameters.setStringValue("missing_replacement" , getI18nString(""));
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			// The sub-context hangs off the caller's parent context, cast to IterationContextImpl.
			// If that parent is some other implementation, the cast throws ClassCastException,
			// which the generic catch below logs and wraps.
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			
			// The cast assumes the node type's behaviour is an IProductionBehavior. If it is not,
			// the ClassCastException is wrapped like any other failure.
			com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior behavior = (com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior) node.getType().getNodeBehavior(node);
			
			// beginProduction must come before endProduction on the same genCtx and iCtx pair. Any
			// child nodes of a production node are evaluated between these two calls.
			behavior.beginProduction(genCtx, iCtx );

			CallerContext nodeCtx = new CallerContext(genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex());
			
			// End the production. 
			if (behavior.endProduction(genCtx, iCtx )){
				
				// The shared production count on genCtx grows only when endProduction returns
				// true. A node that ends without producing leaves the count unchanged.
				genCtx.incrementProductionCount();
			}
			
      	
		}catch (TemplateNodeException e){
			
			// Rethrown unchanged instead of rewrapped. Without this branch, each enclosing evalN
			// frame would wrap the exception again under its own id, and the id of the failing
			// node would be buried.
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			// Any other exception is logged once here, then wrapped with this node's id and the
			// template name "AnalysisAndDesign".
			throw new TemplateNodeException("3e7f943d-7efd-4678-bd9a-1368e57d3e55", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Creates no node of its own. It passes the same caller context straight to evalN74, so that
	 * node sees the caller's element, index and count.
	 */
	private void evalN305(CallerContext __caller) throws TemplateNodeException {

		evalN74(__caller);
	}

	/**
	 * Navigates from a class to its diagrams. For each diagram, it produces the diagram itself and
	 * then the diagram's "description" notes, alternating per element rather than producing all
	 * diagrams first.
	 */
	private void evalN306(CallerContext __caller) throws TemplateNodeException {

		try {
			
			// Get children using a navigation node.
			
			ITemplateNode node = new TemplateNode("e0a298c3-1450-468e-b184-63fd6125c75e", "Class Diagrams", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setBooleanValue("sort" , false);
			// sort is false, so the children are visited in the order navigate returns them.
			parameters.setBooleanValue("sequenceMode" , true);
			// Input must be a Class and output an AbstractDiagram, reached through the "Product"
			// relation. "None" for both stereotypes sets no stereotype value for either end.
			parameters.setMetaclassValue("inputType" , org.modelio.metamodel.uml.statik.Class.class);
			parameters.setMetaclassValue("outputType" , org.modelio.metamodel.diagrams.AbstractDiagram.class);
			parameters.setStringValue("inputStereotype" , "None");
			parameters.setStringValue("relation" , "Product");
			parameters.setStringValue("outputStereotype" , "None");
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			@SuppressWarnings("unchecked")
			List<? extends MObject> children = ((com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, iCtx);
			
			// children.size() is read only after filterNoDoc runs. Any change filterNoDoc makes to
			// the list in place therefore decides both the loop count and the index and size
			// handed to each child.
			filterNoDoc(children);
			
			// Example: if three diagrams remain, the loop runs with i = 0, 1, 2. Each
			// CallerContext carries that index and a size of 3. With an empty list, no child node
			// is evaluated and nothing is produced.
			for (int i=0; i < children.size(); i++) {
				
				// Each of the two child nodes gets its own CallerContext built from the same
				// element, index and size. evalN332 always runs before evalN333 for a given
				// diagram.
				evalN332(new CallerContext(genCtx, iCtx, children.get(i), i, children.size()));
				evalN333(new CallerContext(genCtx, iCtx, children.get(i), i, children.size()));
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("e0a298c3-1450-468e-b184-63fd6125c75e", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Creates no node of its own. It passes the caller context unchanged to evalN179.
	 */
	private void evalN307(CallerContext __caller) throws TemplateNodeException {

		evalN179(__caller);
	}

	/**
	 * Builds a table production node with a header row. The rows are filled by evalN335, which
	 * runs while the table is open.
	 */
	private void evalN308(CallerContext __caller) throws TemplateNodeException {

		try {
			
			ITemplateNode node = new TemplateNode("85b589a9-6e7c-4652-9779-6080f098e419", "Operation table", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setIntegerValue("nbLines" , 2);
			parameters.setBooleanValue("horizontal" , true);
			parameters.setStringValue("caption" , getI18nString("85b589a9-6e7c-4652-9779-6080f098e419.caption"));
			parameters.setBooleanValue("tableWithHeader" , true);
			parameters.setStringValue("headerAlignment" , "CENTER");
			parameters.setStringValue("tableAlignment" , "BOTH");
			parameters.setStringValue("tableStyle" , "ListeclaireAccent1");
			// Only headerTitle0 and headerTitle1 get text, each from an i18n key made of the node
			// id plus the parameter name.
			parameters.setStringValue("headerTitle0" , getI18nString("85b589a9-6e7c-4652-9779-6080f098e419.headerTitle0"));
			parameters.setStringValue("headerTitle1" , getI18nString("85b589a9-6e7c-4652-9779-6080f098e419.headerTitle1"));
			// From here through headerTitle49, the 48 remaining header titles are all set to the
			// empty string.
			parameters.setStringValue("headerTitle2" , "");
			parameters.setStringValue("headerTitle3" , "");
			parameters.setStringValue("headerTitle4" , "");
			parameters.setStringValue("headerTitle5" , "");
			parameters.setStringValue("headerTitle6" , "");
			parameters.setStringValue("headerTitle7" , "");
			parameters.setStringValue("headerTitle8" , "");
			parameters.setStringValue("headerTitle9" , "");
			parameters.setStringValue("headerTitle10" , "");
			parameters.setStringValue("headerTitle11" , "");
			parameters.setStringValue("headerTitle12" , "");
			parameters.setStringValue("headerTitle13" , "");
			parameters.setStringValue("headerTitle14" , "");
			parameters.setStringValue("headerTitle15" , "");
			parameters.setStringValue("headerTitle16" , "");
			parameters.setStringValue("headerTitle17" , "");
			parameters.setStringValue("headerTitle18" , "");
			parameters.setStringValue("headerTitle19" , "");
			parameters.setStringValue("headerTitle20" , "");
			parameters.setStringValue("headerTitle21" , "");
			parameters.setStringValue("headerTitle22" , "");
			parameters.setStringValue("headerTitle23" , "");
			parameters.setStringValue("headerTitle24" , "");
			parameters.setStringValue("headerTitle25" , "");
			parameters.setStringValue("headerTitle26" , "");
			parameters.setStringValue("headerTitle27" , "");
			parameters.setStringValue("headerTitle28" , "");
			parameters.setStringValue("headerTitle29" , "");
			parameters.setStringValue("headerTitle30" , "");
			parameters.setStringValue("headerTitle31" , "");
			parameters.setStringValue("headerTitle32" , "");
			parameters.setStringValue("headerTitle33" , "");
			parameters.setStringValue("headerTitle34" , "");
			parameters.setStringValue("headerTitle35" , "");
			parameters.setStringValue("headerTitle36" , "");
			parameters.setStringValue("headerTitle37" , "");
			parameters.setStringValue("headerTitle38" , "");
			parameters.setStringValue("headerTitle39" , "");
			parameters.setStringValue("headerTitle40" , "");
			parameters.setStringValue("headerTitle41" , "");
			parameters.setStringValue("headerTitle42" , "");
			parameters.setStringValue("headerTitle43" , "");
			parameters.setStringValue("headerTitle44" , "");
			parameters.setStringValue("headerTitle45" , "");
			parameters.setStringValue("headerTitle46" , "");
			parameters.setStringValue("headerTitle47" , "");
			parameters.setStringValue("headerTitle48" , "");
			parameters.setStringValue("headerTitle49" , "");
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			
			com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior behavior = (com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior) node.getType().getNodeBehavior(node);
			
			behavior.beginProduction(genCtx, iCtx );

			CallerContext nodeCtx = new CallerContext(genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex());
			// evalN335 runs between beginProduction and endProduction, so the operation rows it
			// produces land inside this table. Moving it after endProduction would place them
			// outside the table.
			evalN335(nodeCtx);
			
			// End the production. 
			if (behavior.endProduction(genCtx, iCtx )){
				
				genCtx.incrementProductionCount();
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("85b589a9-6e7c-4652-9779-6080f098e419", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Produces one diagram for the element in the caller context, with a caption from an i18n key.
	 * It has no child nodes.
	 */
	private void evalN332(CallerContext __caller) throws TemplateNodeException {

		try {
			
			ITemplateNode node = new TemplateNode("abf79fab-d04c-4b2a-8d85-64d5e3f2f15a", "Diagram generation", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setStringValue("paragraphStyle" , "Normal");
			parameters.setStringValue("caption" , getI18nString("abf79fab-d04c-4b2a-8d85-64d5e3f2f15a.caption"));
			// hasProduced starts as false when the node is set up.
			parameters.setBooleanValue("hasProduced" , false);
			parameters.setBooleanValue("isMapSpecified" , false);
			// The hyperlink mapping script returns the element unchanged. It is stored while
			// isMapSpecified is false.
			parameters.setStringValue("mapping" , "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			// The resizing policy is the constant "DOCUMENT".
			parameters.setStringValue("resizingPolicy" , "DOCUMENT");
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			
			com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior behavior = (com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior) node.getType().getNodeBehavior(node);
			
			behavior.beginProduction(genCtx, iCtx );

			CallerContext nodeCtx = new CallerContext(genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex());
			
			// End the production. 
			if (behavior.endProduction(genCtx, iCtx )){
				
				genCtx.incrementProductionCount();
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("abf79fab-d04c-4b2a-8d85-64d5e3f2f15a", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Navigates from any ModelElement to its notes named "description". For each note it evaluates
	 * evalN334, using the same filter-then-loop pattern as the other navigation nodes.
	 */
	private void evalN333(CallerContext __caller) throws TemplateNodeException {

		try {
			
			// Get children using a navigation node.
			
			ITemplateNode node = new TemplateNode("8e50ff1b-15b9-4534-82fd-aedf0eb8b0fc", "\"description\" note", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setBooleanValue("sort" , false);
			parameters.setBooleanValue("sequenceMode" , true);
			parameters.setMetaclassValue("inputType" , org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			parameters.setMetaclassValue("outputType" , org.modelio.metamodel.uml.infrastructure.Note.class);
			// The noteName parameter restricts navigation to notes whose name is exactly
			// "description".
			parameters.setStringValue("noteName" , "description");
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			@SuppressWarnings("unchecked")
			List<? extends MObject> children = ((com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, iCtx);
			
			filterNoDoc(children);
			
			for (int i=0; i < children.size(); i++) {
				
				// Each note becomes the input of its own CallerContext, carrying its index among
				// the filtered notes.
				evalN334(new CallerContext(genCtx, iCtx, children.get(i), i, children.size()));
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("8e50ff1b-15b9-4534-82fd-aedf0eb8b0fc", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Produces one paragraph for the note in the caller context. Its text comes from the i18n key
	 * made of this node's id plus ".text".
	 */
	private void evalN334(CallerContext __caller) throws TemplateNodeException {

		try {
			
			ITemplateNode node = new TemplateNode("c4e78790-4ee0-4c8f-a5a6-5889a4138d1b", "\"description\" note content", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setStringValue("characterStyle" , "None");
			parameters.setStringValue("paragraphStyle" , "Normal");
			parameters.setStringValue("text" , getI18nString("c4e78790-4ee0-4c8f-a5a6-5889a4138d1b.text"));
			parameters.setBooleanValue("ignore_missing" , false);
			parameters.setBooleanValue("bookmark" , false);
			parameters.setStringValue("missing_replacement" , getI18nString(""));
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			
			com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior behavior = (com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior) node.getType().getNodeBehavior(node);
			
			behavior.beginProduction(genCtx, iCtx );

			CallerContext nodeCtx = new CallerContext(genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex());
			
			// End the production. 
			if (behavior.endProduction(genCtx, iCtx )){
				
				genCtx.incrementProductionCount();
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("c4e78790-4ee0-4c8f-a5a6-5889a4138d1b", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Navigates from a class to its operations through the "OwnedOperation" relation. Because
	 * evalN308 calls this inside the open table, each operation contributes its cells there.
	 */
	private void evalN335(CallerContext __caller) throws TemplateNodeException {

		try {
			
			// Get children using a navigation node.
			
			ITemplateNode node = new TemplateNode("c59a5c21-f9ad-4180-a99c-ce84bed7e538", "Get operations", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setBooleanValue("sort" , false);
			parameters.setBooleanValue("sequenceMode" , true);
			parameters.setMetaclassValue("inputType" , org.modelio.metamodel.uml.statik.Class.class);
			parameters.setMetaclassValue("outputType" , org.modelio.metamodel.uml.statik.Operation.class);
			parameters.setStringValue("inputStereotype" , "None");
			parameters.setStringValue("relation" , "OwnedOperation");
			parameters.setStringValue("outputStereotype" , "None");
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			@SuppressWarnings("unchecked")
			List<? extends MObject> children = ((com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, iCtx);
			
			filterNoDoc(children);
			
			// For each operation, evalN336 runs and then evalN337, both with the same operation,
			// index and size. Example: with two operations, the order is 336(0), 337(0), 336(1),
			// 337(1).
			for (int i=0; i < children.size(); i++) {
				
				evalN336(new CallerContext(genCtx, iCtx, children.get(i), i, children.size()));
				evalN337(new CallerContext(genCtx, iCtx, children.get(i), i, children.size()));
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("c59a5c21-f9ad-4180-a99c-ce84bed7e538", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Produces the table cell at columnIndex 0, left-aligned, with text from an i18n key. Six
	 * child nodes are evaluated in order inside the open cell.
	 */
	private void evalN336(CallerContext __caller) throws TemplateNodeException {

		try {
			
			ITemplateNode node = new TemplateNode("78dcb614-9d39-44f0-a57b-d35dd35e6897", "", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setStringValue("alignment" , "LEFT");
			parameters.setStringValue("characterStyle" , "None");
			parameters.setStringValue("paragraphStyle" , "Normal");
			parameters.setStringValue("text" , getI18nString("78dcb614-9d39-44f0-a57b-d35dd35e6897.text"));
			// insertionEnabled is true for this cell. The value goes to the table cell type as is.
			parameters.setBooleanValue("insertionEnabled" , true);
			parameters.setIntegerValue("columnIndex" , 0);
			parameters.setBooleanValue("bookmark" , false);
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			
			com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior behavior = (com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior) node.getType().getNodeBehavior(node);
			
			behavior.beginProduction(genCtx, iCtx );

			// All six child calls share one CallerContext built from this cell's sub-context. Each
			// child sees the operation as its input, with the cell's index and maximum index.
			CallerContext nodeCtx = new CallerContext(genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex());
			// The calls run strictly in this order from evalN338 to evalN343. Whatever each one
			// produces is added inside this cell in the same sequence.
			evalN338(nodeCtx);
			evalN339(nodeCtx);
			evalN340(nodeCtx);
			evalN341(nodeCtx);
			evalN342(nodeCtx);
			evalN343(nodeCtx);
			
			// End the production. 
			if (behavior.endProduction(genCtx, iCtx )){
				
				genCtx.incrementProductionCount();
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("78dcb614-9d39-44f0-a57b-d35dd35e6897", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Navigates from an Operation to its return Parameter through the "Return" relation, then
	 * evaluates evalN344 for each result. If the list is empty, nothing is produced.
	 */
	private void evalN338(CallerContext __caller) throws TemplateNodeException {

		try {
			
			// Get children using a navigation node.
			
			ITemplateNode node = new TemplateNode("cf5c9a18-db20-4a04-a089-fe2a8ad0c448", "Get return parameter", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setBooleanValue("sort" , false);
			parameters.setBooleanValue("sequenceMode" , true);
			parameters.setMetaclassValue("inputType" , org.modelio.metamodel.uml.statik.Operation.class);
			parameters.setMetaclassValue("outputType" , org.modelio.metamodel.uml.statik.Parameter.class);
			parameters.setStringValue("inputStereotype" , "None");
			parameters.setStringValue("relation" , "Return");
			parameters.setStringValue("outputStereotype" , "None");
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			@SuppressWarnings("unchecked")
			List<? extends MObject> children = ((com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, iCtx);
			
			filterNoDoc(children);
			
			for (int i=0; i < children.size(); i++) {
				
				// Each return parameter found becomes the input of evalN344, carrying its index in
				// the filtered list.
				evalN344(new CallerContext(genCtx, iCtx, children.get(i), i, children.size()));
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("cf5c9a18-db20-4a04-a089-fe2a8ad0c448", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Navigates from a Parameter to its type, output as a GeneralClass, through the "Type"
	 * relation. For each type it produces evalN345 and then evalN346.
	 */
	private void evalN344(CallerContext __caller) throws TemplateNodeException {

		try {
			
			// Get children using a navigation node.
			
			ITemplateNode node = new TemplateNode("541818d1-37c1-4160-8d7a-f3d4e58f433b", "Get type", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setBooleanValue("sort" , false);
			parameters.setBooleanValue("sequenceMode" , true);
			parameters.setMetaclassValue("inputType" , org.modelio.metamodel.uml.statik.Parameter.class);
			parameters.setMetaclassValue("outputType" , org.modelio.metamodel.uml.statik.GeneralClass.class);
			parameters.setStringValue("inputStereotype" , "None");
			parameters.setStringValue("relation" , "Type");
			parameters.setStringValue("outputStereotype" , "None");
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			@SuppressWarnings("unchecked")
			List<? extends MObject> children = ((com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, iCtx);
			
			filterNoDoc(children);
			
			for (int i=0; i < children.size(); i++) {
				
				// Both children receive the same type element, index and size. Each builds its own
				// sub-context under this navigation's context.
				evalN345(new CallerContext(genCtx, iCtx, children.get(i), i, children.size()));
				evalN346(new CallerContext(genCtx, iCtx, children.get(i), i, children.size()));
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("541818d1-37c1-4160-8d7a-f3d4e58f433b", "AnalysisAndDesign", e);
		}
		
    }

	/**
	 * Produces a run of characters in the "Policepardfaut" character style for the type in the
	 * caller context. The text comes from an i18n key made of this node's id plus ".text".
	 */
	private void evalN345(CallerContext __caller) throws TemplateNodeException {

		try {
			
			ITemplateNode node = new TemplateNode("786b3895-3619-4eff-b120-4fa9a6f3e678", "Parameter type", 
				
				com.modelio.module.documentpublisher.core.impl.NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
			
				"");
			
			com.modelio.module.documentpublisher.core.api.parameters.Parameters parameters = node.getParameters();
				// Parameters
			parameters.setStringValue("characterStyle" , "Policepardfaut");
			parameters.setStringValue("text" , getI18nString("786b3895-3619-4eff-b120-4fa9a6f3e678.text"));
			
			com.modelio.module.documentpublisher.core.api.rt.context.IterationContext iCtx;
			iCtx = ((IterationContextImpl) __caller.getParentCtx()).createSubContext(__caller, node);
			
			
			com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior behavior = (com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior) node.getType().getNodeBehavior(node);
			
			// Like the other production nodes, it begins production, then ends it at once with no
			// children in between. The production count grows only if endProduction returns true.
			behavior.beginProduction(genCtx, iCtx );

			CallerContext nodeCtx = new CallerContext(genCtx, iCtx, iCtx.getInput(), iCtx.getIndex(), iCtx.getMaxIndex());
			
			// End the production. 
			if (behavior.endProduction(genCtx, iCtx )){
				
				genCtx.incrementProductionCount();
			}
			
      	
		}catch (TemplateNodeException e){
			
			throw e;
		}catch (Exception e) {
			
			logger.error(e);
			throw new TemplateNodeException("786b3895-3619-4eff-b120-4fa9a6f3e678", "AnalysisAndDesign", e);
		}
		
    }

}
