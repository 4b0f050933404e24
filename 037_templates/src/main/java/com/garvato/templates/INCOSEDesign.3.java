package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IUseCaseDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IActor;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;
	
	/* Section 2 : The actor descriptions */
	private void m2_1_1_2(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		// Part of section 2. This navigates from an actor along its Descriptor relation to its
		// notes and writes one table cell for each note.
		try {					
			NodeInstance nodeInstance;
			AbstractList navigationOutput;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// add input / output metaclass
			nodeInstance.setInputMetaclass(IActor.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// add param values
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("relation","Descriptor");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("inputStereotype","None");
	
			// The navigation output is untyped, so each element is cast to IElement when it is
			// used.
			navigationOutput = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,_source,_factor,_iterations,_context);
			
			// Recursive call to sub templates
			filterNodoc(navigationOutput);
			// Each child gets its position as _factor and the list length as _iterations. For
			// three notes the calls get (0,3), (1,3) and (2,3). Every addContext is matched by a
			// removeContext, so the next element starts from the same context depth.
			for(int i=0;i<navigationOutput.size();i++){
				// The pushed context wraps the element about to be produced. It must be pushed
				// before the child call and popped only after it returns.
				_context.addContext(new IterationContext((IElement)navigationOutput.get(i)));
				m2_1_1_2_1((IElement)navigationOutput.get(i),i,navigationOutput.size(),_context);
				_context.removeContext();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Writes one description cell per note found by m2_1_1_2. It uses column 1 of the enclosing
	 * table and the same cell settings as m3_1_1_2_1.
	 */
	private void m2_1_1_2_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// add param values
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment","LEFT");
			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("columnIndex",1);
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	
	/* Section 3 : The use cases table */
	private void m3(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			
			// Recursive call to sub templates
			m3_1(_source, _factor, _iterations, _context);

		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}
	
	/**
	 * Builds the use case table with two header columns. The rows come from m3_1_1, which runs
	 * while the table is open.
	 */
	private void m3_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			// add param values
			nodeInstance.setParameter("headerTitle39","");
			nodeInstance.setParameter("headerTitle38","");
			nodeInstance.setParameter("headerTitle36","");
			nodeInstance.setParameter("headerTitle37","");
			nodeInstance.setParameter("headerTitle34","");
			nodeInstance.setParameter("headerTitle35","");
			nodeInstance.setParameter("headerTitle32","");
			// With tableWithHeader true, the header row comes from the headerTitle values set
			// here.
			nodeInstance.setParameter("tableWithHeader",true);
			nodeInstance.setParameter("headerTitle33","");
			nodeInstance.setParameter("headerTitle30","");
			nodeInstance.setParameter("headerTitle31","");
			nodeInstance.setParameter("headerAlignment","CENTER");
			nodeInstance.setParameter("tableStyle","ListeclaireAccent1");
			nodeInstance.setParameter("headerTitle28","");
			nodeInstance.setParameter("headerTitle27","");
			nodeInstance.setParameter("headerTitle29","");
			nodeInstance.setParameter("headerTitle23","");
			nodeInstance.setParameter("headerTitle24","");
			nodeInstance.setParameter("headerTitle25","");
			nodeInstance.setParameter("headerTitle26","");
			nodeInstance.setParameter("headerTitle20","");
			nodeInstance.setParameter("horizontal",true);
			nodeInstance.setParameter("headerTitle21","");
			nodeInstance.setParameter("headerTitle22","");
			nodeInstance.setParameter("headerTitle19","");
			nodeInstance.setParameter("headerTitle18","");
			nodeInstance.setParameter("headerTitle17","");
			nodeInstance.setParameter("headerTitle16","");
			nodeInstance.setParameter("headerTitle10","");
			nodeInstance.setParameter("headerTitle11","");
			nodeInstance.setParameter("headerTitle14","");
			nodeInstance.setParameter("headerTitle15","");
			// Only the first two header titles have text. The other header titles from 2 to 49 are
			// set to empty strings.
			nodeInstance.setParameter("headerTitle0","Use-Cases");
			nodeInstance.setParameter("headerTitle12","");
			nodeInstance.setParameter("headerTitle1","Description");
			nodeInstance.setParameter("headerTitle13","");
			nodeInstance.setParameter("headerTitle2","");
			nodeInstance.setParameter("headerTitle3","");
			nodeInstance.setParameter("headerTitle4","");
			nodeInstance.setParameter("headerTitle5","");
			nodeInstance.setParameter("headerTitle6","");
			nodeInstance.setParameter("headerTitle7","");
			nodeInstance.setParameter("headerTitle8","");
			nodeInstance.setParameter("headerTitle9","");
			nodeInstance.setParameter("headerTitle49","");
			nodeInstance.setParameter("nbLines",2);
			nodeInstance.setParameter("caption","Table of Use Cases");
			nodeInstance.setParameter("headerTitle40","");
			nodeInstance.setParameter("tableAlignment","BOTH");
			nodeInstance.setParameter("headerTitle42","");
			nodeInstance.setParameter("headerTitle41","");
			nodeInstance.setParameter("headerTitle44","");
			nodeInstance.setParameter("headerTitle43","");
			nodeInstance.setParameter("headerTitle46","");
			nodeInstance.setParameter("headerTitle45","");
			nodeInstance.setParameter("headerTitle48","");
			nodeInstance.setParameter("headerTitle47","");
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			// beginProduction opens the table before its rows are produced, and endProduction
			// closes it after them. The child call has to stay between the two, or the rows end up
			// outside the table.
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			// Recursive call to sub templates
			m3_1_1(_source,_factor,_iterations,_context);
			// The production count rises only when endProduction reports true, not for every node
			// that was visited.
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Finds the use cases under the package passed as source. Each one that remains after
	 * filtering gets a row.
	 */
	private void m3_1_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
			AbstractList navigationOutput;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			// add input / output metaclass
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IUseCase.class);
			// add param values
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
	
			navigationOutput = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,_source,_factor,_iterations,_context);
			
			// Recursive call to sub templates
			filterNodoc(navigationOutput);
			// The list is filtered before the loop, so indices and sizes refer to the filtered
			// list. For each use case the name cell goes in column 0 and the description cells in
			// column 1. This matches headerTitle0 and headerTitle1 in m3_1. Both calls run under
			// the same pushed context.
			for(int i=0;i<navigationOutput.size();i++){
				_context.addContext(new IterationContext((IElement)navigationOutput.get(i)));
				// The element is read once and given to both child nodes, so the name and the
				// description always describe the same use case.
				IElement usecase = (IElement)navigationOutput.get(i);
				m3_1_1_1(usecase,i,navigationOutput.size(),_context);
				m3_1_1_2(usecase,i,navigationOutput.size(),_context);
				_context.removeContext();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Name cell in column 0 of the use case table, for the use case given as source.
	 */
	private void m3_1_1_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// add param values
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment","LEFT");
			nodeInstance.setParameter("text","$Name");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("columnIndex",0);
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Looks up the notes named "description" on the use case. Each one found becomes a cell in
	 * column 1, so a use case with no such note gets no description cell.
	 */
	private void m3_1_1_2(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
			AbstractList navigationOutput;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			// add input / output metaclass
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// add param values
			nodeInstance.setParameter("noteName","description");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);
	
			navigationOutput = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,_source,_factor,_iterations,_context);
			
			// Recursive call to sub templates
			filterNodoc(navigationOutput);
			// The index and size passed on are those of the filtered note list, not of the use
			// case list in m3_1_1.
			for(int i=0;i<navigationOutput.size();i++){
				_context.addContext(new IterationContext((IElement)navigationOutput.get(i)));
				m3_1_1_2_1((IElement)navigationOutput.get(i),i,navigationOutput.size(),_context);
				_context.removeContext();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_2","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Description cell in column 1, written once for each description note of the current use
	 * case.
	 */
	private void m3_1_1_2_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			// add param values
			nodeInstance.setParameter("insertionEnabled",true);
			nodeInstance.setParameter("alignment","LEFT");
			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			nodeInstance.setParameter("columnIndex",1);
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_2_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	
	/* Section 4 : The use case diagrams */
	private void m4(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		// Section 4 only delegates to m4_1 and adds no output itself.
		try {					
			
			// Recursive call to sub templates
			m4_1(_source, _factor, _iterations, _context);

		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}
	
	/**
	 * Finds the use case diagrams under the package. Each one that remains after filtering gets
	 * its own subsection in m4_1_1.
	 */
	private void m4_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
			AbstractList navigationOutput;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			// add input / output metaclass
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IUseCaseDiagram.class);
			// add param values
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("outputStereotype","None");
			nodeInstance.setParameter("sequenceMode",true);
			nodeInstance.setParameter("parentFilterStereotype","None");
			nodeInstance.setParameter("inputStereotype","None");
	
			navigationOutput = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,_source,_factor,_iterations,_context);
			
			// Recursive call to sub templates
			filterNodoc(navigationOutput);
			for(int i=0;i<navigationOutput.size();i++){
				_context.addContext(new IterationContext((IElement)navigationOutput.get(i)));
				m4_1_1((IElement)navigationOutput.get(i),i,navigationOutput.size(),_context);
				_context.removeContext();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Opens a numbered subsection titled with the diagram. Its description paragraphs come first,
	 * then the diagram itself, because m4_1_1_1 is called before m4_1_1_2.
	 */
	private void m4_1_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			// add param values
			nodeInstance.setParameter("startOnNewPage",false);
			nodeInstance.setParameter("text","Use Case \"$Name\"");
			// removeEmptySection is set to true, so a diagram whose section produces nothing may
			// leave no heading.
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n+1");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			// Recursive call to sub templates
			m4_1_1_1(_source,_factor,_iterations,_context);
			m4_1_1_2(_source,_factor,_iterations,_context);
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Emits the "description" notes of the diagram. Each note is followed by an empty paragraph.
	 */
	private void m4_1_1_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
			AbstractList navigationOutput;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			// add input / output metaclass
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			// add param values
			nodeInstance.setParameter("noteName","description");
			nodeInstance.setParameter("sort",false);
			nodeInstance.setParameter("sequenceMode",true);
	
			navigationOutput = ((INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior()).navigate(nodeInstance,_source,_factor,_iterations,_context);
			
			// Recursive call to sub templates
			filterNodoc(navigationOutput);
			for(int i=0;i<navigationOutput.size();i++){
				_context.addContext(new IterationContext((IElement)navigationOutput.get(i)));
				// The same note is given to both the content paragraph and the spacer paragraph,
				// so they share index and size.
				IElement description = ((IElement)navigationOutput.get(i));
				m4_1_1_1_1(description,i,navigationOutput.size(),_context);
				m4_1_1_1_2(description,i,navigationOutput.size(),_context);
				_context.removeContext();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Writes the note content as a paragraph. It differs from the spacer in m4_1_1_1_2 only in
	 * text and styles.
	 */
	private void m4_1_1_1_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// add param values
			nodeInstance.setParameter("text","$Content");
			nodeInstance.setParameter("paragraphStyle","Sansinterligne");
			nodeInstance.setParameter("characterStyle","Policepardfaut");
			// removeEmptyParagraph is false, so an empty note content still produces a paragraph.
			nodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_1_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * The text is empty and removeEmptyParagraph is false, so this paragraph is kept in the
	 * output.
	 */
	private void m4_1_1_1_2(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			// add param values
			nodeInstance.setParameter("text","");
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("characterStyle","None");
			nodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_1_2","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	/**
	 * Inserts the diagram image for the current source. The caption reuses its name after a
	 * leading colon.
	 */
	private void m4_1_1_2(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			// add param values
			nodeInstance.setParameter("paragraphStyle","Normal");
			nodeInstance.setParameter("hasProduced",false);
			nodeInstance.setParameter("caption",": $Name");
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_2","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
	
	/* Section 5 : The package description */
	private void m5(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		// Section 5 only delegates to m5_1 and adds no output itself.
		try {					
			
			// Recursive call to sub templates
			m5_1(_source, _factor, _iterations, _context);

		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("5","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}
	
	/**
	 * Package section that starts on a new page and is bookmarked. It uses the top-level section
	 * style, while the diagram subsections in m4_1_1 use the next level down.
	 */
	private void m5_1(IElement _source, int _factor, int _iterations, IterationContext _context) throws TemplateNodeException {
		try {					
			NodeInstance nodeInstance;
						
	
			nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			// The bookmark is set before production begins, on this node only.
			nodeInstance.setBookmark(true);
			// add param values
			nodeInstance.setParameter("startOnNewPage",true);
			nodeInstance.setParameter("text","Package \"$Name\"");
			nodeInstance.setParameter("removeEmptySection",true);
			nodeInstance.setParameter("sectionStyle","Titre n");
			nodeInstance.setParameter("numbering",true);
			nodeInstance.setParameter("showIcon",false);
			nodeInstance.setParameter("alternativeText","");
	
			IProductionBehavior nodeBehavior = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
			nodeBehavior.beginProduction(nodeInstance,_source,_factor,_iterations,_context);
			// Recursive call to sub templates
			m12(_source,_factor,_iterations,_context);
			m5_1_2(_source,_factor,_iterations,_context);
			m20(_source,_factor,_iterations,_context);
			m5_1_4(_source,_factor,_iterations,_context);
			m5_1_5(_source,_factor,_iterations,_context);
			m5_1_6(_source,_factor,_iterations,_context);
			m5_1_7(_source,_factor,_iterations,_context);
			m5_1_8(_source,_factor,_iterations,_context);
			m5_1_9(_source,_factor,_iterations,_context);
			m5_1_10(_source,_factor,_iterations,_context);
			m5_1_11(_source,_factor,_iterations,_context);
			m5_1_12(_source,_factor,_iterations,_context);
			m5_1_13(_source,_factor,_iterations,_context);
			m5_1_14(_source,_factor,_iterations,_context);
			m19(_source,_factor,_iterations,_context);
			m16(_source,_factor,_iterations,_context);
			m5_1_17(_source,_factor,_iterations,_context);
			m5_1_18(_source,_factor,_iterations,_context);
			m5_1_19(_source,_factor,_iterations,_context);
			m5_1_20(_source,_factor,_iterations,_context);
			m14(_source,_factor,_iterations,_context);
			// endProduction runs only after every child above has returned. A
			// TemplateNodeException from any child skips it and propagates.
			if(nodeBehavior.endProduction(nodeInstance, _context)) {
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e){
			throw e;
		}
		catch(Exception e){
			logger.debug(e);
			throw new TemplateNodeException("5_1","INCOSEDesign",e.getLocalizedMessage());			
		}	
	}	
}
