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
 * Generation steps of the analysis and design document: notes, tables and
 * their cells, and the navigation that feeds them.
 */
public class AnalysisAndDesign implements ITemplate{
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Table "Imported Elements of Package" with the columns Name and Summary.
	 */
	private void m5_1_13(IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		// Every generation step follows the same shape: describe a node, open its production, run
		// the child steps so their output lands inside it, then close it. Child steps must stay
		// between beginProduction and endProduction, or their output is placed outside this table.
		try{
			 NodeInstance nodeInstance = new NodeInstance();
			 
			    // The type is chosen by class name as a string, so a misspelt name only shows up
			    // at generation time, not at compile time.
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");

			    nodeInstance.setContext(this.activationContext);

			    // The table type takes fifty header slots, headerTitle0 to headerTitle49, and all
			    // of them are set. Only the first nbLines slots carry titles, here Name and
			    // Summary; the rest stay empty.
			    nodeInstance.setParameter("headerTitle39", "");
			    nodeInstance.setParameter("headerTitle38", "");
			    nodeInstance.setParameter("headerTitle36", "");
			    nodeInstance.setParameter("headerTitle37", "");
			    nodeInstance.setParameter("headerTitle34", "");
			    nodeInstance.setParameter("headerTitle35", "");
			    nodeInstance.setParameter("headerTitle32", "");
			    nodeInstance.setParameter("tableWithHeader", Boolean.valueOf(true));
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
			    nodeInstance.setParameter("horizontal", Boolean.valueOf(true));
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
			    nodeInstance.setParameter("headerTitle0", "Name");
			    nodeInstance.setParameter("headerTitle12", "");
			    nodeInstance.setParameter("headerTitle1", "Summary");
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
			    // nbLines must equal the number of non-empty titles. Here that is 2, for
			    // headerTitle0 and headerTitle1. A new column needs its title in the next slot and
			    // this count raised to match.
			    nodeInstance.setParameter("nbLines", Integer.valueOf(2));
			    // $Name is resolved against the element given to beginProduction, which is the
			    // package. The caption therefore names the package, not an imported element.
			    nodeInstance.setParameter("caption", "Imported Elements of Package \"$Name\"");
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

			    // The behaviour comes from the node type set above. The cast holds only while that
			    // type is a production type.
			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
				    	m5_1_13_1(element, position, count, selfContext);
				    m5_1_13_2(element, position, count, selfContext);
			    // The production count only goes up when endProduction reports true. A node that
			    // ends without reporting output leaves the count unchanged.
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      // A TemplateNodeException from a nested step is rethrown as it is, so it keeps the
		      // id of the step that failed. Wrapping it here would replace that id with 5_1_13.
		      throw e;
		    }
		    catch (Exception e) {
		      // Any other exception is logged at debug level and then wrapped with this step's id.
		      // The message comes from getLocalizedMessage and may be null.
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_13", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
	
	/**
	 * Iterates over the package imports owned by the package.
	 */
	private void m5_1_13_1(IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			
			 NodeInstance nodeInstance = new NodeInstance();
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

			    nodeInstance.setContext(this.activationContext);

			    // Input and output metaclasses tell the navigation which relation ends are valid.
			    // OwnedPackageImport leads from a package to its package imports.
			    nodeInstance.setInputMetaclass(IPackage.class);
			    nodeInstance.setOutputMetaclass(IPackageImport.class);
			    // Sorting is off, so the rows follow the order that navigate returns.
			    nodeInstance.setParameter("sort", Boolean.valueOf(false));
			    nodeInstance.setParameter("outputStereotype", "None");
			    nodeInstance.setParameter("relation", "OwnedPackageImport");
			    nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			    nodeInstance.setParameter("inputStereotype", "None");
			    INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, position, count, selfContext);
			    // Filtering happens before the loop. Because of that, each child receives
			    // positions and a count that describe the filtered list, not the raw navigation
			    // result.
			    filterNodoc(elements);

			    for (int i = 0; i < elements.size(); i++){
			    	
			    	// Each element is pushed as the current iteration context before its child
			    	// runs, and popped afterwards. Pushes and pops must stay paired, or later
			    	// steps read the wrong element. If the child throws, the pop is skipped, but
			    	// the exception ends this step anyway.
			    	selfContext.addContext(new IterationContext(elements.get(i)));
				    	// The position is the index i in the filtered list and the count is its
				    	// size. For three imports the child gets positions 0, 1 and 2 with count
				    	// 3.
				    	m5_1_13_1_1((IElement)elements.get(i), i, elements.size(), selfContext);
			    	selfContext.removeContext();
			    }

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_13_1", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
	
	/**
	 * Table "Owned CollaborationUse of Package" with the columns Name, Type and Description.
	 */
	private void m5_1_12(IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			 NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");

			    nodeInstance.setContext(this.activationContext);

			    nodeInstance.setParameter("headerTitle39", "");
			    nodeInstance.setParameter("headerTitle38", "");
			    nodeInstance.setParameter("headerTitle36", "");
			    nodeInstance.setParameter("headerTitle37", "");
			    nodeInstance.setParameter("headerTitle34", "");
			    nodeInstance.setParameter("headerTitle35", "");
			    nodeInstance.setParameter("headerTitle32", "");
			    nodeInstance.setParameter("tableWithHeader", Boolean.valueOf(true));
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
			    nodeInstance.setParameter("horizontal", Boolean.valueOf(true));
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
			    nodeInstance.setParameter("headerTitle0", "Name");
			    nodeInstance.setParameter("headerTitle12", "");
			    nodeInstance.setParameter("headerTitle1", "Type");
			    nodeInstance.setParameter("headerTitle13", "");
			    nodeInstance.setParameter("headerTitle2", "Description");
			    nodeInstance.setParameter("headerTitle3", "");
			    nodeInstance.setParameter("headerTitle4", "");
			    nodeInstance.setParameter("headerTitle5", "");
			    nodeInstance.setParameter("headerTitle6", "");
			    nodeInstance.setParameter("headerTitle7", "");
			    nodeInstance.setParameter("headerTitle8", "");
			    nodeInstance.setParameter("headerTitle9", "");
			    nodeInstance.setParameter("headerTitle49", "");
			    // Three columns, Name, Type and Description, so nbLines is 3. The columnIndex
			    // values 0 to 2 in the cell steps refer to these same slots.
			    nodeInstance.setParameter("nbLines", Integer.valueOf(3));
			    nodeInstance.setParameter("caption", "Owned CollaborationUse of Package \"$Name\"");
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

			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
			    
				    // One navigation step produces every row of the table. With no collaboration
				    // uses, or none left after filtering, the table is still opened and closed,
				    // with a header and no rows.
				    m5_1_12_1(element, position, count,selfContext);
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
	}
	
	/**
	 * Iterates over the collaboration uses of the package and fills one row of
	 * three cells for each.
	 */
	private void m5_1_12_1(IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

			    nodeInstance.setContext(this.activationContext);

			    nodeInstance.setInputMetaclass(IPackage.class);
			    nodeInstance.setOutputMetaclass(ICollaborationUse.class);
			    nodeInstance.setParameter("sort", Boolean.valueOf(false));
			    nodeInstance.setParameter("outputStereotype", "None");
			    nodeInstance.setParameter("relation", "OwnedCollaborationUse");
			    nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			    nodeInstance.setParameter("inputStereotype", "None");
			    INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, position, count, selfContext);
			    filterNodoc(elements);

			    // All three cells of a row are produced for the same element, in column order 0,
			    // 1, 2. That order and each cell's columnIndex must be changed together.
			    for (int i = 0; i < elements.size(); i++){				    	
			    	selfContext.addContext(new IterationContext(elements.get(i)));
			    	IElement elem=(IElement)elements.get(i);
				    	// All three cells share the row's position and count. A cell therefore
				    	// knows where its row sits in the table, not where the cell sits in the
				    	// row.
				    	m5_1_12_1_1(elem, i, elements.size(), selfContext);
				    	m5_1_12_1_2(elem, i, elements.size(), selfContext);
				    	m5_1_12_1_3(elem, i, elements.size(), selfContext);
			    	selfContext.removeContext();
			    }
			    
		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12_1", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
	}
	
	/**
	 * 
$Name;
	 */
	private void m5_1_12_1_1(IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

			    nodeInstance.setContext(this.activationContext);

			    // Insertion is enabled and the text is $Name, so this cell writes its own text.
			    // The other two cells have empty text and are filled by their child steps.
			    nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(true));
			    nodeInstance.setParameter("alignment", "LEFT");
			    nodeInstance.setParameter("text", "$Name");
			    nodeInstance.setParameter("paragraphStyle", "Normal");
			    nodeInstance.setParameter("characterStyle", "None");
			    // Column 0 matches headerTitle0, Name.
			    nodeInstance.setParameter("columnIndex", Integer.valueOf(0));

			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12_1_1", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
	}
	
	/**
	 * Type cell of the collaboration use.
	 */
	private void m5_1_12_1_2 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

			    nodeInstance.setContext(this.activationContext);

			    // Insertion is off and the text is empty; the cell's content comes only from the
			    // Type navigation below. When that navigation finds nothing, the cell stays empty.
			    nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(false));
			    nodeInstance.setParameter("alignment", "LEFT");
			    nodeInstance.setParameter("text", "");
			    nodeInstance.setParameter("paragraphStyle", "Normal");
			    nodeInstance.setParameter("characterStyle", "None");
			    // Column 1 matches headerTitle1, Type.
			    nodeInstance.setParameter("columnIndex", Integer.valueOf(1));

			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
				    m5_1_12_1_2_1(element, position, count, selfContext);
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12_1_2", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
	
	/**
	 * 
Type;
	 */
	private void m5_1_12_1_2_1 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

			    nodeInstance.setContext(this.activationContext);

			    nodeInstance.setInputMetaclass(ICollaborationUse.class);
			    nodeInstance.setOutputMetaclass(ICollaboration.class);
			    nodeInstance.setParameter("sort", Boolean.valueOf(false));
			    nodeInstance.setParameter("outputStereotype", "None");
			    // Type leads from the collaboration use to its collaboration. Every result gets
			    // its own paragraph, so a missing type gives an empty cell.
			    nodeInstance.setParameter("relation", "Type");
			    nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));
			    nodeInstance.setParameter("inputStereotype", "None");
			    INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, position, count, selfContext);
			    filterNodoc(elements);

			    for (int i = 0; i < elements.size(); i++){
			    	
			    	// Here the pushed context is the collaboration, so $Name in the nested
			    	// reference resolves to the collaboration's name, not to the collaboration
			    	// use's name.
			    	selfContext.addContext(new IterationContext(elements.get(i)));
				    	m5_1_12_1_2_1_1((IElement)elements.get(i), i, elements.size(), selfContext);
			    	selfContext.removeContext();
			    }

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12_1_2_1", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
	
	/**
	 * 
<empty line>
	 */
	private void m5_1_12_1_2_1_1 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			    nodeInstance.setContext(this.activationContext);
			    // The paragraph has no text of its own; all of its text comes from the reference
			    // node inside it.
			    nodeInstance.setParameter("text", "");
			    nodeInstance.setParameter("paragraphStyle", "Normal");
			    nodeInstance.setParameter("characterStyle", "None");
			    // Empty paragraphs are kept. An empty reference therefore still leaves a blank
			    // line in the cell.
			    nodeInstance.setParameter("removeEmptyParagraph", Boolean.valueOf(false));

			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
				    // The reference is produced inside the open paragraph, so it lands on the same
				    // line and not as a paragraph of its own.
				    m5_1_12_1_2_1_1_1(element, position, count,selfContext);
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12_1_2_1_1", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
	
	/**
	 * 
$Name
	 */
	private void m5_1_12_1_2_1_1_1 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");

			    nodeInstance.setContext(this.activationContext);

			    // $Name is read from the current element, which is the collaboration passed in by
			    // the Type navigation.
			    nodeInstance.setParameter("text", "$Name");

			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12_1_2_1_1_1", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
	
	/**
	 * 
$Content;
	 */
	private void m5_1_12_1_3 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

			    nodeInstance.setContext(this.activationContext);

			    // Like the Type cell, this cell gets all of its text from the notes navigation
			    // below. It stays empty when the element has no description note.
			    nodeInstance.setParameter("insertionEnabled", Boolean.valueOf(false));
			    nodeInstance.setParameter("alignment", "LEFT");
			    nodeInstance.setParameter("text", "");
			    nodeInstance.setParameter("paragraphStyle", "Normal");
			    nodeInstance.setParameter("characterStyle", "None");
			    // Column 2 matches headerTitle2, Description.
			    nodeInstance.setParameter("columnIndex", Integer.valueOf(2));

			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
				    m5_1_12_1_3_1(element, position, count, selfContext);
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12_1_3", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
	
	/**
	 * 
Notes
	 */
	private void m5_1_12_1_3_1 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{

			NodeInstance nodeInstance = new NodeInstance();
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			    nodeInstance.setContext(this.activationContext);
			    nodeInstance.setInputMetaclass(IModelElement.class);
			    nodeInstance.setOutputMetaclass(INote.class);
			    // Only notes named description are followed. An element with several such notes
			    // gets one paragraph per note in this cell.
			    nodeInstance.setParameter("noteName", "description");
			    nodeInstance.setParameter("sort", Boolean.valueOf(false));
			    // Sorting is off, so the notes appear in the order navigate returns them.
			    nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));

			    INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, position, count, selfContext);
			    filterNodoc(elements);

			    for (int i = 0; i < elements.size(); i++){
			    	
			    	// The note becomes the current context, so $Content in the child resolves to
			    	// the note's text.
			    	selfContext.addContext(new IterationContext(elements.get(i)));
				    	m5_1_12_1_3_1_1((IElement)elements.get(i), i, elements.size(), selfContext);
			    	selfContext.removeContext();
			    }

		}

	 catch (TemplateNodeException e) {
	      throw e;
	    }
	    catch (Exception e) {
	      this.logger.debug(e);
	      throw new TemplateNodeException("5_1_12_1_3_1", "AnalysisAndDesign", 
	        e.getLocalizedMessage());
	    }
	}
	
	/**
	 * 
$Content;
	 */
	private void m5_1_12_1_3_1_1 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			
			NodeInstance nodeInstance = new NodeInstance();
			 
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			    nodeInstance.setContext(this.activationContext);
			    // $Content is read from the current note. Empty paragraphs are kept, so a blank
			    // note still takes up a line.
			    nodeInstance.setParameter("text", "$Content");
			    nodeInstance.setParameter("paragraphStyle", "Normal");
			    nodeInstance.setParameter("characterStyle", "None");
			    nodeInstance.setParameter("removeEmptyParagraph", Boolean.valueOf(false));

			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_12_1_3_1_1", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
	
	/**
	 * 
Notes
	 */
	private void m5_1_11_1_3_1 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		
		try{
			NodeInstance nodeInstance = new NodeInstance();
			    // The same description-note navigation as in the collaboration use table, but for
			    // another step.
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			    nodeInstance.setContext(this.activationContext);
			    nodeInstance.setInputMetaclass(IModelElement.class);
			    nodeInstance.setOutputMetaclass(INote.class);
			    nodeInstance.setParameter("noteName", "description");
			    nodeInstance.setParameter("sort", Boolean.valueOf(false));
			    nodeInstance.setParameter("sequenceMode", Boolean.valueOf(true));

			    INavigationBehavior behavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    AbstractList<IElement> elements = behavior.navigate(nodeInstance, element, position, count, selfContext);
			    filterNodoc(elements);

			    for (int i = 0; i < elements.size(); i++){
			    	
			    	selfContext.addContext(new IterationContext(elements.get(i)));
				    	// Each note is handed to a character node, not a paragraph node. Several
				    	// notes are therefore joined in the paragraph that encloses this step.
				    	m5_1_11_1_3_1_1((IElement)elements.get(i), i, elements.size(), selfContext);
			    	selfContext.removeContext();
			    }

		}

	 catch (TemplateNodeException e) {
	      throw e;
	    }
	    catch (Exception e) {
	      this.logger.debug(e);
	      throw new TemplateNodeException("5_1_11_1_3_1", "AnalysisAndDesign", 
	        e.getLocalizedMessage());
	    }
	}
	
	/**
	 * 
$Content;
	 */
	private void m5_1_11_1_3_1_1 (IElement element, int position, int count , IterationContext selfContext) throws TemplateNodeException{
		try{
			
			NodeInstance nodeInstance = new NodeInstance();
			 
			    // A character node adds text to the paragraph that is already open, rather than
			    // starting a new one. This step must run inside a paragraph or cell that is open.
			    nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			    nodeInstance.setContext(this.activationContext);
			    nodeInstance.setParameter("text", "$Content");
			    // The text carries no character style, so it takes the style of the enclosing
			    // paragraph.
			    nodeInstance.setParameter("characterStyle", "None");

			    IProductionBehavior behavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			    behavior.beginProduction(nodeInstance, element, position, count, selfContext);
			    if (behavior.endProduction(nodeInstance, selfContext))
			      this.activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException e) {
		      throw e;
		    }
		    catch (Exception e) {
		      this.logger.debug(e);
		      throw new TemplateNodeException("5_1_11_1_3_1_1", "AnalysisAndDesign", 
		        e.getLocalizedMessage());
		    }
			 

	}
}
