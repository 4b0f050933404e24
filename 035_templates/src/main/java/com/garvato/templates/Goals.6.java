/*
 * Defines a document template named Goals that builds its node tree in code and evaluates it one
 * node at a time against model elements. Each evalN method creates one TemplateNode with fixed
 * parameters and derives a sub-context from the caller's parent context. It then either produces
 * output, calling begin, then its child, then end, or navigates the model and calls its child once
 * per element found. Two paragraph chains start from a goal's "-influence" dependencies: evalN50
 * runs DependsOnDependency then DependsOn, and evalN51 runs ImpactedDependency then Impacted.
 * evalN73 lists the Impacted targets of a dependency directly. All eval methods share genCtx, and
 * failures reach the caller as TemplateNodeException carrying the failing node's id.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.DocumentFormat;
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
import org.modelio.metamodel.analyst.Goal;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

public class Goals implements ITemplate {
/**
 * Used only in the catch blocks, to log exceptions that are not already TemplateNodeException
 * before they are wrapped.
 */
private final ILogService logger;
/**
 * Shared activation context that every eval method passes to navigate, beginProduction,
 * endProduction and each new CallerContext. It must hold a context before any eval method runs.
 * Otherwise the first dereference throws a NullPointerException, which the generic catch logs and
 * wraps.
 */
private IActivationContext genCtx;
/**
 * A LinkedHashMap keeps entries in insertion order, so iterating it returns parameters in the
 * order they were added.
 */
private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

public String getTemplateName() {
	return "Goals" ;
}
public DocumentFormat[] getCompatibleFormats() {
	// A new array is built on each call, so a caller that changes it cannot affect the formats
	// later callers receive.
	DocumentFormat[] ret = {
			DocumentFormat.HTML,
			DocumentFormat.OPENXML,
			DocumentFormat.ODT
	};
	return ret;
}
public String getTemplateDescription() {
	// Lines are joined with carriage returns. The lone "\r" adds an empty line before the closing
	// sentence.
	String str = "" ;
	str += "Purpose: Goal analysis.\r" ;
	str += "Applies to: Goal containers, Analyst project\r" ;
	str += "When: At the beginning of a project.\r" ;
	str += "\r" ;
	str += "Documents goals." ;
	return str;
}

// Comma separated list
private void evalN73(CallerContext caller) throws TemplateNodeException
{
	// Comma-separated-list node whose only child is the Impacted navigation in evalN74.
	// beginProduction runs before the child and endProduction after it, so the list wraps whatever
	// the navigated items produce.
	try
	{
		ITemplateNode node;
		// The node is rebuilt on every call with a fixed id. Its type is looked up by class name
		// through the NodeManager singleton, and the same id later tags any wrapped exception.
		node = new TemplateNode("ed30ad75-b4a0-4fd5-8379-92500da09f91","", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
		Parameters params = node.getParameters();
		// The text and the three separators come from getI18nString, keyed by the node id plus the
		// parameter name.
		params.setStringValue("text", getI18nString("ed30ad75-b4a0-4fd5-8379-92500da09f91.text"));
		params.setStringValue("startSeparator", getI18nString("ed30ad75-b4a0-4fd5-8379-92500da09f91.startSeparator"));
		params.setStringValue("endSeparator", getI18nString("ed30ad75-b4a0-4fd5-8379-92500da09f91.endSeparator"));
		params.setStringValue("separator", getI18nString("ed30ad75-b4a0-4fd5-8379-92500da09f91.separator"));
		params.setStringValue("characterStyle", "Emphaseple");
		// The cast requires the caller's parent context to be an IterationContextImpl. Any other
		// implementation raises ClassCastException, which the generic catch logs and wraps with
		// this node's id.
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		IProductionBehavior behav = (IProductionBehavior) node.getType().getNodeBehavior(node);
		behav.beginProduction(genCtx, subCtx);
		// The child context reuses subCtx's input, index and max index, so the list node does not
		// change which element or position its child sees.
		evalN74(new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex()));
		// The production count grows only when endProduction returns true. A list that ends
		// without output leaves the count unchanged.
		if(behav.endProduction(genCtx, subCtx))
			genCtx.incrementProductionCount();
		return;
	}
	catch (TemplateNodeException ex)
	{
		// Rethrown as is, so the id of the deepest failing node reaches the top instead of being
		// rewrapped at each level.
		throw ex;
	}
	catch (Exception ex)
	{
	// Any other failure is logged once here and wrapped with this node's id and the template name,
	// so callers see only TemplateNodeException.
	logger.error(ex);
		throw new TemplateNodeException("ed30ad75-b4a0-4fd5-8379-92500da09f91","Goals", ex);
	}
}

private void evalN74(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// Navigate
		ITemplateNode node;
		// Navigates from the Dependency given as input to the ModelElements reached through the
		// "Impacted" relation, with no stereotype filter on either side.
		node = new TemplateNode("1a4c851b-2da4-448a-88f1-94e9a1d12eb0","Impacts - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
		Parameters params = node.getParameters();
		// With sort off, the loop visits elements in the order navigate returns them.
		params.setBooleanValue("sort", false);
		params.setBooleanValue("sequenceMode", true);
		params.setMetaclassValue("inputType", Dependency.class);
		params.setMetaclassValue("outputType", ModelElement.class);
		params.setStringValue("inputStereotype", "None");
		params.setStringValue("relation", "Impacted");
		params.setStringValue("outputStereotype", "None");
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		// Navigation nodes produce no output of their own. They only return the list that drives
		// the loop below.
		List<? extends MObject> lst = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, subCtx);
		// The return value of filterNoDoc is not used. The loop reads lst after the call, so only
		// changes made to lst in place affect the iterations.
		filterNoDoc(lst);
		for(int i=0;i<lst.size();i++)
		{
			// Each element becomes the input of its own CallerContext, with its position and the
			// list size. For example, two targets give (t0, 0, 2) then (t1, 1, 2). An empty list
			// calls evalN75 zero times.
			evalN75(new CallerContext(genCtx, subCtx, lst.get(i), i, lst.size()));
		}
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("1a4c851b-2da4-448a-88f1-94e9a1d12eb0","Goals", ex);
	}
}

// Character
private void evalN75(CallerContext caller) throws TemplateNodeException
{
	// Leaf node that emits one piece of text in the Accentuation style. It has no children, so
	// begin and end run back to back.
	try
	{
		ITemplateNode node;
		node = new TemplateNode("3c47e883-538b-4523-a06b-4b7aded9477f","", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
		Parameters params = node.getParameters();
		params.setStringValue("characterStyle", "Accentuation");
		// The text comes from getI18nString keyed by this node's id. The element that reached this
		// node through its caller context is what the character node renders against.
		params.setStringValue("text", getI18nString("3c47e883-538b-4523-a06b-4b7aded9477f.text"));
		// Output
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		IProductionBehavior behav = (IProductionBehavior) node.getType().getNodeBehavior(node);
		behav.beginProduction(genCtx, subCtx);
		new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
		// The count is incremented only when endProduction reports that something was produced.
		if(behav.endProduction(genCtx, subCtx))
			genCtx.incrementProductionCount();
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		// This node's id identifies the leaf when a wrapped failure is reported.
		throw new TemplateNodeException("3c47e883-538b-4523-a06b-4b7aded9477f","Goals", ex);
	}
}

// Paragraph
private void evalN50(CallerContext caller) throws TemplateNodeException
{
	// Paragraph in the Texte style whose body is the evalN76 navigation, so one paragraph holds
	// the list of DependsOn targets for all matching dependencies.
	try
	{
		// Paragraph
		ITemplateNode node;
		node = new TemplateNode("29a56252-16b1-438e-84a3-15454955a710","negative influence to ", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
		Parameters params = node.getParameters();
		params.setStringValue("characterStyle", "None");
		params.setStringValue("paragraphStyle", "Texte");
		params.setStringValue("text", getI18nString("29a56252-16b1-438e-84a3-15454955a710.text"));
		// Bookmarking is off for this paragraph. The missing-text handling is set through
		// ignore_missing and missing_replacement.
		params.setBooleanValue("ignore_missing", true);
		params.setBooleanValue("bookmark", false);
		params.setStringValue("missing_replacement", getI18nString(""));
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		IProductionBehavior behav = (IProductionBehavior) node.getType().getNodeBehavior(node);
		behav.beginProduction(genCtx, subCtx);
		// The paragraph's child reads the same input, index and max index as the paragraph itself.
		evalN76(new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex()));
		if(behav.endProduction(genCtx, subCtx))
			genCtx.incrementProductionCount();
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("29a56252-16b1-438e-84a3-15454955a710","Goals", ex);
	}
}
// Navigate
private void evalN76(CallerContext caller) throws TemplateNodeException
{
	try
	{
		ITemplateNode node;
		// Navigates from the Goal input to its Dependencies through DependsOnDependency, keeping
		// only those with the "-influence" output stereotype.
		node = new TemplateNode("8fbb8021-06c1-4c89-b61d-4785e1116a2b","DependsOnDependency - -influence", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
		Parameters params = node.getParameters();
		params.setBooleanValue("sort", false);
		params.setBooleanValue("sequenceMode", true);
		params.setMetaclassValue("inputType", Goal.class);
		params.setMetaclassValue("outputType", Dependency.class);
		params.setStringValue("inputStereotype", "None");
		params.setStringValue("relation", "DependsOnDependency");
		params.setStringValue("outputStereotype", "-influence");
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		List<? extends MObject> lst = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, subCtx);
		// As in evalN74, only in-place changes made by filterNoDoc affect which dependencies are
		// visited.
		filterNoDoc(lst);
		for(int i=0;i<lst.size();i++)
		{
			// Each matching dependency gets its own comma-separated list through evalN77, so a
			// goal with three such dependencies produces three lists.
			evalN77(new CallerContext(genCtx, subCtx, lst.get(i), i, lst.size()));
		}
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("8fbb8021-06c1-4c89-b61d-4785e1116a2b","Goals", ex);
	}
}

// Comma separated list
private void evalN77(CallerContext caller) throws TemplateNodeException
{
	try
	{
		ITemplateNode node;
		// Same shape as evalN73, but its child is the DependsOn navigation in evalN78 rather than
		// Impacted.
		node = new TemplateNode("757cab2d-c1a1-4af3-81d4-b01412ef93b7","", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
		Parameters params = node.getParameters();
		params.setStringValue("text", getI18nString("757cab2d-c1a1-4af3-81d4-b01412ef93b7.text"));
		params.setStringValue("startSeparator", getI18nString("757cab2d-c1a1-4af3-81d4-b01412ef93b7.startSeparator"));
		params.setStringValue("endSeparator", getI18nString("757cab2d-c1a1-4af3-81d4-b01412ef93b7.endSeparator"));
		params.setStringValue("separator", getI18nString("757cab2d-c1a1-4af3-81d4-b01412ef93b7.separator"));
		params.setStringValue("characterStyle", "Emphaseple");
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		IProductionBehavior behav = (IProductionBehavior) node.getType().getNodeBehavior(node);
		behav.beginProduction(genCtx, subCtx);
		// begin, child, then end, so the separators wrap the characters that evalN79 emits.
		evalN78(new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex()));
		if(behav.endProduction(genCtx, subCtx))
			genCtx.incrementProductionCount();
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("757cab2d-c1a1-4af3-81d4-b01412ef93b7","Goals", ex);
	}
}
// Navigate
private void evalN78(CallerContext caller) throws TemplateNodeException
{
	try
	{
		ITemplateNode node;
		// From the Dependency input, follows "DependsOn" to ModelElements with no stereotype
		// filter. In this chain it reaches the elements on the other end of each influence
		// dependency.
		node = new TemplateNode("c131a171-9257-483f-bd33-b815978bfd3d","DependsOn - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
		Parameters params = node.getParameters();
		params.setBooleanValue("sort", false);
		params.setBooleanValue("sequenceMode", true);
		params.setMetaclassValue("inputType", Dependency.class);
		params.setMetaclassValue("outputType", ModelElement.class);
		params.setStringValue("inputStereotype", "None");
		params.setStringValue("relation", "DependsOn");
		params.setStringValue("outputStereotype", "None");
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		List<? extends MObject> lst = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, subCtx);
		filterNoDoc(lst);
		for(int i=0;i<lst.size();i++)
		{
			// Index i and lst.size() give evalN79 its position in the list, for example 0 of 1 for
			// a single target.
			evalN79(new CallerContext(genCtx, subCtx, lst.get(i), i, lst.size()));
		}
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("c131a171-9257-483f-bd33-b815978bfd3d","Goals", ex);
	}
}

// Character
private void evalN79(CallerContext caller) throws TemplateNodeException
{
	try
	{
		ITemplateNode node;
		// Leaf for the DependsOn chain, configured exactly like evalN75 but with its own id and
		// text key.
		node = new TemplateNode("e9fe04aa-ba41-4cb9-b2fc-7a5e459d9d39","", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
		Parameters params = node.getParameters();
		params.setStringValue("characterStyle", "Accentuation");
		params.setStringValue("text", getI18nString("e9fe04aa-ba41-4cb9-b2fc-7a5e459d9d39.text"));
		// Output
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		IProductionBehavior behav = (IProductionBehavior) node.getType().getNodeBehavior(node);
		behav.beginProduction(genCtx, subCtx);
		new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
		// The count is incremented only when endProduction returns true.
		if(behav.endProduction(genCtx, subCtx))
			genCtx.incrementProductionCount();
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("e9fe04aa-ba41-4cb9-b2fc-7a5e459d9d39","Goals", ex);
	}
}

// Paragraph
private void evalN51(CallerContext caller) throws TemplateNodeException
{
	try
	{
		// Paragraph
		ITemplateNode node;
		// Mirror of evalN50 for the opposite direction: the body navigates ImpactedDependency,
		// then Impacted, through evalN80.
		node = new TemplateNode("e679fc0f-daaf-4de6-8d52-743dddce8210","negative influence from", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
		Parameters params = node.getParameters();
		params.setStringValue("characterStyle", "None");
		params.setStringValue("paragraphStyle", "Texte");
		params.setStringValue("text", getI18nString("e679fc0f-daaf-4de6-8d52-743dddce8210.text"));
		params.setBooleanValue("ignore_missing", true);
		params.setBooleanValue("bookmark", false);
		params.setStringValue("missing_replacement", getI18nString(""));
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		IProductionBehavior behav = (IProductionBehavior) node.getType().getNodeBehavior(node);
		behav.beginProduction(genCtx, subCtx);
		// The child navigation starts from the same input element as the paragraph.
		evalN80(new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex()));
		if(behav.endProduction(genCtx, subCtx))
			genCtx.incrementProductionCount();
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("e679fc0f-daaf-4de6-8d52-743dddce8210","Goals", ex);
	}
}
// Navigate
private void evalN80(CallerContext caller) throws TemplateNodeException
{
	try
	{
		ITemplateNode node;
		// From the Goal input, follows ImpactedDependency to Dependencies with the "-influence"
		// stereotype. These are the dependencies in the direction opposite to evalN76.
		node = new TemplateNode("ac7e2666-8548-44d3-af20-0dae4330728e","ImpactedDependency - -influence", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
		Parameters params = node.getParameters();
		params.setBooleanValue("sort", false);
		params.setBooleanValue("sequenceMode", true);
		params.setMetaclassValue("inputType", Goal.class);
		params.setMetaclassValue("outputType", Dependency.class);
		params.setStringValue("inputStereotype", "None");
		params.setStringValue("relation", "ImpactedDependency");
		params.setStringValue("outputStereotype", "-influence");
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		List<? extends MObject> lst = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, subCtx);
		filterNoDoc(lst);
		for(int i=0;i<lst.size();i++)
		{
			// One comma-separated list per matching dependency. When none match, the paragraph
			// gets no list.
			evalN81(new CallerContext(genCtx, subCtx, lst.get(i), i, lst.size()));
		}
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("ac7e2666-8548-44d3-af20-0dae4330728e","Goals", ex);
	}
}

// Comma separated list
private void evalN81(CallerContext caller) throws TemplateNodeException
{
	try
	{
		ITemplateNode node;
		// Same configuration as evalN73 and evalN77, with its own id. Its child is evalN82.
		node = new TemplateNode("56eaf54f-2b5f-43d9-99f3-3f849f73087b","", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType"), "");
		Parameters params = node.getParameters();
		params.setStringValue("text", getI18nString("56eaf54f-2b5f-43d9-99f3-3f849f73087b.text"));
		params.setStringValue("startSeparator", getI18nString("56eaf54f-2b5f-43d9-99f3-3f849f73087b.startSeparator"));
		params.setStringValue("endSeparator", getI18nString("56eaf54f-2b5f-43d9-99f3-3f849f73087b.endSeparator"));
		params.setStringValue("separator", getI18nString("56eaf54f-2b5f-43d9-99f3-3f849f73087b.separator"));
		params.setStringValue("characterStyle", "Emphaseple");
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		IProductionBehavior behav = (IProductionBehavior) node.getType().getNodeBehavior(node);
		behav.beginProduction(genCtx, subCtx);
		// The child inherits this list's input and position unchanged.
		evalN82(new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex()));
		if(behav.endProduction(genCtx, subCtx))
			genCtx.incrementProductionCount();
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("56eaf54f-2b5f-43d9-99f3-3f849f73087b","Goals", ex);
	}
}
// Navigate
private void evalN82(CallerContext caller) throws TemplateNodeException
{
	try
	{
		ITemplateNode node;
		// Configured identically to evalN74, following "Impacted" from the Dependency to
		// ModelElements. The separate id keeps failures here distinguishable from that node's.
		node = new TemplateNode("5f45ac42-0a19-4868-a3a9-b72095dbaf54","Impacts - ModelElement", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
		Parameters params = node.getParameters();
		params.setBooleanValue("sort", false);
		params.setBooleanValue("sequenceMode", true);
		params.setMetaclassValue("inputType", Dependency.class);
		params.setMetaclassValue("outputType", ModelElement.class);
		params.setStringValue("inputStereotype", "None");
		params.setStringValue("relation", "Impacted");
		params.setStringValue("outputStereotype", "None");
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		List<? extends MObject> lst = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(genCtx, subCtx);
		filterNoDoc(lst);
		for(int i=0;i<lst.size();i++)
		{
			// Each impacted element is rendered once by evalN83, with its index and the list size.
			evalN83(new CallerContext(genCtx, subCtx, lst.get(i), i, lst.size()));
		}
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		throw new TemplateNodeException("5f45ac42-0a19-4868-a3a9-b72095dbaf54","Goals", ex);
	}
}

// Character
private void evalN83(CallerContext caller) throws TemplateNodeException
{
	try
	{
		ITemplateNode node;
		// Leaf of the ImpactedDependency chain, emitting one Accentuation-styled piece of text per
		// impacted element.
		node = new TemplateNode("881a6462-b8bf-44f3-8730-d8a035a03bca","", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
		Parameters params = node.getParameters();
		params.setStringValue("characterStyle", "Accentuation");
		params.setStringValue("text", getI18nString("881a6462-b8bf-44f3-8730-d8a035a03bca.text"));
		// Output
		IterationContext subCtx = ((IterationContextImpl) caller.getParentCtx()).createSubContext(caller, node);
		IProductionBehavior behav = (IProductionBehavior) node.getType().getNodeBehavior(node);
		behav.beginProduction(genCtx, subCtx);
		new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
		if(behav.endProduction(genCtx, subCtx))
			genCtx.incrementProductionCount();
		return;
	}
	catch (TemplateNodeException ex)
	{
		throw ex;
	}
	catch (Exception ex)
	{
	logger.error(ex);
		// This wrap is the first one for a failure in this leaf. Every enclosing node then
		// rethrows it unchanged.
		throw new TemplateNodeException("881a6462-b8bf-44f3-8730-d8a035a03bca","Goals", ex);
	}
}

}
