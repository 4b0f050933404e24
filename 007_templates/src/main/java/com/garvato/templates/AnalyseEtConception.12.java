package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Every method here follows the same pattern. It creates a node instance, binds it to
 * activationContext, sets parameters, then either produces output or navigates and loops. Child
 * methods are called between beginProduction and endProduction, and any non-template exception is
 * wrapped with the node id.
 */
public class AnalyseEtConception implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;
	
	/**
	 * Reference to the element name.
	 */
	private void m6_1_9_1_2_2_4_1_1(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			// Node instances are not reused. A fresh instance is configured on each call and bound
			// to the shared activationContext, which also holds the production count.
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", "$Name");	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// With no child nodes, begin and end run back to back. The single reference to $Name
			// is produced for the slot element.
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			// The production count rises only when endProduction returns true. A node that ends
			// without producing output leaves the count unchanged.
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			// The exception is rethrown unchanged so that the node id set by the deeper method
			// that failed is kept. Wrapping it again would replace that id with this node's id.
			throw e;
		}
		catch (Exception e)
		{
			// Any other failure is logged at debug level only and then converted. Callers see only
			// TemplateNodeException, tagged with this node's id and class name.
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_2_2_4_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * State machines of the element.
	 */
	private void m6_1_9_1_2_2_5(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType
			NodeInstance nodeInstance = new NodeInstance();
			// This filter node takes state machines and returns state machines. Its input and
			// output metaclass are the same, and it is run on the slot given by the caller.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			//  metaclass-name com.garvato.modelio.api.model.uml.behavior.state.IStateMachine
			nodeInstance.setInputMetaclass(IStateMachine.class);
			
			//  metaclass-name com.garvato.modelio.api.model.uml.behavior.state.IStateMachine
			nodeInstance.setOutputMetaclass(IStateMachine.class);
	
			// sort <input type="checkbox" value="false"/>
			nodeInstance.setParameter("sort", false);
	
			// nameFilter <input type="text" value=""/>
			nodeInstance.setParameter("nameFilter", "");
	
			// sequenceMode <input type="checkbox" value="true"/>
			nodeInstance.setParameter("sequenceMode", true);
			
			//parentFilterStereotype <select/>
			nodeInstance.setParameter("parentFilterStereotype", "None");
			
			//inputStereotype <select/>
			nodeInstance.setParameter("inputStereotype", "None");
			
		
			/* ------------------- RUN ------------------- */
			INavigationBehavior navigateBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The list returned here is the one iterated below, after filterNodoc has been applied
			// to it. The index and count passed to each child therefore describe the list as it
			// stands after that call, not as navigate produced it.
			AbstractList<IElement> navigationElements = navigateBehavior.navigate(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);

			filterNodoc(navigationElements);
			
			// size() is read again on every pass, so the bound follows the list after filtering.
			// An empty list produces nothing for this node and calls no child.
			for (int i = 0; i < navigationElements.size(); i++) {
				// Each element gets its own IterationContext on top of the shared context. Child
				// nodes therefore resolve values such as $Name against that element rather than
				// against the slot passed in.
				context.addContext(new IterationContext(navigationElements.get(i)));
				
				// Each state machine found becomes the slot of the paragraph node. Its index i and
				// the list size go with it.
				m6_1_9_1_2_2_5_1(navigationElements.get(i), i, navigationElements.size(), context);
				
				// The pop matches the push above. The next element then starts from the same
				// context depth, and the caller finds the context as it was before this loop.
				context.removeContext();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_2_2_5", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>text</TD><TD>Machine à états </TD></TR>
	 * <TR><TD>paragraphStyle</TD><TD>Normal</TD></TR>
	 * <TR><TD>characterStyle</TD><TD>Policepardfaut</TD></TR>
	 * <TR><TD>removeEmptyParagraph</TD><TD><input type="checkbox" value="false"/></TD></TR>
	 * </TABLE>
	 */
	private void m6_1_9_1_2_2_5_1(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", "Machine à états ");	
			nodeInstance.setParameter("paragraphStyle", "Normal");	
			nodeInstance.setParameter("characterStyle", "Policepardfaut");	
			nodeInstance.setParameter("removeEmptyParagraph", false);	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The paragraph is begun before its child runs, so the name reference below is
			// produced inside this paragraph. endProduction is called only after the child
			// returns.
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
				
				// The child receives the same slot, index and count as this paragraph. $Name is
				// therefore read from the state machine being iterated.
				m6_1_9_1_2_2_5_1_1(SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_2_2_5_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Nom de la machine
	 */
	private void m6_1_9_1_2_2_5_1_1(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", "$Name");	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// This reference node has no children. It produces one $Name reference for whichever
			// element the caller passes as the slot.
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_9_1_2_2_5_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Table of the attributes, with "Nom" and "Description" columns.
	 */
	private void m6_1_10(
		IElement EmptySlot, int  EmptySlotIndex, int  EmptySlotCount, 
		IterationContext context)
		throws TemplateNodeException {
		// This table node is the root of the attribute table. Its slot, index and count are passed
		// on unchanged to the navigation that fills its rows.
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.TableNode.TableType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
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
			// Only the first two header titles carry text. They label column 0 and column 1, which
			// match the columnIndex values 0 and 1 used by the two cells per attribute below. All
			// other titles are set to empty strings.
			nodeInstance.setParameter("headerTitle0", "Nom");	
			nodeInstance.setParameter("headerTitle12", "");	
			nodeInstance.setParameter("headerTitle1", "Description");	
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
			// nbLines is set to 2 here. The number of attribute rows actually produced comes from
			// the navigation below, one iteration per attribute.
			nodeInstance.setParameter("nbLines", 2);	
			// The caption contains $Name, so it is resolved against the element in the current
			// context when the table is produced. The escaped quotes put that name between double
			// quotes in the output.
			nodeInstance.setParameter("caption", "Attributs de l\'interface \"$Name\"");	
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
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The table is begun before the rows are produced and ended after all of them. Every
			// cell from m6_1_10_1 therefore falls inside this one table.
			nodeBehavior.beginProduction(nodeInstance, EmptySlot, EmptySlotIndex, EmptySlotCount, context);
				
				m6_1_10_1(EmptySlot, EmptySlotIndex, EmptySlotCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * attributs
	 */
	private void m6_1_10_1(
		IElement EmptySlot, int  EmptySlotIndex, int  EmptySlotCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType
			NodeInstance nodeInstance = new NodeInstance();
			// Smart navigation goes from a classifier to its attributes through the "Part"
			// relation. Each attribute found becomes one iteration below.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			//  metaclass-name com.garvato.modelio.api.model.uml.statik.IClassifier
			nodeInstance.setInputMetaclass(IClassifier.class);
			
			//  metaclass-name com.garvato.modelio.api.model.uml.statik.IAttribute
			nodeInstance.setOutputMetaclass(IAttribute.class);
	
			// sort <input type="checkbox" value="false"/>
			nodeInstance.setParameter("sort", false);
	
			//outputStereotype <select/>
			nodeInstance.setParameter("outputStereotype", "None");
			
			// relation <select>
			nodeInstance.setParameter("relation", "Part");
			
			// sequenceMode <input type="checkbox" value="true"/>
			nodeInstance.setParameter("sequenceMode", true);
			
			//inputStereotype <select/>
			nodeInstance.setParameter("inputStereotype", "None");
			
		
			/* ------------------- RUN ------------------- */
			INavigationBehavior navigateBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// Navigation starts from the table's own slot. The attributes listed are those of the
			// element given to m6_1_10.
			AbstractList<IElement> navigationElements = navigateBehavior.navigate(nodeInstance, EmptySlot, EmptySlotIndex, EmptySlotCount, context);

			filterNodoc(navigationElements);
			
			for (int i = 0; i < navigationElements.size(); i++) {
				context.addContext(new IterationContext(navigationElements.get(i)));
				
				// The name cell is produced before the description cell for the same attribute.
				// This order matches column 0 followed by column 1.
				m6_1_10_1_1(navigationElements.get(i), i, navigationElements.size(), context);
				
				// Both cells share one pushed context, so they describe the same attribute. That
				// context is popped only after the second cell.
				m6_1_10_1_2(navigationElements.get(i), i, navigationElements.size(), context);
				
				context.removeContext();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>insertionEnabled</TD><TD><input type="checkbox" value="true"/></TD></TR>
	 * <TR><TD>alignment</TD><TD>LEFT</TD></TR>
	 * <TR><TD>text</TD><TD></TD></TR>
	 * <TR><TD>paragraphStyle</TD><TD>Normal</TD></TR>
	 * <TR><TD>characterStyle</TD><TD>None</TD></TR>
	 * <TR><TD>columnIndex</TD><TD>0</TD></TR>
	 * </TABLE>
	 */
	private void m6_1_10_1_1(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.TableCell.TableCellType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("insertionEnabled", true);	
			nodeInstance.setParameter("alignment", "LEFT");	
			nodeInstance.setParameter("text", "");	
			nodeInstance.setParameter("paragraphStyle", "Normal");	
			nodeInstance.setParameter("characterStyle", "None");	
			nodeInstance.setParameter("columnIndex", 0);	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// Cell 0 is assembled from five children in a fixed order: name, " : ", multiplicity,
			// a space, then type. For example, an attribute x with bounds 0 and 1 and a type T
			// reads "x : [0..1] T".
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
				
				// Reordering these five calls changes the text of the cell, because each call
				// appends its piece after the one before it.
				m6_1_10_1_1_1(SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
				m6_1_10_1_1_2(SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
				m6_1_10_1_1_3(SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
				m6_1_10_1_1_4(SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
				m6_1_10_1_1_5(SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>text</TD><TD>$Name</TD></TR>
	 * <TR><TD>characterStyle</TD><TD>None</TD></TR>
	 * </TABLE>
	 */
	private void m6_1_10_1_1_1(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", "$Name");	
			nodeInstance.setParameter("characterStyle", "None");	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>text</TD><TD> : </TD></TR>
	 * <TR><TD>characterStyle</TD><TD>None</TD></TR>
	 * </TABLE>
	 */
	private void m6_1_10_1_1_2(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", " : ");	
			nodeInstance.setParameter("characterStyle", "None");	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>text</TD><TD>[$MultiplicityMin..$MultiplicityMax]</TD></TR>
	 * <TR><TD>characterStyle</TD><TD>None</TD></TR>
	 * </TABLE>
	 */
	private void m6_1_10_1_1_3(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");	
			nodeInstance.setParameter("characterStyle", "None");	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>text</TD><TD> </TD></TR>
	 * <TR><TD>characterStyle</TD><TD>None</TD></TR>
	 * </TABLE>
	 */
	private void m6_1_10_1_1_4(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", " ");	
			nodeInstance.setParameter("characterStyle", "None");	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * type
	 */
	private void m6_1_10_1_1_5(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType
			NodeInstance nodeInstance = new NodeInstance();
			// Navigation goes from the attribute to its type through the "Type" relation, with
			// IGeneralClass as output. If no type is found, nothing follows the space in the cell.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			//  metaclass-name com.garvato.modelio.api.model.uml.statik.IAttribute
			nodeInstance.setInputMetaclass(IAttribute.class);
			
			//  metaclass-name com.garvato.modelio.api.model.uml.statik.IGeneralClass
			nodeInstance.setOutputMetaclass(IGeneralClass.class);
	
			// sort <input type="checkbox" value="false"/>
			nodeInstance.setParameter("sort", false);
	
			//outputStereotype <select/>
			nodeInstance.setParameter("outputStereotype", "None");
			
			// relation <select>
			nodeInstance.setParameter("relation", "Type");
			
			// sequenceMode <input type="checkbox" value="true"/>
			nodeInstance.setParameter("sequenceMode", true);
			
			//inputStereotype <select/>
			nodeInstance.setParameter("inputStereotype", "None");
			
		
			/* ------------------- RUN ------------------- */
			INavigationBehavior navigateBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The start point is the attribute slot passed in from the row, not the classifier of
			// the table.
			AbstractList<IElement> navigationElements = navigateBehavior.navigate(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);

			filterNodoc(navigationElements);
			
			for (int i = 0; i < navigationElements.size(); i++) {
				context.addContext(new IterationContext(navigationElements.get(i)));
				
				// $Name in this child is resolved against the type pushed into the context just
				// above, not against the attribute.
				m6_1_10_1_1_5_1(navigationElements.get(i), i, navigationElements.size(), context);
				
				context.removeContext();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>text</TD><TD>$Name</TD></TR>
	 * <TR><TD>characterStyle</TD><TD>None</TD></TR>
	 * </TABLE>
	 */
	private void m6_1_10_1_1_5_1(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", "$Name");	
			nodeInstance.setParameter("characterStyle", "None");	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_1_5_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>insertionEnabled</TD><TD><input type="checkbox" value="true"/></TD></TR>
	 * <TR><TD>alignment</TD><TD>BOTH</TD></TR>
	 * <TR><TD>text</TD><TD></TD></TR>
	 * <TR><TD>paragraphStyle</TD><TD>Normal</TD></TR>
	 * <TR><TD>characterStyle</TD><TD>None</TD></TR>
	 * <TR><TD>columnIndex</TD><TD>1</TD></TR>
	 * </TABLE>
	 */
	private void m6_1_10_1_2(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.TableCell.TableCellType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("insertionEnabled", true);	
			nodeInstance.setParameter("alignment", "BOTH");	
			nodeInstance.setParameter("text", "");	
			nodeInstance.setParameter("paragraphStyle", "Normal");	
			nodeInstance.setParameter("characterStyle", "None");	
			nodeInstance.setParameter("columnIndex", 1);	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The description cell is begun before its child runs, so the note paragraphs produced
			// below land in column 1.
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
				
				m6_1_10_1_2_1(SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * description
	 */
	private void m6_1_10_1_2_1(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType
			NodeInstance nodeInstance = new NodeInstance();
			// Note navigation keeps only notes named "description" on the attribute. An attribute
			// without such a note leaves this cell empty.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			//  metaclass-name com.garvato.modelio.api.model.uml.infrastructure.IModelElement
			nodeInstance.setInputMetaclass(IModelElement.class);
			
			//  metaclass-name com.garvato.modelio.api.model.uml.infrastructure.INote
			nodeInstance.setOutputMetaclass(INote.class);
	
			// noteName <input type="text" value="description"/>
			nodeInstance.setParameter("noteName", "description");
	
			// sort <input type="checkbox" value="false"/>
			nodeInstance.setParameter("sort", false);
	
			// sequenceMode <input type="checkbox" value="true"/>
			nodeInstance.setParameter("sequenceMode", true);
	
		
			/* ------------------- RUN ------------------- */
			INavigationBehavior navigateBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> navigationElements = navigateBehavior.navigate(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);

			filterNodoc(navigationElements);
			
			for (int i = 0; i < navigationElements.size(); i++) {
				context.addContext(new IterationContext(navigationElements.get(i)));
				
				// Each matching note yields one paragraph of its $Content. Several "description"
				// notes give several paragraphs in the same cell, in list order.
				m6_1_10_1_2_1_1(navigationElements.get(i), i, navigationElements.size(), context);
				
				context.removeContext();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	
	/**
	 * <TABLE>
	 * <TR><TD>text</TD><TD>$Content</TD></TR>
	 * <TR><TD>paragraphStyle</TD><TD>Normal</TD></TR>
	 * <TR><TD>characterStyle</TD><TD>None</TD></TR>
	 * <TR><TD>removeEmptyParagraph</TD><TD><input type="checkbox" value="false"/></TD></TR>
	 * </TABLE>
	 */
	private void m6_1_10_1_2_1_1(
		IElement SmartNavigationSlot, int  SmartNavigationIndex, int  SmartNavigationCount, 
		IterationContext context)
		throws TemplateNodeException {
		try {

		
			/* ------------------- HEADER ------------------- */
			// class-name com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
	
			/* ------------------- PARAMETERS ------------------- */
			nodeInstance.setParameter("text", "$Content");	
			nodeInstance.setParameter("paragraphStyle", "Normal");	
			nodeInstance.setParameter("characterStyle", "None");	
			nodeInstance.setParameter("removeEmptyParagraph", false);	
		
			/* ------------------- RUN ------------------- */
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// removeEmptyParagraph is false, so a note with empty content still produces a
			// paragraph.
			nodeBehavior.beginProduction(nodeInstance, SmartNavigationSlot, SmartNavigationIndex, SmartNavigationCount, context);
	
			boolean endProductionreturnValue = nodeBehavior.endProduction(nodeInstance, context);
			if (endProductionreturnValue)
			{
				activationContext.incrementProductionCount();
			}
			
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_10_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}
	

}
