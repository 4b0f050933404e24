package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {
		private ActivationContext activationContext;
	private Logger logger;

	// 12.1.1 "from" paragraph
	private void m12_1_1(IElement thisIClassiInstance, int index, int parcours, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance iParagraphTypei_12_1_1 = new NodeInstance();
			iParagraphTypei_12_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			iParagraphTypei_12_1_1.setContext(activationContext);
			iParagraphTypei_12_1_1.setParameter("text", "from $Class ");
			iParagraphTypei_12_1_1.setParameter("paragraphStyle", "Soustitre");
			iParagraphTypei_12_1_1.setParameter("characterStyle", "Emphaseple");
			iParagraphTypei_12_1_1.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			
			IProductionBehavior iParagraphTypei_12_1_1Behavior = (IProductionBehavior)iParagraphTypei_12_1_1.getNodeType().getNodeBehavior();
			// beginProduction has to come before the child calls, and endProduction after them.
			// Calling either one out of order would place the path text outside the paragraph.
			iParagraphTypei_12_1_1Behavior.beginProduction(iParagraphTypei_12_1_1, thisIClassiInstance, index, parcours, context);
			// The order here is the ancestors, then a separator if the class has an owner, then
			// the class itself. For a class C in package P under root R, this gives "R.P.C".
			m12_1_1_1(thisIClassiInstance, index, parcours, context);
				m12_1_1_2(thisIClassiInstance, index, parcours, context);
				m12_1_1_3(thisIClassiInstance, index, parcours, context);
			// The production count is raised only when endProduction reports that something was
			// produced.
			if(iParagraphTypei_12_1_1Behavior.endProduction(iParagraphTypei_12_1_1, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			// A TemplateNodeException from a nested node is rethrown as is, so it keeps the id of
			// the node that failed. Wrapping it again would replace that id with this node's id.
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			// Any other failure is logged at debug level and reported under this node's id,
			// "12_1_1".
			throw new TemplateNodeException("12_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 12.1.1.1 Owner chain, recursing up through each owner
	private void m12_1_1_1(IElement thisIClassiInstance, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iSmartNavigationTypei1_12_1_1_1 = new NodeInstance();
			iSmartNavigationTypei1_12_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			iSmartNavigationTypei1_12_1_1_1.setContext(activationContext);
			iSmartNavigationTypei1_12_1_1_1.setInputMetaclass(IModelTree.class);
			iSmartNavigationTypei1_12_1_1_1.setOutputMetaclass(IModelTree.class);
			iSmartNavigationTypei1_12_1_1_1.setParameter("sort", Boolean.valueOf(false));
			iSmartNavigationTypei1_12_1_1_1.setParameter("outputStereotype", "None");
			iSmartNavigationTypei1_12_1_1_1.setParameter("relation", "Owner");
			// The SmartNavigation node is built from scratch on every call, with relation "Owner"
			// and the same parameters as in m12_1_1_1_2 and m12_1_1_2. They must stay identical so
			// that the separators line up with the names.
			iSmartNavigationTypei1_12_1_1_1.setParameter("sequenceMode", Boolean.valueOf(true));
			iSmartNavigationTypei1_12_1_1_1.setParameter("inputStereotype", "None");
			
			INavigationBehavior iSmartNavigationTypei1_12_1_1_1Behavior = (INavigationBehavior)iSmartNavigationTypei1_12_1_1_1.getNodeType().getNodeBehavior();
			AbstractList iModelTreei1_12_1_1_1 = iSmartNavigationTypei1_12_1_1_1Behavior.navigate(iSmartNavigationTypei1_12_1_1_1, thisIClassiInstance, index, parcours, context);

		// The list is filtered in place before its size is read. As a result, index and parcours
		// passed to the children count only the elements that remain.
		filterNodoc(iModelTreei1_12_1_1_1);
		for(int i1_12_1_1_1=0; i1_12_1_1_1<iModelTreei1_12_1_1_1.size(); i1_12_1_1_1++){
				// Each iteration pushes the current owner onto the context, and removeContext pops
				// it again. The pair must match for every iteration so that nested nodes resolve
				// against the right element.
				context.addContext(new IterationContext((IElement)iModelTreei1_12_1_1_1.get(i1_12_1_1_1)));
				// This recursive call comes before the separator and the name. Moving it after
				// them would print the path from innermost to outermost.
				m12_1_1_1((IElement)iModelTreei1_12_1_1_1.get(i1_12_1_1_1), i1_12_1_1_1, iModelTreei1_12_1_1_1.size(), context);
				// Prints the "." that joins this owner to its own owner. Nothing is printed when
				// this owner has no owner.
				m12_1_1_1_2((IElement)iModelTreei1_12_1_1_1.get(i1_12_1_1_1), i1_12_1_1_1, iModelTreei1_12_1_1_1.size(), context);
				// Prints the owner's name as plain characters, not as a reference. Only the class
				// at the end of the path gets a reference.
				m12_1_1_1_3((IElement)iModelTreei1_12_1_1_1.get(i1_12_1_1_1), i1_12_1_1_1, iModelTreei1_12_1_1_1.size(), context);
			context.removeContext();
		}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}


	// 12.1.1.1.2 Owner 
	private void m12_1_1_1_2(IElement thisIClassiInstance, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iSmartNavigationTypei2_12_1_1_1 = new NodeInstance();
			iSmartNavigationTypei2_12_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			iSmartNavigationTypei2_12_1_1_1.setContext(activationContext);
			iSmartNavigationTypei2_12_1_1_1.setInputMetaclass(IModelTree.class);
			iSmartNavigationTypei2_12_1_1_1.setOutputMetaclass(IModelTree.class);
			iSmartNavigationTypei2_12_1_1_1.setParameter("sort", Boolean.valueOf(false));
			iSmartNavigationTypei2_12_1_1_1.setParameter("outputStereotype", "None");
			iSmartNavigationTypei2_12_1_1_1.setParameter("relation", "Owner");
			iSmartNavigationTypei2_12_1_1_1.setParameter("sequenceMode", Boolean.valueOf(true));
			iSmartNavigationTypei2_12_1_1_1.setParameter("inputStereotype", "None");
			
			INavigationBehavior iSmartNavigationTypei2_12_1_1_1Behavior = (INavigationBehavior)iSmartNavigationTypei2_12_1_1_1.getNodeType().getNodeBehavior();
			AbstractList iModelTreei2_12_1_1_1 = iSmartNavigationTypei2_12_1_1_1Behavior.navigate(iSmartNavigationTypei2_12_1_1_1, thisIClassiInstance, index, parcours, context);

		filterNodoc(iModelTreei2_12_1_1_1);
		// parcours is the size of the filtered list, and index is the position within it. For the
		// single-owner case these are 0 and 1.
		for(int i2_12_1_1_1=0; i2_12_1_1_1<iModelTreei2_12_1_1_1.size(); i2_12_1_1_1++){
				context.addContext(new IterationContext((IElement)iModelTreei2_12_1_1_1.get(i2_12_1_1_1)));
				m12_1_1_1_2_1((IElement)iModelTreei2_12_1_1_1.get(i2_12_1_1_1), i2_12_1_1_1, iModelTreei2_12_1_1_1.size(), context);
			context.removeContext();
		}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 12.1.1.1.2.1 Separator 
	private void m12_1_1_1_2_1(IElement thisIModelTreei2_12_1_1_1, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iCharacterTypei1_12_1_1_1 = new NodeInstance();
			iCharacterTypei1_12_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			iCharacterTypei1_12_1_1_1.setContext(activationContext);
			// The literal "." is the path separator. It must match the separator emitted in
			// m12_1_1_2_1.
			iCharacterTypei1_12_1_1_1.setParameter("text", ".");
			iCharacterTypei1_12_1_1_1.setParameter("characterStyle", "Emphaseple");
			
			IProductionBehavior iCharacterTypei1_12_1_1_1Behavior = (IProductionBehavior)iCharacterTypei1_12_1_1_1.getNodeType().getNodeBehavior();
			iCharacterTypei1_12_1_1_1Behavior.beginProduction(iCharacterTypei1_12_1_1_1, thisIModelTreei2_12_1_1_1, index, parcours, context);
			if(iCharacterTypei1_12_1_1_1Behavior.endProduction(iCharacterTypei1_12_1_1_1, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 12.1.1.1.3 Name 
	private void m12_1_1_1_3(IElement thisIClassiInstance, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iCharacterTypei3_12_1_1_1 = new NodeInstance();
			iCharacterTypei3_12_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			iCharacterTypei3_12_1_1_1.setContext(activationContext);
			iCharacterTypei3_12_1_1_1.setParameter("text", "$Name");
			iCharacterTypei3_12_1_1_1.setParameter("characterStyle", "Emphaseple");
			
			IProductionBehavior iCharacterTypei3_12_1_1_1Behavior = (IProductionBehavior)iCharacterTypei3_12_1_1_1.getNodeType().getNodeBehavior();
			iCharacterTypei3_12_1_1_1Behavior.beginProduction(iCharacterTypei3_12_1_1_1, thisIClassiInstance, index, parcours, context);
			if(iCharacterTypei3_12_1_1_1Behavior.endProduction(iCharacterTypei3_12_1_1_1, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 12.1.1.2 Owner 
	private void m12_1_1_2(IElement thisIClassiInstance, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iSmartNavigationTypei10_12_1_1_1_2 = new NodeInstance();
			iSmartNavigationTypei10_12_1_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			iSmartNavigationTypei10_12_1_1_1_2.setContext(activationContext);
			iSmartNavigationTypei10_12_1_1_1_2.setInputMetaclass(IModelTree.class);
			iSmartNavigationTypei10_12_1_1_1_2.setOutputMetaclass(IModelTree.class);
			iSmartNavigationTypei10_12_1_1_1_2.setParameter("sort", Boolean.valueOf(false));
			iSmartNavigationTypei10_12_1_1_1_2.setParameter("outputStereotype", "None");
			iSmartNavigationTypei10_12_1_1_1_2.setParameter("relation", "Owner");
			iSmartNavigationTypei10_12_1_1_1_2.setParameter("sequenceMode", Boolean.valueOf(true));
			iSmartNavigationTypei10_12_1_1_1_2.setParameter("inputStereotype", "None");
			
			INavigationBehavior iSmartNavigationTypei10_12_1_1_1_2Behavior = (INavigationBehavior)iSmartNavigationTypei10_12_1_1_1_2.getNodeType().getNodeBehavior();
			AbstractList iModelTreei10_12_1_1_1_2 = iSmartNavigationTypei10_12_1_1_1_2Behavior.navigate(iSmartNavigationTypei10_12_1_1_1_2, thisIClassiInstance, index, parcours, context);

		filterNodoc(iModelTreei10_12_1_1_1_2);
		for(int i10_12_1_1_1_2=0; i10_12_1_1_1_2<iModelTreei10_12_1_1_1_2.size(); i10_12_1_1_1_2++){
				context.addContext(new IterationContext((IElement)iModelTreei10_12_1_1_1_2.get(i10_12_1_1_1_2)));
				m12_1_1_2_1((IElement)iModelTreei10_12_1_1_1_2.get(i10_12_1_1_1_2), i10_12_1_1_1_2, iModelTreei10_12_1_1_1_2.size(), context);
			context.removeContext();
		}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 12.1.1.2.1 Separator 
	private void m12_1_1_2_1(IElement thisIModelTreei10_12_1_1_1_2, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iCharacterTypei11_12_1_1_1 = new NodeInstance();
			iCharacterTypei11_12_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			iCharacterTypei11_12_1_1_1.setContext(activationContext);
			iCharacterTypei11_12_1_1_1.setParameter("text", ".");
			iCharacterTypei11_12_1_1_1.setParameter("characterStyle", "Emphaseple");
			
			IProductionBehavior iCharacterTypei11_12_1_1_1Behavior = (IProductionBehavior)iCharacterTypei11_12_1_1_1.getNodeType().getNodeBehavior();
			iCharacterTypei11_12_1_1_1Behavior.beginProduction(iCharacterTypei11_12_1_1_1, thisIModelTreei10_12_1_1_1_2, index, parcours, context);
			if(iCharacterTypei11_12_1_1_1Behavior.endProduction(iCharacterTypei11_12_1_1_1, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 12.1.1.3 Reference 
	private void m12_1_1_3(IElement thisIClassiInstance, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iReferenceTypei_12_1_1_1 = new NodeInstance();
			iReferenceTypei_12_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			iReferenceTypei_12_1_1_1.setContext(activationContext);
			iReferenceTypei_12_1_1_1.setParameter("text", "$Name");
			
			IProductionBehavior iReferenceTypei_12_1_1_1Behavior = (IProductionBehavior)iReferenceTypei_12_1_1_1.getNodeType().getNodeBehavior();
			iReferenceTypei_12_1_1_1Behavior.beginProduction(iReferenceTypei_12_1_1_1, thisIClassiInstance, index, parcours, context);
			if(iReferenceTypei_12_1_1_1Behavior.endProduction(iReferenceTypei_12_1_1_1, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("12_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}


	// 13 Package article
	private void m13(IElement thisIPackagei_13, int index, int parcours, IterationContext context) throws TemplateNodeException{
		try{
		// Each sub-step runs its own filter from the same package. An empty result in one step
		// does not affect the others.
		m13_1(thisIPackagei_13, index, parcours, context);
			m13_2(thisIPackagei_13, index, parcours, context);
			m13_3(thisIPackagei_13, index, parcours, context);
			m13_4(thisIPackagei_13, index, parcours, context);
			m13_5(thisIPackagei_13, index, parcours, context);
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.1 Class 
	private void m13_1(IElement thisIPackagei_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

		NodeInstance iFilterTypei_13 = new NodeInstance();
		iFilterTypei_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		iFilterTypei_13.setContext(activationContext);
		iFilterTypei_13.setInputMetaclass(IClass.class);
		iFilterTypei_13.setOutputMetaclass(IClass.class);
		iFilterTypei_13.setParameter("sort", Boolean.valueOf(false));
		iFilterTypei_13.setParameter("nameFilter", "");
		iFilterTypei_13.setParameter("sequenceMode", Boolean.valueOf(true));
		iFilterTypei_13.setParameter("parentFilterStereotype", "None");
		iFilterTypei_13.setParameter("inputStereotype", "None");
		
		INavigationBehavior iFilterTypei_13Behavior = (INavigationBehavior)iFilterTypei_13.getNodeType().getNodeBehavior();
		AbstractList iClassi_13 = iFilterTypei_13Behavior.navigate(iFilterTypei_13, thisIPackagei_13, index, parcours, context);

		// The list is filtered in place before the loop, so index and parcours describe only the
		// elements that remain.
		filterNodoc(iClassi_13);
		for(int i13_1=0; i13_1<iClassi_13.size(); i13_1++){
				// The context is pushed and popped around each class, so the reference node
				// resolves against that class.
				context.addContext(new IterationContext((IElement)iClassi_13.get(i13_1)));
				m13_1_1((IElement)iClassi_13.get(i13_1), i13_1, iClassi_13.size(), context);
			context.removeContext();
		}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.1.1 Reference 
	private void m13_1_1(IElement thisIClassi_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iReferenceTypei1_13 = new NodeInstance();
			iReferenceTypei1_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			iReferenceTypei1_13.setContext(activationContext);
			iReferenceTypei1_13.setParameter("text", "$Name");
			
			IProductionBehavior iReferenceTypei1_13Behavior = (IProductionBehavior)iReferenceTypei1_13.getNodeType().getNodeBehavior();
			iReferenceTypei1_13Behavior.beginProduction(iReferenceTypei1_13, thisIClassi_13, index, parcours, context);
			if(iReferenceTypei1_13Behavior.endProduction(iReferenceTypei1_13, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.2 DataType 
	private void m13_2(IElement thisIPackagei_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

		NodeInstance iFilterTypei1_13 = new NodeInstance();
		iFilterTypei1_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		iFilterTypei1_13.setContext(activationContext);
		iFilterTypei1_13.setInputMetaclass(IDataType.class);
		iFilterTypei1_13.setOutputMetaclass(IDataType.class);
		iFilterTypei1_13.setParameter("sort", Boolean.valueOf(false));
		iFilterTypei1_13.setParameter("nameFilter", "");
		iFilterTypei1_13.setParameter("sequenceMode", Boolean.valueOf(true));
		iFilterTypei1_13.setParameter("parentFilterStereotype", "None");
		iFilterTypei1_13.setParameter("inputStereotype", "None");
		
		INavigationBehavior iFilterTypei1_13Behavior = (INavigationBehavior)iFilterTypei1_13.getNodeType().getNodeBehavior();
		AbstractList iDataTypei_13 = iFilterTypei1_13Behavior.navigate(iFilterTypei1_13, thisIPackagei_13, index, parcours, context);

		// Filtered in place before the size is read by the loop and passed down as parcours.
		filterNodoc(iDataTypei_13);
		for(int i13_2=0; i13_2<iDataTypei_13.size(); i13_2++){
				context.addContext(new IterationContext((IElement)iDataTypei_13.get(i13_2)));
				m13_2_1((IElement)iDataTypei_13.get(i13_2), i13_2, iDataTypei_13.size(), context);
			context.removeContext();
		}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.2.1 Reference 
	private void m13_2_1(IElement thisIDataType_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iReferenceTypei2_13 = new NodeInstance();
			iReferenceTypei2_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			iReferenceTypei2_13.setContext(activationContext);
			iReferenceTypei2_13.setParameter("text", "$Name");
			
			IProductionBehavior iReferenceTypei2_13Behavior = (IProductionBehavior)iReferenceTypei2_13.getNodeType().getNodeBehavior();
			iReferenceTypei2_13Behavior.beginProduction(iReferenceTypei2_13, thisIDataType_13, index, parcours, context);
			if(iReferenceTypei2_13Behavior.endProduction(iReferenceTypei2_13, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.3 Enumeration 
	private void m13_3(IElement thisIPackagei_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

		NodeInstance iFilterTypei2_13 = new NodeInstance();
		iFilterTypei2_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		iFilterTypei2_13.setContext(activationContext);
		iFilterTypei2_13.setInputMetaclass(IEnumeration.class);
		iFilterTypei2_13.setOutputMetaclass(IEnumeration.class);
		iFilterTypei2_13.setParameter("sort", Boolean.valueOf(false));
		iFilterTypei2_13.setParameter("nameFilter", "");
		iFilterTypei2_13.setParameter("sequenceMode", Boolean.valueOf(true));
		iFilterTypei2_13.setParameter("parentFilterStereotype", "None");
		iFilterTypei2_13.setParameter("inputStereotype", "None");
		
		INavigationBehavior iFilterTypei2_13Behavior = (INavigationBehavior)iFilterTypei2_13.getNodeType().getNodeBehavior();
		AbstractList iEnumerationi_13 = iFilterTypei2_13Behavior.navigate(iFilterTypei2_13, thisIPackagei_13, index, parcours, context);

		// Filtered in place before the loop, so the counts passed down match what is iterated.
		filterNodoc(iEnumerationi_13);
		for(int i13_3=0; i13_3<iEnumerationi_13.size(); i13_3++){
				context.addContext(new IterationContext((IElement)iEnumerationi_13.get(i13_3)));
				m13_3_1((IElement)iEnumerationi_13.get(i13_3), i13_3, iEnumerationi_13.size(), context);
			context.removeContext();
		}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.3.1 Name 
	private void m13_3_1(IElement thisIEnumeration_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iCharacterTypei4_13 = new NodeInstance();
			iCharacterTypei4_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			iCharacterTypei4_13.setContext(activationContext);
			iCharacterTypei4_13.setParameter("text", "$Name");
			iCharacterTypei4_13.setParameter("characterStyle", "None");
			
			IProductionBehavior iCharacterTypei4_13Behavior = (IProductionBehavior)iCharacterTypei4_13.getNodeType().getNodeBehavior();
			iCharacterTypei4_13Behavior.beginProduction(iCharacterTypei4_13, thisIEnumeration_13, index, parcours, context);
			if(iCharacterTypei4_13Behavior.endProduction(iCharacterTypei4_13, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_3_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.4 Interface 
	private void m13_4(IElement thisIPackagei_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

		NodeInstance iFilterTypei3_13 = new NodeInstance();
		iFilterTypei3_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		iFilterTypei3_13.setContext(activationContext);
		iFilterTypei3_13.setInputMetaclass(IInterface.class);
		iFilterTypei3_13.setOutputMetaclass(IInterface.class);
		iFilterTypei3_13.setParameter("sort", Boolean.valueOf(false));
		iFilterTypei3_13.setParameter("nameFilter", "");
		iFilterTypei3_13.setParameter("sequenceMode", Boolean.valueOf(true));
		iFilterTypei3_13.setParameter("parentFilterStereotype", "None");
		iFilterTypei3_13.setParameter("inputStereotype", "None");
		
		INavigationBehavior iFilterTypei3_13Behavior = (INavigationBehavior)iFilterTypei3_13.getNodeType().getNodeBehavior();
		AbstractList iInterfacei_13 = iFilterTypei3_13Behavior.navigate(iFilterTypei3_13, thisIPackagei_13, index, parcours, context);

		// Filtered in place before the loop, so the counts passed down match what is iterated.
		filterNodoc(iInterfacei_13);
		for(int i13_4=0; i13_4<iInterfacei_13.size(); i13_4++){
				context.addContext(new IterationContext((IElement)iInterfacei_13.get(i13_4)));
				m13_4_1((IElement)iInterfacei_13.get(i13_4), i13_4, iInterfacei_13.size(), context);
			context.removeContext();
		}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_4", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.4.1 Reference 
	private void m13_4_1(IElement thisIInterface_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iReferenceTypei5_13 = new NodeInstance();
			iReferenceTypei5_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			iReferenceTypei5_13.setContext(activationContext);
			iReferenceTypei5_13.setParameter("text", "$Name");
			
			IProductionBehavior iReferenceTypei5_13Behavior = (IProductionBehavior)iReferenceTypei5_13.getNodeType().getNodeBehavior();
			iReferenceTypei5_13Behavior.beginProduction(iReferenceTypei5_13, thisIInterface_13, index, parcours, context);
			if(iReferenceTypei5_13Behavior.endProduction(iReferenceTypei5_13, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_4_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.5 Package 
	private void m13_5(IElement thisIPackagei_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

		NodeInstance iFilterTypei4_13 = new NodeInstance();
		iFilterTypei4_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		iFilterTypei4_13.setContext(activationContext);
		iFilterTypei4_13.setInputMetaclass(IPackage.class);
		iFilterTypei4_13.setOutputMetaclass(IPackage.class);
		iFilterTypei4_13.setParameter("sort", Boolean.valueOf(false));
		iFilterTypei4_13.setParameter("nameFilter", "");
		iFilterTypei4_13.setParameter("sequenceMode", Boolean.valueOf(true));
		iFilterTypei4_13.setParameter("parentFilterStereotype", "None");
		iFilterTypei4_13.setParameter("inputStereotype", "None");
		
		INavigationBehavior iFilterTypei4_13Behavior = (INavigationBehavior)iFilterTypei4_13.getNodeType().getNodeBehavior();
		AbstractList iPackagei1_13 = iFilterTypei4_13Behavior.navigate(iFilterTypei4_13, thisIPackagei_13, index, parcours, context);

		// Filtered in place before the loop, so the counts passed down match what is iterated.
		filterNodoc(iPackagei1_13);
		for(int i13_5=0; i13_5<iPackagei1_13.size(); i13_5++){
				context.addContext(new IterationContext((IElement)iPackagei1_13.get(i13_5)));
				m13_5_1((IElement)iPackagei1_13.get(i13_5), i13_5, iPackagei1_13.size(), context);
			context.removeContext();
		}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	// 13.5.1 Reference 
	private void m13_5_1(IElement thisIPackage_13, int index, int parcours, IterationContext context)  throws TemplateNodeException	{
		try{

			NodeInstance iReferenceTypei6_13 = new NodeInstance();
			iReferenceTypei6_13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			iReferenceTypei6_13.setContext(activationContext);
			iReferenceTypei6_13.setParameter("text", "$Name");
			
			IProductionBehavior iReferenceTypei6_13Behavior = (IProductionBehavior)iReferenceTypei6_13.getNodeType().getNodeBehavior();
			iReferenceTypei6_13Behavior.beginProduction(iReferenceTypei6_13, thisIPackage_13, index, parcours, context);
			if(iReferenceTypei6_13Behavior.endProduction(iReferenceTypei6_13, context))
				activationContext.incrementProductionCount();		
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("13_5_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}


	// 14 Package article
	private void m14(IElement thisIPackage_14, int index, int parcours, IterationContext context) throws TemplateNodeException{
		try{
		m14_1(thisIPackage_14, index, parcours, context);
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("14", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
