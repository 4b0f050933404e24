package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each mN method builds one template node, runs it on the element passed in and calls its child
 * methods in a fixed order. The order of the calls is the order of the output.
 */
public class AnalysisAndDesign implements ITemplate {
	/**
	 * Handed to every NodeInstance built here and used to count productions. All nodes in one run
	 * share it.
	 */
	private ActivationContext activationContext;
	/**
	 * Used only in the catch blocks, at debug level, before an exception is wrapped.
	 */
	private Logger logger;

	/**
	 * The template is in charge of producing the collaboration extension stereotypes
	 */
	private void m9_1_2_1(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// Every method has the same two catch clauses. A TemplateNodeException from a child is
		// rethrown unchanged, so it keeps the node id of the child that failed. Any other
		// exception is wrapped with this method's own id, here "9_1_2_1".
		try {
			/* Navigate from the collaboration to its extension stereotypes */
			final NodeInstance navigateOnCollaborationExtensionStereotypes_01 = new NodeInstance();
			// The node type is chosen by this class-name string. Another string selects another
			// node type with other parameters.
			navigateOnCollaborationExtensionStereotypes_01.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigateOnCollaborationExtensionStereotypes_01.setContext(activationContext);
			navigateOnCollaborationExtensionStereotypes_01.setInputMetaclass(ICollaboration.class);
			navigateOnCollaborationExtensionStereotypes_01.setOutputMetaclass(IStereotype.class);
			navigateOnCollaborationExtensionStereotypes_01.setParameter("sort", false);
			navigateOnCollaborationExtensionStereotypes_01.setParameter("outputStereotype", "None");
			navigateOnCollaborationExtensionStereotypes_01.setParameter("relation", "Extension");
			navigateOnCollaborationExtensionStereotypes_01.setParameter("sequenceMode", true);
			navigateOnCollaborationExtensionStereotypes_01.setParameter("inputStereotype", "None");

			// May be empty. The loop below then does not run and nothing is produced for this
			// collaboration.
			final AbstractList<IElement> elementList;
			elementList = ((INavigationBehavior) navigateOnCollaborationExtensionStereotypes_01.getNodeType()
					.getNodeBehavior()).navigate(navigateOnCollaborationExtensionStereotypes_01, element, index, size,
							context);
			// This runs before the loop, and elementList.size() is read on every pass after it
			// returns. So the index and size handed to the children count only what is left in the
			// list after this call.
			filterNodoc(elementList);
			// Each stereotype gets its own call to m9_1_2_1_1. That means a separate comma-list
			// node per stereotype, not one list for all of them.
			for (int i = 0; i < elementList.size(); i = i + 1) {
				// The push before each child call and the pop after it bracket the child, so the
				// child works with the current stereotype on top of the context. The pop is on the
				// normal path only: if the child throws, control goes straight to the catch
				// clauses.
				context.addContext(new IterationContext(elementList.get(i)));
				m9_1_2_1_1(elementList.get(i), i, elementList.size(), context);
				context.removeContext();
			}
			// The same catch layout follows. Node id "9_1_2_1" in the message points back to this
			// method.
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The template is in charge of producing the stereotype list
	 */
	private void m9_1_2_1_1(final IElement element, final int index, final int size, final IterationContext context)
			throws TemplateNodeException {
		// Wrapped exceptions carry id "9_1_2_1_1".
		try {
			/* Comma separated list of the stereotypes */
			final NodeInstance stereotypeList_01 = new NodeInstance();
			stereotypeList_01.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			stereotypeList_01.setContext(activationContext);
			stereotypeList_01.setParameter("text", "");
			stereotypeList_01.setParameter("startSeparator", "Stereotypes: ");
			stereotypeList_01.setParameter("characterStyle", "Policepardfaut");
			stereotypeList_01.setParameter("separator", ",");
			stereotypeList_01.setParameter("endSeparator", "");

			final IProductionBehavior stereotypeList_01_IProductionBehavior;
			stereotypeList_01_IProductionBehavior = (IProductionBehavior) stereotypeList_01.getNodeType()
					.getNodeBehavior();
			// The child runs between beginProduction and endProduction, so its output is nested
			// inside this list node.
			stereotypeList_01_IProductionBehavior.beginProduction(stereotypeList_01, element, index, size, context);
			// The stereotype name is produced inside the list, after "Stereotypes: " and before
			// the empty end separator.
			m9_1_2_1_1_1(element, index, size, context);
			// The shared count grows only when endProduction returns true, not for every node
			// begun.
			if (stereotypeList_01_IProductionBehavior.endProduction(stereotypeList_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The template is in charge of producing the stereotype name
	 */
	private void m9_1_2_1_1_1(final IElement element, final int index, final int size, final IterationContext context)
			throws TemplateNodeException {
		// Wrapped exceptions carry id "9_1_2_1_1_1".
		try {
			/* Insert the '$Name' text */
			final NodeInstance stereotypeName_01 = new NodeInstance();
			stereotypeName_01
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			stereotypeName_01.setContext(activationContext);
			stereotypeName_01.setParameter("text", "$Name");
			stereotypeName_01.setParameter("characterStyle", "None");

			final IProductionBehavior stereotypeName_01_IProductionBehavior;
			stereotypeName_01_IProductionBehavior = (IProductionBehavior) stereotypeName_01.getNodeType()
					.getNodeBehavior();
			// This node has no children, so endProduction follows beginProduction directly.
			stereotypeName_01_IProductionBehavior.beginProduction(stereotypeName_01, element, index, size, context);
			if (stereotypeName_01_IProductionBehavior.endProduction(stereotypeName_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The template is in charge of producing an empty paragraph
	 */
	private void m9_1_4(final IElement element, final int index, final int size, final IterationContext context)
			throws TemplateNodeException {
		// Wrapped exceptions carry id "9_1_4".
		try {
			/* Insert an empty paragraph */
			final NodeInstance emptyParagraph_01 = new NodeInstance();
			emptyParagraph_01
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			emptyParagraph_01.setContext(activationContext);
			emptyParagraph_01.setParameter("text", "");
			emptyParagraph_01.setParameter("paragraphStyle", "Normal");
			emptyParagraph_01.setParameter("characterStyle", "None");
			// The text is empty, so this flag must stay false for the paragraph to serve its
			// purpose. It is set explicitly rather than left to any default.
			emptyParagraph_01.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior emptyParagraph_01_IProductionBehavior;
			emptyParagraph_01_IProductionBehavior = (IProductionBehavior) emptyParagraph_01.getNodeType()
					.getNodeBehavior();
			emptyParagraph_01_IProductionBehavior.beginProduction(emptyParagraph_01, element, index, size, context);
			if (emptyParagraph_01_IProductionBehavior.endProduction(emptyParagraph_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The template is in charge of producing the product diagrams
	 */
	private void m9_1_6(final IElement element, final int index, final int size, final IterationContext context)
			throws TemplateNodeException {
		// Wrapped exceptions carry id "9_1_6".
		try {
			/* Navigate from the collaboration to its product diagrams */
			final NodeInstance navigateOnProductDiagrams_01 = new NodeInstance();
			navigateOnProductDiagrams_01.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigateOnProductDiagrams_01.setContext(activationContext);
			navigateOnProductDiagrams_01.setInputMetaclass(ICollaboration.class);
			navigateOnProductDiagrams_01.setOutputMetaclass(IAbstractDiagram.class);
			navigateOnProductDiagrams_01.setParameter("sort", false);
			navigateOnProductDiagrams_01.setParameter("outputStereotype", "None");
			// The relation name here is lower case "product", while the stereotype navigation uses
			// "Extension". It is passed as is.
			navigateOnProductDiagrams_01.setParameter("relation", "product");
			navigateOnProductDiagrams_01.setParameter("sequenceMode", true);
			navigateOnProductDiagrams_01.setParameter("inputStereotype", "None");

			final AbstractList<IElement> elementList;
			elementList = ((INavigationBehavior) navigateOnProductDiagrams_01.getNodeType().getNodeBehavior())
					.navigate(navigateOnProductDiagrams_01, element, index, size, context);
			// The index and size given to the children below count only the diagrams left after
			// this call.
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i = i + 1) {
				context.addContext(new IterationContext(elementList.get(i)));

				// Read once, so both children below get the same diagram, index and size.
				final IElement v;
				v = elementList.get(i);
				// The image and caption come first, and the description notes are produced after
				// them for the same diagram.
				m9_1_6_1(v, i, elementList.size(), context);
				m9_1_6_2(v, i, elementList.size(), context);
				// Popped only after both children have run. Both therefore see this diagram on top
				// of the context.
				context.removeContext();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The template is in charge of producing the diagram with its caption
	 */
	private void m9_1_6_1(final IElement element, final int index, final int size, final IterationContext context)
			throws TemplateNodeException {
		// Wrapped exceptions carry id "9_1_6_1".
		try {
			/* Insert the diagram image captioned with '$Name' */
			final NodeInstance diagramCaption_01 = new NodeInstance();
			diagramCaption_01
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			diagramCaption_01.setContext(activationContext);
			diagramCaption_01.setParameter("paragraphStyle", "Normal");
			diagramCaption_01.setParameter("caption", "$Name");

			final IProductionBehavior diagramCaption_01_IProductionBehavior;
			diagramCaption_01_IProductionBehavior = (IProductionBehavior) diagramCaption_01.getNodeType()
					.getNodeBehavior();
			diagramCaption_01_IProductionBehavior.beginProduction(diagramCaption_01, element, index, size, context);
			if (diagramCaption_01_IProductionBehavior.endProduction(diagramCaption_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_6_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The template is in charge of producing the diagram description
	 */
	private void m9_1_6_2(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// Wrapped exceptions carry id "9_1_6_2".
		try {
			/* Navigate to the "description" notes of the diagram */
			final NodeInstance navigateOnDiagramDescription_01 = new NodeInstance();
			navigateOnDiagramDescription_01.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigateOnDiagramDescription_01.setContext(activationContext);
			// The input metaclass is IModelElement, not IAbstractDiagram, so the same note
			// navigation setup also serves the literals in m10_1_4_1_2_1.
			navigateOnDiagramDescription_01.setInputMetaclass(IModelElement.class);
			navigateOnDiagramDescription_01.setOutputMetaclass(INote.class);
			// Only notes named "description" are followed. A diagram without one produces no
			// description paragraph.
			navigateOnDiagramDescription_01.setParameter("noteName", "description");
			navigateOnDiagramDescription_01.setParameter("sort", false);
			navigateOnDiagramDescription_01.setParameter("sequenceMode", true);

			final AbstractList<IElement> elementList;
			elementList = ((INavigationBehavior) navigateOnDiagramDescription_01.getNodeType().getNodeBehavior())
					.navigate(navigateOnDiagramDescription_01, element, index, size, context);
			filterNodoc(elementList);
			// Each matching note gets its own paragraph from m9_1_6_2_1.
			for (int i = 0; i < elementList.size(); i = i + 1) {
				context.addContext(new IterationContext(elementList.get(i)));
				m9_1_6_2_1(elementList.get(i), i, elementList.size(), context);
				context.removeContext();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_6_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The template is in charge of producing the description paragraph
	 */
	private void m9_1_6_2_1(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// Wrapped exceptions carry id "9_1_6_2_1".
		try {
			/* Insert a paragraph with the '$Content' text */
			final NodeInstance descriptionParagraph_01 = new NodeInstance();
			descriptionParagraph_01
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			descriptionParagraph_01.setContext(activationContext);
			descriptionParagraph_01.setParameter("text", "$Content");
			descriptionParagraph_01.setParameter("paragraphStyle", "Normal");
			descriptionParagraph_01.setParameter("characterStyle", "None");
			// Kept false like the empty paragraph in m9_1_4, so a note with empty content still
			// yields a paragraph.
			descriptionParagraph_01.setParameter("removeEmptyParagraph", false);

			final IProductionBehavior descriptionParagraph_01_IProductionBehavior;
			descriptionParagraph_01_IProductionBehavior = (IProductionBehavior) descriptionParagraph_01.getNodeType()
					.getNodeBehavior();
			descriptionParagraph_01_IProductionBehavior.beginProduction(descriptionParagraph_01, element, index, size,
					context);
			if (descriptionParagraph_01_IProductionBehavior.endProduction(descriptionParagraph_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_6_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Enumeration
	 */
	private void m10(final IElement element, final int index, final int size, final IterationContext context)
			throws TemplateNodeException {
		// This method only delegates. Non-template exceptions from m10_1 are rewrapped with id
		// "10", while TemplateNodeExceptions keep the id they already had.
		try {
			m10_1(element, index, size, context);
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the section for one enumeration. Everything the child calls produce is nested inside
	 * this section.
	 */
	private void m10_1(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// Wrapped exceptions carry id "10_1".
		try {
			/* Section headed 'Enumeration "$Name"' */
			final NodeInstance enumerationSectionHeading_01 = new NodeInstance();
			enumerationSectionHeading_01
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			enumerationSectionHeading_01.setContext(activationContext);
			enumerationSectionHeading_01.setParameter("startOnNewPage", false);
			enumerationSectionHeading_01.setParameter("text", "Enumeration \"$Name\"");
			// Set to true, unlike the paragraphs, so that a section whose children produce nothing
			// can be dropped.
			enumerationSectionHeading_01.setParameter("removeEmptySection", true);
			enumerationSectionHeading_01.setParameter("sectionStyle", "Titre n+1");
			enumerationSectionHeading_01.setParameter("numbering", true);
			enumerationSectionHeading_01.setParameter("showIcon", false);
			enumerationSectionHeading_01.setParameter("alternativeText", "");

			final IProductionBehavior enumerationSectionHeading_01_IProductionBehavior;
			enumerationSectionHeading_01_IProductionBehavior = (IProductionBehavior) enumerationSectionHeading_01
					.getNodeType().getNodeBehavior();
			// beginProduction has to come before the child calls so that their output lands inside
			// the section.
			enumerationSectionHeading_01_IProductionBehavior.beginProduction(enumerationSectionHeading_01, element, index,
					size, context);
			// Output order inside the section is m11, m19, m20, then the literals table.
			// Reordering these calls reorders the document.
			m11(element, index, size, context);
			m19(element, index, size, context);
			m20(element, index, size, context);
			m10_1_4(element, index, size, context);
			// The section is closed after the table, so the table belongs to this section.
			if (enumerationSectionHeading_01_IProductionBehavior.endProduction(enumerationSectionHeading_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The template is in charge of producing the literals table
	 */
	private void m10_1_4(final IElement element, final int index, final int size, final IterationContext context)
			throws TemplateNodeException {
		// Wrapped exceptions carry id "10_1_4".
		try {
			/*
			 * Table with headers "Name" and "Description", captioned 'Literals of Enumeration "$Name"',
			 * in the ListeclaireAccent1 style
			 */
			final NodeInstance literalsTable_01 = new NodeInstance();
			// The parameters below are set in no particular order. Only their keys matter to the
			// node.
			literalsTable_01.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			literalsTable_01.setContext(activationContext);
			literalsTable_01.setParameter("headerTitle39", "");
			literalsTable_01.setParameter("headerTitle38", "");
			literalsTable_01.setParameter("headerTitle36", "");
			literalsTable_01.setParameter("headerTitle37", "");
			literalsTable_01.setParameter("headerTitle34", "");
			literalsTable_01.setParameter("headerTitle35", "");
			literalsTable_01.setParameter("headerTitle32", "");
			literalsTable_01.setParameter("tableWithHeader", true);
			literalsTable_01.setParameter("headerTitle33", "");
			literalsTable_01.setParameter("headerTitle30", "");
			literalsTable_01.setParameter("headerTitle31", "");
			literalsTable_01.setParameter("headerAlignment", "CENTER");
			literalsTable_01.setParameter("tableStyle", "ListeclaireAccent1");
			literalsTable_01.setParameter("headerTitle28", "");
			literalsTable_01.setParameter("headerTitle27", "");
			literalsTable_01.setParameter("headerTitle29", "");
			literalsTable_01.setParameter("headerTitle23", "");
			literalsTable_01.setParameter("headerTitle24", "");
			literalsTable_01.setParameter("headerTitle25", "");
			literalsTable_01.setParameter("headerTitle26", "");
			literalsTable_01.setParameter("headerTitle20", "");
			literalsTable_01.setParameter("horizontal", true);
			literalsTable_01.setParameter("headerTitle21", "");
			literalsTable_01.setParameter("headerTitle22", "");
			literalsTable_01.setParameter("headerTitle19", "");
			literalsTable_01.setParameter("headerTitle18", "");
			literalsTable_01.setParameter("headerTitle17", "");
			literalsTable_01.setParameter("headerTitle16", "");
			literalsTable_01.setParameter("headerTitle10", "");
			literalsTable_01.setParameter("headerTitle11", "");
			literalsTable_01.setParameter("headerTitle14", "");
			literalsTable_01.setParameter("headerTitle15", "");
			// Column 0 of the header. It matches columnIndex 0 used by the name cell in
			// m10_1_4_1_1.
			literalsTable_01.setParameter("headerTitle0", "Name");
			literalsTable_01.setParameter("headerTitle12", "");
			// Column 1 of the header. It matches columnIndex 1 used by the description cell in
			// m10_1_4_1_2. Changing the headers without the cells puts the headers and the cell
			// contents out of step.
			literalsTable_01.setParameter("headerTitle1", "Description");
			literalsTable_01.setParameter("headerTitle13", "");
			literalsTable_01.setParameter("headerTitle2", "");
			literalsTable_01.setParameter("headerTitle3", "");
			literalsTable_01.setParameter("headerTitle4", "");
			literalsTable_01.setParameter("headerTitle5", "");
			literalsTable_01.setParameter("headerTitle6", "");
			literalsTable_01.setParameter("headerTitle7", "");
			literalsTable_01.setParameter("headerTitle8", "");
			literalsTable_01.setParameter("headerTitle9", "");
			literalsTable_01.setParameter("headerTitle49", "");
			// Two lines, in step with the two non-empty header titles. All the other headerTitle
			// keys from 2 to 49 are set to "".
			literalsTable_01.setParameter("nbLines", 2);
			literalsTable_01.setParameter("caption", "Literals of Enumeration \"$Name\"");
			literalsTable_01.setParameter("headerTitle40", "");
			literalsTable_01.setParameter("tableAlignment", "BOTH");
			literalsTable_01.setParameter("headerTitle42", "");
			literalsTable_01.setParameter("headerTitle41", "");
			literalsTable_01.setParameter("headerTitle44", "");
			literalsTable_01.setParameter("headerTitle43", "");
			literalsTable_01.setParameter("headerTitle46", "");
			literalsTable_01.setParameter("headerTitle45", "");
			literalsTable_01.setParameter("headerTitle48", "");
			literalsTable_01.setParameter("headerTitle47", "");

			final IProductionBehavior literalsTable_01_IProductionBehavior;
			literalsTable_01_IProductionBehavior = (IProductionBehavior) literalsTable_01.getNodeType()
					.getNodeBehavior();
			literalsTable_01_IProductionBehavior.beginProduction(literalsTable_01, element, index, size, context);
			// The rows are produced between begin and end, so every literal's cells go into this
			// table.
			m10_1_4_1(element, index, size, context);
			if (literalsTable_01_IProductionBehavior.endProduction(literalsTable_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This template is in charge of producing the literals
	 */
	private void m10_1_4_1(final IElement element, final int index, final int size, final IterationContext context)
			throws TemplateNodeException {
		// Wrapped exceptions carry id "10_1_4_1".
		try {
			/* Navigate from the enumeration to its literals */
			final NodeInstance navigateLiterals_01 = new NodeInstance();
			navigateLiterals_01.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			navigateLiterals_01.setContext(activationContext);
			navigateLiterals_01.setInputMetaclass(IEnumeration.class);
			navigateLiterals_01.setOutputMetaclass(IEnumerationLiteral.class);
			navigateLiterals_01.setParameter("sort", false);
			navigateLiterals_01.setParameter("outputStereotype", "None");
			// The relation "Value" leads from an IEnumeration to its IEnumerationLiteral elements.
			navigateLiterals_01.setParameter("relation", "Value");
			navigateLiterals_01.setParameter("sequenceMode", true);
			navigateLiterals_01.setParameter("inputStereotype", "None");

			final AbstractList<IElement> elementList;
			elementList = ((INavigationBehavior) navigateLiterals_01.getNodeType().getNodeBehavior())
					.navigate(navigateLiterals_01, element, index, size, context);
			// An enumeration whose list is empty here produces a table with headers but no literal
			// rows.
			filterNodoc(elementList);
			for (int i = 0; i < elementList.size(); i = i + 1) {
				context.addContext(new IterationContext(elementList.get(i)));

				// One literal per pass. The name cell is produced first and the description cell
				// second, both with the same index and size.
				final IElement line;
				line = elementList.get(i);
				m10_1_4_1_1(line, i, elementList.size(), context);
				m10_1_4_1_2(line, i, elementList.size(), context);
				// Popped only after both cells, so both read the same literal from the context.
				context.removeContext();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_1_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This template is in charge of producing the literal name cell
	 */
	private void m10_1_4_1_1(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// Wrapped exceptions carry id "10_1_4_1_1".
		try {
			/* Left aligned cell in column 0 with the '$Name' text */
			final NodeInstance literalNameCell_01 = new NodeInstance();
			literalNameCell_01
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			literalNameCell_01.setContext(activationContext);
			literalNameCell_01.setParameter("insertionEnabled", true);
			literalNameCell_01.setParameter("alignment", "LEFT");
			literalNameCell_01.setParameter("text", "$Name");
			literalNameCell_01.setParameter("paragraphStyle", "Normal");
			literalNameCell_01.setParameter("characterStyle", "None");
			// Must stay in step with headerTitle0 in m10_1_4.
			literalNameCell_01.setParameter("columnIndex", 0);

			final IProductionBehavior literalNameCell_01_IProductionBehavior;
			literalNameCell_01_IProductionBehavior = (IProductionBehavior) literalNameCell_01.getNodeType()
					.getNodeBehavior();
			literalNameCell_01_IProductionBehavior.beginProduction(literalNameCell_01, element, index, size, context);
			if (literalNameCell_01_IProductionBehavior.endProduction(literalNameCell_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_1_4_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This template is in charge of producing the literal description cell
	 */
	private void m10_1_4_1_2(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// Wrapped exceptions carry id "10_1_4_1_2".
		try {
			/* Justified cell in column 1, filled by the description notes */
			final NodeInstance literalDescriptionCell_01 = new NodeInstance();
			literalDescriptionCell_01
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			literalDescriptionCell_01.setContext(activationContext);
			literalDescriptionCell_01.setParameter("insertionEnabled", true);
			literalDescriptionCell_01.setParameter("alignment", "BOTH");
			// The cell's own text is empty. All of its content comes from the child call made
			// between begin and end.
			literalDescriptionCell_01.setParameter("text", "");
			literalDescriptionCell_01.setParameter("paragraphStyle", "Normal");
			literalDescriptionCell_01.setParameter("characterStyle", "None");
			// Must stay in step with headerTitle1 in m10_1_4.
			literalDescriptionCell_01.setParameter("columnIndex", 1);

			final IProductionBehavior literalDescriptionCell_01_IProductionBehavior;
			literalDescriptionCell_01_IProductionBehavior = (IProductionBehavior) literalDescriptionCell_01.getNodeType()
					.getNodeBehavior();
			literalDescriptionCell_01_IProductionBehavior.beginProduction(literalDescriptionCell_01, element, index, size,
					context);
			// With no "description" note, the cell is still produced but stays empty.
			m10_1_4_1_2_1(element, index, size, context);
			if (literalDescriptionCell_01_IProductionBehavior.endProduction(literalDescriptionCell_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_1_4_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This template is in charge of producing the literal description notes
	 */
	private void m10_1_4_1_2_1(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// Wrapped exceptions carry id "10_1_4_1_2_1".
		try {
			/* Navigate to the "description" notes of the literal */
			final NodeInstance navigateLiteralDescNotes_01 = new NodeInstance();
			navigateLiteralDescNotes_01.setNodeTypeClass(
					"com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigateLiteralDescNotes_01.setContext(activationContext);
			navigateLiteralDescNotes_01.setInputMetaclass(IModelElement.class);
			navigateLiteralDescNotes_01.setOutputMetaclass(INote.class);
			navigateLiteralDescNotes_01.setParameter("noteName", "description");
			navigateLiteralDescNotes_01.setParameter("sort", false);
			navigateLiteralDescNotes_01.setParameter("sequenceMode", true);

			final AbstractList<IElement> elementList;
			elementList = ((INavigationBehavior) navigateLiteralDescNotes_01.getNodeType().getNodeBehavior())
					.navigate(navigateLiteralDescNotes_01, element, index, size, context);
			filterNodoc(elementList);
			// Several "description" notes all write into the same cell, one after another in list
			// order.
			for (int i = 0; i < elementList.size(); i = i + 1) {
				context.addContext(new IterationContext(elementList.get(i)));
				m10_1_4_1_2_1_1(elementList.get(i), i, elementList.size(), context);
				context.removeContext();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_1_4_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This template is in charge of producing the literal description text
	 */
	private void m10_1_4_1_2_1_1(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// Wrapped exceptions carry id "10_1_4_1_2_1_1".
		try {
			/* Insert the '$Content' text */
			final NodeInstance literalDescriptionText_01 = new NodeInstance();
			literalDescriptionText_01
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			literalDescriptionText_01.setContext(activationContext);
			// This is character text with no paragraph of its own, so several notes run together
			// inside the one cell.
			literalDescriptionText_01.setParameter("text", "$Content");
			literalDescriptionText_01.setParameter("characterStyle", "None");

			final IProductionBehavior literalDescriptionText_01_IProductionBehavior;
			literalDescriptionText_01_IProductionBehavior = (IProductionBehavior) literalDescriptionText_01.getNodeType()
					.getNodeBehavior();
			literalDescriptionText_01_IProductionBehavior.beginProduction(literalDescriptionText_01, element, index, size,
					context);
			if (literalDescriptionText_01_IProductionBehavior.endProduction(literalDescriptionText_01, context)) {
				activationContext.incrementProductionCount();
			}
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("10_1_4_1_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This method only delegates to m11_1. Non-template exceptions are rewrapped with id "11".
	 */
	private void m11(final IElement element, final int index, final int size,
			final IterationContext context) throws TemplateNodeException {
		// TemplateNodeExceptions from m11_1 pass through with their own id.
		try {
			m11_1(element, index, size, context);
			return;
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("11", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
