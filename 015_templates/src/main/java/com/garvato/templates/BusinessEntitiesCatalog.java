package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class BusinessEntitiesCatalog implements
		ITemplate {

	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Registers one NodeInstance per node type with the shared NodeManager. This must run before
	 * any node below calls setNodeTypeClass and getNodeType, because those resolve types by class
	 * name, and every name used in this class must appear in this list. It runs on every
	 * construction, so constructing the template again registers the same types again.
	 */
	private void loadAllNodes() {
		NodeManager ndm = NodeManager.getInstance();
		AbstractList<INodeType> list = new ArrayList<INodeType>();
		list.add(new RootType());
		list.add(new ReferenceType());
		list.add(new SmartFinderType());
		list.add(new TableCellType());
		list.add(new DiagramType());
		list.add(new TableType());
		list.add(new ParagraphType());
		list.add(new DummyNodeType());
		list.add(new ProcedureType());
		list.add(new SmartNavigationType());
		list.add(new SectionType());
		list.add(new CommaSeparatedListType());
		list.add(new NoteNavigationType());
		list.add(new NodeCallType());
		list.add(new FilterType());

		list.add(new OppositeAssociationEndNavigationType());
		list.add(new CharacterType());
		for (INodeType currNodeType : list) {
			ndm.registerNode(new NodeInstance(currNodeType));
		}
	}

	/**
	 * Removes, in place, every element stereotyped "nodoc" so it produces no row or paragraph. It
	 * iterates over a copy because removing from the list being walked by a for-each loop would
	 * throw ConcurrentModificationException. Elements that are not IModelElement cannot carry a
	 * stereotype and are always kept. An empty list is left unchanged.
	 */
	protected void filterNodoc(AbstractList<IElement> l) {
		List<IElement> cl = new ArrayList<IElement>(l);
		for (IElement i : cl) {
			if (i instanceof IModelElement) {
				// If the same element occurs twice in the list, each pass calls remove once, and
				// remove takes out the first equal entry, so both occurrences end up removed.
				if (((IModelElement) i).isStereotyped("nodoc")) {
					l.remove(i);
				}
			}
		}
	}

	public BusinessEntitiesCatalog() {
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
		// global parameters initialization
		activationContext.addParameter(new TemplateParameter("Title",
				"Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject",
				"Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category",
				"Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status",
				"Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author",
				"Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version",
				"Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company",
				"Document company", "ExampleCorp"));
		activationContext.addParameter(new TemplateParameter("Address",
				"Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright",
				"Document copyright", ""));

		// "TOC Depth" is stored as the string "3", not as a number. Anything that reads it has to
		// parse it.
		activationContext.addParameter(new TemplateParameter("TOC Depth",
				"Maximum depth of the table of contents", "3"));
	}

	public TemplateParameter getParameter(String parameterName) {
		return activationContext.getParameter(parameterName);
	}

	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Lines are separated by "\r" alone. The root's description parameter uses "\r\n" instead, so
	 * the two strings are not byte-identical.
	 */
	public String getTemplateDescription() {
		String description = "";
		description += "Purpose: Reference list of all classes, interfaces, enumerations and data types." + "\r";
		description += "Applies to: Packages" + "\r";
		description += "When: Development, maintenance, implementation and design stages." + "\r";
		description += "\r";
		description += "Provides a list of all classes, interfaces, enumerations, data types and their description. Alphabetically sorted.";
		return description;
	}

	public String getTemplateName() {
		return "BusinessEntitiesCatalog";
	}

	/**
	 * Renders the document once for each selected element, in list order, all under a single root
	 * node. The root's endProduction runs once after the loop, with a null iteration context. If
	 * the selection is empty, only begin and end of the root run, so the document has no sections.
	 * TemplateNodeException passes through unchanged. Any other exception is logged at debug level
	 * and rethrown wrapped, with node id "1". In that case the completion log line is not written.
	 * The method returns true only when no exception occurs.
	 */
	public boolean activate(String baseFile, String targetFile,
			AbstractList<IModelElement> selectedElements,
			GenerationMode mode, Target format, int firstTitleLevel,
			AbstractList<DocumentContent> documentContents,
			AbstractList<Revision> revisions) throws TemplateNodeException,
			FormatNotImplementedException {
		int i;
		int listSize;

		logger.info("BusinessEntitiesCatalog activated at "
				+ Calendar.getInstance().getTime());
		try {
			// Format, mode, contents and revisions are stored on the shared activation context
			// before any node is built. Every NodeInstance below reads them through setContext.
			activationContext.setTargetFormat(format);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContents);
			activationContext.setRevisions(revisions);
			final NodeInstance root23 = new NodeInstance();
			root23
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			root23.setContext(activationContext);
			root23.setParameter("releaseNotes", "");
			root23.setParameter("creationDate", "Fri May 30 13:03:49 CEST 2008");
			root23
					.setParameter(
							"description",
							"Purpose: Reference list of all classes, interfaces, enumerations and data types.\r"
									+ "\n"
									+ "Applies to: Packages\r"
									+ "\n"
									+ "When: Development, maintenance, implementation and design stages.\r"
									+ "\n" + "\r" + "\n"
									+ "Provides a list of all classes, interfaces, enumerations, data types and their description. Alphabetically sorted.");
			// This is an opaque serialized value and is passed through as given. It is not kept in
			// sync with the parameters added in the constructor.
			root23
					.setParameter(
							"templateparameters",
							"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK"
									+ "\r"
									+ "\n"
									+ "c3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh"
									+ "\r"
									+ "\n"
									+ "dGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph"
									+ "\r"
									+ "\n"
									+ "dmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM"
									+ "\r"
									+ "\n"
									+ "AARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+"
									+ "\r"
									+ "\n"
									+ "AAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn"
									+ "\r"
									+ "\n"
									+ "b3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l"
									+ "\r"
									+ "\n"
									+ "bnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1"
									+ "\r"
									+ "\n"
									+ "bWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u"
									+ "\r"
									+ "\n"
									+ "cQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA"
									+ "\r"
									+ "\n"
									+ "fgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl"
									+ "\r"
									+ "\n"
									+ "c3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A"
									+ "\r"
									+ "\n"
									+ "AgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP"
									+ "\r" + "\n" + "QyBEZXB0aHg=");
			root23.setParameter("modificationDate", "Wed Jun 29 13:21:34 CEST 2011");
			root23.setParameter("baseFile", "");
			root23.setParameter("targetFile", "");
			root23.setParameter("version", "");
			// These calls come after the earlier empty "baseFile" and "targetFile" entries, so the
			// caller's paths are the values the root keeps.
			root23.setParameter("targetFile", targetFile);
			root23.setParameter("baseFile", baseFile);
			listSize = selectedElements.size();
			RootBehavior rootBehavior = (RootBehavior) root23.getNodeType()
					.getNodeBehavior();
			for (i = 0; i < listSize; i++) {
				IterationContext context = new IterationContext(
						selectedElements.get(i));
				final IElement root = selectedElements.get(i);
				// Each element starts at the caller's firstTitleLevel. Nested sections derive
				// their own levels from this context.
				context.setParameter("titleLevel", firstTitleLevel);
				rootBehavior.beginProduction(root23, root, i, listSize, context);
				m1(root, i, listSize, context);
			}
			// A null context is passed because no single element is current once the loop has
			// finished.
			if (rootBehavior.endProduction(root23, null))
				activationContext.incrementProductionCount();
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			// Only the localized message is kept in the wrapped exception. The stack trace
			// survives only in the debug log.
			throw new TemplateNodeException("1", "BusinessEntitiesCatalog", e
					.getLocalizedMessage());
		}

		logger.info("BusinessEntitiesCatalog completed at"
				+ Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Produces the three top-level parts for one selected element, in this fixed order. Reordering
	 * the calls reorders the output. Non-template exceptions are wrapped with node id "1".
	 */
	private void m1(final IElement root, final int index_1,
			final int total_1, final IterationContext context)
			throws TemplateNodeException {

		try {
			m1_1(root, index_1, total_1, context);
			m1_2(root, index_1, total_1, context);
			m1_3(root, index_1, total_1, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1", "BusinessEntitiesCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Builds one numbered "Catalog : Business Entity" section, which starts on a new page. Because
	 * removeEmptySection is true, the section can be dropped when nothing is produced inside it.
	 * The children must run between beginProduction and endProduction so that their output lands
	 * inside the section.
	 */
	private void m1_1(final IElement root, final int index_1_1,
			final int total_1_1, final IterationContext context)
			throws TemplateNodeException {

		try {
			final NodeInstance section1_1 = new NodeInstance();
			section1_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			section1_1.setContext(activationContext);
			section1_1.setParameter("startOnNewPage", true);
			section1_1.setParameter("text",
					"Catalog : Business Entity");
			section1_1.setParameter("removeEmptySection", true);
			section1_1.setParameter("sectionStyle", "Titre n");
			section1_1.setParameter("numbering", true);
			section1_1.setParameter("showIcon", false);
			section1_1.setParameter("alternativeText", "");
			IProductionBehavior sectionBehavior = (IProductionBehavior) section1_1
					.getNodeType().getNodeBehavior();
			sectionBehavior.beginProduction(section1_1, root, index_1_1,
					total_1_1, context);
			m1_1_1(root, index_1_1, total_1_1, context);
			m1_1_2(root, index_1_1, total_1_1, context);
			if (sectionBehavior.endProduction(section1_1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1", "BusinessEntitiesCatalog", e
					.getLocalizedMessage());
		}
	}

	/**
	 * Builds the two-column table: column 0 is "Nom" and column 1 is "Description". Header slots 2
	 * to 49 are set to empty, so only the first two columns carry titles. nbLines is 2, which
	 * matches the two cells produced for each row by m1_1_1_1_1 and m1_1_1_1_2.
	 */
	private void m1_1_1(final IElement root, final int index_1_1_1,
			final int total_1_1_1, final IterationContext context)
			throws TemplateNodeException {

		try {
			final NodeInstance genericTable7 = new NodeInstance();
			genericTable7
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			genericTable7.setContext(activationContext);
			genericTable7.setParameter("headerTitle39", "");
			genericTable7.setParameter("headerTitle38", "");
			genericTable7.setParameter("headerTitle36", "");
			genericTable7.setParameter("headerTitle37", "");
			genericTable7.setParameter("headerTitle34", "");
			genericTable7.setParameter("headerTitle35", "");
			genericTable7.setParameter("headerTitle32", "");
			genericTable7.setParameter("tableWithHeader", true);
			genericTable7.setParameter("headerTitle33", "");
			genericTable7.setParameter("headerTitle30", "");
			genericTable7.setParameter("headerTitle31", "");
			genericTable7.setParameter("headerAlignment", "CENTER");
			genericTable7.setParameter("tableStyle", "TrameclaireAccent1");
			genericTable7.setParameter("headerTitle28", "");
			genericTable7.setParameter("headerTitle27", "");
			genericTable7.setParameter("headerTitle29", "");
			genericTable7.setParameter("headerTitle23", "");
			genericTable7.setParameter("headerTitle24", "");
			genericTable7.setParameter("headerTitle25", "");
			genericTable7.setParameter("headerTitle26", "");
			genericTable7.setParameter("headerTitle20", "");
			genericTable7.setParameter("horizontal", true);
			genericTable7.setParameter("headerTitle21", "");
			genericTable7.setParameter("headerTitle22", "");
			genericTable7.setParameter("headerTitle19", "");
			genericTable7.setParameter("headerTitle18", "");
			genericTable7.setParameter("headerTitle17", "");
			genericTable7.setParameter("headerTitle16", "");
			genericTable7.setParameter("headerTitle10", "");
			genericTable7.setParameter("headerTitle11", "");
			genericTable7.setParameter("headerTitle14", "");
			genericTable7.setParameter("headerTitle15", "");
			genericTable7.setParameter("headerTitle0", "Nom");
			genericTable7.setParameter("headerTitle12", "");
			genericTable7.setParameter("headerTitle1", "Description");
			genericTable7.setParameter("headerTitle13", "");
			genericTable7.setParameter("headerTitle2", "");
			genericTable7.setParameter("headerTitle3", "");
			genericTable7.setParameter("headerTitle4", "");
			genericTable7.setParameter("headerTitle5", "");
			genericTable7.setParameter("headerTitle6", "");
			genericTable7.setParameter("headerTitle7", "");
			genericTable7.setParameter("headerTitle8", "");
			genericTable7.setParameter("headerTitle9", "");
			genericTable7.setParameter("headerTitle49", "");
			genericTable7.setParameter("nbLines", 2);
			genericTable7.setParameter("caption", "");
			genericTable7.setParameter("headerTitle40", "");
			genericTable7.setParameter("tableAlignment", "BOTH");
			genericTable7.setParameter("headerTitle42", "");
			genericTable7.setParameter("headerTitle41", "");
			genericTable7.setParameter("headerTitle44", "");
			genericTable7.setParameter("headerTitle43", "");
			genericTable7.setParameter("headerTitle46", "");
			genericTable7.setParameter("headerTitle45", "");
			genericTable7.setParameter("headerTitle48", "");
			genericTable7.setParameter("headerTitle47", "");
			IProductionBehavior ITableNodeBehavior = (IProductionBehavior) genericTable7
					.getNodeType().getNodeBehavior();
			ITableNodeBehavior.beginProduction(genericTable7, root,
					index_1_1_1, total_1_1_1, context);
			m1_1_1_1(root, index_1_1_1, total_1_1_1, context);
			if (ITableNodeBehavior.endProduction(genericTable7, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1", "BusinessEntitiesCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * Finds every class stereotyped "BusinessEntity" under the model tree, sorted, with "nodoc"
	 * elements dropped. It emits one row per class, which holds a name cell followed by a
	 * description cell. If no classes are found, the table gets no data rows.
	 */
	private void m1_1_1_1(final IElement root,
			final int index_1_1_1_1, final int total_1_1_1_1,
			final IterationContext context) throws TemplateNodeException {

		int i;

		try {
			final NodeInstance genericTableRows = new NodeInstance();
			genericTableRows
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			genericTableRows.setContext(activationContext);
			// The input and output metaclasses limit navigation to going from IModelTree to
			// IClass. A selected element that is not a model tree is not expected here.
			genericTableRows.setInputMetaclass(IModelTree.class);
			genericTableRows.setOutputMetaclass(IClass.class);
			genericTableRows.setParameter("sort", true);
			genericTableRows.setParameter("outputStereotype",
					"BusinessEntity");
			genericTableRows.setParameter("sequenceMode", true);
			genericTableRows.setParameter("parentFilterStereotype", "None");
			genericTableRows.setParameter("inputStereotype", "None");
			INavigationBehavior iNavigationBehavior = (INavigationBehavior) genericTableRows
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> genericTableRowsOutput = iNavigationBehavior
					.navigate(genericTableRows, root, index_1_1_1_1,
							total_1_1_1_1, context);

			filterNodoc(genericTableRowsOutput);

			// The size is read again on every pass rather than cached, and the same size is handed
			// down as the total. After filterNodoc, indexes and totals count only the surviving
			// elements. For example, 5 found classes with 1 "nodoc" give indexes 0 to 3 and a
			// total of 4.
			for (i = 0; i < genericTableRowsOutput.size(); i++) {
				// Each pushed IterationContext is popped by removeContext after the two cells. If
				// a cell throws, the pop is skipped, but the exception aborts the whole activation
				// anyway.
				context.addContext(new IterationContext(genericTableRowsOutput
						.get(i)));
				final IElement current = genericTableRowsOutput.get(i);
				m1_1_1_1_1(current, i,
						genericTableRowsOutput.size(), context);
				m1_1_1_1_2(current, i,
						genericTableRowsOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1", "BusinessEntitiesCatalog",
					e.getLocalizedMessage());
		}
	}

	/**
	 * The name cell sits in column 0. Its content comes only from the nested reference node,
	 * because its own text is empty.
	 */
	private void m1_1_1_1_1(final IElement current,
			final int index_26, final int total_26,
			final IterationContext context) throws TemplateNodeException {

		try {
			final NodeInstance nameCell = new NodeInstance();
			nameCell
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nameCell.setContext(activationContext);
			nameCell.setParameter("insertionEnabled", true);
			nameCell.setParameter("alignment", "LEFT");
			nameCell.setParameter("text", "");
			nameCell.setParameter("paragraphStyle", "Normal");
			nameCell.setParameter("characterStyle", "None");
			// columnIndex has to match the position of "Nom" in the table headers.
			nameCell.setParameter("columnIndex", 0);
			IProductionBehavior tableRowIterateBehavior = (IProductionBehavior) nameCell
					.getNodeType().getNodeBehavior();
			tableRowIterateBehavior.beginProduction(nameCell, current,
					index_26, total_26, context);
			m1_1_1_1_1_1(current, index_26, total_26, context);
			if (tableRowIterateBehavior.endProduction(nameCell, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1",
					"BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A reference node with empty text, so the output is the reference produced from the current
	 * class itself.
	 */
	private void m1_1_1_1_1_1(final IElement current,
			final int index_27, final int total_27,
			final IterationContext context) throws TemplateNodeException {

		try {
			final NodeInstance nameReference = new NodeInstance();
			nameReference
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nameReference.setContext(activationContext);
			nameReference.setParameter("text", "");
			IProductionBehavior reference1Behavior = (IProductionBehavior) nameReference
					.getNodeType().getNodeBehavior();
			reference1Behavior.beginProduction(nameReference, current,
					index_27, total_27, context);

			if (reference1Behavior.endProduction(nameReference, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_1_1",
					"BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * The description cell sits in column 1 and is filled from the class's "description" notes.
	 */
	private void m1_1_1_1_2(final IElement current,
			final int index_28, final int total_28,
			final IterationContext context) throws TemplateNodeException {

		try {
			final NodeInstance descriptionCell = new NodeInstance();
			descriptionCell
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			descriptionCell.setContext(activationContext);
			descriptionCell.setParameter("insertionEnabled", true);
			descriptionCell.setParameter("alignment", "LEFT");
			descriptionCell.setParameter("text", "");
			descriptionCell.setParameter("paragraphStyle", "Normal");
			descriptionCell.setParameter("characterStyle", "None");
			// Column 1 matches the "Description" header title.
			descriptionCell.setParameter("columnIndex", 1);
			IProductionBehavior tableRowIterateBehavior_1 = (IProductionBehavior) descriptionCell
					.getNodeType().getNodeBehavior();
			tableRowIterateBehavior_1.beginProduction(descriptionCell, current,
					index_28, total_28, context);
			m1_1_1_1_2_1(current, index_28, total_28,
					context);
			if (tableRowIterateBehavior_1
					.endProduction(descriptionCell, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_2",
					"BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Collects the notes named "description" on the current element, unsorted, so they keep the
	 * order they have in the model. Notes stereotyped "nodoc" are dropped.
	 */
	private void m1_1_1_1_2_1(
			final IElement current, final int index_29,
			final int total_29, final IterationContext context)
			throws TemplateNodeException {

		int i;

		try {
			final NodeInstance notesNavigation = new NodeInstance();
			notesNavigation
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			notesNavigation.setContext(activationContext);
			notesNavigation.setInputMetaclass(IModelElement.class);
			notesNavigation.setOutputMetaclass(INote.class);
			notesNavigation.setParameter("noteName", "description");
			notesNavigation.setParameter("sort", false);
			notesNavigation.setParameter("sequenceMode", true);
			INavigationBehavior iNavigationBehavior_1 = (INavigationBehavior) notesNavigation
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> notesNavigationOutput = iNavigationBehavior_1
					.navigate(notesNavigation, current, index_29,
							total_29, context);

			filterNodoc(notesNavigationOutput);

			// Each description note gets its own pushed context, which is popped after it is
			// rendered. If there are no notes, the loop does not run and the cell stays empty.
			for (i = 0; i < notesNavigationOutput.size(); i++) {
				context.addContext(new IterationContext(notesNavigationOutput
						.get(i)));
				final IElement current_1 = notesNavigationOutput.get(i);
				m1_1_1_1_2_1_1(current_1, i,
						notesNavigationOutput.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1_2_1",
					"BusinessEntitiesCatalog", e.getLocalizedMessage());
		}
	}

}
