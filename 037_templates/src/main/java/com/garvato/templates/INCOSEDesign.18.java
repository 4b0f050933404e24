package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate
{
private ActivationContext activationContext;
private Logger logger;

private void m6_1_16_1_2_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); // Relation //= Type
		nodeInstance.setContext(activationContext);
		nodeInstance.setInputMetaclass(ICollaborationUse.class);
		nodeInstance.setOutputMetaclass(ICollaboration.class);
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("outputStereotype", "None");
		nodeInstance.setParameter("relation", "Type");
		nodeInstance.setParameter("sequenceMode", true);
		nodeInstance.setParameter("inputStereotype", "None");
		
		
		INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		// The navigation result is raw-typed, so the list is treated as holding IElement without a
		// checked cast; an element of another type would only fail where it is used.
		@SuppressWarnings({ "rawtypes", "unchecked" })
		AbstractList<IElement> outputList = nodeBehavior.navigate(nodeInstance, source, generationStep, maxGenerationSteps, context);

		// filterNodoc runs before the loop, so the index and size passed to each child count only
		// the elements that survive it; filtering inside the loop would shift the indexes.
		filterNodoc(outputList);
		for (int i = 0; i < outputList.size(); i++)
		{
			IterationContext newContext = new IterationContext(outputList.get(i));
			// Every addContext is paired with a removeContext after the child call. If the child
			// throws, the pop is skipped, but the exception ends the generation anyway, so a stack
			// left unbalanced is never reused.
			context.addContext(newContext);
			// The child receives its position and the list size as generationStep and
			// maxGenerationSteps, not the values this method was given. With three elements the
			// children see 0 of 3, 1 of 3 and 2 of 3.
			m6_1_16_1_2_1_1(outputList.get(i), i, outputList.size(), context);
			context.removeContext();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		// Any other exception is logged at debug level only and wrapped with this node's id and
		// the template name; the original stack trace reaches only the debug log.
		throw new TemplateNodeException("6_1_16_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_16_1_2_1_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		nodeInstance.setContext(activationContext);
		nodeInstance.setParameter("text", "");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		// The child runs between beginProduction and endProduction so that its reference is
		// written inside this paragraph; calling it after endProduction would put the text outside
		// the paragraph.
		m6_1_16_1_2_1_1_1(source, generationStep, maxGenerationSteps, context);
		// The production count rises only when endProduction reports true, so a node that produces
		// nothing does not increase the count.
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_16_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_16_1_2_1_1_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
		nodeInstance.setContext(activationContext);
		// "$Name" is passed as literal text; the reference node resolves it against the source
		// element when it produces.
		nodeInstance.setParameter("text", "$Name");

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_16_1_2_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_16_1_3(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		nodeInstance.setContext(activationContext);
		nodeInstance.setParameter("insertionEnabled", false);
		nodeInstance.setParameter("alignment", "LEFT");
		nodeInstance.setParameter("text", "");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		// Column index 2 is the third column, which matches the "Description" header,
		// headerTitle2, of the table in m6_1_17.
		nodeInstance.setParameter("columnIndex", 2);

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		// The description notes are navigated while this cell is open, so their paragraphs fill
		// the cell.
		m6_1_16_1_3_1(source, generationStep, maxGenerationSteps, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_16_1_3", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_16_1_3_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		nodeInstance.setContext(activationContext);
		nodeInstance.setInputMetaclass(IModelElement.class);
		nodeInstance.setOutputMetaclass(INote.class);
		// Only notes named "description" are selected; an element without one produces no
		// paragraphs, and the cell stays empty because its own text is "".
		nodeInstance.setParameter("noteName", "description");
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("sequenceMode", true);
		
		
		INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		AbstractList<IElement> outputList = nodeBehavior.navigate(nodeInstance, source, generationStep, maxGenerationSteps, context);

		filterNodoc(outputList);
		for (int i = 0; i < outputList.size(); i++)
		{
			IterationContext newContext = new IterationContext(outputList.get(i));
			context.addContext(newContext);
			// Each note becomes the source of its own paragraph, so "$Content" resolves to that
			// note and not to the element that owns it.
			m6_1_16_1_3_1_1(outputList.get(i), i, outputList.size(), context);
			context.removeContext();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_16_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_16_1_3_1_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		nodeInstance.setContext(activationContext);
		nodeInstance.setParameter("text", "$Content");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		nodeInstance.setParameter("removeEmptyParagraph", false);

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_16_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_17(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		// Only headerTitle0 to headerTitle2 carry text, which matches the three columns written by
		// m6_1_17_1_1 to m6_1_17_1_3 (indexes 0, 1 and 2). The remaining headers up to
		// headerTitle49 are set to "".
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		nodeInstance.setContext(activationContext);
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
		nodeInstance.setParameter("headerTitle0", "Name");
		nodeInstance.setParameter("headerTitle12", "");
		nodeInstance.setParameter("headerTitle1", "Body");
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
		// nbLines is 3. It is passed as given, whether it counts rows or columns; with
		// "horizontal" true, the three header titles above form the header.
		nodeInstance.setParameter("nbLines", 3);
		// The caption's "$Name" is resolved against the source of this table, which is the
		// interface and not a constraint.
		nodeInstance.setParameter("caption", "Constraints of Interface \"$Name\"");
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

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		// The constraint rows are produced between the table's begin and end so that they fall
		// inside it.
		m6_1_17_1(source, generationStep, maxGenerationSteps, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_17", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_17_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); // Relation //= ConstraintDefinition
		nodeInstance.setContext(activationContext);
		nodeInstance.setInputMetaclass(IInterface.class);
		nodeInstance.setOutputMetaclass(IConstraint.class);
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("outputStereotype", "None");
		nodeInstance.setParameter("relation", "ConstraintDefinition");
		nodeInstance.setParameter("sequenceMode", true);
		nodeInstance.setParameter("inputStereotype", "None");
		
		
		INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		AbstractList<IElement> outputList = nodeBehavior.navigate(nodeInstance, source, generationStep, maxGenerationSteps, context);

		filterNodoc(outputList);
		for (int i = 0; i < outputList.size(); i++)
		{
			IterationContext newContext = new IterationContext(outputList.get(i));
			context.addContext(newContext);
			// The same constraint is the source of all three cells, so one iteration fills one row
			// in the order name, body, description.
			IElement childObject = outputList.get(i); // IConstraint;
			// The cells are called in column order 0, 1, 2; reordering these calls only changes
			// the call order, because each cell fixes its own columnIndex.
			m6_1_17_1_1(childObject, i, outputList.size(), context);
			m6_1_17_1_2(childObject, i, outputList.size(), context);
			m6_1_17_1_3(childObject, i, outputList.size(), context);
			context.removeContext();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_17_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_17_1_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		nodeInstance.setContext(activationContext);
		// insertionEnabled is true in the row cells and false in m6_1_16_1_3. The flag is passed
		// on unchanged and what it triggers is decided in the cell node.
		nodeInstance.setParameter("insertionEnabled", true);
		nodeInstance.setParameter("alignment", "LEFT");
		nodeInstance.setParameter("text", "$Name");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		nodeInstance.setParameter("columnIndex", 0);

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_17_1_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_17_1_2(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		nodeInstance.setContext(activationContext);
		nodeInstance.setParameter("insertionEnabled", true);
		nodeInstance.setParameter("alignment", "BOTH");
		nodeInstance.setParameter("text", "$Body");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		nodeInstance.setParameter("columnIndex", 1);

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_17_1_2", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_17_1_3(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		nodeInstance.setContext(activationContext);
		nodeInstance.setParameter("insertionEnabled", true);
		nodeInstance.setParameter("alignment", "LEFT");
		nodeInstance.setParameter("text", "");
		nodeInstance.setParameter("paragraphStyle", "Normal");
		nodeInstance.setParameter("characterStyle", "None");
		nodeInstance.setParameter("columnIndex", 2);

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		// The notes are navigated while the cell is open, so their content is written into the
		// description column of this row.
		m6_1_17_1_3_1(source, generationStep, maxGenerationSteps, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_17_1_3", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_17_1_3_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		nodeInstance.setContext(activationContext);
		nodeInstance.setInputMetaclass(IModelElement.class);
		nodeInstance.setOutputMetaclass(INote.class);
		nodeInstance.setParameter("noteName", "description");
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("sequenceMode", true);
		
		
		INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		AbstractList<IElement> outputList = nodeBehavior.navigate(nodeInstance, source, generationStep, maxGenerationSteps, context);

		filterNodoc(outputList);
		for (int i = 0; i < outputList.size(); i++)
		{
			IterationContext newContext = new IterationContext(outputList.get(i));
			context.addContext(newContext);
			m6_1_17_1_3_1_1(outputList.get(i), i, outputList.size(), context);
			context.removeContext();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_17_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_17_1_3_1_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		// A character node is used here rather than the paragraph node of m6_1_16_1_3_1_1, so the
		// note content is written as a run of text in the current cell and adds no paragraph.
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		nodeInstance.setContext(activationContext);
		nodeInstance.setParameter("text", "$Content");
		nodeInstance.setParameter("characterStyle", "None");

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_17_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m6_1_21(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		// The navigation follows OwnedElement from the interface and keeps only ICollaboration
		// outputs; each one is passed to m10 with its index in the filtered list.
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType"); // Relation //= OwnedElement
		nodeInstance.setContext(activationContext);
		nodeInstance.setInputMetaclass(IInterface.class);
		nodeInstance.setOutputMetaclass(ICollaboration.class);
		nodeInstance.setParameter("sort", false);
		nodeInstance.setParameter("outputStereotype", "None");
		nodeInstance.setParameter("relation", "OwnedElement");
		nodeInstance.setParameter("sequenceMode", true);
		nodeInstance.setParameter("inputStereotype", "None");
		
		
		INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
		@SuppressWarnings({ "rawtypes", "unchecked" })
		AbstractList<IElement> outputList = nodeBehavior.navigate(nodeInstance, source, generationStep, maxGenerationSteps, context);

		filterNodoc(outputList);
		for (int i = 0; i < outputList.size(); i++)
		{
			IterationContext newContext = new IterationContext(outputList.get(i));
			context.addContext(newContext);
			m10(outputList.get(i), i, outputList.size(), context);
			context.removeContext();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("6_1_21", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m7(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		// This wrapper only delegates. It adds a node id "7" to error reports so that a failure
		// can be traced to this level of the template.
		m7_1(source, generationStep, maxGenerationSteps, context);
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("7", "INCOSEDesign", e.getLocalizedMessage());
	}
}

private void m7_1(IElement source, int generationStep, int maxGenerationSteps, IterationContext context) throws TemplateNodeException
{
	try
	{
		NodeInstance nodeInstance = new NodeInstance();
		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		nodeInstance.setContext(activationContext);
		// The section is bookmarked so that other parts of the document can link to it.
		nodeInstance.setBookmark(true);
		nodeInstance.setParameter("startOnNewPage", false);
		nodeInstance.setParameter("text", "Block \"$Name\"");
		// removeEmptySection is true, so a block for which none of the sub-nodes below produce
		// anything leaves no heading.
		nodeInstance.setParameter("removeEmptySection", true);
		nodeInstance.setParameter("sectionStyle", "Titre n+1");
		nodeInstance.setParameter("numbering", true);
		nodeInstance.setParameter("showIcon", false);
		nodeInstance.setParameter("alternativeText", "");

		IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

		// Every sub-node from here to endProduction writes inside this section, and the order of
		// the calls is the order in the document; moving a call moves that content.
		nodeBehavior.beginProduction(nodeInstance, source, generationStep, maxGenerationSteps, context);
		
		m12(source, generationStep, maxGenerationSteps, context);
		
		m7_1_2(source, generationStep, maxGenerationSteps, context);
		m7_1_3(source, generationStep, maxGenerationSteps, context);
		m7_1_4(source, generationStep, maxGenerationSteps, context);
		m20(source, generationStep, maxGenerationSteps, context);
		m7_1_6(source, generationStep, maxGenerationSteps, context);
		m21(source, generationStep, maxGenerationSteps, context);
		m7_1_8(source, generationStep, maxGenerationSteps, context);
		m14(source, generationStep, maxGenerationSteps, context);
		m7_1_10(source, generationStep, maxGenerationSteps, context);
		m7_1_11(source, generationStep, maxGenerationSteps, context);
		m7_1_12(source, generationStep, maxGenerationSteps, context);
		m7_1_13(source, generationStep, maxGenerationSteps, context);
		
		m19(source, generationStep, maxGenerationSteps, context);
		
		m17(source, generationStep, maxGenerationSteps, context);
		
		m18(source, generationStep, maxGenerationSteps, context);
		
		m7_1_17(source, generationStep, maxGenerationSteps, context);
		
		// The section is closed only after the last sub-node, so all their output is nested under
		// the "Block" heading.
		if (nodeBehavior.endProduction(nodeInstance, context))
		{
			activationContext.incrementProductionCount();
		}
	}
	catch(TemplateNodeException e){throw e;}
	catch(Exception e)
	{
		logger.debug(e);
		throw new TemplateNodeException("7_1", "INCOSEDesign", e.getLocalizedMessage());
	}
}

}
