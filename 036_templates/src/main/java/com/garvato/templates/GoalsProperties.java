/*
 * Builds a document annex that describes the property sets stereotyped goal_propertyset and the
 * property definitions they own, by building a tree of document-publisher nodes directly in code.
 * The constructor registers the node types and declares the template parameters. activate then
 * runs each input element through a fixed chain of private methods, and each method creates one
 * node, begins its production, delegates to the next method and ends the node. Each navigation
 * method returns a list of model objects, drops the nodoc-tagged ones, and pushes an
 * IterationContext for each remaining item while its children run. All nodes share the single
 * activationContext, whose production count rises whenever a node's endProduction returns true.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType;
import com.modelio.module.documentpublisher.nodes.production.TableNode.TableType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyDefinition;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate, so a caller can read the name, description and parameters and then call
 * activate. One instance holds one ActivationContext, so repeated activate calls reconfigure and
 * reuse that same context.
 */
public class GoalsProperties implements ITemplate 
{
    /**
     * Shared by every node built in activate and its helpers. It holds the declared parameters and
     * the target, mode, document content and revisions set at the start of activate, and it
     * accumulates the production count.
     */
    private final ActivationContext activationContext;
    /**
     * Taken from the module's static log service at construction. It records the start and end of
     * each run and any exception that is not a TemplateNodeException before that exception is
     * wrapped.
     */
    private final DocumentPublisherLogService logger;
    
    /**
     * Wraps each of ten node types in its own NodeInstance and registers it with the NodeManager
     * singleton, in list order. The constructor calls this before doing anything else, so the
     * registrations exist before activate builds any node by type class name.
     */
    @SuppressWarnings("boxing")
    private void loadAllNodes(){
        final NodeManager manager = NodeManager.getInstance();
        final List<INodeType> nodeTypeList = new ArrayList<INodeType>();
        nodeTypeList.add(new TableType());
        nodeTypeList.add(new SectionType());
        nodeTypeList.add(new NoteNavigationType());
        nodeTypeList.add(new SmartNavigationType());
        nodeTypeList.add(new ParagraphType());
        nodeTypeList.add(new FilterType());
        nodeTypeList.add(new DummyNodeType());
        nodeTypeList.add(new TableCellType());
        nodeTypeList.add(new RootNavigationType());
        nodeTypeList.add(new RootType());
        for (final INodeType type : nodeTypeList){
            manager.registerNode(new NodeInstance(type));
        }
    }

    // Removes the elements tagged "nodoc" from the given list.
    protected void filterNodoc(List<? extends MObject> elements){
        // Iterates over a copy so that removing from the argument list does not disturb the loop.
        // remove(Object) drops the first equal entry, but a duplicated element also appears twice
        // in the copy, so every occurrence is removed. Objects that are not ModelElement are
        // always kept. The list is changed in place, so it must accept removal, and callers read
        // its new size afterwards.
        for (MObject element : new ArrayList<MObject>(elements)){
            // The nodoc tag is matched together with the ModelerModule module name, not by tag
            // name alone.
            if (element instanceof ModelElement && ((ModelElement) element).isTagged("ModelerModule", "nodoc")){
                elements.remove(element);
            }
        }
    }
    
    /**
     * Registers the node types first, then fetches the logger and declares ten parameters. Each
     * parameter gets a name, a description and a default value; for example, Status defaults to
     * Draft and TOC Depth to the string 3.
     */
    public GoalsProperties()
    {
        loadAllNodes();
        this.logger = DocumentPublisherModule.logService;
        activationContext = new ActivationContext();
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }
    
    public ActivationContext getActivationContext()
    {
        return activationContext;
    }
    
    /**
     * Looks the parameter up by the name given in the constructor, such as Title or TOC Depth.
     */
    public TemplateParameter getParameter(final String templateParameterName)
    {
        return activationContext.getParameter(templateParameterName);
    }

    public List<TemplateParameter> getParameters()
    {
        return activationContext.getParameters();
    }

    /**
     * Joins three lines with bare carriage returns. The description parameter set on the root node
     * in activate holds the same wording but uses CR LF separators.
     */
    public String getTemplateDescription() {
        String description = "";
        description += "Purpose: Definition of properties attached to goals.\r";
        description += "Applies to: Goal containers\r";
        description += "When: At the beginning of a project.";
        return description;
    }

    public String getTemplateName() {
        return "GoalsProperties";
    }

    /**
     * Configures the shared context for this run and sets up a root node. For each input element
     * it begins root production and then produces the annex beneath it. endProduction runs once,
     * after the loop, so an empty element list begins the root zero times and ends it once. Apart
     * from the context settings, only baseFile, targetFile and tocDepth reach the nodes; every
     * other root parameter is fixed. Returns true on success; any failure surfaces as
     * TemplateNodeException.
     */
    @SuppressWarnings("boxing")
    public boolean activate(
        final String baseFile,
        final String targetFile,
        final List<ModelElement> elements,
        final GenerationMode generationMode,
        final Target target,
        final int tocDepth, 
        final List<DocumentContent> toolbox,
        final List<Revision> revisions)
    throws TemplateNodeException, FormatNotImplementedException {
        // The start message is always logged, but the completion message is logged only after a
        // run that did not throw. A failed run therefore leaves just the start message and the
        // error.
        logger.info("GoalsProperties activated at " + Calendar.getInstance().getTime());
        try
        {
            // Default configuration
            activationContext.setTargetFormat(target);
            activationContext.setMode(generationMode);
            activationContext.setDocumentContent(toolbox);
            activationContext.setRevisions(revisions);
            // Starting node
            final NodeInstance rootNode = new NodeInstance();
            rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            rootNode.setContext(activationContext);
            rootNode.setParameter("releaseNotes", "");
            rootNode.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            rootNode.setParameter("description", "Purpose: Definition of properties attached to goals.\r\nApplies to: Goal containers\r\nWhen: At the beginning of a project.");
            rootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
            rootNode.setParameter("modificationDate", "Fri Sep 13 10:06:23 CEST 2013");
            rootNode.setParameter("baseFile", "");
            rootNode.setParameter("targetFile", "");
            rootNode.setParameter("version", "1.0.0");
            // These two calls come after the fixed parameter values above, so the root ends up
            // holding the caller's file paths.
            rootNode.setParameter("targetFile", targetFile);
            rootNode.setParameter("baseFile", baseFile);
            final int size = elements.size();
            // The cast relies on the type class set on rootNode above. Any other type would throw
            // ClassCastException, which the generic catch wraps under code 1.
            final RootBehavior rootProduction = (RootBehavior) (rootNode.getNodeType().getNodeBehavior());
            for (int i = 0; i < size; i++){
                // Creates a fresh context for each input element rather than nesting it in a
                // parent. Each element therefore starts its own stack, which the helpers push onto
                // and pop from.
                final IterationContext iContext = new IterationContext(elements.get(i));
                final MObject element = elements.get(i);
                // tocDepth is boxed into the titleLevel parameter; this is the boxing warning that
                // the annotation on this method suppresses.
                iContext.setParameter("titleLevel", tocDepth);
                // i and size tell the root which input it is handling; for example, the first of
                // three elements passes 0 and 3.
                rootProduction.beginProduction(rootNode, element, i, size, iContext);
                produceAnnex(element, i, size, iContext);
            }
            // Called with a null iteration context because no per-element context applies after
            // the loop. A true result adds one to the production count.
            if (rootProduction.endProduction(rootNode, null)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e1)
        {
            // Rethrown unchanged so that an error already coded by a deeper method keeps its code
            // instead of being wrapped again below.
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            // Any other exception is logged and replaced by a TemplateNodeException that carries
            // code 1, the template name and the exception's localized message.
            throw new TemplateNodeException("1", "GoalsProperties", e.getLocalizedMessage());
        }
        logger.info("GoalsProperties completed at" + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Only forwards to produceAnnexSection. It uses the same code 1 as activate, so a wrapped
     * failure at this level cannot be told apart by code from one raised in activate.
     */
    private void produceAnnex(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            produceAnnexSection(acceptableObject, inputCount, inputSize, iContext);
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Error codes gain one segment per nesting level: this method reports 1_1, the intro paragraph
     * 1_1_1 and the property-set navigation 1_1_2. Because every level rethrows
     * TemplateNodeException untouched, a failure in produceContentCell reaches the caller still
     * coded 1_1_2_1_1_1_1_2_1.
     */
    private void produceAnnexSection(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            // There is one annex per input element, and each annex starts on a new page, so every
            // element begins a fresh page.
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("text", "Annex: Goal properties");
            sectionNode.setParameter("removeEmptySection", true);
            // Style names are passed as plain strings. The property-set sections below use Titre
            // n+1, one step below this heading.
            sectionNode.setParameter("sectionStyle", "Titre n");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("showIcon", false);
            sectionNode.setParameter("alternativeText", "");
            final IProductionBehavior sectionProduction = (IProductionBehavior) (sectionNode.getNodeType().getNodeBehavior());
            // Begin is called before the children and end after them, so the intro paragraph and
            // the property-set sections are produced between the section's start and end.
            sectionProduction.beginProduction(sectionNode, acceptableObject, inputCount, inputSize, iContext);
            produceIntroParagraph(acceptableObject, inputCount, inputSize, iContext);
            produceGoalPropertySets(acceptableObject, inputCount, inputSize, iContext);
            if (sectionProduction.endProduction(sectionNode, iContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one fixed-text paragraph under the annex heading, using the same begin-then-end
     * pattern. The production count rises only when endProduction returns true.
     */
    private void produceIntroParagraph(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("text", "This section presents the definition for properties attached to the goal containers.");
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("removeEmptyParagraph", false);
            final IProductionBehavior paragraphProduction = (IProductionBehavior) (paragraphNode.getNodeType().getNodeBehavior());
            paragraphProduction.beginProduction(paragraphNode, acceptableObject, inputCount, inputSize, iContext);
            if (paragraphProduction.endProduction(paragraphNode, iContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to PropertyTableDefinition objects with RootKind PROPERTY_SET, unsorted, drops the
     * nodoc-tagged results and passes each remaining set to the stereotype filter.
     */
    @SuppressWarnings("boxing")
    private void produceGoalPropertySets(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(ModelElement.class);
            navigationNode.setOutputMetaclass(PropertyTableDefinition.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("RootKind", "PROPERTY_SET");
            final INavigationBehavior navigationProduction = (INavigationBehavior) (navigationNode.getNodeType().getNodeBehavior());
            final List<MObject> sourceList = navigationProduction.navigate(navigationNode, acceptableObject, inputCount, inputSize, iContext);
            // Filtering happens before the loop, so the index and count passed to children never
            // include a nodoc element. For example, 4 results with 1 nodoc give indices 0 to 2 out
            // of 3.
            filterNodoc(sourceList);
            for (int i = 0; i < sourceList.size(); i++){
                // Pushes the item's context before producing it and pops it afterwards, so the
                // stack returns to its starting depth after each item.
                iContext.addContext(new IterationContext(sourceList.get(i)));
                final MObject element = sourceList.get(i);
                produceFilteredPropertySets(element, i, sourceList.size(), iContext);
                iContext.removeContext();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_2", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Runs once for each object from the previous navigation, using that object as its input. The
     * filter node is set to inputStereotype goal_propertyset and, unlike the navigation above it,
     * to sort true, and one section is produced per surviving set.
     */
    @SuppressWarnings("boxing")
    private void produceFilteredPropertySets(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance filterNode = new NodeInstance();
            filterNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            filterNode.setContext(activationContext);
            filterNode.setInputMetaclass(PropertyTableDefinition.class);
            filterNode.setOutputMetaclass(PropertyTableDefinition.class);
            filterNode.setParameter("sort", true);
            filterNode.setParameter("nameFilter", "");
            filterNode.setParameter("sequenceMode", true);
            filterNode.setParameter("parentFilterStereotype", "None");
            filterNode.setParameter("inputStereotype", "goal_propertyset");
            final INavigationBehavior filterProduction = (INavigationBehavior) (filterNode.getNodeType().getNodeBehavior());
            // The input here is a single PropertyTableDefinition, and inputCount and inputSize are
            // its position and the filtered count from the outer loop.
            final List<MObject> sourceList = filterProduction.navigate(filterNode, acceptableObject, inputCount, inputSize, iContext);
            filterNodoc(sourceList);
            for (int i = 0; i < sourceList.size(); i++){
                iContext.addContext(new IterationContext(sourceList.get(i)));
                final MObject element = sourceList.get(i);
                producePropertySetSection(element, i, sourceList.size(), iContext);
                iContext.removeContext();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section titled with the $Name token for the current property set. It does
     * not start a new page, and it contains the definition table.
     */
    private void producePropertySetSection(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("startOnNewPage", false);
            sectionNode.setParameter("text", "Properties for $Name");
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("showIcon", false);
            sectionNode.setParameter("alternativeText", "");
            final IProductionBehavior sectionProduction = (IProductionBehavior) (sectionNode.getNodeType().getNodeBehavior());
            sectionProduction.beginProduction(sectionNode, acceptableObject, inputCount, inputSize, iContext);
            produceDefinitionTable(acceptableObject, inputCount, inputSize, iContext);
            if (sectionProduction.endProduction(sectionNode, iContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Sets up a table with two header titles, Property and Description, and leaves every header
     * title from 2 to 49 blank. The cells for each property definition are produced between the
     * table's begin and end calls.
     */
    private void produceDefinitionTable(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance tableNode = new NodeInstance();
            tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNode.setContext(activationContext);
            tableNode.setParameter("headerTitle19", "");
            tableNode.setParameter("headerTitle18", "");
            tableNode.setParameter("headerTitle17", "");
            tableNode.setParameter("headerTitle16", "");
            tableNode.setParameter("headerTitle39", "");
            tableNode.setParameter("headerTitle38", "");
            tableNode.setParameter("headerTitle36", "");
            tableNode.setParameter("headerTitle10", "");
            tableNode.setParameter("headerTitle37", "");
            tableNode.setParameter("headerTitle11", "");
            tableNode.setParameter("headerTitle34", "");
            tableNode.setParameter("headerTitle35", "");
            tableNode.setParameter("headerTitle32", "");
            tableNode.setParameter("headerTitle14", "");
            tableNode.setParameter("headerTitle33", "");
            // Header titles 0 and 1 line up with columnIndex 0 in produceNameCell and columnIndex
            // 1 in produceContentCell.
            tableNode.setParameter("headerTitle0", "Property");
            tableNode.setParameter("tableWithHeader", true);
            tableNode.setParameter("headerTitle15", "");
            tableNode.setParameter("headerTitle30", "");
            tableNode.setParameter("headerTitle1", "Description");
            tableNode.setParameter("headerTitle12", "");
            tableNode.setParameter("headerTitle31", "");
            tableNode.setParameter("headerTitle2", "");
            tableNode.setParameter("headerTitle13", "");
            tableNode.setParameter("headerTitle3", "");
            tableNode.setParameter("headerTitle4", "");
            tableNode.setParameter("headerAlignment", "CENTER");
            tableNode.setParameter("headerTitle5", "");
            tableNode.setParameter("headerTitle6", "");
            tableNode.setParameter("headerTitle7", "");
            tableNode.setParameter("headerTitle8", "");
            tableNode.setParameter("headerTitle9", "");
            tableNode.setParameter("headerTitle49", "");
            tableNode.setParameter("nbLines", 2);
            tableNode.setParameter("tableStyle", "ListeclaireAccent1");
            tableNode.setParameter("caption", "");
            tableNode.setParameter("headerTitle28", "");
            tableNode.setParameter("headerTitle27", "");
            tableNode.setParameter("headerTitle29", "");
            tableNode.setParameter("headerTitle23", "");
            tableNode.setParameter("headerTitle24", "");
            tableNode.setParameter("headerTitle25", "");
            tableNode.setParameter("headerTitle26", "");
            tableNode.setParameter("headerTitle20", "");
            tableNode.setParameter("headerTitle40", "");
            tableNode.setParameter("headerTitle21", "");
            tableNode.setParameter("horizontal", true);
            tableNode.setParameter("headerTitle22", "");
            tableNode.setParameter("tableAlignment", "CENTER");
            tableNode.setParameter("headerTitle42", "");
            tableNode.setParameter("headerTitle41", "");
            tableNode.setParameter("headerTitle44", "");
            tableNode.setParameter("headerTitle43", "");
            tableNode.setParameter("headerTitle46", "");
            tableNode.setParameter("headerTitle45", "");
            tableNode.setParameter("headerTitle48", "");
            tableNode.setParameter("headerTitle47", "");
            final IProductionBehavior tableProduction = (IProductionBehavior) (tableNode.getNodeType().getNodeBehavior());
            tableProduction.beginProduction(tableNode, acceptableObject, inputCount, inputSize, iContext);
            produceProperties(acceptableObject, inputCount, inputSize, iContext);
            if (tableProduction.endProduction(tableNode, iContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the Owned relation from the current PropertyTableDefinition to its
     * PropertyDefinition objects, unsorted, with the stereotype set to None on both sides.
     */
    @SuppressWarnings("boxing")
    private void produceProperties(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(PropertyTableDefinition.class);
            navigationNode.setOutputMetaclass(PropertyDefinition.class);
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("relation", "Owned");
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            final INavigationBehavior navigationProduction = (INavigationBehavior) (navigationNode.getNodeType().getNodeBehavior());
            final List<MObject> sourceList = navigationProduction.navigate(navigationNode, acceptableObject, inputCount, inputSize, iContext);
            filterNodoc(sourceList);
            for (int i = 0; i < sourceList.size(); i++){
                iContext.addContext(new IterationContext(sourceList.get(i)));
                final MObject element = sourceList.get(i);
                // The name cell is produced before the description navigation, and both receive
                // the same index and filtered count under the same pushed context.
                produceNameCell(element, i, sourceList.size(), iContext);
                produceDescriptionNavigation(element, i, sourceList.size(), iContext);
                iContext.removeContext();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1_1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the $Name token, left aligned, into column 0 for the current property definition.
     */
    private void produceNameCell(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance cellNode = new NodeInstance();
            cellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            cellNode.setContext(activationContext);
            cellNode.setParameter("insertionEnabled", true);
            cellNode.setParameter("alignment", "LEFT");
            cellNode.setParameter("text", "$Name");
            cellNode.setParameter("paragraphStyle", "Normal");
            cellNode.setParameter("characterStyle", "Policepardfaut");
            cellNode.setParameter("columnIndex", 0);
            final IProductionBehavior cellProduction = (IProductionBehavior) (cellNode.getNodeType().getNodeBehavior());
            cellProduction.beginProduction(cellNode, acceptableObject, inputCount, inputSize, iContext);
            if (cellProduction.endProduction(cellNode, iContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1_1_1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the notes named description on the current definition and produces one content cell
     * for each note left after nodoc filtering. A definition with no such note gets no column 1
     * cell, and one with several notes gets several.
     */
    @SuppressWarnings("boxing")
    private void produceDescriptionNavigation(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNode.setContext(activationContext);
            navigationNode.setInputMetaclass(ModelElement.class);
            navigationNode.setOutputMetaclass(Note.class);
            navigationNode.setParameter("noteName", "description");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("sequenceMode", true);
            final INavigationBehavior navigationProduction = (INavigationBehavior) (navigationNode.getNodeType().getNodeBehavior());
            final List<MObject> sourceList = navigationProduction.navigate(navigationNode, acceptableObject, inputCount, inputSize, iContext);
            filterNodoc(sourceList);
            for (int i = 0; i < sourceList.size(); i++){
                iContext.addContext(new IterationContext(sourceList.get(i)));
                final MObject element = sourceList.get(i);
                produceContentCell(element, i, sourceList.size(), iContext);
                iContext.removeContext();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1_1_2", "GoalsProperties", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the $Content token of the current note into column 1, using the same alignment and
     * styles as the name cell.
     */
    private void produceContentCell(
        final MObject acceptableObject,
        final int inputCount,
        final int inputSize,
        final IterationContext iContext) 
    throws TemplateNodeException {
        try
        {
            final NodeInstance cellNode = new NodeInstance();
            cellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            cellNode.setContext(activationContext);
            cellNode.setParameter("insertionEnabled", true);
            cellNode.setParameter("alignment", "LEFT");
            cellNode.setParameter("text", "$Content");
            cellNode.setParameter("paragraphStyle", "Normal");
            cellNode.setParameter("characterStyle", "Policepardfaut");
            cellNode.setParameter("columnIndex", 1);
            final IProductionBehavior cellProduction = (IProductionBehavior) (cellNode.getNodeType().getNodeBehavior());
            cellProduction.beginProduction(cellNode, acceptableObject, inputCount, inputSize, iContext);
            if (cellProduction.endProduction(cellNode, iContext)) {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException e1)
        {
            throw e1;
        }
        catch (Exception e)
        {
            logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1_1_1_2_1", "GoalsProperties", e.getLocalizedMessage());
        }
    }

}
