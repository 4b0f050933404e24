package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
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

@SuppressWarnings("unused") 
public class INCOSEDesign implements ITemplate {

/**
 * This context is passed to every node and receives the production counts. Every method
 * dereferences it, so it has to be set before any method runs.
 */
private ActivationContext activationContext;
/**
 * The logger is used only at debug level, just before an exception is wrapped. It has to be set
 * before any failure can occur.
 */
private Logger logger;

/**
 * This builds the "Associations of ValueType" table for the current element. It has a header row
 * titled Name and Description, and all fifty header title slots are set, most of them to empty
 * strings. Each navigated association end then adds content through m9_1_10_1.
 */
private void m9_1_10(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10 : Table

    	NodeInstance nodeInstance_9_1_10 = new NodeInstance();
        // The node type is given as a class-name string, so a typo here shows up only when
        // getNodeType is called at run time.
        nodeInstance_9_1_10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType"); 
    	nodeInstance_9_1_10.setContext(activationContext);
		
		// INITIALIZING PARAMETER Table headerTitle39
		nodeInstance_9_1_10.setParameter("headerTitle39", "");
		// INITIALIZING PARAMETER Table headerTitle38
		nodeInstance_9_1_10.setParameter("headerTitle38", "");
		// INITIALIZING PARAMETER Table headerTitle36
		nodeInstance_9_1_10.setParameter("headerTitle36", "");
		// INITIALIZING PARAMETER Table headerTitle37
		nodeInstance_9_1_10.setParameter("headerTitle37", "");
		// INITIALIZING PARAMETER Table headerTitle34
		nodeInstance_9_1_10.setParameter("headerTitle34", "");
		// INITIALIZING PARAMETER Table headerTitle35
		nodeInstance_9_1_10.setParameter("headerTitle35", "");
		// INITIALIZING PARAMETER Table headerTitle32
		nodeInstance_9_1_10.setParameter("headerTitle32", "");
		// INITIALIZING PARAMETER Table tableWithHeader
		nodeInstance_9_1_10.setParameter("tableWithHeader", Boolean.parseBoolean("true"));
		// INITIALIZING PARAMETER Table headerTitle33
		nodeInstance_9_1_10.setParameter("headerTitle33", "");
		// INITIALIZING PARAMETER Table headerTitle30
		nodeInstance_9_1_10.setParameter("headerTitle30", "");
		// INITIALIZING PARAMETER Table headerTitle31
		nodeInstance_9_1_10.setParameter("headerTitle31", "");
		// INITIALIZING PARAMETER Table headerAlignment
		nodeInstance_9_1_10.setParameter("headerAlignment", "CENTER");
		// INITIALIZING PARAMETER Table tableStyle
		nodeInstance_9_1_10.setParameter("tableStyle", "ListeclaireAccent1");
		// INITIALIZING PARAMETER Table headerTitle28
		nodeInstance_9_1_10.setParameter("headerTitle28", "");
		// INITIALIZING PARAMETER Table headerTitle27
		nodeInstance_9_1_10.setParameter("headerTitle27", "");
		// INITIALIZING PARAMETER Table headerTitle29
		nodeInstance_9_1_10.setParameter("headerTitle29", "");
		// INITIALIZING PARAMETER Table headerTitle23
		nodeInstance_9_1_10.setParameter("headerTitle23", "");
		// INITIALIZING PARAMETER Table headerTitle24
		nodeInstance_9_1_10.setParameter("headerTitle24", "");
		// INITIALIZING PARAMETER Table headerTitle25
		nodeInstance_9_1_10.setParameter("headerTitle25", "");
		// INITIALIZING PARAMETER Table headerTitle26
		nodeInstance_9_1_10.setParameter("headerTitle26", "");
		// INITIALIZING PARAMETER Table headerTitle20
		nodeInstance_9_1_10.setParameter("headerTitle20", "");
		// INITIALIZING PARAMETER Table horizontal
		nodeInstance_9_1_10.setParameter("horizontal", Boolean.parseBoolean("true"));
		// INITIALIZING PARAMETER Table headerTitle21
		nodeInstance_9_1_10.setParameter("headerTitle21", "");
		// INITIALIZING PARAMETER Table headerTitle22
		nodeInstance_9_1_10.setParameter("headerTitle22", "");
		// INITIALIZING PARAMETER Table headerTitle19
		nodeInstance_9_1_10.setParameter("headerTitle19", "");
		// INITIALIZING PARAMETER Table headerTitle18
		nodeInstance_9_1_10.setParameter("headerTitle18", "");
		// INITIALIZING PARAMETER Table headerTitle17
		nodeInstance_9_1_10.setParameter("headerTitle17", "");
		// INITIALIZING PARAMETER Table headerTitle16
		nodeInstance_9_1_10.setParameter("headerTitle16", "");
		// INITIALIZING PARAMETER Table headerTitle10
		nodeInstance_9_1_10.setParameter("headerTitle10", "");
		// INITIALIZING PARAMETER Table headerTitle11
		nodeInstance_9_1_10.setParameter("headerTitle11", "");
		// INITIALIZING PARAMETER Table headerTitle14
		nodeInstance_9_1_10.setParameter("headerTitle14", "");
		// INITIALIZING PARAMETER Table headerTitle15
		nodeInstance_9_1_10.setParameter("headerTitle15", "");
		// INITIALIZING PARAMETER Table headerTitle0
		nodeInstance_9_1_10.setParameter("headerTitle0", "Name");
		// INITIALIZING PARAMETER Table headerTitle12
		nodeInstance_9_1_10.setParameter("headerTitle12", "");
		// INITIALIZING PARAMETER Table headerTitle1
		nodeInstance_9_1_10.setParameter("headerTitle1", "Description");
		// INITIALIZING PARAMETER Table headerTitle13
		nodeInstance_9_1_10.setParameter("headerTitle13", "");
		// INITIALIZING PARAMETER Table headerTitle2
		nodeInstance_9_1_10.setParameter("headerTitle2", "");
		// INITIALIZING PARAMETER Table headerTitle3
		nodeInstance_9_1_10.setParameter("headerTitle3", "");
		// INITIALIZING PARAMETER Table headerTitle4
		nodeInstance_9_1_10.setParameter("headerTitle4", "");
		// INITIALIZING PARAMETER Table headerTitle5
		nodeInstance_9_1_10.setParameter("headerTitle5", "");
		// INITIALIZING PARAMETER Table headerTitle6
		nodeInstance_9_1_10.setParameter("headerTitle6", "");
		// INITIALIZING PARAMETER Table headerTitle7
		nodeInstance_9_1_10.setParameter("headerTitle7", "");
		// INITIALIZING PARAMETER Table headerTitle8
		nodeInstance_9_1_10.setParameter("headerTitle8", "");
		// INITIALIZING PARAMETER Table headerTitle9
		nodeInstance_9_1_10.setParameter("headerTitle9", "");
		// INITIALIZING PARAMETER Table headerTitle49
		nodeInstance_9_1_10.setParameter("headerTitle49", "");
		// INITIALIZING PARAMETER Table nbLines
		nodeInstance_9_1_10.setParameter("nbLines", 2);
		// INITIALIZING PARAMETER Table caption
		nodeInstance_9_1_10.setParameter("caption", "Associations of ValueType\"$Name\"");
		// INITIALIZING PARAMETER Table headerTitle40
		nodeInstance_9_1_10.setParameter("headerTitle40", "");
		// INITIALIZING PARAMETER Table tableAlignment
		nodeInstance_9_1_10.setParameter("tableAlignment", "BOTH");
		// INITIALIZING PARAMETER Table headerTitle42
		nodeInstance_9_1_10.setParameter("headerTitle42", "");
		// INITIALIZING PARAMETER Table headerTitle41
		nodeInstance_9_1_10.setParameter("headerTitle41", "");
		// INITIALIZING PARAMETER Table headerTitle44
		nodeInstance_9_1_10.setParameter("headerTitle44", "");
		// INITIALIZING PARAMETER Table headerTitle43
		nodeInstance_9_1_10.setParameter("headerTitle43", "");
		// INITIALIZING PARAMETER Table headerTitle46
		nodeInstance_9_1_10.setParameter("headerTitle46", "");
		// INITIALIZING PARAMETER Table headerTitle45
		nodeInstance_9_1_10.setParameter("headerTitle45", "");
		// INITIALIZING PARAMETER Table headerTitle48
		nodeInstance_9_1_10.setParameter("headerTitle48", "");
		// INITIALIZING PARAMETER Table headerTitle47
		nodeInstance_9_1_10.setParameter("headerTitle47", "");
		
		IProductionBehavior productionBehavior_9_1_10 = (IProductionBehavior) nodeInstance_9_1_10.getNodeType().getNodeBehavior();
		// beginProduction must come before the child calls, so that the cells and characters those
		// children produce land inside this table. endProduction closes the table only after every
		// child has run.
		productionBehavior_9_1_10.beginProduction(nodeInstance_9_1_10, self, selfIndex, selfCount, context);

        // Production actions
        m9_1_10_1(self, selfIndex, selfCount, context); 
       
		// TERMINATING 9_1_10 : Table
		if (productionBehavior_9_1_10.endProduction(nodeInstance_9_1_10, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            // Only the localized message of the cause is carried into the wrapped exception. The
            // cause itself goes no further than the debug log line above.
            throw new TemplateNodeException("9_1_10", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This navigates from the classifier to its association ends through the "Part" relation, in model
 * order, since sort is false. For each end it emits the first cell and then a second cell through
 * m9_1_10_1_2. Both calls receive the same element, index and count.
 */
private void m9_1_10_1(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1 : Navigate

    	NodeInstance nodeInstance_9_1_10_1 = new NodeInstance();
        // Every navigation node in this file uses sequenceMode true, and each of them iterates
        // over its results one by one in the loop that follows.
        nodeInstance_9_1_10_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); 
    	nodeInstance_9_1_10_1.setContext(activationContext);
        // The input and output metaclasses fix what this navigation accepts and returns: a
        // classifier in and association ends out. The casts to IElement in the loop depend on the
        // results being model elements.
        nodeInstance_9_1_10_1.setInputMetaclass(IClassifier.class);
        nodeInstance_9_1_10_1.setOutputMetaclass(IAssociationEnd.class);        
		
		// INITIALIZING PARAMETER Navigate sort
		nodeInstance_9_1_10_1.setParameter("sort", Boolean.parseBoolean("false"));
		// INITIALIZING PARAMETER Navigate outputStereotype
		nodeInstance_9_1_10_1.setParameter("outputStereotype", "None");
		// INITIALIZING PARAMETER Navigate relation
		nodeInstance_9_1_10_1.setParameter("relation", "Part");
		// INITIALIZING PARAMETER Navigate sequenceMode
		nodeInstance_9_1_10_1.setParameter("sequenceMode", Boolean.parseBoolean("true"));
		// INITIALIZING PARAMETER Navigate inputStereotype
		nodeInstance_9_1_10_1.setParameter("inputStereotype", "None");
		// INITIALIZATIONS FINISHED

        
		INavigationBehavior navigationBehavior_9_1_10_1 = (INavigationBehavior) nodeInstance_9_1_10_1.getNodeType().getNodeBehavior();

		AbstractList nodes_9_1_10_1 = navigationBehavior_9_1_10_1.navigate(nodeInstance_9_1_10_1, self, selfIndex, selfCount, context);
// filterNodoc runs on the navigated list before the loop reads size(). Both the index and the
// count passed to the children therefore reflect the list as it stands after this call, not the
// raw navigation result.
filterNodoc(nodes_9_1_10_1);
		// size() is re-read on every pass and also passed as selfCount. With three remaining ends,
		// the children see indices 0, 1 and 2 with a count of 3. An empty list produces no rows,
		// but the enclosing table still begins and ends.
		for (int m9_1_10_1_index = 0; m9_1_10_1_index < nodes_9_1_10_1.size(); m9_1_10_1_index++) {
			// Each element is pushed as a new iteration context before its children run, so that
			// text such as "$Name" in the child nodes resolves against the current association end
			// rather than the classifier. The matching removeContext call must stay paired with
			// this push, or later siblings would resolve against a stale element.
			context.addContext(new IterationContext((IElement)nodes_9_1_10_1.get(m9_1_10_1_index)));
			IElement self_m9_1_10_1 = (IElement) nodes_9_1_10_1.get(m9_1_10_1_index);
			
        // Production actions
        m9_1_10_1_1(self_m9_1_10_1, m9_1_10_1_index, nodes_9_1_10_1.size(), context); 
       
	
        // Production actions
        m9_1_10_1_2(self_m9_1_10_1, m9_1_10_1_index, nodes_9_1_10_1.size(), context); 
       
			// This pops the context pushed at the top of the loop body. Push and pop must stay
			// balanced per iteration so the context stack returns to its entry depth once the loop
			// ends.
			context.removeContext();
		}
		// TERMINATING 9_1_10_1 : Navigate		
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This is the first cell, column 0, left-aligned, for one association end. Its eight children run
 * in a fixed order, and that order is the order of the text in the cell. For an end named b on an
 * association named A, with multiplicity 0..1 and a qualifier q of type T, the cell reads roughly
 * "A->b : [0..1] (q : [m..n] T)".
 */
private void m9_1_10_1_1(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1 : TableCell

    	NodeInstance nodeInstance_9_1_10_1_1 = new NodeInstance();
        nodeInstance_9_1_10_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType"); 
    	nodeInstance_9_1_10_1_1.setContext(activationContext);
		// INITIALIZING PARAMETER TableCell insertionEnabled
		nodeInstance_9_1_10_1_1.setParameter("insertionEnabled", true);
		// INITIALIZING PARAMETER TableCell alignment
		nodeInstance_9_1_10_1_1.setParameter("alignment", "LEFT");
		// INITIALIZING PARAMETER TableCell text
		nodeInstance_9_1_10_1_1.setParameter("text", "");
		// INITIALIZING PARAMETER TableCell paragraphStyle
		nodeInstance_9_1_10_1_1.setParameter("paragraphStyle", "Normal");
		// INITIALIZING PARAMETER TableCell characterStyle
		nodeInstance_9_1_10_1_1.setParameter("characterStyle", "None");
		// INITIALIZING PARAMETER TableCell columnIndex
		nodeInstance_9_1_10_1_1.setParameter("columnIndex", Integer.parseInt("0"));
		
		IProductionBehavior productionBehavior_9_1_10_1_1 = (IProductionBehavior) nodeInstance_9_1_10_1_1.getNodeType().getNodeBehavior();
		// The cell is opened before its eight children run so that their text is inserted into
		// this cell. Reordering the calls below reorders the text in the cell.
		productionBehavior_9_1_10_1_1.beginProduction(nodeInstance_9_1_10_1_1, self, selfIndex, selfCount, context);

        // Production actions
        m9_1_10_1_1_1(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_2(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_3(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_4(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_5(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_6(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_7(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_8(self, selfIndex, selfCount, context); 
       
       
		// TERMINATING 9_1_10_1_1 : TableCell
		if (productionBehavior_9_1_10_1_1.endProduction(nodeInstance_9_1_10_1_1, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This navigates from the association end to its association through the "Related" relation. It
 * writes the association's name before the arrow.
 */
private void m9_1_10_1_1_1(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_1 : Navigate

    	NodeInstance nodeInstance_9_1_10_1_1_1 = new NodeInstance();
        nodeInstance_9_1_10_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); 
    	nodeInstance_9_1_10_1_1_1.setContext(activationContext);
        nodeInstance_9_1_10_1_1_1.setInputMetaclass(IAssociationEnd.class);
        nodeInstance_9_1_10_1_1_1.setOutputMetaclass(IAssociation.class);        
		
		// INITIALIZING PARAMETER Navigate sort
		nodeInstance_9_1_10_1_1_1.setParameter("sort", Boolean.parseBoolean("false"));
		// INITIALIZING PARAMETER Navigate outputStereotype
		nodeInstance_9_1_10_1_1_1.setParameter("outputStereotype", "None");
		// INITIALIZING PARAMETER Navigate relation
		nodeInstance_9_1_10_1_1_1.setParameter("relation", "Related");
		// INITIALIZING PARAMETER Navigate sequenceMode
		nodeInstance_9_1_10_1_1_1.setParameter("sequenceMode", Boolean.parseBoolean("true"));
		// INITIALIZING PARAMETER Navigate inputStereotype
		nodeInstance_9_1_10_1_1_1.setParameter("inputStereotype", "None");
		// INITIALIZATIONS FINISHED

        
		INavigationBehavior navigationBehavior_9_1_10_1_1_1 = (INavigationBehavior) nodeInstance_9_1_10_1_1_1.getNodeType().getNodeBehavior();

		AbstractList nodes_9_1_10_1_1_1 = navigationBehavior_9_1_10_1_1_1.navigate(nodeInstance_9_1_10_1_1_1, self, selfIndex, selfCount, context);
filterNodoc(nodes_9_1_10_1_1_1);
		for (int m9_1_10_1_1_1_index = 0; m9_1_10_1_1_1_index < nodes_9_1_10_1_1_1.size(); m9_1_10_1_1_1_index++) {
			// While this loop runs, "$Name" in the child resolves against the association and not
			// against the end. After the pop, the following siblings see the end again.
			context.addContext(new IterationContext((IElement)nodes_9_1_10_1_1_1.get(m9_1_10_1_1_1_index)));
			IElement self_m9_1_10_1_1_1 = (IElement) nodes_9_1_10_1_1_1.get(m9_1_10_1_1_1_index);
			
        // Production actions
        m9_1_10_1_1_1_1(self_m9_1_10_1_1_1, m9_1_10_1_1_1_index, nodes_9_1_10_1_1_1.size(), context); 
       
			context.removeContext();
		}
		// TERMINATING 9_1_10_1_1_1 : Navigate		
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_1", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This writes the name of the element currently on top of the context stack, which is the
 * association pushed by the caller.
 */
private void m9_1_10_1_1_1_1(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_1_1 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_1_1 = new NodeInstance();
        nodeInstance_9_1_10_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_1_1.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_1_1.setParameter("text", "$Name");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_1_1.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_1_1 = (IProductionBehavior) nodeInstance_9_1_10_1_1_1_1.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_1_1.beginProduction(nodeInstance_9_1_10_1_1_1_1, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_1_1 : Character
		if (productionBehavior_9_1_10_1_1_1_1.endProduction(nodeInstance_9_1_10_1_1_1_1, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_1_1", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This writes the arrow that separates the association name from the end name.
 */
private void m9_1_10_1_1_2(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_2 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_2 = new NodeInstance();
        nodeInstance_9_1_10_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_2.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_2.setParameter("text", "->");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_2.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_2 = (IProductionBehavior) nodeInstance_9_1_10_1_1_2.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_2.beginProduction(nodeInstance_9_1_10_1_1_2, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_2 : Character
		if (productionBehavior_9_1_10_1_1_2.endProduction(nodeInstance_9_1_10_1_1_2, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_2", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This writes the name of the association end itself. The context stack here is back at the end's
 * level, because m9_1_10_1_1_1 has already popped the association.
 */
private void m9_1_10_1_1_3(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_3 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_3 = new NodeInstance();
        nodeInstance_9_1_10_1_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_3.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_3.setParameter("text", "$Name");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_3.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_3 = (IProductionBehavior) nodeInstance_9_1_10_1_1_3.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_3.beginProduction(nodeInstance_9_1_10_1_1_3, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_3 : Character
		if (productionBehavior_9_1_10_1_1_3.endProduction(nodeInstance_9_1_10_1_1_3, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_3", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This writes the separator that comes before the multiplicity.
 */
private void m9_1_10_1_1_4(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_4 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_4 = new NodeInstance();
        nodeInstance_9_1_10_1_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_4.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_4.setParameter("text", " : ");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_4.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_4 = (IProductionBehavior) nodeInstance_9_1_10_1_1_4.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_4.beginProduction(nodeInstance_9_1_10_1_1_4, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_4 : Character
		if (productionBehavior_9_1_10_1_1_4.endProduction(nodeInstance_9_1_10_1_1_4, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_4", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This writes the end's multiplicity as "[min..max]". For example, min 1 and max * give "[1..*]".
 */
private void m9_1_10_1_1_5(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_5 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_5 = new NodeInstance();
        nodeInstance_9_1_10_1_1_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_5.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_5.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_5.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_5 = (IProductionBehavior) nodeInstance_9_1_10_1_1_5.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_5.beginProduction(nodeInstance_9_1_10_1_1_5, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_5 : Character
		if (productionBehavior_9_1_10_1_1_5.endProduction(nodeInstance_9_1_10_1_1_5, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_5", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This writes a single space between the multiplicity and any qualifier list that follows.
 */
private void m9_1_10_1_1_6(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_6 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_6 = new NodeInstance();
        nodeInstance_9_1_10_1_1_6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_6.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_6.setParameter("text", " ");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_6.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_6 = (IProductionBehavior) nodeInstance_9_1_10_1_1_6.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_6.beginProduction(nodeInstance_9_1_10_1_1_6, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_6 : Character
		if (productionBehavior_9_1_10_1_1_6.endProduction(nodeInstance_9_1_10_1_1_6, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_6", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This navigates from the end to its qualifier attributes through the "Qualifier" relation. Each
 * qualifier gets its own bracketed list. If the end has no qualifiers, nothing is written after
 * the space.
 */
private void m9_1_10_1_1_7(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_7 : Navigate

    	NodeInstance nodeInstance_9_1_10_1_1_7 = new NodeInstance();
        nodeInstance_9_1_10_1_1_7.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); 
    	nodeInstance_9_1_10_1_1_7.setContext(activationContext);
        nodeInstance_9_1_10_1_1_7.setInputMetaclass(IAssociationEnd.class);
        nodeInstance_9_1_10_1_1_7.setOutputMetaclass(IAttribute.class);        
		
		// INITIALIZING PARAMETER Navigate sort
		nodeInstance_9_1_10_1_1_7.setParameter("sort", Boolean.parseBoolean("false"));
		// INITIALIZING PARAMETER Navigate outputStereotype
		nodeInstance_9_1_10_1_1_7.setParameter("outputStereotype", "None");
		// INITIALIZING PARAMETER Navigate relation
		nodeInstance_9_1_10_1_1_7.setParameter("relation", "Qualifier");
		// INITIALIZING PARAMETER Navigate sequenceMode
		nodeInstance_9_1_10_1_1_7.setParameter("sequenceMode", Boolean.parseBoolean("true"));
		// INITIALIZING PARAMETER Navigate inputStereotype
		nodeInstance_9_1_10_1_1_7.setParameter("inputStereotype", "None");
		// INITIALIZATIONS FINISHED

        
		INavigationBehavior navigationBehavior_9_1_10_1_1_7 = (INavigationBehavior) nodeInstance_9_1_10_1_1_7.getNodeType().getNodeBehavior();

		AbstractList nodes_9_1_10_1_1_7 = navigationBehavior_9_1_10_1_1_7.navigate(nodeInstance_9_1_10_1_1_7, self, selfIndex, selfCount, context);
filterNodoc(nodes_9_1_10_1_1_7);
		for (int m9_1_10_1_1_7_index = 0; m9_1_10_1_1_7_index < nodes_9_1_10_1_1_7.size(); m9_1_10_1_1_7_index++) {
			// Each qualifier attribute is pushed so that the "$Name" and multiplicity placeholders
			// in m9_1_10_1_1_7_1 describe the attribute and not the end.
			context.addContext(new IterationContext((IElement)nodes_9_1_10_1_1_7.get(m9_1_10_1_1_7_index)));
			IElement self_m9_1_10_1_1_7 = (IElement) nodes_9_1_10_1_1_7.get(m9_1_10_1_1_7_index);
			
        // Production actions
        m9_1_10_1_1_7_1(self_m9_1_10_1_1_7, m9_1_10_1_1_7_index, nodes_9_1_10_1_1_7.size(), context); 
       
			context.removeContext();
		}
		// TERMINATING 9_1_10_1_1_7 : Navigate		
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_7", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This wraps one qualifier in "(" and ")" using "," as the separator. Its five children write the
 * name, " : ", the multiplicity, a space and the type, in that order.
 */
private void m9_1_10_1_1_7_1(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_7_1 : CommaSeparatedList

    	NodeInstance nodeInstance_9_1_10_1_1_7_1 = new NodeInstance();
        nodeInstance_9_1_10_1_1_7_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType"); 
    	nodeInstance_9_1_10_1_1_7_1.setContext(activationContext);
		// INITIALIZING PARAMETER CommaSeparatedList text
		nodeInstance_9_1_10_1_1_7_1.setParameter("text", "");
		// INITIALIZING PARAMETER CommaSeparatedList startSeparator
		nodeInstance_9_1_10_1_1_7_1.setParameter("startSeparator", "(");
		// INITIALIZING PARAMETER CommaSeparatedList characterStyle
		nodeInstance_9_1_10_1_1_7_1.setParameter("characterStyle", "None");
		// INITIALIZING PARAMETER CommaSeparatedList separator
		nodeInstance_9_1_10_1_1_7_1.setParameter("separator", ",");
		// INITIALIZING PARAMETER CommaSeparatedList endSeparator
		nodeInstance_9_1_10_1_1_7_1.setParameter("endSeparator", ")");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_7_1 = (IProductionBehavior) nodeInstance_9_1_10_1_1_7_1.getNodeType().getNodeBehavior();
		// The list is opened before its children run and closed after them. Because of this, the
		// start and end separators enclose the children's text.
		productionBehavior_9_1_10_1_1_7_1.beginProduction(nodeInstance_9_1_10_1_1_7_1, self, selfIndex, selfCount, context);

        // Production actions
        m9_1_10_1_1_7_1_1(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_7_1_2(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_7_1_3(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_7_1_4(self, selfIndex, selfCount, context); 
       
	
        // Production actions
        m9_1_10_1_1_7_1_5(self, selfIndex, selfCount, context); 
       
       
		// TERMINATING 9_1_10_1_1_7_1 : CommaSeparatedList
		if (productionBehavior_9_1_10_1_1_7_1.endProduction(nodeInstance_9_1_10_1_1_7_1, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_7_1", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This writes the qualifier attribute's name, resolved from the context pushed in m9_1_10_1_1_7.
 */
private void m9_1_10_1_1_7_1_1(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_7_1_1 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_7_1_1 = new NodeInstance();
        nodeInstance_9_1_10_1_1_7_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_7_1_1.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_7_1_1.setParameter("text", "$Name");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_7_1_1.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_7_1_1 = (IProductionBehavior) nodeInstance_9_1_10_1_1_7_1_1.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_7_1_1.beginProduction(nodeInstance_9_1_10_1_1_7_1_1, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_7_1_1 : Character
		if (productionBehavior_9_1_10_1_1_7_1_1.endProduction(nodeInstance_9_1_10_1_1_7_1_1, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_7_1_1", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

private void m9_1_10_1_1_7_1_2(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_7_1_2 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_7_1_2 = new NodeInstance();
        nodeInstance_9_1_10_1_1_7_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_7_1_2.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_7_1_2.setParameter("text", " : ");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_7_1_2.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_7_1_2 = (IProductionBehavior) nodeInstance_9_1_10_1_1_7_1_2.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_7_1_2.beginProduction(nodeInstance_9_1_10_1_1_7_1_2, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_7_1_2 : Character
		if (productionBehavior_9_1_10_1_1_7_1_2.endProduction(nodeInstance_9_1_10_1_1_7_1_2, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_7_1_2", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This writes the qualifier's own multiplicity, for example "[0..1]", and not that of the
 * association end.
 */
private void m9_1_10_1_1_7_1_3(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_7_1_3 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_7_1_3 = new NodeInstance();
        nodeInstance_9_1_10_1_1_7_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_7_1_3.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_7_1_3.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_7_1_3.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_7_1_3 = (IProductionBehavior) nodeInstance_9_1_10_1_1_7_1_3.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_7_1_3.beginProduction(nodeInstance_9_1_10_1_1_7_1_3, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_7_1_3 : Character
		if (productionBehavior_9_1_10_1_1_7_1_3.endProduction(nodeInstance_9_1_10_1_1_7_1_3, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_7_1_3", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

private void m9_1_10_1_1_7_1_4(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_7_1_4 : Character

    	NodeInstance nodeInstance_9_1_10_1_1_7_1_4 = new NodeInstance();
        nodeInstance_9_1_10_1_1_7_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType"); 
    	nodeInstance_9_1_10_1_1_7_1_4.setContext(activationContext);
		
		// INITIALIZING PARAMETER Character text
		nodeInstance_9_1_10_1_1_7_1_4.setParameter("text", " ");
		// INITIALIZING PARAMETER Character characterStyle
		nodeInstance_9_1_10_1_1_7_1_4.setParameter("characterStyle", "None");
		
		IProductionBehavior productionBehavior_9_1_10_1_1_7_1_4 = (IProductionBehavior) nodeInstance_9_1_10_1_1_7_1_4.getNodeType().getNodeBehavior();
		productionBehavior_9_1_10_1_1_7_1_4.beginProduction(nodeInstance_9_1_10_1_1_7_1_4, self, selfIndex, selfCount, context);

       
		// TERMINATING 9_1_10_1_1_7_1_4 : Character
		if (productionBehavior_9_1_10_1_1_7_1_4.endProduction(nodeInstance_9_1_10_1_1_7_1_4, context)) {
			activationContext.incrementProductionCount();
        }
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_7_1_4", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

/**
 * This navigates from the qualifier attribute to its type through the "Type" relation and hands
 * each type to m9_1_10_1_1_7_1_5_1.
 */
private void m9_1_10_1_1_7_1_5(IElement self, int selfIndex, int selfCount, IterationContext context) throws TemplateNodeException {
        try{
    	// INSTANTIATING 9_1_10_1_1_7_1_5 : Navigate

    	NodeInstance nodeInstance_9_1_10_1_1_7_1_5 = new NodeInstance();
        nodeInstance_9_1_10_1_1_7_1_5.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); 
    	nodeInstance_9_1_10_1_1_7_1_5.setContext(activationContext);
        // The output is IGeneralClass, so only class-like types reach the loop below.
        nodeInstance_9_1_10_1_1_7_1_5.setInputMetaclass(IAttribute.class);
        nodeInstance_9_1_10_1_1_7_1_5.setOutputMetaclass(IGeneralClass.class);        
		
		// INITIALIZING PARAMETER Navigate sort
		nodeInstance_9_1_10_1_1_7_1_5.setParameter("sort", Boolean.parseBoolean("false"));
		// INITIALIZING PARAMETER Navigate outputStereotype
		nodeInstance_9_1_10_1_1_7_1_5.setParameter("outputStereotype", "None");
		// INITIALIZING PARAMETER Navigate relation
		nodeInstance_9_1_10_1_1_7_1_5.setParameter("relation", "Type");
		// INITIALIZING PARAMETER Navigate sequenceMode
		nodeInstance_9_1_10_1_1_7_1_5.setParameter("sequenceMode", Boolean.parseBoolean("true"));
		// INITIALIZING PARAMETER Navigate inputStereotype
		nodeInstance_9_1_10_1_1_7_1_5.setParameter("inputStereotype", "None");
		// INITIALIZATIONS FINISHED

        
		INavigationBehavior navigationBehavior_9_1_10_1_1_7_1_5 = (INavigationBehavior) nodeInstance_9_1_10_1_1_7_1_5.getNodeType().getNodeBehavior();

		AbstractList nodes_9_1_10_1_1_7_1_5 = navigationBehavior_9_1_10_1_1_7_1_5.navigate(nodeInstance_9_1_10_1_1_7_1_5, self, selfIndex, selfCount, context);
filterNodoc(nodes_9_1_10_1_1_7_1_5);
		for (int m9_1_10_1_1_7_1_5_index = 0; m9_1_10_1_1_7_1_5_index < nodes_9_1_10_1_1_7_1_5.size(); m9_1_10_1_1_7_1_5_index++) {
			// The type is pushed so that the child resolves its placeholders against the type
			// element. It is popped again before the next type.
			context.addContext(new IterationContext((IElement)nodes_9_1_10_1_1_7_1_5.get(m9_1_10_1_1_7_1_5_index)));
			IElement self_m9_1_10_1_1_7_1_5 = (IElement) nodes_9_1_10_1_1_7_1_5.get(m9_1_10_1_1_7_1_5_index);
			
        // Production actions
        m9_1_10_1_1_7_1_5_1(self_m9_1_10_1_1_7_1_5, m9_1_10_1_1_7_1_5_index, nodes_9_1_10_1_1_7_1_5.size(), context); 
       
			context.removeContext();
		}
		// TERMINATING 9_1_10_1_1_7_1_5 : Navigate		
        }catch(TemplateNodeException tne){
        	throw tne;
        }
        catch(Exception e){
        	logger.debug(e);
            throw new TemplateNodeException("9_1_10_1_1_7_1_5", "INCOSEDesign",e.getLocalizedMessage());
        } 
}

}
