/*
 * Builds part of a generated document for use cases and packages by assembling document-publisher
 * nodes at run time. Each method creates a NodeInstance, gives it a node type class and
 * parameters, binds it to the shared activationContext, and then either produces output or
 * navigates the model. Production methods wrap any child calls between beginProduction and
 * endProduction, so calls nested in Java become nested output. Navigation methods fetch a list of
 * model objects, pass it through filterNodoc, and call one child per element inside a pushed
 * IterationContext. Failures travel up the call chain as TemplateNodeException, labelled with the
 * number of the method that first caught a non-template exception.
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
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every method name encodes a node position: m9_1_1_7_1 is a child of m9_1_1_7. The number string
 * passed to each TemplateNodeException matches the name of the method that throws it, so keep the
 * two in step when renaming or moving a node.
 */
public class TemplateCasDUtilisation_1_1 implements ITemplate {

	/**
	 * Emits the current object's $Name as an item of a comma-separated list styled Policepardfaut.
	 * It has no children, so beginProduction and endProduction run back to back.
	 */
	private void m9_1_1_1_1_1_1(MObject object, int maxvalue,
			int maxprofondeur, IterationContext context)
			throws TemplateNodeException {
		try {
			// La liste séparée par des virgules produit une sortie : $Name
			NodeInstance node = new NodeInstance();
			// The node type is chosen by the fully qualified class name in this string and
			// resolved by getNodeType, so a typo shows up only at run time, as a wrapped
			// exception.
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType"); //$NON-NLS-1$

			// Every node shares the single activationContext field, which is also where successful
			// productions are counted.
			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			// Empty start and end separators mean only the ", " separator is placed between items,
			// with nothing before the first or after the last.
			node.setParameter("startSeparator", "");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("separator", ", ");
			node.setParameter("endSeparator", "");

			// The cast assumes a production node type; a navigation type here would throw
			// ClassCastException, which the generic catch wraps with this method's number.
			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			// beginProduction must come before endProduction. Any child nodes run between the two
			// calls so their output lands inside this node.
			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			// The production count grows only when endProduction reports true, so nodes that end
			// with false are not counted.
			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_1_1_1_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * For each note named description on the element, this emits one paragraph of its content, in
	 * the order the navigator returns the notes (sort is false).
	 */
	private void m9_1_1_2(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// La navigation parcourt les notes « description » de l'élément
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			// The input metaclass is ModelElement rather than UseCase, so this node accepts any
			// model element as its starting object.
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);

			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			// The navigator receives the same maxvalue and maxprofondeur that this method was
			// given, together with the current context stack.
			List<MObject> nodeList = ((INavigationBehavior) node.getNodeType()
					.getNodeBehavior()).navigate(node, object, maxvalue,
					maxprofondeur, context);
			// The loop runs after filterNodoc and reads nodeList.size() on every pass, so it uses
			// the list exactly as filterNodoc leaves it.
			this.filterNodoc(nodeList);

			for (int i = 0; i < nodeList.size(); i++) {
				// Each element is pushed as its own IterationContext before the child runs, so the
				// child sees that element as the innermost context.
				IterationContext myContext = new IterationContext(
						nodeList.get(i));
				context.addContext(myContext);

				// The child receives the loop index in the maxvalue slot and the list size in the
				// maxprofondeur slot. For example, with three notes the second call passes 1 and
				// 3.
				m9_1_1_2_1(nodeList.get(i), i, nodeList.size(), context);

				// The pop mirrors the push on the line above, which keeps the context stack at the
				// same depth for the next element. An empty list means no push, no pop and no
				// output.
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_2",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes one Normal paragraph whose text is the $Content of the current object. In practice
	 * that object is a note, because m9_1_1_2 passes each note in as the object.
	 */
	private void m9_1_1_2_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Le paragraphe produit une sortie :
			// <paragraph font="None" format="Normal">$Content</paragraph>
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// Because removeEmptyParagraph is false, the paragraph is kept even when the note's
			// content is empty.
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			// The paragraph has no children, so nothing is produced between beginProduction and
			// endProduction.
			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_2_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Handles the extern documents named description on a use case, emitting each through
	 * m9_1_1_3_1. It mirrors m9_1_1_2 except for the navigator type and its parameters.
	 */
	private void m9_1_1_3(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// La navigation parcourt les documents externes « description »
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			// The input metaclass here is UseCase, unlike the note navigation, which accepts any
			// ModelElement.
			node.setInputMetaclass(UseCase.class);
			node.setOutputMetaclass(ExternDocument.class);

			node.setParameter("sort", false);
			// Only extern documents carrying this exact name are returned. m9_1_1_4 uses the same
			// code with the name usecase.
			node.setParameter("externDocName", "description");
			node.setParameter("sequenceMode", true);

			List<MObject> nodeList = ((INavigationBehavior) node.getNodeType()
					.getNodeBehavior()).navigate(node, object, maxvalue,
					maxprofondeur, context);
			this.filterNodoc(nodeList);

			for (int i = 0; i < nodeList.size(); i++) {
				IterationContext myContext = new IterationContext(
						nodeList.get(i));
				context.addContext(myContext);

				m9_1_1_3_1(nodeList.get(i), i, nodeList.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_3",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the extern document passed as object. It sets no parameters, so the output depends
	 * entirely on the ExternDocument node type's defaults.
	 */
	private void m9_1_1_3_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Le document externe produit une sortie
			NodeInstance node = new NodeInstance();
			// This uses the production ExternDocumentType class, while its parent m9_1_1_3 uses
			// the navigation type of a similar name. Mixing the two up would break the cast
			// further down.
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_3_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * This does the same as m9_1_1_3, but selects extern documents named usecase. Each match gets
	 * its own context frame and is handed to m9_1_1_4_1.
	 */
	private void m9_1_1_4(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// La navigation parcourt les documents externes « usecase »
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			node.setInputMetaclass(UseCase.class);
			node.setOutputMetaclass(ExternDocument.class);

			node.setParameter("sort", false);
			// This name is the only parameter that differs from m9_1_1_3. The sort and
			// sequenceMode settings are the same.
			node.setParameter("externDocName", "usecase");
			node.setParameter("sequenceMode", true);

			List<MObject> nodeList = ((INavigationBehavior) node.getNodeType()
					.getNodeBehavior()).navigate(node, object, maxvalue,
					maxprofondeur, context);
			this.filterNodoc(nodeList);

			for (int i = 0; i < nodeList.size(); i++) {
				IterationContext myContext = new IterationContext(
						nodeList.get(i));
				context.addContext(myContext);

				m9_1_1_4_1(nodeList.get(i), i, nodeList.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_4",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current usecase extern document with default parameters. It matches m9_1_1_3_1
	 * apart from the node number in its error.
	 */
	private void m9_1_1_4_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Le document externe produit une sortie
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_4_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a fixed-text Normal paragraph. Its text contains no $ field, so the output is the
	 * same whatever object is passed in.
	 */
	private void m9_1_1_5(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Le paragraphe produit une sortie :
			// <paragraph font="None" format="Normal">texte fixe</paragraph>
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			// The literal text is emitted as written, so changing the document wording means
			// changing this string.
			node.setParameter("text",
					"La table ci-dessous liste les exigences que doit satisfaire ce cas d'utilisation.");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_5",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens an empty Normal paragraph and produces m9_1_1_7_1 inside it. The sentence about
	 * scenarios therefore appears within this paragraph rather than as a paragraph of its own.
	 */
	private void m9_1_1_7(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Le paragraphe produit une sortie :
			// <paragraph font="None" format="Normal"></paragraph>
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			// The text is empty because the visible content comes from the nested list.
			// removeEmptyParagraph being false keeps the paragraph even if nothing is nested.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			// The child runs between beginProduction and endProduction, which is what places its
			// output inside this paragraph. Moving it after endProduction would emit it outside.
			m9_1_1_7_1(object, maxvalue, maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_7",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the sentence "Le cas d'utilisation <name> est illustré par…" followed by the
	 * collaborations found by m9_1_1_7_1_1, separated by commas.
	 */
	private void m9_1_1_7_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// La liste séparée par des virgules produit une sortie
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			// $Name here is resolved against the use case, which is still the object passed to
			// this method. The list items are named separately by m9_1_1_7_1_1_1.
			node.setParameter("text",
					"Le cas d'utilisation $Name est illustré par le(s) scénario(s) suivant(s) : ");
			node.setParameter("startSeparator", "");
			node.setParameter("characterStyle", "None");
			node.setParameter("separator", ", ");
			node.setParameter("endSeparator", "");

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			// The finder is called inside the list's production, so each collaboration name it
			// triggers becomes an item of this list. With two collaborations A and B, the result
			// reads "…suivant(s) : A, B".
			m9_1_1_7_1_1(object, maxvalue, maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_7_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the collaborations related to the use case, without any stereotype filter, and hands
	 * each one to m9_1_1_7_1_1_1 in its own context frame.
	 */
	private void m9_1_1_7_1_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Recherche des collaborations (scénarios) du cas d'utilisation
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			node.setInputMetaclass(UseCase.class);
			// The output metaclass limits the finder's results to Collaboration objects, taking
			// the UseCase as the starting point.
			node.setOutputMetaclass(Collaboration.class);

			node.setParameter("sort", false);
			// The value None is passed for the input, output and parent stereotype filters.
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			List<MObject> nodeList = ((INavigationBehavior) node.getNodeType()
					.getNodeBehavior()).navigate(node, object, maxvalue,
					maxprofondeur, context);
			this.filterNodoc(nodeList);

			for (int i = 0; i < nodeList.size(); i++) {
				IterationContext myContext = new IterationContext(
						nodeList.get(i));
				context.addContext(myContext);

				m9_1_1_7_1_1_1(nodeList.get(i), i, nodeList.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_7_1_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the current collaboration's $Name as plain character text. Because it runs inside the
	 * enclosing list node, the list places the separators between names.
	 */
	private void m9_1_1_7_1_1_1(MObject object, int maxvalue,
			int maxprofondeur, IterationContext context)
			throws TemplateNodeException {
		try {
			// Le texte produit une sortie : $Name
			NodeInstance node = new NodeInstance();
			// This uses a character node rather than a paragraph, so the name stays inline inside
			// the surrounding list and paragraph.
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "None");

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("9_1_1_7_1_1_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Entry wrapper for the diagram part. It only delegates to m10_1, adding this method's number
	 * to any non-template failure.
	 */
	private void m10(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// The object and the limits are passed through unchanged, so m10_1 receives the same
			// starting object that this method was given.
			m10_1(object, maxvalue, maxprofondeur, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger
					.error(e);
			throw new TemplateNodeException("10",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the use case diagrams reachable from a package and gives each one its own section
	 * through m10_1_1.
	 */
	private void m10_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Recherche des diagrammes de cas d'utilisation du paquetage
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			// The metaclass is written fully qualified to avoid any clash with java.lang.Package.
			node.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
			node.setOutputMetaclass(UseCaseDiagram.class);

			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("sequenceMode", true);
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("inputStereotype", "None");

			List<MObject> nodeList = ((INavigationBehavior) node.getNodeType()
					.getNodeBehavior()).navigate(node, object, maxvalue,
					maxprofondeur, context);
			this.filterNodoc(nodeList);

			// Each diagram is pushed as the current context before its section is built, and
			// popped afterwards. The index and the list size are passed as the child's second and
			// third arguments.
			for (int i = 0; i < nodeList.size(); i++) {
				IterationContext myContext = new IterationContext(
						nodeList.get(i));
				context.addContext(myContext);

				m10_1_1(nodeList.get(i), i, nodeList.size(), context);

				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered section titled with the diagram's $Name. Inside it, m10_1_1_1 and then
	 * m10_1_1_2 are produced before the section is closed.
	 */
	private void m10_1_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// La section produit une sortie titrée $Name
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			node.setParameter("startOnNewPage", false);
			node.setParameter("text", "$Name");
			// With removeEmptySection set to true, a section whose children produce nothing may be
			// dropped rather than left as a bare heading.
			node.setParameter("removeEmptySection", true);
			// The style name is passed to the node exactly as written.
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("showIcon", false);
			node.setParameter("alternativeText", "");

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			// The two children run in source order, so the description notes come before whatever
			// m10_1_1_2 produces. Swapping the two calls changes the order within the section.
			m10_1_1_1(object, maxvalue, maxprofondeur, context);

			// This call comes after the notes and before endProduction, so its output stays within
			// the same section.
			m10_1_1_2(object, maxvalue, maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * For each description note of the diagram, this produces a content paragraph followed by an
	 * empty spacer paragraph, both under that note's context frame.
	 */
	private void m10_1_1_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// La navigation parcourt les notes « description » de l'élément
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);

			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			List<MObject> nodeList = ((INavigationBehavior) node.getNodeType()
					.getNodeBehavior()).navigate(node, object, maxvalue,
					maxprofondeur, context);
			this.filterNodoc(nodeList);

			for (int i = 0; i < nodeList.size(); i++) {
				IterationContext myContext = new IterationContext(
						nodeList.get(i));
				context.addContext(myContext);

				// The element is read once, so both child calls receive the same note.
				MObject element = nodeList.get(i);

				// The content paragraph is produced first, for the same note that m10_1_1_1_2
				// receives next.
				m10_1_1_1_1(element, i, nodeList.size(), context);

				// The empty paragraph follows each note, putting a blank paragraph after every
				// note's content, including the last one.
				m10_1_1_1_2(element, i, nodeList.size(), context);

				context.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_1_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits the note's $Content using the Sansinterligne paragraph style and the Policepardfaut
	 * character style. It differs from m9_1_1_2_1 only in these styles.
	 */
	private void m10_1_1_1_1(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Le paragraphe produit une sortie :
			// <paragraph font="Policepardfaut" format="Sansinterligne">$Content</paragraph>
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			node.setParameter("text", "$Content");
			// The style names are passed through as written; the node type resolves them.
			node.setParameter("paragraphStyle", "Sansinterligne");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_1_1_1",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits an empty Normal paragraph. Because removeEmptyParagraph is false, it is always kept,
	 * and it acts as a separator after each note.
	 */
	private void m10_1_1_1_2(MObject object, int maxvalue, int maxprofondeur,
			IterationContext context) throws TemplateNodeException {
		try {
			// Le paragraphe produit une sortie :
			// <paragraph font="None" format="Normal"></paragraph>
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType"); //$NON-NLS-1$

			node.setContext(this.activationContext);

			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			IProductionBehavior nodeTypeBehavior = (IProductionBehavior) node
					.getNodeType().getNodeBehavior();

			nodeTypeBehavior.beginProduction(node, object, maxvalue,
					maxprofondeur, context);

			if (nodeTypeBehavior.endProduction(node, context)) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("10_1_1_1_2",
					"TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
		}
	}

	/**
	 * Every node created in this class is bound to this single context, and every successful
	 * endProduction increments its production count.
	 */
	private final ActivationContext activationContext;

	/**
	 * Logger
	 */
	private final DocumentPublisherLogService logger;
}
