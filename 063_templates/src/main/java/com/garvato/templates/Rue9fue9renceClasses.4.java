package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class Rue9fue9renceClasses implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;
	
	// producer: diagram of the element
	private void m2_5_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// The caption is the element's $Name, produced under the "Normal" paragraph style.
			nodeInstance.setParameter("caption", "$Name");
			
			// The node type is resolved from the class name string set above, and its behavior is
			// cast to IProductionBehavior. A navigation type name here would fail the cast and
			// surface as a TemplateNodeException with id "2_5_1".
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// The production counter only advances when endProduction reports true. A node that
			// produced nothing leaves the count unchanged.
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_5_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: "description" notes of the element
	private void m2_5_2 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			// This navigator is the only one in the file that accepts any IModelElement as input
			// rather than an IClass. Notes are read from the element handed in, and results are
			// cast to IElement below.
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "description");
			// Notes keep their model order because sort is off.
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			// The loop reads results.size() after filterNodoc has run, so it covers whatever that
			// call leaves in the list. Each child gets its own position i and the list size as its
			// index and count, not the parent's.
			for (int i=0;i<results.size();i++) {
				// Each result's context is pushed before its child node runs and popped right
				// after. The next sibling and the code after the loop therefore see the parent's
				// context stack again.
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m2_5_2_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_5_2","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: note content
	private void m2_5_2_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// $Content is filled from the note element pushed as context by m2_5_2.
			// removeEmptyParagraph is false here, so an empty note still yields a "Normal"
			// paragraph.
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("2_5_2_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// sequence of the class sections
	private void m3 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		// The class sections are emitted strictly in this call order. Reordering the calls
		// reorders the sections in the generated document. The first exception stops the remaining
		// sections.
		try {
			m10(element, index, count, iterationContext);
			m3_2(element, index, count, iterationContext);
			m3_3(element, index, count, iterationContext);
			m3_4(element, index, count, iterationContext);
			m12(element, index, count, iterationContext);
			m3_6(element, index, count, iterationContext);
			m11(element, index, count, iterationContext);
			m6(element, index, count, iterationContext);
			m7(element, index, count, iterationContext);
			m8(element, index, count, iterationContext);
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: paragraph holding the realized interfaces
	private void m3_2 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		// The paragraph is opened before the interface navigation and closed after it. Everything
		// m3_2_1 produces is therefore nested inside this one paragraph.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// The paragraph's own text is empty; its visible content comes only from the nested
			// call between beginProduction and endProduction.
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// True here, unlike the note paragraph, so a class with no realized interfaces is
			// meant not to leave a blank "Texte" paragraph.
			nodeInstance.setParameter("removeEmptyParagraph", true);
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// This call must stay between beginProduction and endProduction. Moved after
			// endProduction, its output would fall outside the paragraph.
			m3_2_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: interface realizations of the class
	private void m3_2_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// The input is declared as IClass; each "Realized" result is an IInterfaceRealization
			// link, not the interface itself. The interface is reached one level further down in
			// m3_2_1_1_1.
			nodeInstance.setInputMetaclass(IClass.class);
			nodeInstance.setOutputMetaclass(IInterfaceRealization.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Realized");
			// sequenceMode and unsorted output keep realizations in model order, so the listed
			// interfaces follow that order.
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m3_2_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: comma separated list of implemented interfaces
	private void m3_2_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			// One comma list is opened per realization found by m3_2_1, each with its own
			// "Implémente: " prefix. The interfaces it lists come from m3_2_1_1_1 running inside
			// it.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// The escapes keep the source ASCII; the prefix text is "Implémente: ". The separator
			// is a bare comma with no trailing space.
			nodeInstance.setParameter("startSeparator", "Impl\u00e9mente: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// The interface navigation runs between begin and end so that its references become
			// the items of this list.
			m3_2_1_1_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: interface implemented by the realization
	private void m3_2_1_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInterfaceRealization.class);
			// From a realization, the "Implemented" relation yields the IInterface it points to.
			// Each result is emitted as a reference by m3_2_1_1_1_1.
			nodeInstance.setOutputMetaclass(IInterface.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Implemented");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m3_2_1_1_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: reference to the interface
	private void m3_2_1_1_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			// The reference text is the target's $Name, so the list shows interface names linked
			// to their definitions.
			nodeInstance.setParameter("text", "$Name");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_2_1_1_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: paragraph holding the parent classes
	private void m3_3 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		// Same layout as m3_2: an empty "Texte" paragraph whose content is produced by the nested
		// generalization navigation.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", true);
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// This call must stay between beginProduction and endProduction so the inherited-class
			// list lands inside the paragraph.
			m3_3_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: generalizations of the class
	private void m3_3_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			// "Parent" yields IGeneralization links, not classes. The parent class itself is
			// reached through "SuperType" in m3_3_1_1_1.
			nodeInstance.setOutputMetaclass(IGeneralization.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Parent");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m3_3_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: comma separated list of parent classes
	private void m3_3_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// The escape keeps the source ASCII; the prefix reads "Hérite de: ". As with
			// interfaces, one list is opened per generalization found.
			nodeInstance.setParameter("startSeparator", "H\u00e9rite de: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			m3_3_1_1_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: super type of the generalization
	private void m3_3_1_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IGeneralization.class);
			// The output is declared as IClass. Results are cast to IElement when handed to the
			// reference producer.
			nodeInstance.setOutputMetaclass(IClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "SuperType");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				m3_3_1_1_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3_1_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: reference to the parent class
	private void m3_3_1_1_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			// Each parent class is emitted as a reference labelled with its $Name.
			nodeInstance.setParameter("text", "$Name");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_3_1_1_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: paragraph holding the stereotypes
	private void m3_4 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		// Same layout again for stereotypes: the paragraph is opened first, and the content comes
		// from m3_4_1.
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", true);
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// The stereotype navigation runs inside the open paragraph, before endProduction
			// closes it.
			m3_4_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_4","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// navigator: stereotypes extending the class
	private void m3_4_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IClass.class);
			// "Extension" applied to the class yields its IStereotype elements directly. There is
			// no intermediate link element here, unlike interfaces and parents.
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Extension");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			
			AbstractList results = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior())
					.navigate(nodeInstance, element, index, count, iterationContext);
			filterNodoc(results);
			for (int i=0;i<results.size();i++) {
				iterationContext.addContext(new IterationContext((IElement) results.get(i)));
				// Each stereotype gets its own comma list node in m3_4_1_1, built with the index
				// and size from this loop.
				m3_4_1_1((IElement) results.get(i),i,results.size(),iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_4_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
	
	// producer: comma separated list of stereotypes
	private void m3_4_1_1 (IElement element,int index,int count,IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			// The escapes keep the source ASCII; the prefix reads "Stéréotypes: ".
			nodeInstance.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, index, count, iterationContext);
			
			// The nested call must stay between begin and end so that what it produces becomes the
			// content of this list.
			m3_4_1_1_1(element, index, count, iterationContext);
			
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("3_4_1_1","R\u00e9f\u00e9renceClasses",e.getLocalizedMessage());
		}
	}
}
