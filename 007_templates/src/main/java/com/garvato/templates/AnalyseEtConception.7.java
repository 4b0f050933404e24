package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.IPackageImport;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each mN method builds one document node. Gathering methods navigate the model and call their
 * child method once per result. Production methods open output, run their children, then close it.
 * The suffix of a method name is the node id that it reports in TemplateNodeException.
 */
public class AnalyseEtConception implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;


	/**
	 * performs description gathering.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_11_1_3_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		// A fresh NodeInstance is built on every call, so no node state carries over from one
		// source element to the next.
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
			// The cast only holds because the node type class set above is a navigation type. If
			// that class is switched to a production type, this cast throws, and the error is
			// rethrown as a TemplateNodeException for node 5_1_11_1_3_1.
			INavigationBehavior navigationNode = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> _descriptionList = navigationNode.navigate(node, source, index, sourceListSize, iterationContext);
			// Filtering happens before the loop, so the index and list size passed to each child
			// count only the kept notes. For example, with three notes of which one is filtered,
			// the children see indexes 0 and 1 with a size of 2.
			this.filterNodoc(_descriptionList);
			for (int descriptionIndex = 0; descriptionIndex < _descriptionList.size(); descriptionIndex++){
				IterationContext _descriptionIterationContext = new IterationContext(_descriptionList.get(descriptionIndex)); 
				// The pushed context must be popped by removeContext after each child call. If a
				// child throws, the pop is skipped and the exception leaves this method, so an
				// exception ends the whole walk instead of resuming the loop.
				iterationContext.addContext(_descriptionIterationContext);
				m5_1_11_1_3_1_1((IElement)_descriptionList.get(descriptionIndex), descriptionIndex, _descriptionList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException tnEx) {
			// A TemplateNodeException from a deeper node is rethrown unchanged, so it keeps the id
			// of the node that actually failed instead of taking this node's id.
			throw tnEx;
		}
		catch (Exception e) {
			// Any other exception is logged only at debug level, and only its localized message is
			// kept in the new exception. The original stack trace is lost from the thrown error.
			logger.debug(e);
			// The first argument is this method's node id and the second is the template name.
			// Every method in the class follows this same pattern.
			throw new TemplateNodeException("5_1_11_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_11_1_3_1_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text","$Content");
			node.setParameter("characterStyle","None");
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// beginProduction and endProduction must be called in this order on the same node. The
			// production count is incremented only when endProduction reports true.
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			boolean _charactereProductionResult = productionNode.endProduction(node, iterationContext);
			if (_charactereProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_11_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs table production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			node.setParameter("headerTitle39","");
			node.setParameter("headerTitle38","");
			node.setParameter("headerTitle36","");
			node.setParameter("headerTitle37","");
			node.setParameter("headerTitle34","");
			node.setParameter("headerTitle35","");
			node.setParameter("headerTitle32","");
			// The table has a header row. Only headerTitle0 to headerTitle2 carry text, which
			// matches nbLines 3 and the three cells that m5_1_12_1 fills, at columnIndex 0, 1 and
			// 2.
			node.setParameter("tableWithHeader",true);
			node.setParameter("headerTitle33","");
			node.setParameter("headerTitle30","");
			node.setParameter("headerTitle31","");
			node.setParameter("headerAlignment","CENTER");
			node.setParameter("tableStyle","ListeclaireAccent1");
			node.setParameter("headerTitle28","");
			node.setParameter("headerTitle27","");
			node.setParameter("headerTitle29","");
			node.setParameter("headerTitle23","");
			node.setParameter("headerTitle24","");
			node.setParameter("headerTitle25","");
			node.setParameter("headerTitle26","");
			node.setParameter("headerTitle20","");
			node.setParameter("horizontal",true);
			node.setParameter("headerTitle21","");
			node.setParameter("headerTitle22","");
			node.setParameter("headerTitle19","");
			node.setParameter("headerTitle18","");
			node.setParameter("headerTitle17","");
			node.setParameter("headerTitle16","");
			node.setParameter("headerTitle10","");
			node.setParameter("headerTitle11","");
			node.setParameter("headerTitle14","");
			node.setParameter("headerTitle15","");
			node.setParameter("headerTitle0","Nom");
			node.setParameter("headerTitle12","");
			node.setParameter("headerTitle1","Type");
			node.setParameter("headerTitle13","");
			node.setParameter("headerTitle2","Description");
			node.setParameter("headerTitle3","");
			node.setParameter("headerTitle4","");
			node.setParameter("headerTitle5","");
			node.setParameter("headerTitle6","");
			node.setParameter("headerTitle7","");
			node.setParameter("headerTitle8","");
			node.setParameter("headerTitle9","");
			node.setParameter("headerTitle49","");
			// This must equal the number of column headers in use and the number of cell methods.
			// Adding a column means raising it and adding a matching headerTitle and cell method.
			node.setParameter("nbLines",3);
			// $Name in the caption is resolved against the source package passed in, not against
			// the collaboration uses listed in the rows.
			node.setParameter("caption","Utilisations de collaboration par le package \"$Name\"");
			node.setParameter("headerTitle40","");
			node.setParameter("tableAlignment","BOTH");
			node.setParameter("headerTitle42","");
			node.setParameter("headerTitle41","");
			node.setParameter("headerTitle44","");
			node.setParameter("headerTitle43","");
			node.setParameter("headerTitle46","");
			node.setParameter("headerTitle45","");
			node.setParameter("headerTitle48","");
			node.setParameter("headerTitle47","");
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			// The rows are produced between beginProduction and endProduction, so they land inside
			// this table. Moving this call outside that pair would put the rows after the table.
			m5_1_12_1(source,  index,  sourceListSize, iterationContext);
			boolean _tableProductionResult = productionNode.endProduction(node, iterationContext);
			// When the package owns no collaboration uses, the table is still opened and closed
			// with no rows. Whether it counts toward production depends only on endProduction's
			// result.
			if (_tableProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs collaboration uses gathering.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			// The input metaclass is IPackage, so the source passed in is expected to be a
			// package. The items navigated through OwnedCollaborationUse are collaboration uses,
			// even though the local variables are named impactedPackages.
			node.setInputMetaclass(IPackage.class);
			node.setOutputMetaclass(ICollaborationUse.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			node.setParameter("relation","OwnedCollaborationUse");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			INavigationBehavior navigationNode = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> _impactedPackagesList = navigationNode.navigate(node, source, index, sourceListSize, iterationContext);
			this.filterNodoc(_impactedPackagesList);
			for (int impactedPackagesIndex = 0; impactedPackagesIndex < _impactedPackagesList.size(); impactedPackagesIndex++){
				IterationContext _impactedPackagesIterationContext = new IterationContext(_impactedPackagesList.get(impactedPackagesIndex)); 
				iterationContext.addContext(_impactedPackagesIterationContext);
				// All three cell methods receive the same element, index and size. Their call
				// order below is the row's column order, and it must agree with the columnIndex
				// values 0, 1 and 2.
				IElement currentSource = (IElement)_impactedPackagesList.get(impactedPackagesIndex);
				m5_1_12_1_1(currentSource,  impactedPackagesIndex,  _impactedPackagesList.size(), iterationContext);
				m5_1_12_1_2(currentSource,  impactedPackagesIndex,  _impactedPackagesList.size(), iterationContext);
				m5_1_12_1_3(currentSource,  impactedPackagesIndex,  _impactedPackagesList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs name cell production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			// Only this cell has insertionEnabled set to true, and it is the first cell of each
			// row. The other cells of the row are produced with it set to false.
			node.setParameter("insertionEnabled",true);
			node.setParameter("alignment","LEFT");
			node.setParameter("text","$Name");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			node.setParameter("columnIndex",0);
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			boolean _impactedPackageNameProductionResult = productionNode.endProduction(node, iterationContext);
			if (_impactedPackageNameProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs type cell production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1_2( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			// The text is empty here. The content of this cell comes from the nested type
			// navigation, which writes a paragraph for each Type target.
			node.setParameter("insertionEnabled",false);
			node.setParameter("alignment","LEFT");
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			node.setParameter("columnIndex",1);
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			// The child runs between begin and end, so its paragraphs fall inside this cell. When
			// there is no type, the cell is left empty.
			m5_1_12_1_2_1(source,  index,  sourceListSize, iterationContext);
			boolean _impactedModuleProductionResult = productionNode.endProduction(node, iterationContext);
			if (_impactedModuleProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs type gathering.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1_2_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(ICollaborationUse.class);
			node.setOutputMetaclass(ICollaboration.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			// This navigates the Type relation from the collaboration use to a collaboration. Each
			// result gets its own paragraph holding a reference.
			node.setParameter("relation","Type");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			INavigationBehavior navigationNode = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> _typeList = navigationNode.navigate(node, source, index, sourceListSize, iterationContext);
			this.filterNodoc(_typeList);
			for (int typeIndex = 0; typeIndex < _typeList.size(); typeIndex++){
				IterationContext _typeIterationContext = new IterationContext(_typeList.get(typeIndex)); 
				iterationContext.addContext(_typeIterationContext);
				m5_1_12_1_2_1_1((IElement)_typeList.get(typeIndex), typeIndex, _typeList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs paragraph production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1_2_1_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			// Because removeEmptyParagraph is false, the paragraph is kept even if the reference
			// inside it produces nothing.
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			// The reference is produced inside the open paragraph, so the collaboration name
			// appears as a reference in the Type column.
			m5_1_12_1_2_1_1_1(source, index,  sourceListSize, iterationContext);
			boolean _collaborationProductionResult = productionNode.endProduction(node, iterationContext);
			if (_collaborationProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs reference production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1_2_1_1_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			// $Name is resolved against the collaboration, which is the element of the current
			// type iteration.
			node.setParameter("text","$Name");
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			boolean _typeNameProductionResult = productionNode.endProduction(node, iterationContext);
			if (_typeNameProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs description cell production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1_3( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled",false);
			node.setParameter("alignment","LEFT");
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			node.setParameter("columnIndex",2);
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			// The description notes are written inside this cell. A collaboration use with several
			// description notes gets one paragraph per note.
			m5_1_12_1_3_1(source,  index,  sourceListSize, iterationContext);
			boolean _descriptionProductionResult = productionNode.endProduction(node, iterationContext);
			if (_descriptionProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs collaboration use description gathering.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1_3_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			// This gathers only the notes named description that belong to the current
			// collaboration use, not the notes of the package.
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
			INavigationBehavior navigationNode = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> _collaborationDescriptionList = navigationNode.navigate(node, source, index, sourceListSize, iterationContext);
			this.filterNodoc(_collaborationDescriptionList);
			for (int collaborationDescriptionIndex = 0; collaborationDescriptionIndex < _collaborationDescriptionList.size(); collaborationDescriptionIndex++){
				IterationContext _collaborationDescriptionIterationContext = new IterationContext(_collaborationDescriptionList.get(collaborationDescriptionIndex)); 
				iterationContext.addContext(_collaborationDescriptionIterationContext);
				m5_1_12_1_3_1_1((IElement)_collaborationDescriptionList.get(collaborationDescriptionIndex), collaborationDescriptionIndex, _collaborationDescriptionList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs collaboration use description production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_12_1_3_1_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			// $Content here is the note body. The empty-paragraph setting keeps a paragraph even
			// when that body is empty.
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			boolean _collaborationDescriptionProductionResult = productionNode.endProduction(node, iterationContext);
			if (_collaborationDescriptionProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_12_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs table production.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_13( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			node.setParameter("headerTitle39","");
			node.setParameter("headerTitle38","");
			node.setParameter("headerTitle36","");
			node.setParameter("headerTitle37","");
			node.setParameter("headerTitle34","");
			node.setParameter("headerTitle35","");
			node.setParameter("headerTitle32","");
			node.setParameter("tableWithHeader",true);
			node.setParameter("headerTitle33","");
			node.setParameter("headerTitle30","");
			node.setParameter("headerTitle31","");
			node.setParameter("headerAlignment","CENTER");
			node.setParameter("tableStyle","ListeclaireAccent1");
			node.setParameter("headerTitle28","");
			node.setParameter("headerTitle27","");
			node.setParameter("headerTitle29","");
			node.setParameter("headerTitle23","");
			node.setParameter("headerTitle24","");
			node.setParameter("headerTitle25","");
			node.setParameter("headerTitle26","");
			node.setParameter("headerTitle20","");
			node.setParameter("horizontal",true);
			node.setParameter("headerTitle21","");
			node.setParameter("headerTitle22","");
			node.setParameter("headerTitle19","");
			node.setParameter("headerTitle18","");
			node.setParameter("headerTitle17","");
			node.setParameter("headerTitle16","");
			node.setParameter("headerTitle10","");
			node.setParameter("headerTitle11","");
			node.setParameter("headerTitle14","");
			node.setParameter("headerTitle15","");
			node.setParameter("headerTitle0","Nom");
			node.setParameter("headerTitle12","");
			// This table has two columns, Nom and Résumé, to match nbLines 2.
			node.setParameter("headerTitle1","Résumé");
			node.setParameter("headerTitle13","");
			node.setParameter("headerTitle2","");
			node.setParameter("headerTitle3","");
			node.setParameter("headerTitle4","");
			node.setParameter("headerTitle5","");
			node.setParameter("headerTitle6","");
			node.setParameter("headerTitle7","");
			node.setParameter("headerTitle8","");
			node.setParameter("headerTitle9","");
			node.setParameter("headerTitle49","");
			// Its row content comes from m5_1_13_1 and m5_1_13_2, which run in that order inside
			// the table.
			node.setParameter("nbLines",2);
			node.setParameter("caption","Eléments importés par le package \"$Name\"");
			node.setParameter("headerTitle40","");
			node.setParameter("tableAlignment","BOTH");
			node.setParameter("headerTitle42","");
			node.setParameter("headerTitle41","");
			node.setParameter("headerTitle44","");
			node.setParameter("headerTitle43","");
			node.setParameter("headerTitle46","");
			node.setParameter("headerTitle45","");
			node.setParameter("headerTitle48","");
			node.setParameter("headerTitle47","");
			IProductionBehavior productionNode = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			productionNode.beginProduction(node, source, index, sourceListSize, iterationContext);
			m5_1_13_1(source,  index,  sourceListSize, iterationContext);
			// This runs after the package-import rows have been produced, and inside the same
			// table, so any output it writes follows those rows.
			m5_1_13_2(source,  index,  sourceListSize, iterationContext);
			boolean _tableProductionResult = productionNode.endProduction(node, iterationContext);
			if (_tableProductionResult) activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
	/**
	 * performs package imports gathering.
	 * @param source source element.
	 * @param index source element index.
	 * @param sourceListSize source element list size.
	 * @param iterationContext the iteration context.
	 * @throws TemplateNodeException an exception thrown by the node.
	 */
	private void m5_1_13_1( IElement source, int  index, int  sourceListSize, IterationContext iterationContext)  throws TemplateNodeException
 	{
		try {
			NodeInstance node = (NodeInstance) new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IPackage.class);
			// The output is the package imports the package owns through OwnedPackageImport, not
			// the imported packages themselves. The row content is produced per import by
			// m5_1_13_1_1.
			node.setOutputMetaclass(IPackageImport.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			node.setParameter("relation","OwnedPackageImport");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			INavigationBehavior navigationNode = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> _importedPackageList = navigationNode.navigate(node, source, index, sourceListSize, iterationContext);
			// Elements removed by filterNodoc are never passed to m5_1_13_1_1, and they are not
			// counted in the size given to it.
			this.filterNodoc(_importedPackageList);
			for (int importedPackageIndex = 0; importedPackageIndex < _importedPackageList.size(); importedPackageIndex++){
				IterationContext _importedPackageIterationContext = new IterationContext(_importedPackageList.get(importedPackageIndex)); 
				iterationContext.addContext(_importedPackageIterationContext);
				m5_1_13_1_1((IElement)_importedPackageList.get(importedPackageIndex), importedPackageIndex, _importedPackageList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException tnEx) {
			throw tnEx;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_13_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	
			
	}
}
