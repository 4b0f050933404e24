/*
 * Writes reference-section content for model elements through the document publisher node API. For
 * a data type this includes a stereotypes line and its diagrams with their description notes,
 * among other steps. For an enumeration it writes a name/description table of its literals, and
 * description notes can be written as paragraphs. Apart from the dispatchers m4 and m5, which only
 * call other steps in a fixed order, each step builds a NodeInstance from a node type class and
 * parameters. It then either navigates from the current element to a list of related elements or
 * produces output between beginProduction and endProduction. Navigation steps push one
 * IterationContext per found element around the child call, enclosing production steps call their
 * children between begin and end, and all steps share activationContext and logger.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.EnumerationLiteral;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every step method takes the same four arguments: the element to work on, its position in the
 * list it came from, that list's size, and the iteration context stack. Navigation steps give each
 * child the found element with its own position and count, while production steps forward what
 * they received unchanged.
 */
public class ReferenceClasses implements ITemplate {

   	/**
   	 * Receives each non-TemplateNodeException once, at the step that first catches it and before
   	 * it is wrapped. Outer steps rethrow TemplateNodeExceptions without logging them again.
   	 */
   	private final ILogService logger;
	/**
	 * Passed to every node instance through setContext. Production steps also call
	 * incrementProductionCount on it, once for each endProduction that returns true.
	 */
	private final ActivationContext activationContext;

	/**
	 * write the description notes of the element.
	 */
	private void m3_6_2(MObject _refContext, int index, int nbMatches,
									   IterationContext iterationContext) throws TemplateNodeException {
		try{
			// Configures a note navigation from any ModelElement to its Note objects, selecting
			// notes by the name "description", in sequence mode and unsorted.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);		
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			
			/*
			 * compute the notes list.
			 */
			List<? extends MObject> objectList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// The list goes through filterNodoc before the loop reads its size, so the positions
			// and counts handed to children reflect the list as it stands after that call.
			filterNodoc(objectList);

			/*
			 *  writing the notes list.
			 */
			for(int i =0; i <  objectList.size(); i++){
				// Pushes a context for the current note so it is the innermost one while the child
				// runs. It is popped right after, so the stack has the same depth at the start of
				// every iteration.
				IterationContext newIterationContext =
							new IterationContext( objectList.get(i));
				iterationContext.addContext(newIterationContext);
				// Each note gets its own position and the list size, e.g. the second of three
				// notes is passed as index 1, nbMatches 3.
				m3_6_2_1( objectList.get(i), i, objectList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne){
			// Rethrown untouched so the step number of the innermost failing step survives.
			// Wrapping again would replace "3_6_2_1" with "3_6_2".
			throw tne;
		}
		catch(Exception e){
			// Any other failure is logged and wrapped with this step's number. Every outer step
			// then passes the wrapped exception up unchanged through its own TemplateNodeException
			// branch.
			logger.error(e);
			throw new TemplateNodeException("3_6_2","ReferenceClasses",e.getLocalizedMessage());
		}
	}
	
	
	/**
	 * write the content of a description note as a paragraph.
	 */
	private void m3_6_2_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// Writes one paragraph for the note received, whose text is the $Content token. It
			// uses the Normal paragraph style and no character style.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// Style
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// Character style
			nodeInstance.setParameter("characterStyle", "None");
			// Paragraph
			nodeInstance.setParameter("text", "$Content");
			// Set to false here, whereas m4_2 sets it true for its paragraph with empty text.
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// Nothing is produced between begin and end, so the paragraph holds only its own text.
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("3_6_2_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * write the details of a data type.
	 */
	private void m4(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			// Runs seven sub-steps on the same data type, all with the caller's position and
			// count, in this fixed order, so anything one writes follows the output of the one
			// before. m7 and m12 are also called by m5, where m7 comes first.
			m10( _refContext, index, nbMatches, iterationContext);
			m4_2( _refContext, index, nbMatches, iterationContext);
			m12( _refContext, index, nbMatches, iterationContext);
			m4_4( _refContext, index, nbMatches, iterationContext);
			m6( _refContext, index, nbMatches, iterationContext);
			m7( _refContext, index, nbMatches, iterationContext);
			m8( _refContext, index, nbMatches, iterationContext);
		}
		catch(TemplateNodeException tne){
			// Failures from any sub-step keep their own step number; only other exceptions are
			// tagged "4".
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4","ReferenceClasses",e.getLocalizedMessage());
		}
	}
	
	/**
	 * write the paragraph holding the stereotypes.
	 */
	private void m4_2(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			// Opens a paragraph in the Texte style that serves only as a container for the
			// stereotype list written by m4_2_1.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// Style
			nodeInstance.setParameter("paragraphStyle", "Texte");
			// Character style
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// Paragraph
			nodeInstance.setParameter("text", "");
			// The paragraph's own text is empty and its only content comes from the nested list,
			// hence this flag is true, unlike in the note paragraphs.
			nodeInstance.setParameter("removeEmptyParagraph", true);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// Called between begin and end so the stereotype names land inside this paragraph.
			// Moving the call after endProduction would write them outside it.
			m4_2_1( _refContext, index, nbMatches, iterationContext); 
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4_2","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	
	/**
	 * navigate to the stereotypes of the data type.
	 */
	private void m4_2_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);		
			// Navigates from a DataType along the Extension relation to its Stereotype objects,
			// with no stereotype filter on either side and no sorting.
			nodeInstance.setInputMetaclass(DataType.class);
			nodeInstance.setOutputMetaclass(Stereotype.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("relation", "Extension");
			
			/*
			 * compute the stereotypes list.
			 */
			List<? extends MObject> objectList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// Filtering happens before the loop, so only the elements still in the list are
			// written and counted in nbMatches.
			filterNodoc(objectList);

			/*
			 *  writing the stereotype list.
			 */
			for(int i =0; i <  objectList.size(); i++){
				IterationContext newIterationContext =
							new IterationContext( objectList.get(i));
				iterationContext.addContext(newIterationContext);
				// The stereotype is passed with its position and the list size, e.g. the first of
				// two goes as index 0, nbMatches 2.
				m4_2_1_1( objectList.get(i), i, objectList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4_2_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}
	
	/**
	 * write the comma separated stereotype list.
	 */
	private void m4_2_1_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// A new comma-separated-list node is created for each stereotype, with the caller's
			// position and count, so the list node sees where this stereotype sits in the list.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			// Character style
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			// StartSeparator
			nodeInstance.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");
			// Paragraph
			nodeInstance.setParameter("text", "");
			// SeparatorEnd
			nodeInstance.setParameter("endSeparator", "");
			// The separator is a bare comma with no space after it, while the start separator
			// above ends in a space.
			nodeInstance.setParameter("separator", ",");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// The name node gets the same element, index and count unchanged and runs between
			// begin and end, so the name is written inside the list node.
			m4_2_1_1_1( _refContext, index, nbMatches, iterationContext); 
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4_2_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}
	
		
	/**
	 * write the name of a stereotype.
	 */
	private void m4_2_1_1_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Character style
			nodeInstance.setParameter("characterStyle", "None");
			// Text
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// No children: begin is followed directly by end.
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4_2_1_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}
	
	
	/**
	 * navigate to the diagrams of the data type.
	 */
	private void m4_4(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// Navigates from a DataType along the Product relation to AbstractDiagram objects,
			// with no stereotype filter and no sorting.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);		
			nodeInstance.setInputMetaclass(DataType.class);
			nodeInstance.setOutputMetaclass(AbstractDiagram.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("relation", "Product");
			
			/*
			 * compute the diagrams list.
			 */
			List<? extends MObject> objectList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// Filtered before iteration, so a diagram removed by filterNodoc gets neither image
			// nor notes.
			filterNodoc(objectList);

			/*
			 *  writing the diagrams list.
			 */
			for(int i =0; i <  objectList.size(); i++){
				IterationContext newIterationContext =
							new IterationContext( objectList.get(i));
				iterationContext.addContext(newIterationContext);
				// Image and notes for the same diagram run under one pushed context with the same
				// index i. The notes therefore follow their image, and swapping the two calls
				// would put them before it.
				MObject object = objectList.get(i);
				m4_4_1( object, i, objectList.size(), iterationContext);
				m4_4_2( object, i, objectList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4_4","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * write the diagram image.
	 */
	private void m4_4_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			// The mapping parameter carries a script whose getMapping returns the element it
			// receives, so hyperlinks computed on the diagram resolve to the shown elements
			// themselves. The caption reuses the $Name token, the resizing policy is DOCUMENT, and
			// isMapSpecified and hasProduced are both false.
			nodeInstance.setContext(activationContext);
			// Paragraph style
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// Element mapping
			nodeInstance.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" + 
					"# It must return a valid element, or 'None'.\r\n" + 
					"# elt the element reprensented in the diagram.\r\n" + 
					"# diagram the diagram the element is unmasked in.\r\n" + 
					"def getMapping(self, elt, diagram):\r\n" + 
					"\treturn elt\r\n" + 
					"");
			// Image size
			nodeInstance.setParameter("resizingPolicy", "DOCUMENT");
			// isMapSpecified
			nodeInstance.setParameter("isMapSpecified", false);
			// Caption
			nodeInstance.setParameter("caption", "$Name");
			// Produced
			nodeInstance.setParameter("hasProduced", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// The diagram node has no children, so end follows begin directly.
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4_4_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}
	
	
	/**
	 * write the description notes of a diagram.
	 */
	private void m4_4_2(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// Same note navigation as m3_6_2 (notes named "description", in sequence, unsorted),
			// but applied to the diagram passed in by m4_4.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);		
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			
			/*
			 * compute the notes list.
			 */
			List<? extends MObject> objectList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// Filtered before the loop reads its size, so the index and count given to each note
			// paragraph match the filtered list.
			filterNodoc(objectList);

			/*
			 *  writing the notes list.
			 */
			for(int i =0; i <  objectList.size(); i++){
				IterationContext newIterationContext =
							new IterationContext( objectList.get(i));
				iterationContext.addContext(newIterationContext);
				// Each diagram note gets its own position, e.g. the only note of a diagram is
				// passed as index 0, nbMatches 1.
				m4_4_2_1( objectList.get(i), i, objectList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4_4_2","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * write the content of a diagram note as a paragraph.
	 */
	private void m4_4_2_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext) throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// Writes one Normal paragraph with the $Content token for a diagram note;
			// removeEmptyParagraph is false, as in m3_6_2_1.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// Style
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// Character style
			nodeInstance.setParameter("characterStyle", "None");
			// Paragraph
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// No nested steps, so end follows begin directly.
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("4_4_2_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}


	
	
	/**
	 * write the details of an enumeration.
	 */
	private void m5(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			// Runs three sub-steps in this order, with the literal table from m5_3 last. m7 comes
			// before m12 here, while m4 calls m12 before m7.
			m7( _refContext, index, nbMatches, iterationContext);
			m12( _refContext, index, nbMatches, iterationContext);
			m5_3( _refContext, index, nbMatches, iterationContext);
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			// Other exceptions are tagged "5"; sub-step failures keep their own number.
			throw new TemplateNodeException("5","ReferenceClasses",e.getLocalizedMessage());
		}
	}
	
	/**
	 * write the table of the enumeration literals.
	 */
	private void m5_3(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// Opens a horizontal table with a header row and CENTER header alignment. The caption
			// embeds the $Name token for the element passed in, and nbLines is set to 2.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			// Caption
			nodeInstance.setParameter("caption", "Enum\u00e9r\u00e9s de l'\u00e9numeration \"$Name\"");
			// headerTitle16
			nodeInstance.setParameter("headerTitle16", "");
			// headerTitle17
			nodeInstance.setParameter("headerTitle17", "");
			// headerTitle18
			nodeInstance.setParameter("headerTitle18", "");
			// headerTitle19
			nodeInstance.setParameter("headerTitle19", "");
			// headerTitle12
			nodeInstance.setParameter("headerTitle12", "");
			// horizontal
			nodeInstance.setParameter("horizontal", true);
			// headerTitle13
			nodeInstance.setParameter("headerTitle13", "");
			// headerTitle14
			nodeInstance.setParameter("headerTitle14", "");
			// headerTitle15
			nodeInstance.setParameter("headerTitle15", "");
			// headerTitle10
			nodeInstance.setParameter("headerTitle10", "");
			// headerTitle11
			nodeInstance.setParameter("headerTitle11", "");
			// tableWithHeader
			nodeInstance.setParameter("tableWithHeader", true);
			// Nb lines
			nodeInstance.setParameter("nbLines", 2);
			// Table style
			nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			// headerTitle49
			nodeInstance.setParameter("headerTitle49", "");
			// headerTitle45
			nodeInstance.setParameter("headerTitle45", "");
			// headerTitle46
			nodeInstance.setParameter("headerTitle46", "");
			// headerTitle47
			nodeInstance.setParameter("headerTitle47", "");
			// headerTitle48
			nodeInstance.setParameter("headerTitle48", "");
			// headerTitle41
			nodeInstance.setParameter("headerTitle41", "");
			// headerTitle42
			nodeInstance.setParameter("headerTitle42", "");
			// headerTitle43
			nodeInstance.setParameter("headerTitle43", "");
			// headerTitle44
			nodeInstance.setParameter("headerTitle44", "");
			// Horizontal alignment
			nodeInstance.setParameter("headerAlignment", "CENTER");
			// headerTitle40
			nodeInstance.setParameter("headerTitle40", "");
			// headerTitle38
			nodeInstance.setParameter("headerTitle38", "");
			// headerTitle39
			nodeInstance.setParameter("headerTitle39", "");
			// headerTitle34
			nodeInstance.setParameter("headerTitle34", "");
			// headerTitle35
			nodeInstance.setParameter("headerTitle35", "");
			// headerTitle36
			nodeInstance.setParameter("headerTitle36", "");
			// headerTitle37
			nodeInstance.setParameter("headerTitle37", "");
			// headerTitle30
			nodeInstance.setParameter("headerTitle30", "");
			// headerTitle31
			nodeInstance.setParameter("headerTitle31", "");
			// headerTitle32
			nodeInstance.setParameter("headerTitle32", "");
			// headerTitle33
			nodeInstance.setParameter("headerTitle33", "");
			// Alignment
			nodeInstance.setParameter("tableAlignment", "BOTH");
			// headerTitle2
			nodeInstance.setParameter("headerTitle2", "");
			// headerTitle1
			nodeInstance.setParameter("headerTitle1", "Description");
			// headerTitle0
			nodeInstance.setParameter("headerTitle0", "Nom");
			// headerTitle9
			nodeInstance.setParameter("headerTitle9", "");
			// headerTitle8
			nodeInstance.setParameter("headerTitle8", "");
			// headerTitle7
			nodeInstance.setParameter("headerTitle7", "");
			// headerTitle6
			nodeInstance.setParameter("headerTitle6", "");
			// headerTitle27
			nodeInstance.setParameter("headerTitle27", "");
			// headerTitle5
			nodeInstance.setParameter("headerTitle5", "");
			// headerTitle28
			nodeInstance.setParameter("headerTitle28", "");
			// headerTitle4
			nodeInstance.setParameter("headerTitle4", "");
			// headerTitle29
			nodeInstance.setParameter("headerTitle29", "");
			// headerTitle3
			nodeInstance.setParameter("headerTitle3", "");
			// headerTitle23
			nodeInstance.setParameter("headerTitle23", "");
			// headerTitle24
			nodeInstance.setParameter("headerTitle24", "");
			// headerTitle25
			nodeInstance.setParameter("headerTitle25", "");
			// headerTitle26
			nodeInstance.setParameter("headerTitle26", "");
			// headerTitle20
			nodeInstance.setParameter("headerTitle20", "");
			// headerTitle21
			nodeInstance.setParameter("headerTitle21", "");
			// headerTitle22
			nodeInstance.setParameter("headerTitle22", "");
			// Only headerTitle0 ("Nom") and headerTitle1 ("Description") carry text, matching the
			// columnIndex 0 and 1 of the two cells written per literal. Every other headerTitle
			// key is an empty string, and the keys are set in no numeric order, which does not
			// matter since each is set by name.
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// Rows are produced between begin and end so every cell lands inside this table. With
			// no literals left after filtering, the table is still begun and ended.
			m5_3_1( _refContext, index, nbMatches, iterationContext); 
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				// Worked count for three literals: the table plus two cells per literal gives up
				// to seven increments, plus whatever the note writer adds inside the description
				// cells.
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("5_3","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	/**
	 * write one table row per enumeration literal.
	 */
	private void m5_3_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);		
			// Navigates from an Enumeration along the Value relation to its EnumerationLiteral
			// objects, unsorted and in sequence mode.
			nodeInstance.setInputMetaclass(Enumeration.class);
			nodeInstance.setOutputMetaclass(EnumerationLiteral.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("relation", "Value");
			
			/*
			 * compute the enumeration literal list.
			 */
			List<? extends MObject> objectList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// Filtered before iteration, so a removed literal gets no row and is not counted in
			// nbMatches.
			filterNodoc(objectList);

			/*
			 *  writing the enumeration literal list.
			 */
			for(int i =0; i <  objectList.size(); i++){
				IterationContext newIterationContext =
							new IterationContext( objectList.get(i));
				iterationContext.addContext(newIterationContext);
				// The name cell is written before the description cell for the same literal and
				// index, matching column 0 then column 1. Both run under the literal's pushed
				// context, which is popped before the next literal.
				MObject object = objectList.get(i);
				m5_3_1_1( object, i, objectList.size(), iterationContext);
				m5_3_1_2( object, i, objectList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("5_3_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}
	
	/**
	 * write the name cell of a literal.
	 */
	private void m5_3_1_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// Writes column 0 of the row with the literal's $Name, left aligned. Insertion is
			// enabled and no character style is used.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// Paragraph
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// Insertion enabled
			nodeInstance.setParameter("insertionEnabled", true);
			// Character style
			nodeInstance.setParameter("characterStyle", "None");
			// Column index
			nodeInstance.setParameter("columnIndex", 0);
			// Text
			nodeInstance.setParameter("text", "$Name");
			// Alignment
			nodeInstance.setParameter("alignment", "LEFT");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// The cell has no nested content, so end follows begin directly.
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("5_3_1_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}



	
	/**
	 * write the description cell of a literal.
	 */
	private void m5_3_1_2(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// Writes column 1 of the row with empty own text and BOTH alignment; the literal's
			// description notes are written inside it by m5_3_1_2_1.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// Paragraph
			nodeInstance.setParameter("paragraphStyle", "Normal");
			// Insertion enabled
			nodeInstance.setParameter("insertionEnabled", true);
			// Character style
			nodeInstance.setParameter("characterStyle", "None");
			// Column index
			nodeInstance.setParameter("columnIndex", 1);
			// Text
			nodeInstance.setParameter("text", "");
			// Alignment
			nodeInstance.setParameter("alignment", "BOTH");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// Called between begin and end so the notes fill this cell. Calling it after
			// endProduction would write them outside the table cell.
			m5_3_1_2_1( _refContext, index, nbMatches, iterationContext); 
			boolean response = productionBehavior.endProduction(nodeInstance, iterationContext);
			// increment the production count on success 
			if (response) {
				// Counted once for the cell itself, independently of how many notes were written
				// inside it.
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("5_3_1_2","ReferenceClasses",e.getLocalizedMessage());
		}
	}


	/**
	 * write the description notes of a literal.
	 */
	private void m5_3_1_2_1(MObject _refContext, int index, int nbMatches, IterationContext iterationContext)
			throws TemplateNodeException {
		try{
			NodeInstance nodeInstance = new NodeInstance();
			// Same note navigation as the other description steps, here starting from the
			// enumeration literal of the current row.
			nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);		
			nodeInstance.setInputMetaclass(ModelElement.class);
			nodeInstance.setOutputMetaclass(Note.class);
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("noteName", "description");
			nodeInstance.setParameter("sort", false);
			
			/*
			 * compute the notes list.
			 */
			List<? extends MObject> objectList = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance, _refContext, index, nbMatches, iterationContext);
			// The loop's bounds come from the list after filterNodoc, so a literal whose notes are
			// all removed leaves its description cell with no nested output.
			filterNodoc(objectList);

			/*
			 *  writing the notes list.
			 */
			for(int i =0; i <  objectList.size(); i++){
				IterationContext newIterationContext =
							new IterationContext( objectList.get(i));
				iterationContext.addContext(newIterationContext);
				// Each note of the literal is handed to m5_3_1_2_1_1 with its own position and the
				// note count, under its own pushed context.
				m5_3_1_2_1_1( objectList.get(i), i, objectList.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch(TemplateNodeException tne){
			throw tne;
		}
		catch(Exception e){
			logger.error(e);
			// Other exceptions are logged and tagged "5_3_1_2_1", and the enclosing cell, row and
			// table steps pass the exception up unchanged.
			throw new TemplateNodeException("5_3_1_2_1","ReferenceClasses",e.getLocalizedMessage());
		}
	}

	
	
	
	
}
