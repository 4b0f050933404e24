package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.IProvidedInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate{

	
	private Logger logger;
	private ActivationContext activationContext;
	
	
	/**
	 * Column 0 cell holding the element name.
	 */
	private void m15_1_1_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			// Only debug level is used, so the original exception is visible in the log only when
			// debug is enabled. Its localized message is what is carried into the
			// TemplateNodeException.
			logger.debug (e);
			throw new TemplateNodeException ("15_1_1_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Column 1 cell. Its content comes only from the m15_1_1_2_1 navigation, produced between
	 * begin and end.
	 */
	private void m15_1_1_2(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
			m15_1_1_2_1(element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("15_1_1_2" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Navigates from an instance to its represented feature through "RepresentedFeature". Each
	 * result is handed to m12 with its index and the list size.
	 */
	private void m15_1_1_2_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IInstance.class);
			node.setOutputMetaclass(IModelElement.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "RepresentedFeature");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType ().getNodeBehavior ();
			AbstractList <IElement> lst = behavior.navigate (node, element, messageNumber, messageCount, iterationContext);
			this.filterNodoc(lst);
			for (int i = 0 ; i < lst.size() ; i++){
			  	// The context push and pop bracket the m12 call so that it resolves values against
			  	// the represented feature rather than the instance.
			  	iterationContext.addContext (new IterationContext (lst.get(i)));
					m12(lst.get(i) , i , lst.size(), iterationContext);
				iterationContext.removeContext ();
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("15_1_1_2_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Column 2 cell holding "$Value" of the current element.
	 */
	private void m15_1_1_3(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Value");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 2);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("15_1_1_3" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Entry for the ports table of the given element. Failures other than TemplateNodeException
	 * are reported under node id "16".
	 */
	private void m16(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			this.m16_1(element, messageNumber, messageCount, iterationContext);
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Builds the ports table with a header row and a caption naming the element.
	 */
	private void m16_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle21", "");
			node.setParameter("headerTitle22", "");
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Requiert");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle2", "Fourni");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// The three column headers "Nom", "Requiert" and "Fourni" sit in headerTitle0 to
			// headerTitle2. The remaining headerTitle3 to headerTitle49 are set to empty strings.
			// The number of lines must stay equal to the number of cells filled per row.
			node.setParameter("nbLines", 3);
			// "$Name" is resolved against the element passed to this method, the classifier, not
			// against one of its ports.
			node.setParameter("caption", "Ports de \"$Name\"");
			node.setParameter("headerTitle40", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			// beginProduction opens the table before the rows are produced, and endProduction
			// closes it afterwards. Moving the m16_1_1 call outside this pair would place the rows
			// outside the table.
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
			this.m16_1_1(element, messageNumber, messageCount, iterationContext);
			// The production count is raised only when endProduction reports that something was
			// produced. The same rule applies in every node method.
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Navigates from the classifier to its ports through "InternalStructure" and emits one table
	 * row per port. Each row must fill columns 0, 1 and 2 in that order, matching the three
	 * headers and the nbLines value of 3 set in m16_1.
	 */
	private void m16_1_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IClassifier.class);
			node.setOutputMetaclass(IPort.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "InternalStructure");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType ().getNodeBehavior ();
			AbstractList <IElement> lst = behavior.navigate (node, element, messageNumber, messageCount, iterationContext);
			this.filterNodoc(lst);
			// Each port gets its position and the list total as messageNumber and messageCount.
			// For example, with 3 ports the calls receive (0, 3), (1, 3) and (2, 3). The list is
			// passed through filterNodoc first, so the count reflects the filtered list.
			for (int i = 0 ; i < lst.size() ; i++){
			  	// The port is pushed as the current iteration context so that "$Name" in the cell
			  	// nodes resolves against the port. The context is popped again after the three
			  	// cells are produced.
			  	iterationContext.addContext (new IterationContext (lst.get(i)));
					this.m16_1_1_1(lst.get(i) , i , lst.size(), iterationContext);
					this.m16_1_1_2(lst.get(i) , i , lst.size(), iterationContext);
					this.m16_1_1_3(lst.get(i) , i , lst.size(), iterationContext);
				iterationContext.removeContext ();
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Column 0 of a port row holding the port name.
	 */
	private void m16_1_1_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Column 1 of a port row, listing the port's provided interfaces.
	 */
	private void m16_1_1_2(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			// The provided-interface content is produced between beginProduction and
			// endProduction, so it lands inside column 1 of the current row.
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
					this.m16_1_1_2_1(element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_2" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Navigates from a port to its provided interfaces through the "Provided" relation. Each one
	 * gets its own iteration context while its paragraph is produced.
	 */
	private void m16_1_1_2_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IPort.class);
			node.setOutputMetaclass(IProvidedInterface.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Provided");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType ().getNodeBehavior ();
			AbstractList <IElement> lst = behavior.navigate (node, element, messageNumber, messageCount, iterationContext);
			this.filterNodoc(lst);
			for (int i = 0 ; i < lst.size() ; i++){
			  	iterationContext.addContext (new IterationContext (lst.get(i)));
						this.m16_1_1_2_1_1(lst.get(i) , i , lst.size(), iterationContext);
				iterationContext.removeContext ();
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_2_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Produces one paragraph per provided interface. Its children run in a fixed order: first the
	 * class-and-name pairs of the interfaces, then the comma-separated list node, all nested
	 * inside this paragraph.
	 */
	private void m16_1_1_2_1_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
					this.m16_1_1_2_1_1_1(element, messageNumber, messageCount, iterationContext);
					this.m16_1_1_2_1_1_2(element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_2_1_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Navigates from a provided interface to the interface elements through "ProvidedElement". For
	 * each one, the "$Class " text is emitted before the reference to its name.
	 */
	private void m16_1_1_2_1_1_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass(IProvidedInterface.class);
			node.setOutputMetaclass(IInterface.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "ProvidedElement");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior)node.getNodeType ().getNodeBehavior ();
			AbstractList <IElement> lst = behavior.navigate (node, element, messageNumber, messageCount, iterationContext);
			this.filterNodoc(lst);
			for (int i = 0 ; i < lst.size() ; i++){
			  	iterationContext.addContext (new IterationContext (lst.get(i)));
						// The character node must come before the reference node so that the text
						// reads as the class followed by the linked name.
						this.m16_1_1_2_1_1_1_1(lst.get(i) , i , lst.size(), iterationContext);
						this.m16_1_1_2_1_1_1_2(lst.get(i) , i , lst.size(), iterationContext);
				iterationContext.removeContext ();
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_2_1_1_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	private void m16_1_1_2_1_1_1_1(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			// The trailing space separates the class text from the reference produced by the next
			// sibling node.
			node.setParameter("text", "$Class ");
			node.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_2_1_1_1_1" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	private void m16_1_1_2_1_1_1_2(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			// Emits the interface name as a reference rather than as plain text, resolved against
			// the interface pushed as the current context.
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			node.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_2_1_1_1_2" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	private void m16_1_1_2_1_1_2(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			// A "," separator with empty start and end separators and empty text. The node has no
			// child nodes of its own.
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text", "");
			node.setParameter("startSeparator", "");
			node.setParameter("characterStyle", "None");
			node.setParameter("separator", ",");
			node.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_2_1_1_2" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
	
	/**
	 * Column 2 of a port row, filled by m16_1_1_3_1 between begin and end production.
	 */
	private void m16_1_1_3(IElement element, int messageNumber, int messageCount, IterationContext iterationContext) throws TemplateNodeException{
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled", false);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 2);
			IProductionBehavior behavior = (IProductionBehavior)node.getNodeType ().getNodeBehavior ();
			behavior.beginProduction (node, element, messageNumber, messageCount, iterationContext);
					this.m16_1_1_3_1(element, messageNumber, messageCount, iterationContext);
			if (behavior.endProduction (node, iterationContext)){
				activationContext.incrementProductionCount ();			
			}
			return;
		}catch (TemplateNodeException e){
			throw e;
		}catch (Exception e){
			logger.debug (e);
			throw new TemplateNodeException ("16_1_1_3" , "AnalyseEtConception", e.getLocalizedMessage ());
		}
	}
}
