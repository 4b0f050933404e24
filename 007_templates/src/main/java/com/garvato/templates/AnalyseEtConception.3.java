package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template: each method m<path> produces the template node at that path
 * (for example m3_1_1 is the first child of m3_1) and calls its child nodes.
 */
public class AnalyseEtConception implements ITemplate{

	private Logger logger;
	private ActivationContext activationContext;
	
	
	/**
	 * This method sets the same table cell parameters as m3_1_1_2_1 and writes $Content into
	 * column 1. It differs only in the node path "2_1_1_2_1" reported when an error is raised.
	 */
	private void m2_1_1_2_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			NI.setContext(activationContext);
			NI.setParameter("insertionEnabled",true);
			NI.setParameter("alignment","LEFT");
			NI.setParameter("text","$Content");
			NI.setParameter("paragraphStyle","Normal");
			NI.setParameter("characterStyle","Policepardfaut");
			// columnIndex 1 puts the note content in the "Description" column declared by the
			// table in m3_1.
			NI.setParameter("columnIndex",1);
			 IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			 productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);
			if(productionBehavior.endProduction(NI, tc)){
				activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e)
		{
			// A TemplateNodeException from a child is rethrown unchanged, so it keeps the path of
			// the node where it started. Any other exception is logged and wrapped with this
			// node's path and the template name.
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	
	
	/*
	 * Table des cas d'utilisation
	 */
	private void m3(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			m3_1(target, iterationCount, iterationId, tc);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m3_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			NI.setContext(activationContext);
			NI.setParameter("headerTitle39","");
			NI.setParameter("headerTitle38","");
			NI.setParameter("headerTitle36","");
			NI.setParameter("headerTitle37","");
			NI.setParameter("headerTitle34","");
			NI.setParameter("headerTitle35","");
			NI.setParameter("headerTitle32","");
			NI.setParameter("tableWithHeader",true);
			NI.setParameter("headerTitle33","");
			NI.setParameter("headerTitle30","");
			NI.setParameter("headerTitle31","");
			NI.setParameter("headerAlignment","CENTER");
			NI.setParameter("tableStyle","ListeclaireAccent1");
			NI.setParameter("headerTitle28","");
			NI.setParameter("headerTitle27","");
			NI.setParameter("headerTitle29","");
			NI.setParameter("headerTitle23","");
			NI.setParameter("headerTitle24","");
			NI.setParameter("headerTitle25","");
			NI.setParameter("headerTitle26","");
			NI.setParameter("headerTitle20","");
			NI.setParameter("horizontal",true);
			NI.setParameter("headerTitle21","");
			NI.setParameter("headerTitle22","");
			NI.setParameter("headerTitle19","");
			NI.setParameter("headerTitle18","");
			NI.setParameter("headerTitle17","");
			NI.setParameter("headerTitle16","");
			NI.setParameter("headerTitle10","");
			NI.setParameter("headerTitle11","");
			NI.setParameter("headerTitle14","");
			NI.setParameter("headerTitle15","");
			NI.setParameter("headerTitle0","Cas d'utilisation");
			NI.setParameter("headerTitle12","");
			NI.setParameter("headerTitle1","Description");
			NI.setParameter("headerTitle13","");
			NI.setParameter("headerTitle2","");
			NI.setParameter("headerTitle3","");
			NI.setParameter("headerTitle4","");
			NI.setParameter("headerTitle5","");
			NI.setParameter("headerTitle6","");
			NI.setParameter("headerTitle7","");
			NI.setParameter("headerTitle8","");
			NI.setParameter("headerTitle9","");
			NI.setParameter("headerTitle49","");
			// nbLines is 2, and only headerTitle0 and headerTitle1 are filled. They match the two
			// cells written per use case, which use columnIndex 0 for the name and columnIndex 1
			// for the description note. The other header titles, up to index 49, are set to empty
			// strings.
			NI.setParameter("nbLines",2);
			NI.setParameter("caption","Table des cas d'utilisation");
			NI.setParameter("headerTitle40","");
			NI.setParameter("tableAlignment","BOTH");
			NI.setParameter("headerTitle42","");
			NI.setParameter("headerTitle41","");
			NI.setParameter("headerTitle44","");
			NI.setParameter("headerTitle43","");
			NI.setParameter("headerTitle46","");
			NI.setParameter("headerTitle45","");
			NI.setParameter("headerTitle48","");
			NI.setParameter("headerTitle47","");
			 IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			 productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);

				// The child cells are produced between beginProduction and endProduction of the
				// table. This is how the rows end up inside this table, so moving the call outside
				// that span would move the rows out of it.
				m3_1_1(target, iterationCount, iterationId, tc);
			// The production count only goes up when endProduction returns true. A node that ends
			// without producing anything leaves the counter unchanged.
			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("3_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m3_1_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");

			NI.setContext(activationContext);
			// The finder goes from the target package to the IUseCase elements found under it.
			// Each use case it finds becomes one table row. Sorting is off, so the rows follow the
			// order of the returned list.
			NI.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			NI.setOutputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			NI.setParameter("sort",false);
			NI.setParameter("outputStereotype","None");
			NI.setParameter("sequenceMode",true);
			NI.setParameter("parentFilterStereotype","None");
			NI.setParameter("inputStereotype","None");
			AbstractList elList;
			 INavigationBehavior navigationBehavior = (INavigationBehavior) NI.getNodeType().getNodeBehavior();
			elList=navigationBehavior.navigate(NI,target, iterationCount, iterationId, tc);
			// filterNodoc changes elList in place before the loop reads its size. The size passed
			// to the children is therefore the count after filtering, not the count that navigate
			// returned.
			filterNodoc(elList);
			for(int i=0; i<elList.size(); i++){
				// An IterationContext is pushed for the current element before its children run,
				// and it is popped after them. The push and the pop must stay paired, because a
				// child that throws skips the pop and leaves the context stack one level deeper.
				tc.addContext(new IterationContext((IElement) elList.get(i)));
				// Each child node receives the list position as its iterationCount and the list
				// size as its iterationId. With three use cases, the second gets 1 and 3. This is
				// the reverse of the parameter names, and it is the order every loop in this
				// template uses.
				m3_1_1_1((IElement)elList.get(i), i, elList.size(), tc);
				m3_1_1_2((IElement)elList.get(i), i, elList.size(), tc);
				tc.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m3_1_1_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			NI.setContext(activationContext);
			NI.setParameter("insertionEnabled",true);
			NI.setParameter("alignment","LEFT");
			NI.setParameter("text","$Name");
			NI.setParameter("paragraphStyle","Normal");
			NI.setParameter("characterStyle","Policepardfaut");
			NI.setParameter("columnIndex",0);
			 IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			 productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);
			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("3_1_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m3_1_1_2(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			NI.setContext(activationContext);
			NI.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			NI.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Only notes named "description" are collected. A use case with no such note gets no
			// cell in column 1, and a use case with several such notes gets one cell per note,
			// each at columnIndex 1.
			NI.setParameter("noteName","description");
			NI.setParameter("sort",false);
			NI.setParameter("sequenceMode",true);
			AbstractList elList;
			 INavigationBehavior navigationBehavior = (INavigationBehavior) NI.getNodeType().getNodeBehavior();
			elList=navigationBehavior.navigate(NI,target, iterationCount, iterationId, tc);
			filterNodoc(elList);
			for(int i=0; i<elList.size(); i++){
				tc.addContext(new IterationContext((IElement) elList.get(i)));
				m3_1_1_2_1((IElement)elList.get(i), i, elList.size(), tc);
				tc.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_2", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m3_1_1_2_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			NI.setContext(activationContext);
			NI.setParameter("insertionEnabled",true);
			NI.setParameter("alignment","LEFT");
			NI.setParameter("text","$Content");
			NI.setParameter("paragraphStyle","Normal");
			NI.setParameter("characterStyle","Policepardfaut");
			NI.setParameter("columnIndex",1);
			 IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			 productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);
			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("3_1_1_2_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	
	/*
	 * Diagrammes de cas d'utilisation (descriptions)
	 */
	
	
	private void m4(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			m4_1(target, iterationCount, iterationId, tc);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m4_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");

			NI.setContext(activationContext);
			NI.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			// This finder has the same settings as m3_1_1, but its output is IUseCaseDiagram. Each
			// diagram found gets its own numbered section.
			NI.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IUseCaseDiagram.class);
			NI.setParameter("sort",false);
			NI.setParameter("outputStereotype","None");
			NI.setParameter("sequenceMode",true);
			NI.setParameter("parentFilterStereotype","None");
			NI.setParameter("inputStereotype","None");
			AbstractList elList;
			 INavigationBehavior navigationBehavior = (INavigationBehavior) NI.getNodeType().getNodeBehavior();
			elList=navigationBehavior.navigate(NI,target, iterationCount, iterationId, tc);
			filterNodoc(elList);
			for(int i=0; i<elList.size(); i++){
				tc.addContext(new IterationContext((IElement) elList.get(i)));
				m4_1_1((IElement)elList.get(i), i, elList.size(), tc);
				tc.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m4_1_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			NI.setContext(activationContext);
			NI.setParameter("startOnNewPage",false);
			NI.setParameter("text","Cas d'utilisation \"$Name\"");
			// The section for a diagram is dropped when neither its description paragraphs nor its
			// picture produce anything.
			NI.setParameter("removeEmptySection",true);
			NI.setParameter("sectionStyle","Titre n+1");
			NI.setParameter("numbering",true);
			NI.setParameter("showIcon",false);
			NI.setParameter("alternativeText","");
			 IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			 productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);

				// The description notes come before the diagram picture, so the text appears above
				// the image in each section.
				m4_1_1_1(target, iterationCount, iterationId, tc);
				m4_1_1_2(target, iterationCount, iterationId, tc);
			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("4_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m4_1_1_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

			NI.setContext(activationContext);
			NI.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			NI.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			NI.setParameter("noteName","description");
			NI.setParameter("sort",false);
			NI.setParameter("sequenceMode",true);
			AbstractList elList;
			 INavigationBehavior navigationBehavior = (INavigationBehavior) NI.getNodeType().getNodeBehavior();
			elList=navigationBehavior.navigate(NI,target, iterationCount, iterationId, tc);
			filterNodoc(elList);
			for(int i=0; i<elList.size(); i++){
				tc.addContext(new IterationContext((IElement) elList.get(i)));
				m4_1_1_1_1((IElement)elList.get(i), i, elList.size(), tc);
				// An empty "Normal" paragraph follows each description note, and
				// removeEmptyParagraph is false so that it is kept. This gives one blank line
				// after every note.
				m4_1_1_1_2((IElement)elList.get(i), i, elList.size(), tc);
				tc.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m4_1_1_1_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			NI.setContext(activationContext);
			NI.setParameter("text","$Content");
			NI.setParameter("paragraphStyle","Sansinterligne");
			NI.setParameter("characterStyle","Policepardfaut");
			NI.setParameter("removeEmptyParagraph",false);
			 IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			 productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);
			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("4_1_1_1_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m4_1_1_1_2(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			NI.setContext(activationContext);
			NI.setParameter("text","");
			NI.setParameter("paragraphStyle","Normal");
			NI.setParameter("characterStyle","None");
			NI.setParameter("removeEmptyParagraph",false);
			 IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			 productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);
			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("4_1_1_1_2", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m4_1_1_2(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			NI.setContext(activationContext);
			NI.setParameter("paragraphStyle","Normal");
			// The caption text is ": $Name", where the name comes from the diagram that m4_1
			// passed in as target.
			NI.setParameter("caption",": $Name");
			 IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			 productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);
			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("4_1_1_2", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	
	
	/*
	 * Description par package
	 */
	private void m5(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			m5_1(target, iterationCount, iterationId, tc);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m5_1(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			NI.setContext(activationContext);
			// The package heading is the only node in this part that is marked as a bookmark. It
			// also starts on a new page and uses the top-level heading style "Titre n", while the
			// use case sections inside use "Titre n+1".
			NI.setBookmark(true);
			NI.setParameter("startOnNewPage",true);
			NI.setParameter("text","Package \"$Name\"");
			// With removeEmptySection set to true, a package whose children produce nothing does
			// not get an empty heading.
			NI.setParameter("removeEmptySection",true);
			NI.setParameter("sectionStyle","Titre n");
			NI.setParameter("numbering",true);
			NI.setParameter("showIcon",false);
			NI.setParameter("alternativeText","");
			IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);

			// The calls are made in document order, and each child section or paragraph appears in
			// that order under the package heading. All of them receive the package itself as
			// target, because no iteration happens at this level.
			m11(target, iterationCount, iterationId, tc);
			m5_1_2(target, iterationCount, iterationId, tc);
			m19(target, iterationCount, iterationId, tc);
			m5_1_4(target, iterationCount, iterationId, tc);
			m20(target, iterationCount, iterationId, tc);
			m5_1_6(target, iterationCount, iterationId, tc);
			m5_1_7(target, iterationCount, iterationId, tc);
			m5_1_8(target, iterationCount, iterationId, tc);
			m5_1_9(target, iterationCount, iterationId, tc);
			m5_1_10(target, iterationCount, iterationId, tc);
			m5_1_11(target, iterationCount, iterationId, tc);
			m5_1_12(target, iterationCount, iterationId, tc);
			m5_1_13(target, iterationCount, iterationId, tc);
			m5_1_14(target, iterationCount, iterationId, tc);
			m17(target, iterationCount, iterationId, tc);
			m14(target, iterationCount, iterationId, tc);
			
			m5_1_17(target, iterationCount, iterationId, tc);
			m5_1_18(target, iterationCount, iterationId, tc);
			m5_1_19(target, iterationCount, iterationId, tc);
			m5_1_20(target, iterationCount, iterationId, tc);

			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("5_1", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
	private void m5_1_2(IElement target, int iterationCount, int iterationId, IterationContext tc) throws TemplateNodeException{
		try{
			NodeInstance NI= new NodeInstance(); 
			NI.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			NI.setContext(activationContext);
			NI.setParameter("text","");
			NI.setParameter("paragraphStyle","Texte");
			NI.setParameter("characterStyle","Policepardfaut");
			NI.setParameter("removeEmptyParagraph",true);
			IProductionBehavior productionBehavior = (IProductionBehavior) NI.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(NI, target, iterationCount, iterationId, tc);

				// This paragraph has no text of its own, and with removeEmptyParagraph set it only
				// remains when the nested node writes content into it.
				m5_1_2_1(target, iterationCount, iterationId, tc);
			if(productionBehavior.endProduction(NI, tc)){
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
			throw new TemplateNodeException("5_1_2", "AnalyseEtConception",e.getLocalizedMessage());
		}
	}
	
}
