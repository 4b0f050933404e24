package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated template body: each private method is one template node, and its name and the id in
 * its TemplateNodeException carry the node's path in the tree. A method named m8_1_12_1_2 calls
 * its children m8_1_12_1_2_1 to _3 in that order, so output order follows call order. Only the
 * methods shown are here; m13 and filterNodoc are members of this class whose code is not shown.
 */
public class INCOSEDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	private void m8_1_12_1_1_7_1_2(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Production node with fixed text " : ". It writes a separator between the preceding
			// output and what the sibling nodes produce next.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			// The production count goes up only when endProduction reports true, so a node that
			// produced nothing does not add to the count.
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			// A TemplateNodeException is rethrown as it is, so the id of the deepest failing node
			// reaches the caller instead of being rewrapped by every ancestor on the way up.
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_1_7_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_1_7_1_3(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The $MultiplicityMin and $MultiplicityMax placeholders are filled from the current
			// source element when the node runs, giving for example "[0..*]" for a min of 0 and a
			// max of *.
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_1_7_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_1_7_1_4(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_1_7_1_4", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_1_7_1_5(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Navigation node: from an attribute, follow the "Type" relation to its IGeneralClass.
			// Sorting is off, so targets come in model order.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAttribute.class);
			nodeInstance.setOutputMetaclass(IGeneralClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Type");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			// filterNodoc runs on the list in place before the size is read, so the loop bound and
			// the modulo passed to children both count only the elements that remain.
			this.filterNodoc(targets);
			// Each target gets its own IterationContext pushed for the duration of the child call
			// and popped afterwards. The child gets its position i and the total count, for
			// example i = 0..2 with modulo 3 for three targets. If the list is empty, nothing is
			// produced. If the child throws, removeContext is skipped and the pushed context stays
			// on the stack.
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m8_1_12_1_1_7_1_5_1((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_1_7_1_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_1_7_1_5_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// $Name is resolved against the type found by the parent navigation, not against the
			// attribute.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_1_7_1_5_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_1_8(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Navigation node that goes from an association end to the opposite end or ends. With
			// isNavigable set to false, ends are not filtered by navigability.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("isNavigable", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			this.filterNodoc(targets);
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m8_1_12_1_1_8_1((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_1_8", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_1_8_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Comma-separated list node using " ; " as the separator and no start or end text. The
			// owner names that the child navigation produces for each opposite end are emitted
			// between beginProduction and endProduction, so they are joined into one list.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", " ; ");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			// The child is given the same source, index and modulo as this node, not a new
			// iteration, because the list node wraps its children and does not iterate.
			m8_1_12_1_1_8_1_1(source , index, modulo, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_1_8_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_1_8_1_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IClassifier.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Owner" relation: from the association end to its owning classifier. Each owner is
			// rendered by m13.
			nodeInstance.setParameter("relation", "Owner");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			this.filterNodoc(targets);
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m13((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_1_8_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Table cell node for column index 1, with paragraph style "Normal" and alignment
			// "BOTH". insertionEnabled is false. Its three children fill this one cell in order:
			// association description, qualifier descriptions, then opposite-end descriptions.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", false);
			nodeInstance.setParameter("alignment", "BOTH");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			m8_1_12_1_2_1(source , index, modulo, iterationContext);
			m8_1_12_1_2_2(source , index, modulo, iterationContext);
			m8_1_12_1_2_3(source , index, modulo, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Related" relation: from the association end to its IAssociation, so the
			// association's own description note is printed in this cell.
			nodeInstance.setParameter("relation", "Related");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			this.filterNodoc(targets);
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m8_1_12_1_2_1_1((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_1_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// NoteNavigation selects only the notes of type "description" attached to the element.
			// An element with no such note produces no paragraph.
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			this.filterNodoc(targets);
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m8_1_12_1_2_1_1_1((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_1_1_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// With removeEmptyParagraph set to false, a description note whose content is empty
			// still leaves an empty "Normal" paragraph in the cell.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_2(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAttribute.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			// "Qualifier" relation: the qualifier attributes of the association end. Each
			// qualifier contributes its description notes, if any, as paragraphs.
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			this.filterNodoc(targets);
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m8_1_12_1_2_2_1((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_2_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			this.filterNodoc(targets);
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m8_1_12_1_2_2_1_1((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_2_1_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_3(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			// Same opposite-end navigation as m8_1_12_1_1_8, but here the description notes of the
			// opposite end are added to the table cell instead of listing owner names.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("isNavigable", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			this.filterNodoc(targets);
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m8_1_12_1_2_3_1((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_3_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior= (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			AbstractList<IElement> targets = behavior.navigate(nodeInstance, source, index, modulo, iterationContext);
			this.filterNodoc(targets);
			for (int i=0; i<targets.size();i++){
				iterationContext.addContext(new IterationContext((IElement)targets.get(i)));
				m8_1_12_1_2_3_1_1((IElement)targets.get(i) ,i , targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_3_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m8_1_12_1_2_3_1_1(IElement source , int index, int modulo, IterationContext iterationContext) throws TemplateNodeException{
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior= (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior() ;
			productionBehavior.beginProduction(nodeInstance, source, index, modulo, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)){
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e){
			throw (e);
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_12_1_2_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
