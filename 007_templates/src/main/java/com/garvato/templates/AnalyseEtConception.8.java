package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IElementImport;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.IPackageImport;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template that renders a package's imports and constraints as table rows. Each mN method
 * builds one node, and its name suffix matches the node id passed to TemplateNodeException, so an
 * error can be traced to its node.
 */
public class AnalyseEtConception implements ITemplate {

	/**
	 * Shared by every node instance built here; production counts accumulate on it across the
	 * whole run.
	 */
	private ActivationContext activationContext;

	private Logger logger;



	/**
	 * Lists packages reached through a package import. For each one it writes a name cell and a
	 * summary cell, in that order.
	 */
	private void m5_1_13_1_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// Navigate to "imported packages"
			NodeInstance instance5_1_13_1_1 = new NodeInstance();
			instance5_1_13_1_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance5_1_13_1_1.setContext(activationContext);
			instance5_1_13_1_1.setInputMetaclass(IPackageImport.class);
			instance5_1_13_1_1.setOutputMetaclass(IPackage.class);
			instance5_1_13_1_1.setParameter("sort", false);
			instance5_1_13_1_1.setParameter("outputStereotype", "None");
			instance5_1_13_1_1.setParameter("relation", "ImportedPackage");
			instance5_1_13_1_1.setParameter("sequenceMode", true);
			instance5_1_13_1_1.setParameter("inputStereotype", "None");
			// Apply nodeBehavior
			AbstractList<IElement> targets5_1_13_1_1 = ((INavigationBehavior) instance5_1_13_1_1.getNodeType()
			        .getNodeBehavior()).navigate(instance5_1_13_1_1, me, iMe, nMe, ctx);

            // Runs before the loop, so the size and the indices passed down count only the targets
            // that remain. For example, 4 targets with 1 removed give indices 0..2 and a count of
            // 3.
            filterNodoc(targets5_1_13_1_1);

			// The size is read on every pass, so the list must not change inside the loop.
			for (int iTarget5_1_13_1_1 = 0; iTarget5_1_13_1_1 < targets5_1_13_1_1.size(); iTarget5_1_13_1_1++) {
				// Each target's context is pushed before its cells are produced and popped after
				// both. This keeps $Name and similar keys resolving against the current target
				// rather than the parent.
				ctx.addContext(new IterationContext(targets5_1_13_1_1.get(iTarget5_1_13_1_1)));
				IElement ct5_1_13_1_1 = targets5_1_13_1_1.get(iTarget5_1_13_1_1);
				// The name cell
				m5_1_13_1_1_1(ct5_1_13_1_1, iTarget5_1_13_1_1, targets5_1_13_1_1.size(), ctx);
				// The summary cell
				m5_1_13_1_1_2(ct5_1_13_1_1, iTarget5_1_13_1_1, targets5_1_13_1_1.size(), ctx);
				// Must match the addContext above. Otherwise the next target, or the caller, would
				// see a stale context.
				ctx.removeContext();
			}
		} catch (TemplateNodeException e) {
			// Rethrown unchanged so the innermost node id is kept, rather than being rewrapped by
			// every ancestor.
			throw e;
		} catch (Exception e) {
			// Any other failure is logged and wrapped with this node's id, so callers only ever
			// see TemplateNodeException.
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}



	/**
	 * Column 0 cell, shared by the package-import and element-import rows. Its content comes
	 * entirely from the nested reference node, which is why "text" is empty.
	 */
	private void m5_1_13_1_1_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// The first cell
			NodeInstance instance5_1_13_1_1_1 = new NodeInstance();
			instance5_1_13_1_1_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance5_1_13_1_1_1.setContext(activationContext);
			// The cell is bookmarked, so the reference written into it has something to link to.
			instance5_1_13_1_1_1.setBookmark(true);
			instance5_1_13_1_1_1.setParameter("insertionEnabled", true);
			instance5_1_13_1_1_1.setParameter("alignment", "LEFT");
			instance5_1_13_1_1_1.setParameter("text", "");
			instance5_1_13_1_1_1.setParameter("paragraphStyle", "Normal");
			instance5_1_13_1_1_1.setParameter("characterStyle", "None");
			instance5_1_13_1_1_1.setParameter("columnIndex", 0);
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_13_1_1_1 = (IProductionBehavior) instance5_1_13_1_1_1.getNodeType()
			        .getNodeBehavior();
			// The child is produced between beginProduction and endProduction, so its output lands
			// inside this cell.
			nodeBehavior5_1_13_1_1_1.beginProduction(instance5_1_13_1_1_1, me, iMe, nMe, ctx);
			m5_1_13_1_1_1_1(me, iMe, nMe, ctx);
			// The count only grows when endProduction reports that something was produced.
			if (nodeBehavior5_1_13_1_1_1.endProduction(instance5_1_13_1_1_1, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}



	/**
	 * Writes a reference to the current element, labelled by its name. It runs inside the open
	 * column 0 cell.
	 */
	private void m5_1_13_1_1_1_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// The reference to the element, shown by its name
			NodeInstance instance5_1_13_1_1_1_1 = new NodeInstance();
			instance5_1_13_1_1_1_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			instance5_1_13_1_1_1_1.setContext(activationContext);
			instance5_1_13_1_1_1_1.setParameter("text", "$Name");
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_13_1_1_1_1 = (IProductionBehavior) instance5_1_13_1_1_1_1.getNodeType()
			        .getNodeBehavior();
			nodeBehavior5_1_13_1_1_1_1.beginProduction(instance5_1_13_1_1_1_1, me, iMe, nMe, ctx);
			if (nodeBehavior5_1_13_1_1_1_1.endProduction(instance5_1_13_1_1_1_1, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}



	/**
	 * Column 1 cell, holding the element's "summary" notes. It is also shared with the
	 * element-import rows.
	 */
	private void m5_1_13_1_1_2(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// The second cell
			NodeInstance instance5_1_13_1_1_2 = new NodeInstance();
			instance5_1_13_1_1_2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance5_1_13_1_1_2.setContext(activationContext);
			instance5_1_13_1_1_2.setBookmark(true);
			instance5_1_13_1_1_2.setParameter("insertionEnabled", true);
			instance5_1_13_1_1_2.setParameter("alignment", "LEFT");
			instance5_1_13_1_1_2.setParameter("text", "");
			instance5_1_13_1_1_2.setParameter("paragraphStyle", "Normal");
			instance5_1_13_1_1_2.setParameter("characterStyle", "None");
			// Must stay 1 so the summary lines up beside the name cell, which uses column 0.
			instance5_1_13_1_1_2.setParameter("columnIndex", 1);
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_13_1_1_2 = (IProductionBehavior) instance5_1_13_1_1_2.getNodeType()
			        .getNodeBehavior();
			nodeBehavior5_1_13_1_1_2.beginProduction(instance5_1_13_1_1_2, me, iMe, nMe, ctx);
			// If there is no summary note, the loop below never runs, and the cell is still
			// produced, empty.
			m5_1_13_1_1_2_1(me, iMe, nMe, ctx);
			if (nodeBehavior5_1_13_1_1_2.endProduction(instance5_1_13_1_1_2, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}



	/**
	 * Finds the notes named "summary" on the current element. The input is IModelElement, so this
	 * works for both packages and imported namespaces.
	 */
	private void m5_1_13_1_1_2_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// Navigate to "summary"
			NodeInstance instance5_1_13_1_1_2_1 = new NodeInstance();
			instance5_1_13_1_1_2_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance5_1_13_1_1_2_1.setContext(activationContext);
			instance5_1_13_1_1_2_1.setInputMetaclass(IModelElement.class);
			instance5_1_13_1_1_2_1.setOutputMetaclass(INote.class);
			instance5_1_13_1_1_2_1.setParameter("noteName", "summary");
			instance5_1_13_1_1_2_1.setParameter("sort", false);
			instance5_1_13_1_1_2_1.setParameter("sequenceMode", true);
			// Apply nodeBehavior
			AbstractList<IElement> targets5_1_13_1_1_2_1 = ((INavigationBehavior) instance5_1_13_1_1_2_1.getNodeType()
			        .getNodeBehavior()).navigate(instance5_1_13_1_1_2_1, me, iMe, nMe, ctx);

            filterNodoc(targets5_1_13_1_1_2_1);

			// More than one summary note writes each one in turn into the same cell.
			for (int iTarget5_1_13_1_1_2_1 = 0; iTarget5_1_13_1_1_2_1 < targets5_1_13_1_1_2_1.size(); iTarget5_1_13_1_1_2_1++) {
				ctx.addContext(new IterationContext(targets5_1_13_1_1_2_1.get(iTarget5_1_13_1_1_2_1)));
				IElement ct5_1_13_1_1_2_1 = targets5_1_13_1_1_2_1.get(iTarget5_1_13_1_1_2_1);
				// Export the content of the note
				m5_1_13_1_1_2_1_1(ct5_1_13_1_1_2_1, iTarget5_1_13_1_1_2_1, targets5_1_13_1_1_2_1.size(), ctx);
				ctx.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}



	/**
	 * Writes one note's content as character text, so it goes inline into the surrounding cell
	 * rather than starting a new paragraph.
	 */
	private void m5_1_13_1_1_2_1_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// The output text of the note
			NodeInstance instance5_1_13_1_1_2_1_1 = new NodeInstance();
			instance5_1_13_1_1_2_1_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance5_1_13_1_1_2_1_1.setContext(activationContext);
			// The leading ": " is part of the output. A note reading "Core types" is written as ":
			// Core types".
			instance5_1_13_1_1_2_1_1.setParameter("text", ": $Content");
			instance5_1_13_1_1_2_1_1.setParameter("characterStyle", "None");
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_13_1_1_2_1_1 = (IProductionBehavior) instance5_1_13_1_1_2_1_1
			        .getNodeType().getNodeBehavior();
			nodeBehavior5_1_13_1_1_2_1_1.beginProduction(instance5_1_13_1_1_2_1_1, me, iMe, nMe, ctx);
			if (nodeBehavior5_1_13_1_1_2_1_1.endProduction(instance5_1_13_1_1_2_1_1, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}



	/**
	 * Lists the element imports owned by the current package. Each import is then followed to the
	 * element it imports.
	 */
	private void m5_1_13_2(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// Navigate to "owned imports"
			NodeInstance instance5_1_13_2 = new NodeInstance();
			instance5_1_13_2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance5_1_13_2.setContext(activationContext);
			instance5_1_13_2.setInputMetaclass(IPackage.class);
			instance5_1_13_2.setOutputMetaclass(IElementImport.class);
			instance5_1_13_2.setParameter("sort", false);
			instance5_1_13_2.setParameter("outputStereotype", "None");
			instance5_1_13_2.setParameter("relation", "OwnedImport");
			instance5_1_13_2.setParameter("sequenceMode", true);
			instance5_1_13_2.setParameter("inputStereotype", "None");
			// Apply nodeBehavior
			AbstractList<IElement> targets5_1_13_2 = ((INavigationBehavior) instance5_1_13_2.getNodeType()
			        .getNodeBehavior()).navigate(instance5_1_13_2, me, iMe, nMe, ctx);

            filterNodoc(targets5_1_13_2);
			// Each import pushes its own context, so the nested navigation below starts from that
			// import.
			for (int iTarget5_1_13_2 = 0; iTarget5_1_13_2 < targets5_1_13_2.size(); iTarget5_1_13_2++) {
				ctx.addContext(new IterationContext(targets5_1_13_2.get(iTarget5_1_13_2)));
				IElement ct5_1_13_2 = targets5_1_13_2.get(iTarget5_1_13_2);
				m5_1_13_2_1(ct5_1_13_2, iTarget5_1_13_2, targets5_1_13_2.size(), ctx);
				ctx.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}



	/**
	 * Resolves an element import to its imported namespace. The namespace then gets the same name
	 * and summary cells as a package import, so both kinds of import give rows of the same shape.
	 */
	private void m5_1_13_2_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// Navigate to "imported element"
			NodeInstance instance5_1_13_2_1 = new NodeInstance();
			instance5_1_13_2_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance5_1_13_2_1.setContext(activationContext);
			instance5_1_13_2_1.setInputMetaclass(IElementImport.class);
			instance5_1_13_2_1.setOutputMetaclass(INameSpace.class);
			instance5_1_13_2_1.setParameter("sort", false);
			instance5_1_13_2_1.setParameter("outputStereotype", "None");
			instance5_1_13_2_1.setParameter("relation", "ImportedElement");
			instance5_1_13_2_1.setParameter("sequenceMode", true);
			instance5_1_13_2_1.setParameter("inputStereotype", "None");
			// Apply nodeBehavior
			AbstractList<IElement> targets5_1_13_2_1 = ((INavigationBehavior) instance5_1_13_2_1.getNodeType()
			        .getNodeBehavior()).navigate(instance5_1_13_2_1, me, iMe, nMe, ctx);

            filterNodoc(targets5_1_13_2_1);
			for (int iTarget5_1_13_2_1 = 0; iTarget5_1_13_2_1 < targets5_1_13_2_1.size(); iTarget5_1_13_2_1++) {
				ctx.addContext(new IterationContext(targets5_1_13_2_1.get(iTarget5_1_13_2_1)));
				IElement ct5_1_13_2_1 = targets5_1_13_2_1.get(iTarget5_1_13_2_1);
				// The name cell
				m5_1_13_1_1_1(ct5_1_13_2_1, iTarget5_1_13_2_1, targets5_1_13_2_1.size(), ctx);
				// The summary cell
				m5_1_13_1_1_2(ct5_1_13_2_1, iTarget5_1_13_2_1, targets5_1_13_2_1.size(), ctx);
				ctx.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}



	/**
	 * Builds the three-column constraint table for the package. Rows are added by the nested
	 * navigation while the table is still open.
	 */
	private void m5_1_14(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// The table of constraints
			NodeInstance instance5_1_14 = new NodeInstance();
			instance5_1_14
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			instance5_1_14.setContext(activationContext);
			// There are fifty header slots, 0 through 49. Only slots 0 to 2 have titles, matching
			// columns 0 to 2 of the row cells. All other slots are set to empty.
			instance5_1_14.setParameter("headerTitle39", "");
			instance5_1_14.setParameter("headerTitle38", "");
			instance5_1_14.setParameter("headerTitle36", "");
			instance5_1_14.setParameter("headerTitle37", "");
			instance5_1_14.setParameter("headerTitle34", "");
			instance5_1_14.setParameter("headerTitle35", "");
			instance5_1_14.setParameter("headerTitle32", "");
			instance5_1_14.setParameter("tableWithHeader", true);
			instance5_1_14.setParameter("headerTitle33", "");
			instance5_1_14.setParameter("headerTitle30", "");
			instance5_1_14.setParameter("headerTitle31", "");
			instance5_1_14.setParameter("headerAlignment", "LEFT");
			instance5_1_14.setParameter("tableStyle", "ListeclaireAccent1");
			instance5_1_14.setParameter("headerTitle28", "");
			instance5_1_14.setParameter("headerTitle27", "");
			instance5_1_14.setParameter("headerTitle29", "");
			instance5_1_14.setParameter("headerTitle23", "");
			instance5_1_14.setParameter("headerTitle24", "");
			instance5_1_14.setParameter("headerTitle25", "");
			instance5_1_14.setParameter("headerTitle26", "");
			instance5_1_14.setParameter("headerTitle20", "");
			instance5_1_14.setParameter("horizontal", true);
			instance5_1_14.setParameter("headerTitle21", "");
			instance5_1_14.setParameter("headerTitle22", "");
			instance5_1_14.setParameter("headerTitle19", "");
			instance5_1_14.setParameter("headerTitle18", "");
			instance5_1_14.setParameter("headerTitle17", "");
			instance5_1_14.setParameter("headerTitle16", "");
			instance5_1_14.setParameter("headerTitle10", "");
			instance5_1_14.setParameter("headerTitle11", "");
			instance5_1_14.setParameter("headerTitle14", "");
			instance5_1_14.setParameter("headerTitle15", "");
			instance5_1_14.setParameter("headerTitle0", "Nom");
			instance5_1_14.setParameter("headerTitle12", "");
			instance5_1_14.setParameter("headerTitle1", "Corps");
			instance5_1_14.setParameter("headerTitle13", "");
			instance5_1_14.setParameter("headerTitle2", "Description");
			instance5_1_14.setParameter("headerTitle3", "");
			instance5_1_14.setParameter("headerTitle4", "");
			instance5_1_14.setParameter("headerTitle5", "");
			instance5_1_14.setParameter("headerTitle6", "");
			instance5_1_14.setParameter("headerTitle7", "");
			instance5_1_14.setParameter("headerTitle8", "");
			instance5_1_14.setParameter("headerTitle9", "");
			instance5_1_14.setParameter("headerTitle49", "");
			// Three columns, matching columnIndex 0, 1 and 2 in the cells below. Adding a column
			// means raising this value and adding a header title.
			instance5_1_14.setParameter("nbLines", 3);
			// $Name resolves against the package passed in as me, so the caption names the
			// package, not a constraint.
			instance5_1_14.setParameter("caption", "Contraintes du package \"$Name\"");
			instance5_1_14.setParameter("headerTitle40", "");
			instance5_1_14.setParameter("tableAlignment", "BOTH");
			instance5_1_14.setParameter("headerTitle42", "");
			instance5_1_14.setParameter("headerTitle41", "");
			instance5_1_14.setParameter("headerTitle44", "");
			instance5_1_14.setParameter("headerTitle43", "");
			instance5_1_14.setParameter("headerTitle46", "");
			instance5_1_14.setParameter("headerTitle45", "");
			instance5_1_14.setParameter("headerTitle48", "");
			instance5_1_14.setParameter("headerTitle47", "");
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_14 = (IProductionBehavior) instance5_1_14.getNodeType()
			        .getNodeBehavior();
			// The table must be opened before the rows are produced and closed after them.
			// Otherwise the cells would land outside it.
			nodeBehavior5_1_14.beginProduction(instance5_1_14, me, iMe, nMe, ctx);

			m5_1_14_1(me, iMe, nMe, ctx);
			if (nodeBehavior5_1_14.endProduction(instance5_1_14, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_14", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

    /**
     * Emits one row per constraint defined on the package: name, body, then description. The cells
     * are called in column order.
     */
    private void m5_1_14_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
        try {
            // Navigate to the constraints defined on the package
            NodeInstance instance5_1_14_1 = new NodeInstance();
            instance5_1_14_1
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance5_1_14_1.setContext(activationContext);
            instance5_1_14_1.setInputMetaclass(IPackage.class);
            instance5_1_14_1.setOutputMetaclass(IConstraint.class);
            instance5_1_14_1.setParameter("sort", false);
            instance5_1_14_1.setParameter("outputStereotype", "None");
            instance5_1_14_1.setParameter("relation", "ConstraintDefinition");
            instance5_1_14_1.setParameter("sequenceMode", true);
            instance5_1_14_1.setParameter("inputStereotype", "None");
            // Apply nodeBehavior
            AbstractList<IElement> targets5_1_14_1 = ((INavigationBehavior) instance5_1_14_1.getNodeType()
                    .getNodeBehavior()).navigate(instance5_1_14_1, me, iMe, nMe, ctx);

            filterNodoc(targets5_1_14_1);

            for (int iTarget5_1_14_1 = 0; iTarget5_1_14_1 < targets5_1_14_1.size(); iTarget5_1_14_1++) {
                // Each constraint becomes the context for its three cells, so $Name and $Body in
                // those cells refer to the constraint.
                ctx.addContext(new IterationContext(targets5_1_14_1.get(iTarget5_1_14_1)));
                IElement ct5_1_14_1 = targets5_1_14_1.get(iTarget5_1_14_1);
                // The calls follow column order 0, 1, 2, in line with the header titles Nom, Corps
                // and Description.
                m5_1_14_1_1(ct5_1_14_1, iTarget5_1_14_1, targets5_1_14_1.size(), ctx);
                m5_1_14_1_2(ct5_1_14_1, iTarget5_1_14_1, targets5_1_14_1.size(), ctx);
                m5_1_14_1_3(ct5_1_14_1, iTarget5_1_14_1, targets5_1_14_1.size(), ctx);
                ctx.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_14_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

	/**
	 * Column 0 holds the constraint name. The text is set directly, so no nested node is needed.
	 */
	private void m5_1_14_1_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			//The Name of the constraint
			NodeInstance instance5_1_14_1_1 = new NodeInstance();
			instance5_1_14_1_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance5_1_14_1_1.setContext(activationContext);
			instance5_1_14_1_1.setParameter("insertionEnabled", true);
			instance5_1_14_1_1.setParameter("alignment", "LEFT");
			// Resolved against the constraint passed in as me.
			instance5_1_14_1_1.setParameter("text", "$Name");
			instance5_1_14_1_1.setParameter("paragraphStyle", "Normal");
			instance5_1_14_1_1.setParameter("characterStyle", "None");
			instance5_1_14_1_1.setParameter("columnIndex", 0);
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_14_1_1 = (IProductionBehavior) instance5_1_14_1_1.getNodeType()
			        .getNodeBehavior();
			nodeBehavior5_1_14_1_1.beginProduction(instance5_1_14_1_1, me, iMe, nMe, ctx);

			if (nodeBehavior5_1_14_1_1.endProduction(instance5_1_14_1_1, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_14_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 1 holds the constraint body, justified on both margins, unlike the other left-aligned
	 * cells.
	 */
	private void m5_1_14_1_2(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			//The Body of the constraint
			NodeInstance instance5_1_14_1_2 = new NodeInstance();
			instance5_1_14_1_2
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance5_1_14_1_2.setContext(activationContext);
			instance5_1_14_1_2.setParameter("insertionEnabled", true);
			// BOTH justifies the text to both margins, in line with the table's own alignment.
			instance5_1_14_1_2.setParameter("alignment", "BOTH");
			instance5_1_14_1_2.setParameter("text", "$Body");
			instance5_1_14_1_2.setParameter("paragraphStyle", "Normal");
			instance5_1_14_1_2.setParameter("characterStyle", "None");
			instance5_1_14_1_2.setParameter("columnIndex", 1);
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_14_1_2 = (IProductionBehavior) instance5_1_14_1_2.getNodeType()
			        .getNodeBehavior();
			nodeBehavior5_1_14_1_2.beginProduction(instance5_1_14_1_2, me, iMe, nMe, ctx);

			if (nodeBehavior5_1_14_1_2.endProduction(instance5_1_14_1_2, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_14_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 2 holds the constraint's "description" notes. "text" is empty because the content
	 * comes from the nested navigation.
	 */
	private void m5_1_14_1_3(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			//The cell holding the description note of the constraint
			NodeInstance instance5_1_14_1_3 = new NodeInstance();
			instance5_1_14_1_3
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance5_1_14_1_3.setContext(activationContext);
			instance5_1_14_1_3.setParameter("insertionEnabled", true);
			instance5_1_14_1_3.setParameter("alignment", "LEFT");
			instance5_1_14_1_3.setParameter("text", "");
			instance5_1_14_1_3.setParameter("paragraphStyle", "Normal");
			instance5_1_14_1_3.setParameter("characterStyle", "None");
			instance5_1_14_1_3.setParameter("columnIndex", 2);
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_14_1_3 = (IProductionBehavior) instance5_1_14_1_3.getNodeType()
			        .getNodeBehavior();
			nodeBehavior5_1_14_1_3.beginProduction(instance5_1_14_1_3, me, iMe, nMe, ctx);

			// If there is no description note, nothing is written, and the cell is still produced,
			// empty.
			m5_1_14_1_3_1(me, iMe, nMe, ctx);
			if (nodeBehavior5_1_14_1_3.endProduction(instance5_1_14_1_3, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_14_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the notes named "description" on the constraint. Any number of them is allowed,
	 * including none.
	 */
	private void m5_1_14_1_3_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			// Navigate to description note
			NodeInstance instance5_1_14_1_3_1 = new NodeInstance();
			instance5_1_14_1_3_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance5_1_14_1_3_1.setContext(activationContext);
			instance5_1_14_1_3_1.setInputMetaclass(IModelElement.class);
			instance5_1_14_1_3_1.setOutputMetaclass(INote.class);
			instance5_1_14_1_3_1.setParameter("noteName", "description");
			instance5_1_14_1_3_1.setParameter("sort", false);
			instance5_1_14_1_3_1.setParameter("sequenceMode", true);
			// Apply nodeBehavior
			AbstractList<IElement> targets5_1_14_1_3_1 = ((INavigationBehavior) instance5_1_14_1_3_1.getNodeType()
			        .getNodeBehavior()).navigate(instance5_1_14_1_3_1, me, iMe, nMe, ctx);

            filterNodoc(targets5_1_14_1_3_1);

			// Several description notes are written one after another into the same cell.
			for (int iTarget5_1_14_1_3_1 = 0; iTarget5_1_14_1_3_1 < targets5_1_14_1_3_1.size(); iTarget5_1_14_1_3_1++) {
				ctx.addContext(new IterationContext(targets5_1_14_1_3_1.get(iTarget5_1_14_1_3_1)));
				IElement ct5_1_14_1_3_1 = targets5_1_14_1_3_1.get(iTarget5_1_14_1_3_1);

				//export the description note content
				m5_1_14_1_3_1_1(ct5_1_14_1_3_1, iTarget5_1_14_1_3_1, targets5_1_14_1_3_1.size(), ctx);

				ctx.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_14_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}


	/**
	 * Writes a description note's content as it is, with no prefix, unlike the summary text, which
	 * starts with ": ".
	 */
	private void m5_1_14_1_3_1_1(IElement me, int iMe, int nMe, IterationContext ctx) throws TemplateNodeException {
		try {
			//export directly the note
			NodeInstance instance5_1_14_1_3_1_1 = new NodeInstance();
			instance5_1_14_1_3_1_1
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance5_1_14_1_3_1_1.setContext(activationContext);
			instance5_1_14_1_3_1_1.setParameter("text", "$Content");
			instance5_1_14_1_3_1_1.setParameter("characterStyle", "None");
			// Apply nodeBehavior
			IProductionBehavior nodeBehavior5_1_14_1_3_1_1 = (IProductionBehavior) instance5_1_14_1_3_1_1.getNodeType()
			        .getNodeBehavior();
			nodeBehavior5_1_14_1_3_1_1.beginProduction(instance5_1_14_1_3_1_1, me, iMe, nMe, ctx);

			if (nodeBehavior5_1_14_1_3_1_1.endProduction(instance5_1_14_1_3_1_1, ctx)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_14_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
}
