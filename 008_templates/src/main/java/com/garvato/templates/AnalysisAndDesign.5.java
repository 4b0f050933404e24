/*
 * Renders part of a model-documentation template: each evalN method builds one document-publisher
 * node in code, sets its parameters, and either writes output (paragraph, comma list, character,
 * diagram, table) or navigates the model to a list of elements. Production methods wrap their
 * children between beginProduction and endProduction. Navigation methods call their child methods
 * once per element found, passing that element, its index and the list size down. From a package,
 * the methods shown list its stereotypes in a paragraph, emit each package diagram followed by its
 * "description" notes, and open an owned-packages table. All of them share genCtx as the
 * generation context and production counter. Errors reach the caller as TemplateNodeException
 * tagged with the failing node's id.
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
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate by holding an evalN method per template node; a parent method calls its
 * children directly, so the call graph of these methods is the node tree.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Receives every non-TemplateNodeException caught in the eval methods, just before it is
	 * wrapped and rethrown.
	 */
	private final ILogService logger;
	/**
	 * Passed to every behavior call and the only holder of the production count; it must be set
	 * before any evalN method runs, since each one dereferences it.
	 */
	private IActivationContext genCtx;

	/**
	 * Template parameters keyed by name; LinkedHashMap keeps them in insertion order when
	 * iterated.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/**
	 * Emits one paragraph and fills it with the package's stereotypes through evalN70, so the list
	 * lands inside this paragraph rather than after it.
	 */
	private void evalN50(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			// A new node object is built on every call, so its parameters are fresh each time and
			// no state carries over between calls.
			ITemplateNode tmpN50 = new TemplateNode("f9aca3f9-486a-4a47-a99f-f2c8fc6ec351", "Stereotypes", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

			final Parameters tmpN50Params = tmpN50.getParameters();
			tmpN50Params.setStringValue("characterStyle", "Policepardfaut");
			tmpN50Params.setStringValue("paragraphStyle", "Texte");
			// Text keys for getI18nString are formed as node id plus "." plus parameter name; the
			// same pattern is used by every node in this class.
			tmpN50Params.setStringValue("text", this.getI18nString("f9aca3f9-486a-4a47-a99f-f2c8fc6ec351.text"));
			tmpN50Params.setBooleanValue("ignore_missing", true);
			tmpN50Params.setBooleanValue("bookmark", false);
			// Unlike the "CR" and note-content paragraphs, this paragraph sets ignore_missing to
			// true.
			tmpN50Params.setStringValue("missing_replacement", this.getI18nString(""));

			// The sub-context hangs off the caller's parent context, which must be an
			// IterationContextImpl; any other type throws ClassCastException, which the catch
			// below wraps with this node's id.
			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN50);
			final IProductionBehavior tmpBehavior = (IProductionBehavior) tmpN50.getType().getNodeBehavior(tmpN50);
			// beginProduction must come before the child call so that whatever evalN70 produces is
			// nested inside this paragraph.
			tmpBehavior.beginProduction(this.genCtx, tmpContext);
			// A production node does not change the current element; the child gets the same
			// input, index and maxIndex this context holds.
			evalN70(new CallerContext(this.genCtx, tmpContext, tmpContext.getInput(), tmpContext.getIndex(), tmpContext.getMaxIndex()));
			// The counter rises only when endProduction returns true, so a node that reports it
			// produced nothing is not counted.
			if (tmpBehavior.endProduction(this.genCtx, tmpContext)) {
				this.genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("f9aca3f9-486a-4a47-a99f-f2c8fc6ec351", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Navigates from the current package along the Extension relation to Stereotype elements and
	 * runs evalN71 for each one found.
	 */
	private void evalN70(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN70 = new TemplateNode("bcfe16f8-6d84-44c0-8c70-f04cfcc9719b", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

			final Parameters tmpN70Params = tmpN70.getParameters();
			tmpN70Params.setBooleanValue("sort", false);
			tmpN70Params.setBooleanValue("sequenceMode", true);
			// inputType and outputType tell the smart navigation which metaclass it starts from
			// and which it returns; "None" stereotypes apply no stereotype filter value.
			tmpN70Params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
			tmpN70Params.setMetaclassValue("outputType", Stereotype.class);
			tmpN70Params.setStringValue("inputStereotype", "None");
			tmpN70Params.setStringValue("relation", "Extension");
			tmpN70Params.setStringValue("outputStereotype", "None");

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN70);
			final INavigationBehavior tmpBehavior = (INavigationBehavior) tmpN70.getType().getNodeBehavior(tmpN70);
			// The raw List is read element by element below and each element is cast to MObject,
			// so the navigation must return model objects.
			final List tmpTargets = tmpBehavior.navigate(this.genCtx, tmpContext);
			// filterNoDoc runs on the same list before the loop, and the loop reads size()
			// afterwards, so only what remains is visited.
			this.filterNoDoc(tmpTargets);

			// Each child gets its own position; with three stereotypes evalN71 sees indices 0, 1
			// and 2, each with maxIndex 3.
			for (int tmpIndex = 0; tmpIndex < tmpTargets.size(); tmpIndex++) {
				evalN71(new CallerContext(this.genCtx, tmpContext, (MObject) tmpTargets.get(tmpIndex), tmpIndex, tmpTargets.size()));
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("bcfe16f8-6d84-44c0-8c70-f04cfcc9719b", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Opens a comma-separated list item for one stereotype; start, end and item separators all
	 * come from localized text, and evalN72 writes the content inside it.
	 */
	private void evalN71(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN71 = new TemplateNode("b7bb829a-3b73-4a3b-b99c-5733e4c02c15", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");

			final Parameters tmpN71Params = tmpN71.getParameters();
			// "text" plus the three separator keys all follow the id-plus-parameter-name lookup
			// pattern.
			tmpN71Params.setStringValue("text", this.getI18nString("b7bb829a-3b73-4a3b-b99c-5733e4c02c15.text"));
			tmpN71Params.setStringValue("startSeparator", this.getI18nString("b7bb829a-3b73-4a3b-b99c-5733e4c02c15.startSeparator"));
			tmpN71Params.setStringValue("endSeparator", this.getI18nString("b7bb829a-3b73-4a3b-b99c-5733e4c02c15.endSeparator"));
			tmpN71Params.setStringValue("separator", this.getI18nString("b7bb829a-3b73-4a3b-b99c-5733e4c02c15.separator"));
			tmpN71Params.setStringValue("characterStyle", "Policepardfaut");

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN71);
			final IProductionBehavior tmpBehavior = (IProductionBehavior) tmpN71.getType().getNodeBehavior(tmpN71);
			tmpBehavior.beginProduction(this.genCtx, tmpContext);
			// Called between begin and end production, so the character output becomes this list
			// entry's content.
			evalN72(new CallerContext(this.genCtx, tmpContext, tmpContext.getInput(), tmpContext.getIndex(), tmpContext.getMaxIndex()));
			if (tmpBehavior.endProduction(this.genCtx, tmpContext)) {
				this.genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("b7bb829a-3b73-4a3b-b99c-5733e4c02c15", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Leaf production node: writes a character run for the current element with no character style
	 * and has no children of its own.
	 */
	private void evalN72(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN72 = new TemplateNode("823fa1f6-efbe-4b27-9e6f-793f1b55921a", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");

			final Parameters tmpN72Params = tmpN72.getParameters();
			tmpN72Params.setStringValue("characterStyle", "None");
			// The text key is localized per node id, as in the other production nodes.
			tmpN72Params.setStringValue("text", this.getI18nString("823fa1f6-efbe-4b27-9e6f-793f1b55921a.text"));

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN72);
			final IProductionBehavior tmpBehavior = (IProductionBehavior) tmpN72.getType().getNodeBehavior(tmpN72);
			tmpBehavior.beginProduction(this.genCtx, tmpContext);
			new CallerContext(this.genCtx, tmpContext, tmpContext.getInput(), tmpContext.getIndex(), tmpContext.getMaxIndex());
			if (tmpBehavior.endProduction(this.genCtx, tmpContext)) {
				this.genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("823fa1f6-efbe-4b27-9e6f-793f1b55921a", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Passes the caller context to evalN73 unchanged; it adds no node or sub-context of its own.
	 */
	private void evalN51(CallerContext tmpParentCtx) throws TemplateNodeException {
		this.evalN73(tmpParentCtx);
	}

	/**
	 * Writes the "CR" paragraph: Normal style, localized text, no bookmark, and no child nodes.
	 */
	private void evalN52(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN52 = new TemplateNode("6531e618-e4e4-445f-ad77-4610b5869d88", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

			final Parameters tmpN52Params = tmpN52.getParameters();
			tmpN52Params.setStringValue("characterStyle", "None");
			tmpN52Params.setStringValue("paragraphStyle", "Normal");
			tmpN52Params.setStringValue("text", this.getI18nString("6531e618-e4e4-445f-ad77-4610b5869d88.text"));
			// Set to false here, the opposite of the stereotype paragraph in evalN50.
			tmpN52Params.setBooleanValue("ignore_missing", false);
			tmpN52Params.setBooleanValue("bookmark", false);
			tmpN52Params.setStringValue("missing_replacement", this.getI18nString(""));

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN52);
			final IProductionBehavior tmpBehavior = (IProductionBehavior) tmpN52.getType().getNodeBehavior(tmpN52);
			tmpBehavior.beginProduction(this.genCtx, tmpContext);
			new CallerContext(this.genCtx, tmpContext, tmpContext.getInput(), tmpContext.getIndex(), tmpContext.getMaxIndex());
			if (tmpBehavior.endProduction(this.genCtx, tmpContext)) {
				this.genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("6531e618-e4e4-445f-ad77-4610b5869d88", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Passes the caller context to evalN74 unchanged, like evalN51.
	 */
	private void evalN53(CallerContext tmpParentCtx) throws TemplateNodeException {
		this.evalN74(tmpParentCtx);
	}

	/**
	 * Navigates from the current package to its diagrams over the Product relation; each diagram
	 * is then rendered and followed by its description notes.
	 */
	private void evalN54(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN54 = new TemplateNode("fd53acd9-7148-4da8-b5d6-8d876d620137", "Package diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");

			final Parameters tmpN54Params = tmpN54.getParameters();
			tmpN54Params.setBooleanValue("sort", false);
			tmpN54Params.setBooleanValue("sequenceMode", true);
			tmpN54Params.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Package.class);
			tmpN54Params.setMetaclassValue("outputType", AbstractDiagram.class);
			tmpN54Params.setStringValue("inputStereotype", "None");
			// "Product" selects the relation the navigation follows from Package to
			// AbstractDiagram.
			tmpN54Params.setStringValue("relation", "Product");
			tmpN54Params.setStringValue("outputStereotype", "None");

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN54);
			final INavigationBehavior tmpBehavior = (INavigationBehavior) tmpN54.getType().getNodeBehavior(tmpN54);
			final List tmpTargets = tmpBehavior.navigate(this.genCtx, tmpContext);
			this.filterNoDoc(tmpTargets);

			// The order matters: evalN75 draws the diagram first, then evalN76 adds its notes, so
			// the notes appear under the image they describe.
			for (int tmpIndex = 0; tmpIndex < tmpTargets.size(); tmpIndex++) {
				// A second CallerContext is built for the same target, index and size, so both
				// children see identical positions.
				evalN75(new CallerContext(this.genCtx, tmpContext, (MObject) tmpTargets.get(tmpIndex), tmpIndex, tmpTargets.size()));
				evalN76(new CallerContext(this.genCtx, tmpContext, (MObject) tmpTargets.get(tmpIndex), tmpIndex, tmpTargets.size()));
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("fd53acd9-7148-4da8-b5d6-8d876d620137", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Inserts the current diagram as an image with a localized caption in a Normal paragraph.
	 */
	private void evalN75(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN75 = new TemplateNode("696c823e-d1cd-486f-a59c-6bcee4c8c22e", "Diagram generation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");

			final Parameters tmpN75Params = tmpN75.getParameters();
			tmpN75Params.setStringValue("paragraphStyle", "Normal");
			tmpN75Params.setStringValue("caption", this.getI18nString("696c823e-d1cd-486f-a59c-6bcee4c8c22e.caption"));
			tmpN75Params.setBooleanValue("hasProduced", false);
			tmpN75Params.setBooleanValue("isMapSpecified", false);
			// The embedded getMapping script returns elt unchanged; isMapSpecified is false for
			// this node.
			tmpN75Params.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			// Sets resizingPolicy to DOCUMENT.
			tmpN75Params.setStringValue("resizingPolicy", "DOCUMENT");

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN75);
			final IProductionBehavior tmpBehavior = (IProductionBehavior) tmpN75.getType().getNodeBehavior(tmpN75);
			tmpBehavior.beginProduction(this.genCtx, tmpContext);
			new CallerContext(this.genCtx, tmpContext, tmpContext.getInput(), tmpContext.getIndex(), tmpContext.getMaxIndex());
			if (tmpBehavior.endProduction(this.genCtx, tmpContext)) {
				this.genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("696c823e-d1cd-486f-a59c-6bcee4c8c22e", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Navigates from the current model element to its notes named "description"; for each note it
	 * writes the content paragraph and then a "CR" paragraph.
	 */
	private void evalN76(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN76 = new TemplateNode("65eca93d-aad4-4a83-9427-f12f9e2874c8", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");

			final Parameters tmpN76Params = tmpN76.getParameters();
			tmpN76Params.setBooleanValue("sort", false);
			tmpN76Params.setBooleanValue("sequenceMode", true);
			tmpN76Params.setMetaclassValue("inputType", ModelElement.class);
			tmpN76Params.setMetaclassValue("outputType", Note.class);
			// Only notes whose name parameter matches "description" are requested from the note
			// navigation.
			tmpN76Params.setStringValue("noteName", "description");

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN76);
			final INavigationBehavior tmpBehavior = (INavigationBehavior) tmpN76.getType().getNodeBehavior(tmpN76);
			final List tmpTargets = tmpBehavior.navigate(this.genCtx, tmpContext);
			this.filterNoDoc(tmpTargets);

			// For two notes, evalN77 and then evalN78 run for index 0, then both again for index
			// 1, so each note's content is followed by its own "CR" paragraph.
			for (int tmpIndex = 0; tmpIndex < tmpTargets.size(); tmpIndex++) {
				evalN77(new CallerContext(this.genCtx, tmpContext, (MObject) tmpTargets.get(tmpIndex), tmpIndex, tmpTargets.size()));
				evalN78(new CallerContext(this.genCtx, tmpContext, (MObject) tmpTargets.get(tmpIndex), tmpIndex, tmpTargets.size()));
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("65eca93d-aad4-4a83-9427-f12f9e2874c8", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Writes the current note as a Normal paragraph whose text comes from the node's localized
	 * text key.
	 */
	private void evalN77(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN77 = new TemplateNode("b28bdb03-fbdc-4901-ac2a-7ec79c2ada0c", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

			final Parameters tmpN77Params = tmpN77.getParameters();
			tmpN77Params.setStringValue("characterStyle", "None");
			tmpN77Params.setStringValue("paragraphStyle", "Normal");
			tmpN77Params.setStringValue("text", this.getI18nString("b28bdb03-fbdc-4901-ac2a-7ec79c2ada0c.text"));
			// As in the other "CR" and content paragraphs, ignore_missing is false and no bookmark
			// is made.
			tmpN77Params.setBooleanValue("ignore_missing", false);
			tmpN77Params.setBooleanValue("bookmark", false);
			tmpN77Params.setStringValue("missing_replacement", this.getI18nString(""));

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN77);
			final IProductionBehavior tmpBehavior = (IProductionBehavior) tmpN77.getType().getNodeBehavior(tmpN77);
			tmpBehavior.beginProduction(this.genCtx, tmpContext);
			new CallerContext(this.genCtx, tmpContext, tmpContext.getInput(), tmpContext.getIndex(), tmpContext.getMaxIndex());
			if (tmpBehavior.endProduction(this.genCtx, tmpContext)) {
				this.genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("b28bdb03-fbdc-4901-ac2a-7ec79c2ada0c", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Writes the "CR" paragraph that ends each description note, with the same settings as evalN52
	 * but a different node id and text key.
	 */
	private void evalN78(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN78 = new TemplateNode("1fadcae2-2a87-4e68-b438-dc97012ee9df", "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");

			final Parameters tmpN78Params = tmpN78.getParameters();
			tmpN78Params.setStringValue("characterStyle", "None");
			tmpN78Params.setStringValue("paragraphStyle", "Normal");
			tmpN78Params.setStringValue("text", this.getI18nString("1fadcae2-2a87-4e68-b438-dc97012ee9df.text"));
			tmpN78Params.setBooleanValue("ignore_missing", false);
			tmpN78Params.setBooleanValue("bookmark", false);
			tmpN78Params.setStringValue("missing_replacement", this.getI18nString(""));

			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN78);
			final IProductionBehavior tmpBehavior = (IProductionBehavior) tmpN78.getType().getNodeBehavior(tmpN78);
			tmpBehavior.beginProduction(this.genCtx, tmpContext);
			new CallerContext(this.genCtx, tmpContext, tmpContext.getInput(), tmpContext.getIndex(), tmpContext.getMaxIndex());
			if (tmpBehavior.endProduction(this.genCtx, tmpContext)) {
				this.genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("1fadcae2-2a87-4e68-b438-dc97012ee9df", "AnalysisAndDesign", tmpE);
		}
	}

	/**
	 * Opens the "Owned Packages" table for the current package; evalN79 fills it while production
	 * is open.
	 */
	private void evalN55(CallerContext tmpParentCtx) throws TemplateNodeException {
		try {
			ITemplateNode tmpN55 = new TemplateNode("c21de978-6bf5-4a1e-ba8c-c12b8a867006", "Owned Packages", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");

			final Parameters tmpN55Params = tmpN55.getParameters();
			// nbLines is 2, and headerTitle0 and headerTitle1 are the only headers given localized
			// text.
			tmpN55Params.setIntegerValue("nbLines", 2);
			tmpN55Params.setBooleanValue("horizontal", true);
			tmpN55Params.setStringValue("caption", this.getI18nString("c21de978-6bf5-4a1e-ba8c-c12b8a867006.caption"));
			tmpN55Params.setBooleanValue("tableWithHeader", true);
			tmpN55Params.setStringValue("headerAlignment", "CENTER");
			tmpN55Params.setStringValue("tableAlignment", "BOTH");
			tmpN55Params.setStringValue("tableStyle", "ListeclaireAccent1");
			tmpN55Params.setStringValue("headerTitle0", this.getI18nString("c21de978-6bf5-4a1e-ba8c-c12b8a867006.headerTitle0"));
			tmpN55Params.setStringValue("headerTitle1", this.getI18nString("c21de978-6bf5-4a1e-ba8c-c12b8a867006.headerTitle1"));
			// headerTitle2 through headerTitle49 are all set to the empty string, so this node
			// sets 50 header title parameters in all.
			tmpN55Params.setStringValue("headerTitle2", "");
			tmpN55Params.setStringValue("headerTitle3", "");
			tmpN55Params.setStringValue("headerTitle4", "");
			tmpN55Params.setStringValue("headerTitle5", "");
			tmpN55Params.setStringValue("headerTitle6", "");
			tmpN55Params.setStringValue("headerTitle7", "");
			tmpN55Params.setStringValue("headerTitle8", "");
			tmpN55Params.setStringValue("headerTitle9", "");
			tmpN55Params.setStringValue("headerTitle10", "");
			tmpN55Params.setStringValue("headerTitle11", "");
			tmpN55Params.setStringValue("headerTitle12", "");
			tmpN55Params.setStringValue("headerTitle13", "");
			tmpN55Params.setStringValue("headerTitle14", "");
			tmpN55Params.setStringValue("headerTitle15", "");
			tmpN55Params.setStringValue("headerTitle16", "");
			tmpN55Params.setStringValue("headerTitle17", "");
			tmpN55Params.setStringValue("headerTitle18", "");
			tmpN55Params.setStringValue("headerTitle19", "");
			tmpN55Params.setStringValue("headerTitle20", "");
			tmpN55Params.setStringValue("headerTitle21", "");
			tmpN55Params.setStringValue("headerTitle22", "");
			tmpN55Params.setStringValue("headerTitle23", "");
			tmpN55Params.setStringValue("headerTitle24", "");
			tmpN55Params.setStringValue("headerTitle25", "");
			tmpN55Params.setStringValue("headerTitle26", "");
			tmpN55Params.setStringValue("headerTitle27", "");
			tmpN55Params.setStringValue("headerTitle28", "");
			tmpN55Params.setStringValue("headerTitle29", "");
			tmpN55Params.setStringValue("headerTitle30", "");
			tmpN55Params.setStringValue("headerTitle31", "");
			tmpN55Params.setStringValue("headerTitle32", "");
			tmpN55Params.setStringValue("headerTitle33", "");
			tmpN55Params.setStringValue("headerTitle34", "");
			tmpN55Params.setStringValue("headerTitle35", "");
			tmpN55Params.setStringValue("headerTitle36", "");
			tmpN55Params.setStringValue("headerTitle37", "");
			tmpN55Params.setStringValue("headerTitle38", "");
			tmpN55Params.setStringValue("headerTitle39", "");
			tmpN55Params.setStringValue("headerTitle40", "");
			tmpN55Params.setStringValue("headerTitle41", "");
			tmpN55Params.setStringValue("headerTitle42", "");
			tmpN55Params.setStringValue("headerTitle43", "");
			tmpN55Params.setStringValue("headerTitle44", "");
			tmpN55Params.setStringValue("headerTitle45", "");
			tmpN55Params.setStringValue("headerTitle46", "");
			tmpN55Params.setStringValue("headerTitle47", "");
			tmpN55Params.setStringValue("headerTitle48", "");
			tmpN55Params.setStringValue("headerTitle49", "");

			// The same parent-context cast rule applies as in every other node method here.
			final IterationContext tmpContext = ((IterationContextImpl)tmpParentCtx.getParentCtx()).createSubContext(tmpParentCtx, tmpN55);
			final IProductionBehavior tmpBehavior = (IProductionBehavior) tmpN55.getType().getNodeBehavior(tmpN55);
			tmpBehavior.beginProduction(this.genCtx, tmpContext);
			// Called between beginProduction and endProduction, so whatever evalN79 produces goes
			// inside this table.
			evalN79(new CallerContext(this.genCtx, tmpContext, tmpContext.getInput(), tmpContext.getIndex(), tmpContext.getMaxIndex()));
			if (tmpBehavior.endProduction(this.genCtx, tmpContext)) {
				this.genCtx.incrementProductionCount();
			}
		} catch (final TemplateNodeException tmpTNE) {
			throw tmpTNE;
		} catch (final Exception tmpE) {
			this.logger.error(tmpE);
			throw new TemplateNodeException("c21de978-6bf5-4a1e-ba8c-c12b8a867006", "AnalysisAndDesign", tmpE);
		}
	}


}
