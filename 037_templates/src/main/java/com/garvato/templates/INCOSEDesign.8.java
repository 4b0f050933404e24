package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.IPackageImport;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each private method builds one template node and either produces output between beginProduction
 * and endProduction or navigates to child elements and calls the next method once per result. The
 * numbered method names mirror the nesting of the template tree.
 */
public class INCOSEDesign implements ITemplate {
	
	private Logger logger;
	private ActivationContext activationContext;
	
	/**
	 * Table cell in column 0 showing the element name.
	 */
	private void m5_1_12_1_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			// "$Name" is resolved against the element given to this cell.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			// The production count grows only when endProduction reports true; navigation methods
			// never touch the count.
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			// The original exception is logged only at debug level; afterwards just its localized
			// message travels on in the TemplateNodeException.
			logger.debug(e);
			// The first argument is this method's name without the leading "m" and serves as the
			// node id in error reports; keep the two in step when renaming or renumbering.
			throw new TemplateNodeException("5_1_12_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Table cell in column 1 holding the referenced types.
	 */
	private void m5_1_12_1_2(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			// The navigation runs after beginProduction and before endProduction, so any
			// references it produces end up inside this cell and not after it.
			m5_1_12_1_2_1(element, iteratorIdx, iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates from an activity to its collaborations through the "Type" relation.
	 */
	private void m5_1_12_1_2_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			AbstractList<IElement> result;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// The input metaclass is IActivity, so element is expected to be an activity, and the
			// results are collaborations reached through the "Type" relation.
			nodeInstance.setInputMetaclass(IActivity.class);
			nodeInstance.setOutputMetaclass(ICollaboration.class);
			// With sort false, results are kept in the order navigation returns them, and that
			// order sets the order of the output.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Type");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigation = (INavigationBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			result = navigation.navigate(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			// The filter runs before the loop, so the indices and sizes passed to children count
			// only the elements that remain after filtering.
			this.filterNodoc(result);
			for (int resultIdx = 0; resultIdx < result.size(); resultIdx++) {
				// Every addContext is paired with the removeContext two lines below, so nested
				// navigation sees the current result element on top of the context stack; a child
				// that throws leaves its entry pushed, because the pop is not in a finally block.
				iterationContext.addContext(new IterationContext(result.get(resultIdx)));
				// The child gets its position in the filtered list and that list's size, not the
				// caller's iteratorIdx and iteratorSize; with three collaborations the calls get
				// (0,3), (1,3) and (2,3).
				m5_1_12_1_2_1_1(result.get(resultIdx), resultIdx, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Paragraph holding the reference to the current element.
	 */
	private void m5_1_12_1_2_1_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Because removeEmptyParagraph is false, this paragraph stays in the output even when
			// its reference turns out empty.
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			m5_1_12_1_2_1_1_1(element, iteratorIdx, iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Reference to the element, labelled with its name.
	 */
	private void m5_1_12_1_2_1_1_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_2_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Table cell in column 2 holding the description notes.
	 */
	private void m5_1_12_1_3(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 2);
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			m5_1_12_1_3_1(element, iteratorIdx, iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates to the "description" notes of the element.
	 */
	private void m5_1_12_1_3_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			AbstractList<IElement> result;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			// The input metaclass is IModelElement, so any model element can be passed in; only
			// notes named "description" are returned.
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior navigation = (INavigationBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			result = navigation.navigate(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			this.filterNodoc(result);
			for (int resultIdx = 0; resultIdx < result.size(); resultIdx++) {
				iterationContext.addContext(new IterationContext(result.get(resultIdx)));
				m5_1_12_1_3_1_1(result.get(resultIdx), resultIdx, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Paragraph showing the note content.
	 */
	private void m5_1_12_1_3_1_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// "$Content" is resolved against the note passed in, because each note becomes the
			// current element in the loop of m5_1_12_1_3_1.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			// Because removeEmptyParagraph is false, an empty note content still produces a
			// paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Table of the packages imported by the package.
	 */
	private void m5_1_13(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			nodeInstance.setParameter("tableWithHeader", true);
			nodeInstance.setParameter("headerTitle33", "");
			nodeInstance.setParameter("headerTitle30", "");
			nodeInstance.setParameter("headerTitle31", "");
			nodeInstance.setParameter("headerAlignment", "CENTER");
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle28", "");
			nodeInstance.setParameter("headerTitle27", "");
			nodeInstance.setParameter("headerTitle29", "");
			nodeInstance.setParameter("headerTitle23", "");
			nodeInstance.setParameter("headerTitle24", "");
			nodeInstance.setParameter("headerTitle25", "");
			nodeInstance.setParameter("headerTitle26", "");
			nodeInstance.setParameter("headerTitle20", "");
			nodeInstance.setParameter("horizontal", true);
			nodeInstance.setParameter("headerTitle21", "");
			nodeInstance.setParameter("headerTitle22", "");
			nodeInstance.setParameter("headerTitle19", "");
			nodeInstance.setParameter("headerTitle18", "");
			nodeInstance.setParameter("headerTitle17", "");
			nodeInstance.setParameter("headerTitle16", "");
			nodeInstance.setParameter("headerTitle10", "");
			nodeInstance.setParameter("headerTitle11", "");
			nodeInstance.setParameter("headerTitle14", "");
			nodeInstance.setParameter("headerTitle15", "");
			// Only headerTitle0 and headerTitle1 carry text; every other header title from 2 to 49
			// is set to the empty string.
			nodeInstance.setParameter("headerTitle0", "Name");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Summary");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle2", "");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			// nbLines 2 is set together with the two non-empty header titles "Name" and "Summary",
			// which match the column indices 0 and 1 used by the row cells.
			nodeInstance.setParameter("nbLines", 2);
			// "$Name" in the caption resolves against the element passed to this table, which is
			// the package and not an imported one.
			nodeInstance.setParameter("caption", "Imported Elements of Package \"$Name\"");
			nodeInstance.setParameter("headerTitle40", "");
			nodeInstance.setParameter("tableAlignment", "BOTH");
			nodeInstance.setParameter("headerTitle42", "");
			nodeInstance.setParameter("headerTitle41", "");
			nodeInstance.setParameter("headerTitle44", "");
			nodeInstance.setParameter("headerTitle43", "");
			nodeInstance.setParameter("headerTitle46", "");
			nodeInstance.setParameter("headerTitle45", "");
			nodeInstance.setParameter("headerTitle48", "");
			nodeInstance.setParameter("headerTitle47", "");
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			// Both children run between beginProduction and endProduction so that the import rows
			// land inside this table; m5_1_13_2 runs after all rows from m5_1_13_1 have been
			// produced.
			m5_1_13_1(element, iteratorIdx, iteratorSize, iterationContext);
			m5_1_13_2(element, iteratorIdx, iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates from a package to its owned package imports.
	 */
	private void m5_1_13_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			AbstractList<IElement> result;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// The input is the package and the output is its IPackageImport elements, not the
			// imported packages; m5_1_13_1_1 takes the second step.
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IPackageImport.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedPackageImport");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigation = (INavigationBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			result = navigation.navigate(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			this.filterNodoc(result);
			for (int resultIdx = 0; resultIdx < result.size(); resultIdx++) {
				iterationContext.addContext(new IterationContext(result.get(resultIdx)));
				m5_1_13_1_1(result.get(resultIdx), resultIdx, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates from a package import to the imported package, producing one table row each.
	 */
	private void m5_1_13_1_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			AbstractList<IElement> result;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackageImport.class);
			nodeInstance.setOutputMetaclass(IPackage.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "ImportedPackage" goes from an import to its target package; a package with no
			// imports produces no rows.
			nodeInstance.setParameter("relation", "ImportedPackage");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigation = (INavigationBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			result = navigation.navigate(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			this.filterNodoc(result);
			for (int resultIdx = 0; resultIdx < result.size(); resultIdx++) {
				iterationContext.addContext(new IterationContext(result.get(resultIdx)));
				// The same imported package drives both cells, so column 0 and column 1 of one row
				// always describe one element.
				IElement importedPackage = result.get(resultIdx);
				// The column 0 cell is produced before the column 1 cell for each imported
				// package; these two calls together make up one table row.
				m5_1_13_1_1_1(importedPackage, resultIdx, result.size(), iterationContext);
				m5_1_13_1_1_2(importedPackage, resultIdx, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Bookmarked table cell in column 0 holding the reference to the imported package.
	 */
	private void m5_1_13_1_1_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// This cell is marked as a bookmark, unlike the cells in columns 0 to 2 of the
			// collaboration table.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			m5_1_13_1_1_1_1(element, iteratorIdx, iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Reference to the element, labelled with its name.
	 */
	private void m5_1_13_1_1_1_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Bookmarked table cell in column 1 holding the summary notes.
	 */
	private void m5_1_13_1_1_2(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// This summary cell is a bookmark as well, so each row of the import table has two
			// bookmarked cells.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			m5_1_13_1_1_2_1(element, iteratorIdx, iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Navigates to the "summary" notes of the element.
	 */
	private void m5_1_13_1_1_2_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			AbstractList<IElement> result;
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// Only notes named "summary" are returned; if a package has none, column 1 of its row
			// gets no content from the loop.
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior navigation = (INavigationBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			result = navigation.navigate(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			this.filterNodoc(result);
			for (int resultIdx = 0; resultIdx < result.size(); resultIdx++) {
				iterationContext.addContext(new IterationContext(result.get(resultIdx)));
				m5_1_13_1_1_2_1_1(result.get(resultIdx), resultIdx, result.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Characters showing the note content after a colon.
	 */
	private void m5_1_13_1_1_2_1_1(final IElement element, final int iteratorIdx, final int iteratorSize, final IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The leading ": " is part of the text, so with several summary notes each content is
			// preceded by its own colon.
			nodeInstance.setParameter("text", ": $Content");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior production = (IProductionBehavior) nodeInstance
							.getNodeType().getNodeBehavior();
			production.beginProduction(nodeInstance, element, iteratorIdx,
							iteratorSize, iterationContext);
			if (production.endProduction(nodeInstance, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
