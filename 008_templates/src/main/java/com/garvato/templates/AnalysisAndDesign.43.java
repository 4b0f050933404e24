/*
 * Builds document-publisher template nodes at run time and evaluates them against model elements
 * to write part of an analysis and design document. Most evalN methods create one node with fixed
 * parameters and derive an iteration sub-context from their caller's parent context. A node then
 * either navigates, passing each element found to child methods with its index and the list size,
 * or produces output between beginProduction and endProduction, running child methods in between.
 * One branch lists the diagrams a collaboration produces, each followed by its description notes;
 * another emits a section with a two-column table of enumeration literals and their descriptions.
 * All methods share genCtx and logger, and wrap unexpected exceptions in a TemplateNodeException
 * tagged with their own node id.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template evaluated by private evalN methods that call one another in a fixed tree order; the
 * node id string each method passes to TemplateNode is the same one it puts in its
 * TemplateNodeException, so a failure names the node that raised it.
 */
public class AnalysisAndDesign implements ITemplate
{
/**
 * Final with no initializer, so every constructor must assign it; the methods shown use it only to
 * log exceptions that are not already TemplateNodeException before wrapping them.
 */
private final ILogService logger;
/**
 * Activation context shared by every eval method: it is passed to navigate, beginProduction,
 * endProduction and each new CallerContext, and its production count is raised after successful
 * productions, so it must be set before any eval method runs.
 */
private IActivationContext genCtx;
/**
 * Template parameters by name; LinkedHashMap keeps them in the order they were inserted.
 */
private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
/**
 * Navigates from a Collaboration to the diagrams it produces and, for each diagram, emits the
 * diagram and then its description notes.
 */
private void evalN549(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// Smart navigation
		ITemplateNode astNode = new TemplateNode("3b1a9118-97f4-4ab6-827b-3123299c9c5f","Class Diagrams"
			, NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
			Parameters p = astNode.getParameters();
			p.setBooleanValue("sort", false);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Collaboration.class);
			p.setMetaclassValue("outputType", org.modelio.metamodel.diagrams.AbstractDiagram.class);
			p.setStringValue("inputStereotype", "None");
			p.setStringValue("relation", "Product");
			p.setStringValue("outputStereotype", "None");
			// The sub-context hangs under the caller's parent context with the caller passed in;
			// the cast assumes that parent is an IterationContextImpl, and a ClassCastException
			// would be caught below, logged and wrapped.
			IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
			// Navigate
			INavigationBehavior behavior = (INavigationBehavior) astNode.getType().getNodeBehavior(astNode);
			// The node's own behavior computes the target elements from the input held in
			// iterationContext.
			List<? extends MObject> chainingList = behavior.navigate(genCtx, iterationContext);
			// Filter first level elements against the no doc property
			filterNoDoc(chainingList);
			// The size is read after filterNoDoc, so both the loop bound and each child's max
			// index reflect the list as it stands after filtering.
			for (int i = 0; i < chainingList.size(); i++)
			{
				// Each child gets its own CallerContext with the same element, index and count;
				// for three diagrams the children see indices 0, 1 and 2, each with max 3.
				evalN556(new CallerContext(genCtx,iterationContext,chainingList.get(i),i,chainingList.size()));
				// Called after evalN556 for the same diagram, so in the output each diagram's
				// description notes follow the diagram.
				evalN557(new CallerContext(genCtx,iterationContext,chainingList.get(i),i,chainingList.size()));
			}
	}
	catch (TemplateNodeException ex)
	{
		// A TemplateNodeException from a deeper node passes through unchanged, so the id of the
		// innermost failing node is kept instead of being rewrapped at every level.
		throw ex;
	}
	catch (Exception ex)
	{
		// Any other exception is logged, then wrapped with this node's id and the template name,
		// so callers only ever see TemplateNodeException.
		logger.error(ex);
		throw new TemplateNodeException("3b1a9118-97f4-4ab6-827b-3123299c9c5f", "AnalysisAndDesign", ex);
	}
}
/**
 * Produces the current diagram into the document; nothing runs between beginProduction and
 * endProduction, so this node has no children.
 */
private void evalN556(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// Diagram production 
		ITemplateNode astNode = new TemplateNode("2b7e89d9-f0f2-4aed-bf55-7af2d5d84aaf","Diagram generation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
		Parameters p = astNode.getParameters();
		p.setStringValue("paragraphStyle", "Normal");
		// Localized text is looked up by the key node id plus parameter name, the pattern every
		// localized parameter in this class follows.
		p.setStringValue("caption", getI18nString("2b7e89d9-f0f2-4aed-bf55-7af2d5d84aaf.caption"));
		p.setBooleanValue("hasProduced", false);
		p.setBooleanValue("isMapSpecified", false);
		// Hyperlink mapping held as script text: getMapping returns elt unchanged, so each element
		// shown in the diagram maps to itself.
		p.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" // 
				 + "# It must return a valid element, or 'None'.\r\n" //
				 + "# elt the element reprensented in the diagram.\r\n" //
				 + "# diagram the diagram the element is unmasked in.\r\n" //
				 + "def getMapping(self, elt, diagram):\r\n" //
				 + "\treturn elt\r\n");
		p.setStringValue("resizingPolicy", "DOCUMENT");
 
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Produce
		IProductionBehavior productionBehavior = (IProductionBehavior) astNode.getType().getNodeBehavior(astNode);
		// beginProduction and endProduction are called on the same node and context, in that
		// order; the production count rises only when endProduction returns true.
		productionBehavior.beginProduction(genCtx, iterationContext);
		CallerContext startCptx = new CallerContext(genCtx,iterationContext,iterationContext.getInput(),iterationContext.getIndex(),iterationContext.getMaxIndex());
		if (productionBehavior.endProduction(genCtx, iterationContext)) {
		 genCtx.incrementProductionCount();
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("2b7e89d9-f0f2-4aed-bf55-7af2d5d84aaf", "AnalysisAndDesign", ex);
	}
}
/**
 * Navigates from the current element, typed as any ModelElement, to its notes named description,
 * and runs the paragraph producer once per note in navigation order.
 */
private void evalN557(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// note navigation of: {S}"description" 
		ITemplateNode astNode = new TemplateNode("51a8995b-c4c7-4b3d-bfaa-a0c947130f71","\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
		Parameters p = astNode.getParameters();
		p.setBooleanValue("sort", false);
		p.setBooleanValue("sequenceMode", true);
		p.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
		p.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
		p.setStringValue("noteName", "description");
 
		// Here the caller is the diagram's CallerContext, whose parent is evalN549's navigation
		// context, so this sub-context sits beside the diagram production rather than inside it.
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Navigate
		INavigationBehavior behavior = (INavigationBehavior) astNode.getType().getNodeBehavior(astNode);
		List<? extends MObject> chainingList = behavior.navigate(genCtx, iterationContext);
		// Filter first level elements against the no doc property
		filterNoDoc(chainingList);
		// With no description note, or all filtered out, the loop body never runs and nothing is
		// written for this diagram.
		for (int i = 0; i < chainingList.size(); i++)
		{
			evalN558(new CallerContext(genCtx,iterationContext,chainingList.get(i),i,chainingList.size()));
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("51a8995b-c4c7-4b3d-bfaa-a0c947130f71", "AnalysisAndDesign", ex);
	}
}
/**
 * Writes one Normal paragraph per description note, its text taken from the localized string for
 * this node; ignore_missing is false here, unlike the section node.
 */
private void evalN558(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// note production 
		ITemplateNode astNode = new TemplateNode("3965520e-ea6d-4119-824c-412bfc4ceeb0","\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
		Parameters p = astNode.getParameters();
		p.setStringValue("characterStyle", "None");
		p.setStringValue("paragraphStyle", "Normal");
		p.setStringValue("text", getI18nString("3965520e-ea6d-4119-824c-412bfc4ceeb0.text"));
		p.setBooleanValue("ignore_missing", false);
		p.setBooleanValue("bookmark", false);
		p.setStringValue("missing_replacement", getI18nString(""));
 
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Produce
		IProductionBehavior productionBehavior = (IProductionBehavior) astNode.getType().getNodeBehavior(astNode);
		productionBehavior.beginProduction(genCtx, iterationContext);
		CallerContext startCptx = new CallerContext(genCtx,iterationContext,iterationContext.getInput(),iterationContext.getIndex(),iterationContext.getMaxIndex());
		if (productionBehavior.endProduction(genCtx, iterationContext)) {
		 genCtx.incrementProductionCount();
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("3965520e-ea6d-4119-824c-412bfc4ceeb0", "AnalysisAndDesign", ex);
	}
}
/**
 * Pure delegation: the caller context goes through unchanged and there is no try block, so
 * exceptions from evalN179 reach the caller as thrown; evalN551 and evalN552 follow the same
 * shape.
 */
private void evalN550(CallerContext caller) throws TemplateNodeException
{
	evalN179(caller);
}
private void evalN551(CallerContext caller) throws TemplateNodeException
{
	evalN137(caller);
}
private void evalN552(CallerContext caller) throws TemplateNodeException
{
	evalN295(caller);
}
/**
 * Only wraps evalN560: a TemplateNodeException from below passes through, while any other
 * exception is tagged with this wrapper's own id rather than the section's.
 */
private void evalN559(CallerContext caller) throws TemplateNodeException
{
	try
	{
		evalN560(caller);
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("001da09a-5d69-4cbb-a8e5-955ac140fbbf", "AnalysisAndDesign", ex);
	}
}
/**
 * Emits a numbered, bookmarked section for the current element and evaluates its seven child nodes
 * inside it, so everything they write lands in the section before endProduction closes it.
 */
private void evalN560(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// section production 
		ITemplateNode astNode = new TemplateNode("c820f9ae-4d47-49b4-8e14-c38f4c5db6f6","Enumeration", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
		Parameters p = astNode.getParameters();
		p.setStringValue("sectionStyle", "Titre n+1");
		p.setStringValue("text", getI18nString("c820f9ae-4d47-49b4-8e14-c38f4c5db6f6.text"));
		p.setStringValue("missing_replacement", getI18nString("c820f9ae-4d47-49b4-8e14-c38f4c5db6f6.missing_replacement"));
		p.setBooleanValue("startOnNewPage", false);
		// ignore_missing is true for this section, whereas the note paragraph in evalN558 sets it
		// false.
		p.setBooleanValue("ignore_missing", true);
		p.setBooleanValue("numbering", true);
		p.setStringValue("iconMode", "NOICON");
		p.setStringValue("iconModule", "");
		p.setBooleanValue("bookmark", true);
 
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Produce
		IProductionBehavior productionBehavior = (IProductionBehavior) astNode.getType().getNodeBehavior(astNode);
		productionBehavior.beginProduction(genCtx, iterationContext);
		// startCptx uses the section's own sub-context as parent and copies its input, index and
		// max index, so children build their sub-contexts under the section instead of under this
		// method's caller.
		CallerContext startCptx = new CallerContext(genCtx,iterationContext,iterationContext.getInput(),iterationContext.getIndex(),iterationContext.getMaxIndex());
		// Process children nodes ...
		evalN561(startCptx);
		evalN562(startCptx);
		evalN563(startCptx);
		evalN564(startCptx);
		evalN565(startCptx);
		evalN566(startCptx);
		evalN567(startCptx);
		if (productionBehavior.endProduction(genCtx, iterationContext)) {
		 genCtx.incrementProductionCount();
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("c820f9ae-4d47-49b4-8e14-c38f4c5db6f6", "AnalysisAndDesign", ex);
	}
}
/**
 * Delegates to evalN69 with the section's context unchanged; evalN562 and evalN563 likewise
 * delegate to evalN73 and evalN74.
 */
private void evalN561(CallerContext caller) throws TemplateNodeException
{
	evalN69(caller);
}
private void evalN562(CallerContext caller) throws TemplateNodeException
{
	evalN73(caller);
}
private void evalN563(CallerContext caller) throws TemplateNodeException
{
	evalN74(caller);
}
/**
 * Emits the enumeration literal table; evalN568 fills its cells with one pass per literal, column
 * 0 from evalN569 and column 1 from evalN570.
 */
private void evalN564(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// table production 
		ITemplateNode astNode = new TemplateNode("58590d73-b028-4ab5-afb2-64a52c3fd52e","Enumeration literal table", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
		Parameters p = astNode.getParameters();
		// nbLines is 2, matching the two localized header titles below and the two cell producers,
		// which use columnIndex 0 and 1.
		p.setIntegerValue("nbLines", 2);
		p.setBooleanValue("horizontal", true);
		p.setStringValue("caption", getI18nString("58590d73-b028-4ab5-afb2-64a52c3fd52e.caption"));
		p.setBooleanValue("tableWithHeader", true);
		p.setStringValue("headerAlignment", "CENTER");
		p.setStringValue("tableAlignment", "BOTH");
		p.setStringValue("tableStyle", "ListeclaireAccent1");
		p.setStringValue("headerTitle0", getI18nString("58590d73-b028-4ab5-afb2-64a52c3fd52e.headerTitle0"));
		p.setStringValue("headerTitle1", getI18nString("58590d73-b028-4ab5-afb2-64a52c3fd52e.headerTitle1"));
		// Header slots 2 to 49 are set to empty strings; the code pairs each text-bearing header
		// slot with a cell producer of the same columnIndex, so slots 0 and 1 are the only ones
		// used.
		p.setStringValue("headerTitle2", "");
		p.setStringValue("headerTitle3", "");
		p.setStringValue("headerTitle4", "");
		p.setStringValue("headerTitle5", "");
		p.setStringValue("headerTitle6", "");
		p.setStringValue("headerTitle7", "");
		p.setStringValue("headerTitle8", "");
		p.setStringValue("headerTitle9", "");
		p.setStringValue("headerTitle10", "");
		p.setStringValue("headerTitle11", "");
		p.setStringValue("headerTitle12", "");
		p.setStringValue("headerTitle13", "");
		p.setStringValue("headerTitle14", "");
		p.setStringValue("headerTitle15", "");
		p.setStringValue("headerTitle16", "");
		p.setStringValue("headerTitle17", "");
		p.setStringValue("headerTitle18", "");
		p.setStringValue("headerTitle19", "");
		p.setStringValue("headerTitle20", "");
		p.setStringValue("headerTitle21", "");
		p.setStringValue("headerTitle22", "");
		p.setStringValue("headerTitle23", "");
		p.setStringValue("headerTitle24", "");
		p.setStringValue("headerTitle25", "");
		p.setStringValue("headerTitle26", "");
		p.setStringValue("headerTitle27", "");
		p.setStringValue("headerTitle28", "");
		p.setStringValue("headerTitle29", "");
		p.setStringValue("headerTitle30", "");
		p.setStringValue("headerTitle31", "");
		p.setStringValue("headerTitle32", "");
		p.setStringValue("headerTitle33", "");
		p.setStringValue("headerTitle34", "");
		p.setStringValue("headerTitle35", "");
		p.setStringValue("headerTitle36", "");
		p.setStringValue("headerTitle37", "");
		p.setStringValue("headerTitle38", "");
		p.setStringValue("headerTitle39", "");
		p.setStringValue("headerTitle40", "");
		p.setStringValue("headerTitle41", "");
		p.setStringValue("headerTitle42", "");
		p.setStringValue("headerTitle43", "");
		p.setStringValue("headerTitle44", "");
		p.setStringValue("headerTitle45", "");
		p.setStringValue("headerTitle46", "");
		p.setStringValue("headerTitle47", "");
		p.setStringValue("headerTitle48", "");
		p.setStringValue("headerTitle49", "");
 
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Produce
		IProductionBehavior productionBehavior = (IProductionBehavior) astNode.getType().getNodeBehavior(astNode);
		productionBehavior.beginProduction(genCtx, iterationContext);
		CallerContext startCptx = new CallerContext(genCtx,iterationContext,iterationContext.getInput(),iterationContext.getIndex(),iterationContext.getMaxIndex());
		// Process children nodes ...
		evalN568(startCptx);
		if (productionBehavior.endProduction(genCtx, iterationContext)) {
		 genCtx.incrementProductionCount();
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("58590d73-b028-4ab5-afb2-64a52c3fd52e", "AnalysisAndDesign", ex);
	}
}
/**
 * Navigates from the current Enumeration to its literals through the Value relation and fills both
 * table cells for each literal.
 */
private void evalN568(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// EnumerationLiteral navigation of: {S}Value 
		ITemplateNode astNode = new TemplateNode("1f9878dc-1a85-454b-8b60-69e1a9daa9d9","EnumerationLiteral", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
		Parameters p = astNode.getParameters();
		p.setBooleanValue("sort", false);
		p.setBooleanValue("sequenceMode", true);
		p.setMetaclassValue("inputType", org.modelio.metamodel.uml.statik.Enumeration.class);
		p.setMetaclassValue("outputType", org.modelio.metamodel.uml.statik.EnumerationLiteral.class);
		p.setStringValue("inputStereotype", "None");
		p.setStringValue("relation", "Value");
		p.setStringValue("outputStereotype", "None");
 
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Navigate
		INavigationBehavior behavior = (INavigationBehavior) astNode.getType().getNodeBehavior(astNode);
		// The input comes from startCptx of evalN564, whose input is the element the table was
		// produced for.
		List<? extends MObject> chainingList = behavior.navigate(genCtx, iterationContext);
		// Filter first level elements against the no doc property
		filterNoDoc(chainingList);
		for (int i = 0; i < chainingList.size(); i++)
		{
			// The value cell comes before the description cell for each literal, matching columns
			// 0 then 1; a literal list of two gives indices 0 and 1 with max 2.
			evalN569(new CallerContext(genCtx,iterationContext,chainingList.get(i),i,chainingList.size()));
			evalN570(new CallerContext(genCtx,iterationContext,chainingList.get(i),i,chainingList.size()));
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("1f9878dc-1a85-454b-8b60-69e1a9daa9d9", "AnalysisAndDesign", ex);
	}
}
/**
 * Writes the literal's value into column 0, left aligned; the cell has no children, so only its
 * localized text template is written.
 */
private void evalN569(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// TableCell production 
		ITemplateNode astNode = new TemplateNode("b1361aff-cf9b-4246-b906-38abaf9b7566","Literal value", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
		Parameters p = astNode.getParameters();
		p.setStringValue("alignment", "LEFT");
		p.setStringValue("characterStyle", "None");
		p.setStringValue("paragraphStyle", "Normal");
		p.setStringValue("text", getI18nString("b1361aff-cf9b-4246-b906-38abaf9b7566.text"));
		p.setBooleanValue("insertionEnabled", true);
		p.setIntegerValue("columnIndex", 0);
		p.setBooleanValue("bookmark", false);
 
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Produce
		IProductionBehavior productionBehavior = (IProductionBehavior) astNode.getType().getNodeBehavior(astNode);
		productionBehavior.beginProduction(genCtx, iterationContext);
		CallerContext startCptx = new CallerContext(genCtx,iterationContext,iterationContext.getInput(),iterationContext.getIndex(),iterationContext.getMaxIndex());
		if (productionBehavior.endProduction(genCtx, iterationContext)) {
		 genCtx.incrementProductionCount();
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("b1361aff-cf9b-4246-b906-38abaf9b7566", "AnalysisAndDesign", ex);
	}
}
/**
 * Description cell in column 1 with alignment BOTH; its content comes from evalN571, which runs
 * between beginProduction and endProduction so note paragraphs are written inside this cell.
 */
private void evalN570(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// TableCell production 
		ITemplateNode astNode = new TemplateNode("5ecebcd2-2a76-498d-8021-83899ed3eb7b","Association description cell", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
		Parameters p = astNode.getParameters();
		p.setStringValue("alignment", "BOTH");
		p.setStringValue("characterStyle", "None");
		p.setStringValue("paragraphStyle", "Normal");
		p.setStringValue("text", getI18nString("5ecebcd2-2a76-498d-8021-83899ed3eb7b.text"));
		p.setBooleanValue("insertionEnabled", true);
		p.setIntegerValue("columnIndex", 1);
		p.setBooleanValue("bookmark", false);
 
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Produce
		IProductionBehavior productionBehavior = (IProductionBehavior) astNode.getType().getNodeBehavior(astNode);
		productionBehavior.beginProduction(genCtx, iterationContext);
		CallerContext startCptx = new CallerContext(genCtx,iterationContext,iterationContext.getInput(),iterationContext.getIndex(),iterationContext.getMaxIndex());
		// Process children nodes ...
		evalN571(startCptx);
		if (productionBehavior.endProduction(genCtx, iterationContext)) {
		 genCtx.incrementProductionCount();
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("5ecebcd2-2a76-498d-8021-83899ed3eb7b", "AnalysisAndDesign", ex);
	}
}
/**
 * Same description note navigation as evalN557, but reached from inside the column 1 cell, so each
 * note of the literal is handed to evalN572 within that cell.
 */
private void evalN571(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// note navigation of: {S}"description" 
		ITemplateNode astNode = new TemplateNode("ee2f51e1-9d9f-4cb8-87e1-469d2e26714a","\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
		Parameters p = astNode.getParameters();
		p.setBooleanValue("sort", false);
		p.setBooleanValue("sequenceMode", true);
		p.setMetaclassValue("inputType", org.modelio.metamodel.uml.infrastructure.ModelElement.class);
		p.setMetaclassValue("outputType", org.modelio.metamodel.uml.infrastructure.Note.class);
		p.setStringValue("noteName", "description");
 
		IterationContext iterationContext = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, astNode);
		// Navigate
		INavigationBehavior behavior = (INavigationBehavior) astNode.getType().getNodeBehavior(astNode);
		List<? extends MObject> chainingList = behavior.navigate(genCtx, iterationContext);
		// Filter first level elements against the no doc property
		filterNoDoc(chainingList);
		for (int i = 0; i < chainingList.size(); i++)
		{
			// Each note gets its index and the total note count; two notes give indices 0 and 1,
			// each with max 2.
			evalN572(new CallerContext(genCtx,iterationContext,chainingList.get(i),i,chainingList.size()));
		}
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
		logger.error(ex);
		throw new TemplateNodeException("ee2f51e1-9d9f-4cb8-87e1-469d2e26714a", "AnalysisAndDesign", ex);
	}
}
}
