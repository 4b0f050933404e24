/*
 * Generates a document from a Modelio model using the document publisher's template nodes. Each
 * evalN method builds one node from a type looked up in NodeManager, sets its parameters, and
 * opens a sub-context under the caller's parent iteration context. Production nodes then run
 * beginProduction, evaluate their children, and run endProduction. Navigation nodes instead fetch
 * a list of model objects, pass it through filterNoDoc, and call one child evaluator per object.
 * Every node shares the genCtx activation context and the logger.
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
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnCollaborationDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnProcessDesignDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The call graph between the evalN methods mirrors the template tree. A parent calls its children
 * in document order, and each child builds its context from the one its parent passes in.
 */
public class DiagramNotebook implements ITemplate {

    /**
     * Records any exception that is not already a TemplateNodeException just before it is wrapped,
     * so the cause is logged even if the caller discards it.
     */
    private final ILogService logger;
    /**
     * Every behavior call receives this context, and its production count is incremented each time
     * an endProduction call returns true.
     */
    private IActivationContext genCtx;
    /**
     * A LinkedHashMap, so iterating over the template parameters returns them in the order they
     * were inserted.
     */
    private final Map<String,TemplateParameter> parameters = new LinkedHashMap<>();

    /** ListItem */
    private void evalN119(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn119 = new TemplateNode("e73e8f50-6a1d-4061-824a-af6d6ba274e1", "Name of diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"), "");
			// The item's text is fetched by the node id followed by ".text". A listLevel of 0 puts
			// the item at the outermost list nesting.
			Parameters p = tn119.getParameters();
			p.setStringValue("characterStyle", "Policepardfaut");
			p.setStringValue("paragraphStyle", "Paragraphedeliste");
			p.setStringValue("text", getI18nString("e73e8f50-6a1d-4061-824a-af6d6ba274e1.text"));
			p.setIntegerValue("listLevel", 0);
			p.setBooleanValue("bookmark", false);
			
			

			//(b)
			IterationContext n119ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn119);
			// The cast assumes a ListItem type yields a production behavior. If it yields another
			// kind, the ClassCastException falls into the generic catch and is wrapped with this
			// node's id.
			IProductionBehavior spn119 = (IProductionBehavior)tn119.getType().getNodeBehavior(tn119);	

			//(c)
			spn119.beginProduction(this.genCtx, n119ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				// The child context copies this node's input, index and max index, so the
				// reference below works on the same model element as the list item.
				cCtx = new CallerContext(this.genCtx, n119ICtx, n119ICtx.getInput(), n119ICtx.getIndex(), n119ICtx.getMaxIndex());
				// This call runs between beginProduction and endProduction, so the reference's
				// output is placed inside the list item.
				evalN120(cCtx);
			}
			
			//(e)
			if (spn119.endProduction(this.genCtx, n119ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a child is rethrown unchanged so that it keeps the id
			// of the node that failed rather than being rewrapped by every ancestor.
			throw e;
		} catch (Exception e) {
			// Other failures are logged first and then wrapped with this node's id and the
			// template name, so callers only ever see TemplateNodeException.
			logger.error(e);
			throw new TemplateNodeException("e73e8f50-6a1d-4061-824a-af6d6ba274e1", "DiagramNotebook", e);
		}
		
	}

    /** Reference */
    private void evalN120(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn120 = new TemplateNode("d04b40d3-387f-408d-ab88-c09c15cdf037", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
			Parameters p = tn120.getParameters();
			p.setStringValue("text", getI18nString("d04b40d3-387f-408d-ab88-c09c15cdf037.text"));
			// The reference target equals the id given to the section node in evalN121, which is
			// the only node here with bookmark set to true.
			p.setStringValue("reference", "e32afeaa-5725-410c-b2a1-c696c3810d71");
			
			

			//(b)
			IterationContext n120ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn120);
			IProductionBehavior spn120 = (IProductionBehavior)tn120.getType().getNodeBehavior(tn120);	

			//(c)
			spn120.beginProduction(this.genCtx, n120ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				// The child context is built but no child is evaluated, so this node's output
				// comes only from its own begin and end calls.
				cCtx = new CallerContext(this.genCtx, n120ICtx, n120ICtx.getInput(), n120ICtx.getIndex(), n120ICtx.getMaxIndex());
			}
			
			//(e)
			if (spn120.endProduction(this.genCtx, n120ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("d04b40d3-387f-408d-ab88-c09c15cdf037", "DiagramNotebook", e);
		}
		
	}

    /** Find_All_BPMN_ColaborationDiagrams */
    private void evalN113(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn113 = new TemplateNode("2edfb598-51ec-4b4d-803a-45021543919f", "Find All BPMN Collaboration Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
			Parameters p = tn113.getParameters();
			// sort and sequenceMode are both on for this search. evalN127 runs the same search
			// with different output, and evalN123 turns sort off.
			p.setBooleanValue("sort", true);
			p.setBooleanValue("sequenceMode", true);
			// The search starts from a ModelTree input and returns BpmnCollaborationDiagram
			// objects. Element, the root metaclass, is used as the parent filter.
			p.setMetaclassValue("inputType", ModelTree.class);
			p.setMetaclassValue("outputType", BpmnCollaborationDiagram.class);
			p.setStringValue("inputStereotype", "None");
			p.setStringValue("outputStereotype", "None");
			p.setStringValue("parentFilterStereotype", "None");
			p.setMetaclassValue("parentFilterMetaclass", Element.class);
			
			

			//(b)
			IterationContext n113ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn113);
			INavigationBehavior nvn113 = (INavigationBehavior)tn113.getType().getNodeBehavior(tn113);
			

			//(c)
			List<? extends MObject> lN113 = nvn113.navigate(this.genCtx, n113ICtx);
			// This call runs before the loop, and the loop reads size() again on each pass, so it
			// iterates over the list as filterNoDoc leaves it.
			filterNoDoc(lN113);

			//(d)
			for (int i = 0; i < lN113.size(); i++) {
				// Each diagram becomes the input of its own caller context. For example, three
				// diagrams give indices 0, 1 and 2, each with a max of 3. An empty list produces
				// no section at all.
				CallerContext cCtx = new CallerContext(this.genCtx, n113ICtx, lN113.get(i), i, lN113.size());
				evalN121(cCtx);
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2edfb598-51ec-4b4d-803a-45021543919f", "DiagramNotebook", e);
		}
		
	}

    /** Section */
    private void evalN121(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn121 = new TemplateNode("e32afeaa-5725-410c-b2a1-c696c3810d71", "NewPage", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
			Parameters p = tn121.getParameters();
			p.setStringValue("sectionStyle", "Titre n+1");
			p.setStringValue("text", getI18nString("e32afeaa-5725-410c-b2a1-c696c3810d71.text"));
			p.setStringValue("missing_replacement", getI18nString("e32afeaa-5725-410c-b2a1-c696c3810d71.missing_replacement"));
			// Each collaboration diagram's section starts on a new page and is numbered.
			p.setBooleanValue("startOnNewPage", true);
			p.setBooleanValue("ignore_missing", false);
			p.setBooleanValue("numbering", true);
			p.setStringValue("iconMode", "NOICON");
			p.setStringValue("iconModule", "");
			p.setBooleanValue("bookmark", true);
			
			

			//(b)
			IterationContext n121ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn121);
			IProductionBehavior spn121 = (IProductionBehavior)tn121.getType().getNodeBehavior(tn121);	

			//(c)
			spn121.beginProduction(this.genCtx, n121ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				// All four children share this section's context, so each one sees the same
				// collaboration diagram as its input.
				cCtx = new CallerContext(this.genCtx, n121ICtx, n121ICtx.getInput(), n121ICtx.getIndex(), n121ICtx.getMaxIndex());
				// The call order fixes the output order inside the section: first evalN122, then
				// the description notes, then the Normal-style paragraph, then the diagram image.
				evalN122(cCtx);
				evalN123(cCtx);
				evalN124(cCtx);
				evalN125(cCtx);
			}
			
			//(e)
			if (spn121.endProduction(this.genCtx, n121ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("e32afeaa-5725-410c-b2a1-c696c3810d71", "DiagramNotebook", e);
		}
		
	}

    /** Delegates to the node evaluated by evalN22. */
    private void evalN122(CallerContext context)  throws TemplateNodeException {		
		// The caller's context is passed through untouched, so evalN22 runs with the same input
		// and index as this node.
		evalN22(context);
		
	}

    /** Find_Notes_of_Diagram */
    private void evalN123(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn123 = new TemplateNode("7f6bff1e-c719-407c-832f-168fb0e8ae31", "Description Note of Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
			Parameters p = tn123.getParameters();
			// sort is off, so the notes are processed in the order navigation returns them.
			// noteName restricts the search to notes named "description" on the ModelElement
			// input.
			p.setBooleanValue("sort", false);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", ModelElement.class);
			p.setMetaclassValue("outputType", Note.class);
			p.setStringValue("noteName", "description");
			
			

			//(b)
			IterationContext n123ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn123);
			INavigationBehavior nvn123 = (INavigationBehavior)tn123.getType().getNodeBehavior(tn123);
			

			//(c)
			List<? extends MObject> lN123 = nvn123.navigate(this.genCtx, n123ICtx);
			// As in evalN113, the loop below sees the list only after filterNoDoc has handled it.
			filterNoDoc(lN123);

			//(d)
			for (int i = 0; i < lN123.size(); i++) {
				// Each matching note gets one paragraph with its own index. A diagram without such
				// a note gets no paragraph from this node.
				CallerContext cCtx = new CallerContext(this.genCtx, n123ICtx, lN123.get(i), i, lN123.size());
				evalN126(cCtx);
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7f6bff1e-c719-407c-832f-168fb0e8ae31", "DiagramNotebook", e);
		}
		
	}

    /** Text */
    private void evalN126(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn126 = new TemplateNode("a587b5b4-9e53-422d-aa28-d32570f17d5a", "Note Content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters p = tn126.getParameters();
			p.setStringValue("characterStyle", "Policepardfaut");
			// The paragraph uses the "Texte" style, while evalN124 uses "Normal". Its text is
			// fetched by this node's id followed by ".text".
			p.setStringValue("paragraphStyle", "Texte");
			p.setStringValue("text", getI18nString("a587b5b4-9e53-422d-aa28-d32570f17d5a.text"));
			p.setBooleanValue("ignore_missing", false);
			p.setBooleanValue("bookmark", false);
			p.setStringValue("missing_replacement", getI18nString(""));
			
			

			//(b)
			IterationContext n126ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn126);
			// This is the same production pattern as the list items, but with the ParagraphType
			// behavior.
			IProductionBehavior spn126 = (IProductionBehavior)tn126.getType().getNodeBehavior(tn126);	

			//(c)
			spn126.beginProduction(this.genCtx, n126ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				// No child is evaluated, so the paragraph's content comes only from the text
				// parameter resolved against the note that is this context's input.
				cCtx = new CallerContext(this.genCtx, n126ICtx, n126ICtx.getInput(), n126ICtx.getIndex(), n126ICtx.getMaxIndex());
			}
			
			//(e)
			if (spn126.endProduction(this.genCtx, n126ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("a587b5b4-9e53-422d-aa28-d32570f17d5a", "DiagramNotebook", e);
		}
		
	}

    /** SautDeLigne */
    private void evalN124(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn124 = new TemplateNode("7f376f8f-7667-44c1-9747-cf36c8b29e15", "SautDeLigne", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
			Parameters p = tn124.getParameters();
			p.setStringValue("characterStyle", "Policepardfaut");
			p.setStringValue("paragraphStyle", "Normal");
			p.setStringValue("text", getI18nString("7f376f8f-7667-44c1-9747-cf36c8b29e15.text"));
			p.setBooleanValue("ignore_missing", false);
			p.setBooleanValue("bookmark", false);
			// ignore_missing is false here, as in the section node and evalN126.
			p.setStringValue("missing_replacement", getI18nString(""));
			
			

			//(b)
			IterationContext n124ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn124);
			// Its input is the diagram from the section context, because evalN121 passes its own
			// context unchanged.
			IProductionBehavior spn124 = (IProductionBehavior)tn124.getType().getNodeBehavior(tn124);	

			//(c)
			spn124.beginProduction(this.genCtx, n124ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				cCtx = new CallerContext(this.genCtx, n124ICtx, n124ICtx.getInput(), n124ICtx.getIndex(), n124ICtx.getMaxIndex());
			}
			
			//(e)
			if (spn124.endProduction(this.genCtx, n124ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("7f376f8f-7667-44c1-9747-cf36c8b29e15", "DiagramNotebook", e);
		}
		
	}

    /** Image */
    private void evalN125(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn125 = new TemplateNode("dddd7c6f-d2dc-4c7c-8486-363ee3c65e80", "BPMN Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
			Parameters p = tn125.getParameters();
			p.setStringValue("paragraphStyle", "Normal");
			// The caption is fetched by this node's id followed by ".caption".
			p.setStringValue("caption", getI18nString("dddd7c6f-d2dc-4c7c-8486-363ee3c65e80.caption"));
			p.setBooleanValue("hasProduced", false);
			p.setBooleanValue("isMapSpecified", false);
			// The mapping parameter holds script text defining getMapping, which returns elt
			// unchanged. Hyperlinks computed on the diagram therefore resolve to the shown
			// elements themselves.
			p.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			// resizingPolicy is set to DOCUMENT, the only resizing option this node sets.
			p.setStringValue("resizingPolicy", "DOCUMENT");
			
			

			//(b)
			IterationContext n125ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn125);
			IProductionBehavior spn125 = (IProductionBehavior)tn125.getType().getNodeBehavior(tn125);	

			//(c)
			spn125.beginProduction(this.genCtx, n125ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				cCtx = new CallerContext(this.genCtx, n125ICtx, n125ICtx.getInput(), n125ICtx.getIndex(), n125ICtx.getMaxIndex());
			}
			
			//(e)
			if (spn125.endProduction(this.genCtx, n125ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// This node's id is used for the wrapped exception, so an image failure can be told
			// apart from a failure in its section.
			throw new TemplateNodeException("dddd7c6f-d2dc-4c7c-8486-363ee3c65e80", "DiagramNotebook", e);
		}
		
	}

    /** List_of_diagrams */
    private void evalN114(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn114 = new TemplateNode("aa5d2685-2570-4482-874f-3551decefb8a", "List of diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"), "");
			Parameters p = tn114.getParameters();
			// The list uses the "Bullet" style, and start is set to true.
			p.setBooleanValue("start", true);
			p.setStringValue("listStyle", "Bullet");
			p.setBooleanValue("bookmark", false);
			
			

			//(b)
			IterationContext n114ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn114);
			IProductionBehavior spn114 = (IProductionBehavior)tn114.getType().getNodeBehavior(tn114);	

			//(c)
			spn114.beginProduction(this.genCtx, n114ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				// The child context carries the list's own input, which the process diagram search
				// uses as its starting point.
				cCtx = new CallerContext(this.genCtx, n114ICtx, n114ICtx.getInput(), n114ICtx.getIndex(), n114ICtx.getMaxIndex());
				// Every list item is produced inside this list, between its beginProduction and
				// endProduction calls.
				evalN127(cCtx);
			}
			
			//(e)
			if (spn114.endProduction(this.genCtx, n114ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("aa5d2685-2570-4482-874f-3551decefb8a", "DiagramNotebook", e);
		}
		
	}

    /** Find_All_BPMN_ProcessDiagrams */
    private void evalN127(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn127 = new TemplateNode("079e8e62-d90d-45e4-9a47-326deb5a0fad", "Find All BPMN Process Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
			Parameters p = tn127.getParameters();
			p.setBooleanValue("sort", true);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", ModelTree.class);
			// This search is identical to evalN113's except that the output metaclass is
			// BpmnProcessDesignDiagram.
			p.setMetaclassValue("outputType", BpmnProcessDesignDiagram.class);
			p.setStringValue("inputStereotype", "None");
			p.setStringValue("outputStereotype", "None");
			p.setStringValue("parentFilterStereotype", "None");
			p.setMetaclassValue("parentFilterMetaclass", Element.class);
			
			

			//(b)
			IterationContext n127ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn127);
			INavigationBehavior nvn127 = (INavigationBehavior)tn127.getType().getNodeBehavior(tn127);
			

			//(c)
			List<? extends MObject> lN127 = nvn127.navigate(this.genCtx, n127ICtx);
			// The list is filtered before iteration here too, so any diagram removed by
			// filterNoDoc gets no list item.
			filterNoDoc(lN127);

			//(d)
			for (int i = 0; i < lN127.size(); i++) {
				// Each process diagram gets its own context. If there are no diagrams, the list
				// has no items, but its begin and end calls still run.
				CallerContext cCtx = new CallerContext(this.genCtx, n127ICtx, lN127.get(i), i, lN127.size());
				evalN128(cCtx);
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("079e8e62-d90d-45e4-9a47-326deb5a0fad", "DiagramNotebook", e);
		}
		
	}

    /** Name_of_diagram */
    private void evalN128(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn128 = new TemplateNode("81f0ff9a-b718-4468-b695-d3fda3fd5ef2", "Name of diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"), "");
			Parameters p = tn128.getParameters();
			p.setStringValue("characterStyle", "Policepardfaut");
			p.setStringValue("paragraphStyle", "Paragraphedeliste");
			// The text key is evalN119's node id plus ".text" rather than this node's own id, so
			// both list item nodes resolve the same localized text.
			p.setStringValue("text", getI18nString("e73e8f50-6a1d-4061-824a-af6d6ba274e1.text"));
			p.setIntegerValue("listLevel", 0);
			p.setBooleanValue("bookmark", false);
			
			

			//(b)
			IterationContext n128ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn128);
			IProductionBehavior spn128 = (IProductionBehavior)tn128.getType().getNodeBehavior(tn128);	

			//(c)
			spn128.beginProduction(this.genCtx, n128ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				cCtx = new CallerContext(this.genCtx, n128ICtx, n128ICtx.getInput(), n128ICtx.getIndex(), n128ICtx.getMaxIndex());
				// The reference is nested inside the list item, so each bullet carries its own
				// reference.
				evalN129(cCtx);
			}
			
			//(e)
			if (spn128.endProduction(this.genCtx, n128ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("81f0ff9a-b718-4468-b695-d3fda3fd5ef2", "DiagramNotebook", e);
		}
		
	}

    /** Reference */
    private void evalN129(CallerContext context)  throws TemplateNodeException {		
		try {
			//(a)
			ITemplateNode tn129 = new TemplateNode("2ed1770f-1364-4d34-91a5-f58411c36d14", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
			Parameters p = tn129.getParameters();
			// This borrows evalN120's text key and the same section node id, so every process
			// diagram item references the id of the section node built in evalN121.
			p.setStringValue("text", getI18nString("d04b40d3-387f-408d-ab88-c09c15cdf037.text"));
			p.setStringValue("reference", "e32afeaa-5725-410c-b2a1-c696c3810d71");
			
			

			//(b)
			IterationContext n129ICtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, tn129);
			IProductionBehavior spn129 = (IProductionBehavior)tn129.getType().getNodeBehavior(tn129);	

			//(c)
			spn129.beginProduction(this.genCtx, n129ICtx);
			
			{ // new scope for child nodes

				//(d)
				CallerContext cCtx;
				// The context is built but no child is evaluated.
				cCtx = new CallerContext(this.genCtx, n129ICtx, n129ICtx.getInput(), n129ICtx.getIndex(), n129ICtx.getMaxIndex());
			}
			
			//(e)
			if (spn129.endProduction(this.genCtx, n129ICtx))
				this.genCtx.incrementProductionCount();
		} catch (TemplateNodeException e) {
			// As in every evaluator, a failure already wrapped by a child keeps that child's id.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Non-template failures are logged and then reported under this reference node's own
			// id.
			throw new TemplateNodeException("2ed1770f-1364-4d34-91a5-f58411c36d14", "DiagramNotebook", e);
		}
		
	}
}
