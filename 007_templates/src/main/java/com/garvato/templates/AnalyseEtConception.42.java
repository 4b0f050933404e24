package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template responsible of producing the content of the template.
 */
public class AnalyseEtConception implements ITemplate {
	
	/**
	 * The activation context. Holds the global state of the template generation. Be careful !
	 */
	private ActivationContext activationContext;
	/**
	 * Generic logger for the template.
	 */
	private Logger logger;
	
	/*
	* 19.1 Production de la Description
	* @param element : the current element 
	*/
	private void m19_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
	try {
			// Node ResultsNavigation content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// the node activation types for initialisation
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// all the parameters values
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			// we activate the navigation node
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(nodeInstance, element, position, elementsCount, context);

			// We remove all elements which have been marked to be not
			// produced with a Nodoc note
			filterNodoc(results);
			
			// we begin a iteration
			for(int i=0; i<results.size(); i++){
				// we add a new context depending on the current value
				context.addContext(new IterationContext( results.get(i) ));
				
					m19_1_1(results.get(i), i, results.size(), context);
							
				context.removeContext();
			} // for each element
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("19_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ResultsNavigation content 
	
	
	/*
	* 19.1.1 Production de la Description
	* @param element : the current element 
	*/
	private void m19_1_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node Paragraph content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// all the parameters values
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
					nodeInstance.setParameter("removeEmptyParagraph", false);
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("19_1_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node Paragraph content 
	
	
	/*
	* 19.2 Production des Documents Externes
	* @param element : the current element 
	*/
	private void m19_2 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
	try {
			// Node ResultsNavigation content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// the node activation types for initialisation
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			// all the parameters values
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "description");
			nodeInstance.setParameter("sequenceMode", true);
			// we activate the navigation node
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(nodeInstance, element, position, elementsCount, context);

			// We remove all elements which have been marked to be not
			// produced with a Nodoc note
			filterNodoc(results);
			
			// we begin a iteration
			for(int i=0; i<results.size(); i++){
				// we add a new context depending on the current value
				context.addContext(new IterationContext( results.get(i) ));
				
					m19_2_1(results.get(i), i, results.size(), context);
							
				context.removeContext();
			} // for each element
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("19_2","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ResultsNavigation content 
	
	
	/*
	* 19.2.1 Production des Documents Externes
	* @param element : the current element 
	*/
	private void m19_2_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node ExternDocument content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			// the activation context
			nodeInstance.setContext(activationContext);
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("19_2_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ExternDocument content 
	
	
	/*
	* 20 Production "Specifications, Analysis, etc ... new image step"
	* @param element : the current element 
	*/
	private void m20 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			m20_1 (element, position, elementsCount, context);
			m20_2 (element, position, elementsCount, context);
			m20_3 (element, position, elementsCount, context);
			m20_4 (element, position, elementsCount, context);
			m20_5 (element, position, elementsCount, context);
			m20_6 (element, position, elementsCount, context);
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // page : Production "Specifications, Analysis, etc ... new image step"
	
	
	/*
	* 20.1 Production Title-11
	* @param element : the current element 
	*/
	private void m20_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node Paragraph content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// all the parameters values
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "None");
					nodeInstance.setParameter("removeEmptyParagraph", false);
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			this.m20_1_1(element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node Paragraph content 
	
	
	/*
	* 20.1.1 Production Specification Documents
	* @param element : the current element 
	*/
	private void m20_1_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
	try {
			// Node ResultsNavigation content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// the node activation types for initialisation
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			// all the parameters values
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "specification");
			nodeInstance.setParameter("sequenceMode", true);
			// we activate the navigation node
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(nodeInstance, element, position, elementsCount, context);

			// We remove all elements which have been marked to be not
			// produced with a Nodoc note
			filterNodoc(results);
			
			// we begin a iteration
			for(int i=0; i<results.size(); i++){
				// we add a new context depending on the current value
				context.addContext(new IterationContext( results.get(i) ));
				
					m20_1_1_1(results.get(i), i, results.size(), context);
							
				context.removeContext();
			} // for each element
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_1_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ResultsNavigation content 
	
	
	/*
	* 20.1.1.1 Production Specification Documents
	* @param element : the current element 
	*/
	private void m20_1_1_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node CommaSeparatedList content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// all the parameters values
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("startSeparator", "Specifications");
			nodeInstance.setParameter("characterStyle", "None");
					nodeInstance.setParameter("separator", "");
			nodeInstance.setParameter("endSeparator", "");
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_1_1_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node CommaSeparatedList content 
	
	
	/*
	* 20.2 Production Specification Documents-12
	* @param element : the current element 
	*/
	private void m20_2 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
	try {
			// Node ResultsNavigation content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// the node activation types for initialisation
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			// all the parameters values
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "specification");
			nodeInstance.setParameter("sequenceMode", true);
			// we activate the navigation node
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(nodeInstance, element, position, elementsCount, context);

			// We remove all elements which have been marked to be not
			// produced with a Nodoc note
			filterNodoc(results);
			
			// we begin a iteration
			for(int i=0; i<results.size(); i++){
				// we add a new context depending on the current value
				context.addContext(new IterationContext( results.get(i) ));
				
					m20_2_1(results.get(i), i, results.size(), context);
							
				context.removeContext();
			} // for each element
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_2","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ResultsNavigation content 
	
	
	/*
	* 20.2.1 Production Make Document
	* @param element : the current element 
	*/
	private void m20_2_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node ExternDocument content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			// the activation context
			nodeInstance.setContext(activationContext);
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_2_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ExternDocument content 
	
	
	/*
	* 20.3 Production Specification Documents-13
	* @param element : the current element 
	*/
	private void m20_3 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node Paragraph content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// all the parameters values
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "None");
					nodeInstance.setParameter("removeEmptyParagraph", false);
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			this.m20_3_1(element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_3","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node Paragraph content 
	
	
	/*
	* 20.3.1 Production Analysis Documents
	* @param element : the current element 
	*/
	private void m20_3_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
	try {
			// Node ResultsNavigation content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// the node activation types for initialisation
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			// all the parameters values
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "analysis");
			nodeInstance.setParameter("sequenceMode", true);
			// we activate the navigation node
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(nodeInstance, element, position, elementsCount, context);

			// We remove all elements which have been marked to be not
			// produced with a Nodoc note
			filterNodoc(results);
			
			// we begin a iteration
			for(int i=0; i<results.size(); i++){
				// we add a new context depending on the current value
				context.addContext(new IterationContext( results.get(i) ));
				
					m20_3_1_1(results.get(i), i, results.size(), context);
							
				context.removeContext();
			} // for each element
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_3_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ResultsNavigation content 
	
	
	/*
	* 20.3.1.1 Production Analysis Documents
	* @param element : the current element 
	*/
	private void m20_3_1_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node CommaSeparatedList content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// all the parameters values
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("startSeparator", "Analysis");
			nodeInstance.setParameter("characterStyle", "None");
					nodeInstance.setParameter("separator", "");
			nodeInstance.setParameter("endSeparator", "");

			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);

			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_3_1_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node CommaSeparatedList content 
	
	
	/*
	* 20.4 Production Specification Documents-14
	* @param element : the current element 
	*/
	private void m20_4 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
	try {
			// Node ResultsNavigation content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// the node activation types for initialisation
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			// all the parameters values
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "analysis");
			nodeInstance.setParameter("sequenceMode", true);
			// we activate the navigation node
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(nodeInstance, element, position, elementsCount, context);

			// We remove all elements which have been marked to be not
			// produced with a Nodoc note
			filterNodoc(results);
			
			// we begin a iteration
			for(int i=0; i<results.size(); i++){
				// we add a new context depending on the current value
				context.addContext(new IterationContext( results.get(i) ));
				
					m20_4_1(results.get(i), i, results.size(), context);
							
				context.removeContext();
			} // for each element
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_4","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ResultsNavigation content 
	
	
	/*
	* 20.4.1 Production Make Document
	* @param element : the current element 
	*/
	private void m20_4_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node ExternDocument content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			// the activation context
			nodeInstance.setContext(activationContext);
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_4_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ExternDocument content 
	
	
	/*
	* 20.5 Production Specification Documents-15
	* @param element : the current element 
	*/
	private void m20_5 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node Paragraph content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// all the parameters values
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "None");
					nodeInstance.setParameter("removeEmptyParagraph", false);
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			this.m20_5_1(element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_5","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node Paragraph content 
	
	
	/*
	* 20.5.1 Production Design Documents
	* @param element : the current element 
	*/
	private void m20_5_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
	try {
			// Node ResultsNavigation content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// the node activation types for initialisation
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			// all the parameters values
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "design");
			nodeInstance.setParameter("sequenceMode", true);
			// we activate the navigation node
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(nodeInstance, element, position, elementsCount, context);

			// We remove all elements which have been marked to be not
			// produced with a Nodoc note
			filterNodoc(results);
			
			// we begin a iteration
			for(int i=0; i<results.size(); i++){
				// we add a new context depending on the current value
				context.addContext(new IterationContext( results.get(i) ));
				
					m20_5_1_1(results.get(i), i, results.size(), context);
							
				context.removeContext();
			} // for each element
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_5_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ResultsNavigation content 
	
	
	/*
	* 20.5.1.1 Production Design Documents
	* @param element : the current element 
	*/
	private void m20_5_1_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node CommaSeparatedList content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// all the parameters values
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("startSeparator", "Design");
			nodeInstance.setParameter("characterStyle", "None");
					nodeInstance.setParameter("separator", "");
			nodeInstance.setParameter("endSeparator", "");
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_5_1_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node CommaSeparatedList content 
	
	
	/*
	* 20.6 Production Specification Documents-16
	* @param element : the current element 
	*/
	private void m20_6 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
	try {
			// Node ResultsNavigation content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			// the activation context
			nodeInstance.setContext(activationContext);
			// the node activation types for initialisation
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IExternDocument.class);
			// all the parameters values
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("externDocName", "design");
			nodeInstance.setParameter("sequenceMode", true);
			// we activate the navigation node
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = navigationBehavior.navigate(nodeInstance, element, position, elementsCount, context);

			// We remove all elements which have been marked to be not
			// produced with a Nodoc note
			filterNodoc(results);
			
			// we begin a iteration
			for(int i=0; i<results.size(); i++){
				// we add a new context depending on the current value
				context.addContext(new IterationContext( results.get(i) ));
				
					m20_6_1(results.get(i), i, results.size(), context);
							
				context.removeContext();
			} // for each element
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_6","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ResultsNavigation content 
	
	
	/*
	* 20.6.1 Production Make Document
	* @param element : the current element 
	*/
	private void m20_6_1 (IElement element, int position, int elementsCount, IterationContext context) throws TemplateNodeException {
		try {
			// Node ExternDocument content
			NodeInstance nodeInstance = new NodeInstance();
			// the node definition class
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			// the activation context
			nodeInstance.setContext(activationContext);
			
			// we activate the production node
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// be careful to not modify the order of the next 2 instructions
			productionBehavior.beginProduction(nodeInstance,element, position, elementsCount, context);
			if (productionBehavior.endProduction(nodeInstance,context)) {
				// we increment the production count only if some text have been appended
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e){
		// we forward a template exception from sub nodes
		throw e;
		} catch (Exception e) {
			// we wrap any other exception and forward it as a node template
		  logger.debug(e);
			throw new TemplateNodeException("20_6_1","AnalyseEtConception", e.getLocalizedMessage());
		}
	} // node ExternDocument content 
}
