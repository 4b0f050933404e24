package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
  Business Entities Catalog Template
**/
public class BusinessEntitiesCatalog implements ITemplate
{
        /**
         * Shared by every node created here; each node is bound to it and it holds the production
         * count.
         */
        private ActivationContext activationContext;
        /**
         * Used only to record unexpected exceptions before they are wrapped.
         */
        private Logger logger;
     
    /** 
     * Associations table.
     */
    private void m3_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// The node behaviour is looked up from this class name, so the string must match a
			// node type known to the engine exactly.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("headerTitle39", "");
			nodeInstance.setParameter("headerTitle38", "");
			nodeInstance.setParameter("headerTitle36", "");
			nodeInstance.setParameter("headerTitle37", "");
			nodeInstance.setParameter("headerTitle34", "");
			nodeInstance.setParameter("headerTitle35", "");
			nodeInstance.setParameter("headerTitle32", "");
			// With a header row, headerTitle0 and headerTitle1 give the two column titles; the
			// other header slots are blank because only two columns are used.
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
			// Two columns per row, matching the two header titles and the cells addressed by
			// columnIndex.
			nodeInstance.setParameter("nbLines", 2);
			// "$Class" and "$Name" are filled in from the current element when the caption is
			// produced.
			nodeInstance.setParameter("caption", "Associations of $Class \"$Name\"");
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
			// Production must begin before the nested navigation runs, so that the rows and cells
			// written by the children land inside this table.
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			m3_1_1(element, index, size, context);
			// The production count is raised only when the table node reports that it produced
			// output.
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			// Exceptions already carrying a node path are rethrown unchanged, so the innermost
			// failing node stays identified instead of being rewrapped by every ancestor.
			throw exp;
		}
		catch (Exception exp)
		{
			// Any other failure is logged at debug level only and converted to a
			// TemplateNodeException tagged with this node's path "3_1" and the template name. Only
			// the localized message is passed on, not the cause.
			logger.debug(exp);
			throw new TemplateNodeException("3_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
     }

    /** 
     * Navigation to the association ends of the class.
     */
    private void m3_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			// Navigation goes from a class to its association ends through the "Part" relation;
			// the input metaclass restricts which elements this node accepts.
			nodeInstance.setInputMetaclass(IGeneralClass.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Part");
			// Unsorted sequence mode keeps the model's own order of the ends in the table rows.
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList children = nodeBehavior.navigate(nodeInstance, element, index, size, context);
			// Filtering changes the list in place before its size is read, so filtered elements
			// get neither a row nor an index.
			filterNodoc(children);
			// The size is taken after filtering, so index and size passed to children count only
			// the kept elements. For example, three ends with one filtered out give indices 0 and
			// 1 with size 2. An empty result skips the loop and produces no rows.
			int nodeSize = children.size();
			for (int j=0; j<nodeSize; j++)
			{
				// Each child is pushed as the innermost iteration context before its cells are
				// produced, so "$" variables in nested nodes resolve against this association end
				// rather than the class. The push and the pop must stay paired around both cell
				// calls; moving either call outside the pair changes which element they see.
				context.addContext(new IterationContext((IElement)children.get(j)));
				m3_1_1_1((IElement)children.get(j), j, nodeSize, context);
				m3_1_1_2((IElement)children.get(j), j, nodeSize, context);
				// Popped after both cells so that the next end starts from the class context.
				context.removeContext();
			}
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * Association catalog cell.
     */
    private void m3_1_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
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
			// Column 0 is the first of the two table columns, titled "Name".
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The cell is opened before its character children run, so all of them write into
			// column 0 of the current row.
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			// The order of these calls is the order of the text in the cell: association name,
			// "->", end name, " : ", multiplicity, a space, then the qualifier list. Reordering
			// them reorders the printed text.
			m3_1_1_1_1(element, index, size, context);
			m3_1_1_1_2(element, index, size, context);
			m3_1_1_1_3(element, index, size, context);
			m3_1_1_1_4(element, index, size, context);
			m3_1_1_1_5(element, index, size, context);
			m3_1_1_1_6(element, index, size, context);
			m3_1_1_1_7(element, index, size, context);
			m3_1_1_1_8(element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * Association of the end.
     */
    private void m3_1_1_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			// From an association end, the "Related" relation yields the association that owns it.
			nodeInstance.setOutputMetaclass(IAssociation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Related");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList children = nodeBehavior.navigate(nodeInstance, element, index, size, context);
			filterNodoc(children);
			// Size is read after filtering; with no related association the loop never runs and
			// the cell gets no association name.
			int nodeSize = children.size();
			for (int j=0; j<nodeSize; j++)
			{
				// The association found from the end is pushed so that the nested "$Name" resolves
				// to the association's name, not the end's. It is popped right after, leaving the
				// end's context on top for the following character nodes.
				context.addContext(new IterationContext((IElement)children.get(j)));
				m3_1_1_1_1_1((IElement)children.get(j), j, nodeSize, context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Resolved against the association pushed by the caller, giving the association name.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_2(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Arrow text placed between the association name and the end name.
			nodeInstance.setParameter("text", "->");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_2", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_3(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Here the context is the association end itself, so this prints the end's name.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_3", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_4(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Separator between the end name and its multiplicity.
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_4", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_5(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The placeholders are substituted from the association end currently in context, e.g.
			// "[0..*]" for an end with minimum 0 and maximum "*".
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_5", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_6(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// A single space separates the multiplicity from the qualifier list that follows.
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_6", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * Navigation to the qualifiers of the association end.
     */
    private void m3_1_1_1_7(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			// The "Qualifier" relation yields the qualifier attributes of the association end.
			nodeInstance.setOutputMetaclass(IAttribute.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList children = nodeBehavior.navigate(nodeInstance, element, index, size, context);
			filterNodoc(children);
			// Read after filtering; an end with no qualifiers produces nothing between the
			// multiplicity and the rest of the cell.
			int nodeSize = children.size();
			for (int j=0; j<nodeSize; j++)
			{
				// Each qualifier attribute becomes the innermost context so the list entry's
				// "$Name" and multiplicity refer to that qualifier.
				context.addContext(new IterationContext((IElement)children.get(j)));
				m3_1_1_1_7_1((IElement)children.get(j), j, nodeSize, context);
				context.removeContext();
			}
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * Comma-separated list of qualifiers.
     */
    private void m3_1_1_1_7_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			// Entries are written between "(" and ")" with "," between them, e.g. "(id : [1..1]
			// ,code : [0..1] )" for two qualifiers.
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "(");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", ")");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The list node is started before its entry parts so that they are wrapped by "(" and
			// ")" and separated by ",".
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			// These calls build one list entry in order: name, " : ", multiplicity, then a space.
			m3_1_1_1_7_1_1(element, index, size, context);
			m3_1_1_1_7_1_2(element, index, size, context);
			m3_1_1_1_7_1_3(element, index, size, context);
			m3_1_1_1_7_1_4(element, index, size, context);
			m3_1_1_1_7_1_5(element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_7_1_1(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// The qualifier's own name within the list entry.
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1_1", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_7_1_2(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Separator between the qualifier name and its multiplicity.
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1_2", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_7_1_3(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Resolved against the qualifier attribute in context, not the association end.
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1_3", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }

    /** 
     * character.
     */
    private void m3_1_1_1_7_1_4(IElement element, int index, int size, IterationContext context) throws TemplateNodeException
    {
		try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(activationContext);
			// Trailing space after each qualifier entry, which appears before the separator or
			// closing parenthesis.
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(nodeInstance, element, index, size, context);
			if (nodeBehavior.endProduction(nodeInstance, context))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException exp)
		{
			throw exp;
		}
		catch (Exception exp)
		{
			logger.debug(exp);
			throw new TemplateNodeException("3_1_1_1_7_1_4", "BusinessEntitiesCatalog", exp.getLocalizedMessage());
		}
    }
}
