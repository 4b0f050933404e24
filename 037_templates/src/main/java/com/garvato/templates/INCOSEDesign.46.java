package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {

	// Paragraph : Content
	private void m20_1_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_81 = new NodeInstance();
			nodeInstance_81.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance_81.setContext(activationContext);
			nodeInstance_81.setParameter("text", "$Content");
			nodeInstance_81.setParameter("paragraphStyle", "Normal");
			nodeInstance_81.setParameter("characterStyle", "None");
			nodeInstance_81.setParameter("removeEmptyParagraph", false );

			// Begin Production
			IProductionBehavior nodeBehavior_81 = (IProductionBehavior) nodeInstance_81.getNodeType().getNodeBehavior();
			// Production runs on the element handed in by the enclosing navigation, with its
			// position and total among that navigation's results.
			nodeBehavior_81.beginProduction(nodeInstance_81,currentElement,iterationIndex,iterationTotal,iterationContext);
						
			// End Production
			if (nodeBehavior_81.endProduction(nodeInstance_81,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  // Node exceptions are rethrown as they are so the innermost node id survives the
			  // climb through nested methods; only foreign exceptions are rewrapped below.
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  // The first argument is this node's id and must match the method name suffix, so a
			  // failure report points back to this method.
			  throw new TemplateNodeException("20_1_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// NavigationNodeExternDocument : Description
	private void m20_2(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_80 = new NodeInstance();
			nodeInstance_80.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance_80.setContext(activationContext);
			// This navigation takes any IModelElement as input, unlike the package-level
			// navigations below, which declare IPackage.
			nodeInstance_80.setInputMetaclass(IModelElement.class);
			nodeInstance_80.setOutputMetaclass(IExternDocument.class);
			nodeInstance_80.setParameter("sort", false );
			// Only extern documents named "description" are navigated; the name must match the
			// model's document name exactly.
			nodeInstance_80.setParameter("externDocName", "description");
			nodeInstance_80.setParameter("sequenceMode", true );

			// Navigation
			INavigationBehavior nodeBehavior_80 = (INavigationBehavior) nodeInstance_80.getNodeType().getNodeBehavior();
			AbstractList<IElement> result_80 = nodeBehavior_80.navigate(nodeInstance_80,currentElement,iterationIndex,iterationTotal,iterationContext);
			// filterNodoc runs before the loop, so the index and total passed to each child count
			// the list as it stands after that call, not the raw navigation result.
			this.filterNodoc(result_80);

			// children
			for (int i = 0 ; i < result_80.size() ; i++) {
			  // Each result is pushed as the current iteration context before its child runs and
			  // popped right after, so the push and pop must stay paired around the child call.
			  iterationContext.addContext(new IterationContext(result_80.get(i)));
			  // Extern Document
				m20_2_1(result_80.get(i),i,result_80.size(),iterationContext);
			  iterationContext.removeContext();
			}

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("20_2", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// Extern Document : Description
	private void m20_2_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_5 = new NodeInstance();
			// The extern document production node takes no parameters; what it produces depends on
			// the element passed in by the navigation loop.
			nodeInstance_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			nodeInstance_5.setContext(activationContext);

			// Begin Production
			IProductionBehavior nodeBehavior_5 = (IProductionBehavior) nodeInstance_5.getNodeType().getNodeBehavior();
			nodeBehavior_5.beginProduction(nodeInstance_5,currentElement,iterationIndex,iterationTotal,iterationContext);
						
			// End Production
			if (nodeBehavior_5.endProduction(nodeInstance_5,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("20_2_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// Specification, analysis and design extern documents of the package
	private void m21(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			

			// The six steps run in a fixed order: each subtitle comes before the documents it
			// names, for specification, then analysis, then design. Reordering these calls
			// reorders the sections in the output.
			m21_1(currentElement,iterationIndex,iterationTotal,iterationContext);
			m21_2(currentElement,iterationIndex,iterationTotal,iterationContext);
			m21_3(currentElement,iterationIndex,iterationTotal,iterationContext);
			m21_4(currentElement,iterationIndex,iterationTotal,iterationContext);
			m21_5(currentElement,iterationIndex,iterationTotal,iterationContext);
			m21_6(currentElement,iterationIndex,iterationTotal,iterationContext);


		} catch(TemplateNodeException e) {
		  throw e;	
		} catch(Exception e) {
		  // Any other exception is logged at debug level only and rethrown as a
		  // TemplateNodeException tagged "21", carrying only the original localized message.
		  logger.debug(e);
		  throw new TemplateNodeException("21", "INCOSEDesign",e.getLocalizedMessage());
		}
	}
	// Paragraph : subtitle listing the specifications
	private void m21_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_7 = new NodeInstance();
			nodeInstance_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance_7.setContext(activationContext);
			// The text is empty; the paragraph's visible content comes from the nested list
			// produced before endProduction.
			nodeInstance_7.setParameter("text", "" );
			nodeInstance_7.setParameter("paragraphStyle", "Soustitre");
			nodeInstance_7.setParameter("characterStyle", "None");
			// The paragraph is kept even with an empty text parameter, since its content is
			// supplied by the nested call.
			nodeInstance_7.setParameter("removeEmptyParagraph", false );

			// Begin Production
			IProductionBehavior nodeBehavior_7 = (IProductionBehavior) nodeInstance_7.getNodeType().getNodeBehavior();
			nodeBehavior_7.beginProduction(nodeInstance_7,currentElement,iterationIndex,iterationTotal,iterationContext);
						
				// The specification list is produced between beginProduction and endProduction of
				// the subtitle paragraph, so its output falls inside that paragraph's production
				// and not after it.
				m21_1_1(currentElement,iterationIndex,iterationTotal,iterationContext);
			// End Production
			if (nodeBehavior_7.endProduction(nodeInstance_7,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// NavigationNodeExternDocument : specification
	private void m21_1_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			// This local shares its name with the one in m21_1 but is a separate node instance;
			// each method builds its own.
			NodeInstance nodeInstance_7 = new NodeInstance();
			nodeInstance_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance_7.setContext(activationContext);
			nodeInstance_7.setInputMetaclass(IPackage.class);
			nodeInstance_7.setOutputMetaclass(IExternDocument.class);
			nodeInstance_7.setParameter("sort", false );
			// The same "specification" navigation is done again in m21_2: here only the names feed
			// the subtitle list, there each document's content is produced.
			nodeInstance_7.setParameter("externDocName", "specification");
			nodeInstance_7.setParameter("sequenceMode", true );

			// Navigation
			INavigationBehavior nodeBehavior_7 = (INavigationBehavior) nodeInstance_7.getNodeType().getNodeBehavior();
			AbstractList<IElement> result_7 = nodeBehavior_7.navigate(nodeInstance_7,currentElement,iterationIndex,iterationTotal,iterationContext);
			// The list is filtered before the loop so the comma separated list sees the same count
			// as the documents produced later by m21_2.
			this.filterNodoc(result_7);

			// children
			for (int i = 0 ; i < result_7.size() ; i++) {
			  iterationContext.addContext(new IterationContext(result_7.get(i)));
			  // Comma separated list
				m21_1_1_1(result_7.get(i),i,result_7.size(),iterationContext);
			  iterationContext.removeContext();
			}

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_1_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// CommaSeparatedList : Specifications
	private void m21_1_1_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_8 = new NodeInstance();
			nodeInstance_8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance_8.setContext(activationContext);
			// Each navigated document contributes its $Name to the list.
			nodeInstance_8.setParameter("text", "$Name");
			// The start separator carries the heading word "Specifications"; the separator and end
			// separator are both empty strings.
			nodeInstance_8.setParameter("startSeparator", "Specifications");
			nodeInstance_8.setParameter("characterStyle", "None");
			nodeInstance_8.setParameter("separator", "");
			nodeInstance_8.setParameter("endSeparator", "");

			// Begin Production
			IProductionBehavior nodeBehavior_8 = (IProductionBehavior) nodeInstance_8.getNodeType().getNodeBehavior();
			nodeBehavior_8.beginProduction(nodeInstance_8,currentElement,iterationIndex,iterationTotal,iterationContext);
						
			// End Production
			if (nodeBehavior_8.endProduction(nodeInstance_8,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_1_1_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// NavigationNodeExternDocument : specification
	private void m21_2(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_10 = new NodeInstance();
			nodeInstance_10.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance_10.setContext(activationContext);
			nodeInstance_10.setInputMetaclass(IPackage.class);
			nodeInstance_10.setOutputMetaclass(IExternDocument.class);
			nodeInstance_10.setParameter("sort", false );
			// This repeats the navigation used for the subtitle in m21_1_1, so the documents
			// produced here correspond to the names listed there.
			nodeInstance_10.setParameter("externDocName", "specification");
			nodeInstance_10.setParameter("sequenceMode", true );

			// Navigation
			INavigationBehavior nodeBehavior_10 = (INavigationBehavior) nodeInstance_10.getNodeType().getNodeBehavior();
			AbstractList<IElement> result_10 = nodeBehavior_10.navigate(nodeInstance_10,currentElement,iterationIndex,iterationTotal,iterationContext);
			// Same filtering as in m21_1_1, so the two passes over the specification documents see
			// the same list.
			this.filterNodoc(result_10);

			// children
			for (int i = 0 ; i < result_10.size() ; i++) {
			  // The pushed context makes the current extern document available to the production
			  // node during its child call.
			  iterationContext.addContext(new IterationContext(result_10.get(i)));
			  // Extern Document
				m21_2_1(result_10.get(i),i,result_10.size(),iterationContext);
			  iterationContext.removeContext();
			}

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_2", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// Extern Document : specification
	private void m21_2_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_9 = new NodeInstance();
			nodeInstance_9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			nodeInstance_9.setContext(activationContext);

			// Begin Production
			IProductionBehavior nodeBehavior_9 = (IProductionBehavior) nodeInstance_9.getNodeType().getNodeBehavior();
			nodeBehavior_9.beginProduction(nodeInstance_9,currentElement,iterationIndex,iterationTotal,iterationContext);
						
			// End Production
			if (nodeBehavior_9.endProduction(nodeInstance_9,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_2_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// Paragraph : subtitle listing the analysis documents
	private void m21_3(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_17 = new NodeInstance();
			nodeInstance_17.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance_17.setContext(activationContext);
			nodeInstance_17.setParameter("text", "" );
			nodeInstance_17.setParameter("paragraphStyle", "Soustitre");
			nodeInstance_17.setParameter("characterStyle", "None");
			nodeInstance_17.setParameter("removeEmptyParagraph", false );

			// Begin Production
			IProductionBehavior nodeBehavior_17 = (IProductionBehavior) nodeInstance_17.getNodeType().getNodeBehavior();
			nodeBehavior_17.beginProduction(nodeInstance_17,currentElement,iterationIndex,iterationTotal,iterationContext);
						
				// The analysis list is produced between beginProduction and endProduction of the
				// subtitle paragraph, so its output falls inside that paragraph's production.
				m21_3_1(currentElement,iterationIndex,iterationTotal,iterationContext);
			// End Production
			if (nodeBehavior_17.endProduction(nodeInstance_17,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_3", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// NavigationNodeExternDocument : analysis
	private void m21_3_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_17 = new NodeInstance();
			nodeInstance_17.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance_17.setContext(activationContext);
			nodeInstance_17.setInputMetaclass(IPackage.class);
			nodeInstance_17.setOutputMetaclass(IExternDocument.class);
			nodeInstance_17.setParameter("sort", false );
			// Only extern documents named "analysis" are listed under the analysis subtitle.
			nodeInstance_17.setParameter("externDocName", "analysis");
			nodeInstance_17.setParameter("sequenceMode", true );

			// Navigation
			INavigationBehavior nodeBehavior_17 = (INavigationBehavior) nodeInstance_17.getNodeType().getNodeBehavior();
			AbstractList<IElement> result_17 = nodeBehavior_17.navigate(nodeInstance_17,currentElement,iterationIndex,iterationTotal,iterationContext);
			this.filterNodoc(result_17);

			// children
			for (int i = 0 ; i < result_17.size() ; i++) {
			  iterationContext.addContext(new IterationContext(result_17.get(i)));
			  // Comma separated list
				m21_3_1_1(result_17.get(i),i,result_17.size(),iterationContext);
			  iterationContext.removeContext();
			}

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_3_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// CommaSeparatedList : Analysis
	private void m21_3_1_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_18 = new NodeInstance();
			nodeInstance_18.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance_18.setContext(activationContext);
			nodeInstance_18.setParameter("text", "$Name");
			// The start separator carries the heading word "Analysis"; separators between and
			// after names are empty.
			nodeInstance_18.setParameter("startSeparator", "Analysis");
			nodeInstance_18.setParameter("characterStyle", "None");
			nodeInstance_18.setParameter("separator", "");
			nodeInstance_18.setParameter("endSeparator", "");

			// Begin Production
			IProductionBehavior nodeBehavior_18 = (IProductionBehavior) nodeInstance_18.getNodeType().getNodeBehavior();
			nodeBehavior_18.beginProduction(nodeInstance_18,currentElement,iterationIndex,iterationTotal,iterationContext);
						
			// End Production
			if (nodeBehavior_18.endProduction(nodeInstance_18,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_3_1_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// NavigationNodeExternDocument : analysis
	private void m21_4(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_22 = new NodeInstance();
			nodeInstance_22.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance_22.setContext(activationContext);
			nodeInstance_22.setInputMetaclass(IPackage.class);
			nodeInstance_22.setOutputMetaclass(IExternDocument.class);
			nodeInstance_22.setParameter("sort", false );
			// Same "analysis" navigation as in m21_3_1, this time producing each document's
			// content instead of its name.
			nodeInstance_22.setParameter("externDocName", "analysis");
			nodeInstance_22.setParameter("sequenceMode", true );

			// Navigation
			INavigationBehavior nodeBehavior_22 = (INavigationBehavior) nodeInstance_22.getNodeType().getNodeBehavior();
			AbstractList<IElement> result_22 = nodeBehavior_22.navigate(nodeInstance_22,currentElement,iterationIndex,iterationTotal,iterationContext);
			this.filterNodoc(result_22);

			// children
			for (int i = 0 ; i < result_22.size() ; i++) {
			  iterationContext.addContext(new IterationContext(result_22.get(i)));
			  // Extern Document
				m21_4_1(result_22.get(i),i,result_22.size(),iterationContext);
			  iterationContext.removeContext();
			}

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_4", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// Extern Document : analysis
	private void m21_4_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_23 = new NodeInstance();
			nodeInstance_23.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			nodeInstance_23.setContext(activationContext);

			// Begin Production
			IProductionBehavior nodeBehavior_23 = (IProductionBehavior) nodeInstance_23.getNodeType().getNodeBehavior();
			nodeBehavior_23.beginProduction(nodeInstance_23,currentElement,iterationIndex,iterationTotal,iterationContext);
						
			// End Production
			if (nodeBehavior_23.endProduction(nodeInstance_23,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_4_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// Paragraph : subtitle listing the design documents
	private void m21_5(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_25 = new NodeInstance();
			nodeInstance_25.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance_25.setContext(activationContext);
			nodeInstance_25.setParameter("text", "" );
			nodeInstance_25.setParameter("paragraphStyle", "Soustitre");
			nodeInstance_25.setParameter("characterStyle", "None");
			nodeInstance_25.setParameter("removeEmptyParagraph", false );

			// Begin Production
			IProductionBehavior nodeBehavior_25 = (IProductionBehavior) nodeInstance_25.getNodeType().getNodeBehavior();
			nodeBehavior_25.beginProduction(nodeInstance_25,currentElement,iterationIndex,iterationTotal,iterationContext);
						
				// The design list is produced between beginProduction and endProduction of the
				// subtitle paragraph, so its output falls inside that paragraph's production.
				m21_5_1(currentElement,iterationIndex,iterationTotal,iterationContext);
			// End Production
			if (nodeBehavior_25.endProduction(nodeInstance_25,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_5", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// NavigationNodeExternDocument : design
	private void m21_5_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_25 = new NodeInstance();
			nodeInstance_25.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance_25.setContext(activationContext);
			nodeInstance_25.setInputMetaclass(IPackage.class);
			nodeInstance_25.setOutputMetaclass(IExternDocument.class);
			nodeInstance_25.setParameter("sort", false );
			// Only extern documents named "design" are listed under the design subtitle.
			nodeInstance_25.setParameter("externDocName", "design");
			nodeInstance_25.setParameter("sequenceMode", true );

			// Navigation
			INavigationBehavior nodeBehavior_25 = (INavigationBehavior) nodeInstance_25.getNodeType().getNodeBehavior();
			AbstractList<IElement> result_25 = nodeBehavior_25.navigate(nodeInstance_25,currentElement,iterationIndex,iterationTotal,iterationContext);
			this.filterNodoc(result_25);

			// children
			for (int i = 0 ; i < result_25.size() ; i++) {
			  iterationContext.addContext(new IterationContext(result_25.get(i)));
			  // Comma separated list
				m21_5_1_1(result_25.get(i),i,result_25.size(),iterationContext);
			  iterationContext.removeContext();
			}

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_5_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// CommaSeparatedList : Design
	private void m21_5_1_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_26 = new NodeInstance();
			nodeInstance_26.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance_26.setContext(activationContext);
			nodeInstance_26.setParameter("text", "$Name");
			// The start separator carries the heading word "Design"; separators between and after
			// names are empty.
			nodeInstance_26.setParameter("startSeparator", "Design");
			nodeInstance_26.setParameter("characterStyle", "None");
			nodeInstance_26.setParameter("separator", "");
			nodeInstance_26.setParameter("endSeparator", "");

			// Begin Production
			IProductionBehavior nodeBehavior_26 = (IProductionBehavior) nodeInstance_26.getNodeType().getNodeBehavior();
			nodeBehavior_26.beginProduction(nodeInstance_26,currentElement,iterationIndex,iterationTotal,iterationContext);
						
			// End Production
			if (nodeBehavior_26.endProduction(nodeInstance_26,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_5_1_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// NavigationNodeExternDocument : design
	private void m21_6(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_28 = new NodeInstance();
			nodeInstance_28.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance_28.setContext(activationContext);
			nodeInstance_28.setInputMetaclass(IPackage.class);
			nodeInstance_28.setOutputMetaclass(IExternDocument.class);
			nodeInstance_28.setParameter("sort", false );
			// Same "design" navigation as in m21_5_1, this time producing each document's content
			// instead of its name.
			nodeInstance_28.setParameter("externDocName", "design");
			nodeInstance_28.setParameter("sequenceMode", true );

			// Navigation
			INavigationBehavior nodeBehavior_28 = (INavigationBehavior) nodeInstance_28.getNodeType().getNodeBehavior();
			AbstractList<IElement> result_28 = nodeBehavior_28.navigate(nodeInstance_28,currentElement,iterationIndex,iterationTotal,iterationContext);
			this.filterNodoc(result_28);

			// children
			for (int i = 0 ; i < result_28.size() ; i++) {
			  iterationContext.addContext(new IterationContext(result_28.get(i)));
			  // Extern Document
				m21_6_1(result_28.get(i),i,result_28.size(),iterationContext);
			  iterationContext.removeContext();
			}

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_6", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	// Extern Document : design
	private void m21_6_1(IElement currentElement,int iterationIndex, int iterationTotal, IterationContext iterationContext) throws TemplateNodeException
	{
		try {
			
			NodeInstance nodeInstance_29 = new NodeInstance();
			nodeInstance_29.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			nodeInstance_29.setContext(activationContext);

			// Begin Production
			IProductionBehavior nodeBehavior_29 = (IProductionBehavior) nodeInstance_29.getNodeType().getNodeBehavior();
			nodeBehavior_29.beginProduction(nodeInstance_29,currentElement,iterationIndex,iterationTotal,iterationContext);
						
			// End Production
			if (nodeBehavior_29.endProduction(nodeInstance_29,iterationContext))
			activationContext.incrementProductionCount();

			} catch(TemplateNodeException e) {
			  throw e;	
			} catch(Exception e) {
			  logger.debug(e);
			  throw new TemplateNodeException("21_6_1", "INCOSEDesign",e.getLocalizedMessage());
			}
	}
	
	/**
	 * Every node instance is bound to this context through setContext, and production counts are
	 * kept on it, so it must be set before any of these methods runs.
	 */
	private ActivationContext activationContext;
	/**
	 * Used only to record foreign exceptions at debug level before they are rewrapped.
	 */
	private Logger logger;

}
