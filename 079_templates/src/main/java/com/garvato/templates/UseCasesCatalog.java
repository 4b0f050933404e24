/*
 * Builds a use-case catalogue document from the selected model elements by assembling a tree of
 * document-publisher nodes in plain Java. For each element, activate has processPackage emit three
 * parts: an overview with actor and use-case tables and use-case diagrams, a details part with one
 * subsection of notes and scenarios per use case, and an interactions part built from sequence
 * diagrams. Each private method configures one NodeInstance. It either produces output between
 * beginProduction and endProduction, or navigates to related elements, drops those stereotyped
 * nodoc and calls its children once per result. All nodes share one ActivationContext, and one
 * IterationContext per top-level element is passed down.
 */
package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.usecase.IActor;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.SimpleNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Implements ITemplate through getTemplateName, getTemplateDescription, getParameter,
 * getParameters and activate. Every other member is private node-building code except filterNodoc,
 * which is protected. A subclass can therefore override filterNodoc and change the filtering
 * applied after every navigation in this class at once.
 */
public class UseCasesCatalog implements ITemplate{
	/**
	 * Registers one NodeInstance per node kind with the manager from NodeManager.getInstance,
	 * fifteen kinds in all. The list includes the type of every class-name string later passed to
	 * setNodeTypeClass, such as the SectionType, TableType and SmartFinderType strings. It runs
	 * from the constructor, so every new UseCasesCatalog registers the fifteen kinds again. How
	 * repeated registrations are treated is up to NodeManager; nothing here checks for them.
	 */
	private void loadAllNodes()
	{
		// Registrations go to the object getInstance returns, not to any field of this template,
		// so they outlive this instance as far as that object keeps them.
		NodeManager nodeManager = NodeManager.getInstance();
		
		// The list is only a local staging area. The order of the adds fixes the order of the
		// registerNode calls and nothing else.
		AbstractList<INodeType> nodes = new ArrayList<INodeType>();
nodes.add(new RootType());
nodes.add(new ReferenceType());
nodes.add(new SmartFinderType());
nodes.add(new TableCellType());
nodes.add(new SimpleNavigationType());
nodes.add(new ParagraphType());
nodes.add(new TableType());
nodes.add(new DiagramType());
nodes.add(new DummyNodeType());
nodes.add(new ProcedureType());
nodes.add(new SmartNavigationType());
nodes.add(new SectionType());
nodes.add(new CommaSeparatedListType());
nodes.add(new NoteNavigationType());
nodes.add(new NodeCallType());

		// Each kind is wrapped in a fresh NodeInstance just before registration. New INodeType
		// objects are created above on every call, so no type object is shared between two
		// constructions.
		for (INodeType nodeKind : nodes)
		{
			nodeManager.registerNode(new NodeInstance(nodeKind));
		}
	}
	
	// Removes from the list every model element stereotyped "nodoc".
	protected void filterNodoc(AbstractList<IElement> elements)
	{
		
		// Iterates over a copy because removing from the list that a for-each loop is walking
		// would disturb that loop. The copy keeps the original order, and removals apply to the
		// caller's list in place, which is how every navigation method below sees the filtered
		// result without a return value. The list passed in must accept remove. A null list fails
		// right here with a NullPointerException from the ArrayList constructor.
		AbstractList<IElement> elementsCopy = new ArrayList<IElement>(elements);
		
		for (IElement element : elementsCopy)
		{
			// Only IModelElement entries can be asked about the stereotype, so plain IElement
			// entries are always kept. remove(Object) drops the first equal entry each time; an
			// element present twice is visited twice in the copy, so both entries go. Example:
			// with [a, b, c] where only b is stereotyped nodoc, the caller's list becomes [a, c].
			// An empty list leaves the loop without work.
			if (element instanceof IModelElement && ((IModelElement)element).isStereotyped("nodoc"))
				elements.remove(element);		
		}
	}
	
	/**
	 * Set in the constructor from DocumentPublisherLogger. Every catch block in this class logs
	 * the replaced cause through it at debug level, and activate logs its start and end at info
	 * level.
	 */
	private Logger logger;
    /**
     * The single context handed to every NodeInstance this object builds, since each node method
     * calls setContext with it. It holds the ten template parameters added in the constructor, the
     * format, mode, content and revisions set at the start of activate, and the production count.
     * Nothing in this class resets it, so those values and the count carry over from one activate
     * call to the next on the same instance.
     */
    private ActivationContext activationContext;

	/**
	 * Order matters here. Node kinds are registered first, then the logger is fetched, and the
	 * ActivationContext is created before any parameter is added to it. Each TemplateParameter
	 * gets a name, a description and a default value. For example, getParameter("Status") returns
	 * a parameter whose default is Draft until a caller changes it.
	 */
	public UseCasesCatalog()
	{
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
		TemplateParameter title = new TemplateParameter("Title", "Document title", "Document");
		activationContext.addParameter(title);
		TemplateParameter subject = new TemplateParameter("Subject", "Document subject", "Subject");
		activationContext.addParameter(subject);
		TemplateParameter category = new TemplateParameter("Category", "Document category", "Category");
		activationContext.addParameter(category);
		TemplateParameter status = new TemplateParameter("Status", "Document status", "Draft");
		activationContext.addParameter(status);
		TemplateParameter author = new TemplateParameter("Author", "Document author", "DocumentPublisher");
		activationContext.addParameter(author);
		TemplateParameter version = new TemplateParameter("Version", "Document version", "1.0");
		activationContext.addParameter(version);
		TemplateParameter company = new TemplateParameter("Company", "Document company", "Example Corp");
		activationContext.addParameter(company);
		TemplateParameter address = new TemplateParameter("Address", "Document address", "");
		activationContext.addParameter(address);
		TemplateParameter copyright = new TemplateParameter("Copyright", "Document copyright", "");
		activationContext.addParameter(copyright);
		// The name contains a space, so lookups must use "TOC Depth" exactly. Its default is the
		// text "3", stored as a string like every other default here, so any numeric use has to
		// parse it.
		TemplateParameter TOCDepth = new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3");
		activationContext.addParameter(TOCDepth);
	}
	
	/**
	 * Delegates to the shared context. It finds the ten parameters added in the constructor by
	 * their exact names, and any parameter added to that context later.
	 */
	public TemplateParameter getParameter(String name) {
		return activationContext.getParameter(name);
	}
	
	/**
	 * Returns what the shared context returns. This method makes no copy of its own, so callers
	 * get the context's own result.
	 */
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}
	
	/**
	 * Joins four descriptive lines with a carriage return alone ((char)13) and puts an empty line
	 * before the longer overview sentence. Nearly the same wording is stored again as the root
	 * node's "description" parameter in activate, but there the lines are separated by CR LF. A
	 * change to one text therefore does not update the other.
	 */
	public String getTemplateDescription() {
		String description = "";
		description += "Purpose: Documenting the use cases of a system." + (char)13;
		description += "Applies to: Packages" + (char)13;
		description += "When: Analysis, requirement analysis." + (char)13;
		description += (char)13;
		description += "Overview of all actors and use cases. For each use case, a detailed description of its content is added (notes and scenarios). N.B.: Interactions contained in use cases are described as scenarios. Interesting combination with the \"Requirements\" template.";
		return description;
	}
	
	/**
	 * A fixed literal. It is also the component string passed as the second argument of every
	 * TemplateNodeException thrown in this class.
	 */
	public String getTemplateName() {
		return "UseCasesCatalog";
	}

	/**
	 * Runs one full generation. It copies the caller's format, mode, content and revisions into
	 * the shared context and builds the root node. Then, for each selected element, it begins the
	 * root and produces the three top-level parts; finally it ends the root once. It returns true
	 * whenever it finishes, and any failure leaves by exception instead. With an empty element
	 * list the loop does nothing and only the root's endProduction runs. The top-level elements
	 * are not passed through filterNodoc, unlike every navigated list below.
	 */
	public boolean activate(String baseFile, String targetFile,
			AbstractList<IModelElement> elements,
			GenerationMode mode, Target targetFormat,
			int firstTitleLevel,
			AbstractList<DocumentContent> content,
			AbstractList<Revision> revisions)
	throws TemplateNodeException, FormatNotImplementedException
	{

		// Logged at info level with the current time before any state changes, so even a run that
		// fails early leaves a start entry.
		logger.info("UseCasesCatalog activated at " + Calendar.getInstance().getTime());
		try {
			// These setters run before the root node is built. Every NodeInstance given this
			// context during this run therefore sees this call's format, mode, content and
			// revisions, not those left from a previous call.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(content);
			activationContext.setRevisions(revisions);
			
			// The root is built from a class-name string. That string must name a type whose
			// behaviour is a RootBehavior, or the cast a few statements below throws
			// ClassCastException, which the outer catch turns into a TemplateNodeException with
			// code "1".
			NodeInstance rootNodeInstance = new NodeInstance();
			rootNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			rootNodeInstance.setContext(activationContext);
			// Fixed metadata parameters for the root: empty release notes, creation and
			// modification timestamp strings, the template description, a long text value under
			// "templateparameters" and a template version string. This class never reads any of
			// them back.
			rootNodeInstance.setParameter("releaseNotes", "");
			rootNodeInstance.setParameter("creationDate", "Thu Mar 20 10:21:59 CET 2008");
			rootNodeInstance.setParameter("description", "Purpose: Documenting the use cases of a system.\r\nApplies to: Packages\r\nWhen: Analysis, requirement analysis.\r\n\r\nOverview of all actors and use cases. For each use case, a detailed description of its content is added (notes and scenarios). N.B.: Interactions contained in use cases are described as scenarios. Interesting combination with the \"Requirements\" template.");
			rootNodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			rootNodeInstance.setParameter("modificationDate", "Wed Jun 29 13:32:54 CEST 2011");
			// baseFile and targetFile are first set to empty strings here and then set again from
			// the method arguments below.
			rootNodeInstance.setParameter("baseFile", "");
			rootNodeInstance.setParameter("targetFile", "");
			rootNodeInstance.setParameter("version", "1.0.5");

			// The caller's paths follow the empty values set above. If setParameter keeps the last
			// value per name, these calls are the ones that take effect, so they must stay after
			// the fixed parameters.
			rootNodeInstance.setParameter("targetFile", targetFile);
			rootNodeInstance.setParameter("baseFile", baseFile);
			// The count is taken once. With three selected elements, the root and the top-level
			// section methods see index and count pairs (0,3), (1,3) and (2,3).
			int totalNgen = elements.size();
			// The behaviour is fetched and cast once, then reused for every element's
			// beginProduction and for the single endProduction after the loop.
			RootBehavior rootNodeBehavior = (RootBehavior)rootNodeInstance.getNodeType().getNodeBehavior();

			for (int i = 0 ; i < totalNgen ; i++) {
				// Each top-level element gets a fresh IterationContext that is not added to any
				// outer context. Nested addContext calls below therefore always start from this
				// element's context. elements.get(i) is read twice and yields the same element
				// both times.
				IterationContext iterationContext = new IterationContext(elements.get(i));
				IElement elt = elements.get(i);

				// firstTitleLevel is stored only here, as "titleLevel" on the per-element context,
				// before any production for that element starts.
				iterationContext.setParameter("titleLevel", firstTitleLevel);
				// The root's beginProduction runs once per element, before that element's three
				// parts, while its endProduction runs only once, after the last element.
				rootNodeBehavior.beginProduction(rootNodeInstance, elt, i, totalNgen, iterationContext);
				processPackage(elt, i, totalNgen, iterationContext);
			}
			
			// endProduction gets null because the per-element contexts live only inside the loop.
			// A true result raises the shared production count, the same rule every node in this
			// class follows.
			if (rootNodeBehavior.endProduction(rootNodeInstance, null))
			{
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			// A TemplateNodeException from any depth already carries the code of the method that
			// first replaced the original exception. It is rethrown unchanged rather than
			// relabelled as "1".
			throw e;
		} catch (Exception e) {
			// Any other exception is logged at debug level and replaced by a TemplateNodeException
			// with code "1" and the cause's localized message. The cause object itself is not
			// passed on, so its stack trace survives only in the debug log.
			logger.debug(e);
			throw new TemplateNodeException("1", "UseCasesCatalog", e.getLocalizedMessage());
		}


		// Reached only when nothing was thrown; the method then reports success with a fixed true.
		logger.info("UseCasesCatalog completed at" + Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Produces the three top-level parts for one selected element in a fixed order: overview,
	 * use-case details, then interactions. Each part receives the same element, index, count and
	 * iteration context, and an exception in one part stops the later ones. The three callees
	 * convert every Exception themselves, so normally only a TemplateNodeException reaches these
	 * catches. Its wrapping code "1" is the same as activate's.
	 */
	private void processPackage(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

overviewSection(aPackage, indexPackage, countPackage,iterationContext);
useCasesDetailsSection(aPackage, indexPackage, countPackage,iterationContext);
useCasesInteractionsSection(aPackage, indexPackage, countPackage,iterationContext);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered "Overview" section flagged to start on a new page. Inside it, the actors
	 * part and then the use-cases part are produced, after which the section is closed. Because
	 * every child method converts its own failures, this method's catch with code "1_1" only sees
	 * exceptions from its own node setup, beginProduction or endProduction. The same holds for
	 * every production method below that has child calls.
	 */
	private void overviewSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			// A new NodeInstance is built on every call. Nothing in this class caches node
			// instances, so each section, row, cell or paragraph gets its own configured instance.
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Overview");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			// The behaviour belongs to the type resolved from the class-name string and is cast to
			// IProductionBehavior. A type whose behaviour does not implement that interface fails
			// here with ClassCastException, which is reported under this method's code.
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// Child content is produced between this section's beginProduction and endProduction, the nesting
// pattern every production method here follows. The actors part always comes before the use-cases
// part.
actorsSection(aPackage,  indexPackage,  countPackage, iterationContext);
useCasesSection(aPackage,  indexPackage,  countPackage, iterationContext);
			// Only a true result from endProduction raises the shared production count; a false
			// result leaves it unchanged.
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered "Actors" section inside the Overview, not on a new page, with style name
	 * "Titre n+1". It is filled through processActors, whose only work is the actor table. Error
	 * code "1_1_1" is the first child code under the Overview's "1_1".
	 */
	private void actorsSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Actors");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// The whole actor table is produced while this section is open, between its begin and end calls.
processActors(aPackage,  indexPackage,  countPackage, iterationContext);
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a numbered "Use-Cases" section inside the Overview. It is filled first with the
	 * use-case summary table and then with one subsection per use-case diagram, so the table
	 * always precedes the diagrams. Error code "1_1_2".
	 */
	private void useCasesSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Use-Cases");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// The table call precedes the diagrams call, which fixes the order of the two inside this section.
processUseCasesTable(aPackage,  indexPackage,  countPackage, iterationContext);
processUseCaseDiagrams(aPackage,  indexPackage,  countPackage, iterationContext);
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("1_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Second top-level part: a numbered "Use-Cases Details" section on a new page, with style name
	 * "Titre n-1". It holds a fixed introductory paragraph and then one subsection per use case
	 * found under the current element. Error code "1_2".
	 */
	private void useCasesDetailsSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Use-Cases Details");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n-1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// The introductory paragraph is produced before the per-use-case subsections, so it always opens
// the section.
useCasesDetailsParagraph(aPackage,  indexPackage,  countPackage, iterationContext);
processUseCaseDetails(aPackage,  indexPackage,  countPackage, iterationContext);
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A fixed introductory paragraph with no placeholder, in style "Texte". Nothing is called
	 * between its begin and end, so it has no nested content. No condition guards it, so it is
	 * configured for every selected element. Error code "1_2_1".
	 */
	private void useCasesDetailsParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "This section describes each use case in detail with the usual form: description, pre-condition, scenario(s), exception, post-condition, functional constraints, other constraints.");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("1_2_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Third top-level part on a new page: a numbered "Use-Cases interactions" section holding an
	 * introductory paragraph. After that come the interactions table and the per-diagram scenario
	 * sections that processUseCaseInteractions produces. Error code "1_3".
	 */
	private void useCasesInteractionsSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Use-Cases interactions");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// The introductory paragraph comes first, then the table and the scenario sections, all nested in
// this section.
useCasesInteractionsParagraph(aPackage,  indexPackage,  countPackage, iterationContext);
processUseCaseInteractions(aPackage,  indexPackage,  countPackage, iterationContext);
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("1_3", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Fixed text announcing the sequence diagrams that follow. It is configured the same way
	 * whether or not any use case has interactions, since no condition guards the call. Error code
	 * "1_3_1".
	 */
	private void useCasesInteractionsParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "This section contains the sequence diagrams for all use-case interactions.");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("1_3_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Calls only actorsTable. Its one effect beyond that call is its own catch with code "2". The
	 * process methods start new code roots: "2", "3", "4", "5" and "6" head the actor table,
	 * use-case table, use-case diagrams, use-case details and interactions branches. Their
	 * descendants extend those roots, for example "2_1_1_3" for actorExtensionRows, so a code
	 * names its method without encoding the enclosing section.
	 */
	private void processActors(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

actorsTable(aPackage, indexPackage, countPackage,iterationContext);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Configures a horizontal table with a header row and fifty header-title slots, headerTitle0
	 * to headerTitle49. Only the first three are filled: Actor, Description, Type. The rows are
	 * produced by actorRows between the table's begin and end calls. The header parameters are set
	 * in no numeric order, each name exactly once. Error code "2_1".
	 */
	private void actorsTable(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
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
			nodeInstance.setParameter("headerTitle0", "Actor");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Description");
			nodeInstance.setParameter("headerTitle13", "");
			nodeInstance.setParameter("headerTitle2", "Type");
			nodeInstance.setParameter("headerTitle3", "");
			nodeInstance.setParameter("headerTitle4", "");
			nodeInstance.setParameter("headerTitle5", "");
			nodeInstance.setParameter("headerTitle6", "");
			nodeInstance.setParameter("headerTitle7", "");
			nodeInstance.setParameter("headerTitle8", "");
			nodeInstance.setParameter("headerTitle9", "");
			nodeInstance.setParameter("headerTitle49", "");
			// The value 3 equals the number of non-empty header titles and is one more than the
			// highest columnIndex (0, 1, 2) set by actorNameCell, actorDescriptionCell and
			// actorExtensionCell.
			nodeInstance.setParameter("nbLines", 3);
			nodeInstance.setParameter("caption", "");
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
			IProductionBehavior TableNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The table is begun with the current element, and actorRows navigates from that same
			// element to find the actors.
			TableNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

actorRows(aPackage,  indexPackage,  countPackage, iterationContext);
			if (TableNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("2_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the actors under the current element (IPackage to IActor, sorted) and drops those
	 * stereotyped nodoc. For each remaining actor it fills one row: the name in column 0,
	 * description notes in column 1 and extension stereotypes in column 2. The children receive
	 * the actor, its position in the filtered list and the filtered size, not the outer element's
	 * index and count. Error code "2_1_1".
	 */
	private void actorRows(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IActor.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// navigate gets the same index, count and iteration context this method received, so
			// the search runs from the current element. The list it returns is filtered in place
			// on the next call.
			AbstractList<IElement> elements = smartFinderNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			// The list is not changed inside the loop. With five actors found and one of them
			// stereotyped nodoc, the children see index and count pairs (0,4) through (3,4).
			for (int i = 0 ; i < elements.size() ; i++) {
				// A context for the current actor is added before its cells and removed right
				// after them. Each actor's cells therefore run with exactly one extra context, and
				// the next actor starts from the same depth. Every navigation loop below keeps the
				// same pairing.
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
actorNameCell(elt,  i, elements.size(),iterationContext);
				actorDescriptionRows(elt,  i, elements.size(),iterationContext);
				actorExtensionRows(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces column 0 of the current actor's row with the text "$Name", which this code passes
	 * on unchanged together with the actor. The parameter named aPackage holds the actor here. In
	 * every nested method it holds whatever element the calling loop is on: an actor, note, use
	 * case, stereotype, diagram or interaction. Error code "2_1_1_1".
	 */
	private void actorNameCell(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior TableCellBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableCellBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (TableCellBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("2_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Looks up the actor's notes named "description" (IModelElement to INote, unsorted) and drops
	 * nodoc ones. It calls actorDescriptionCell once per remaining note: an actor with no such
	 * note gets no column-1 call, and one with two notes gets two. Error code "2_1_1_2".
	 */
	private void actorDescriptionRows(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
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
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			// The actor is the starting element of this navigation, so only notes reached from
			// that actor are returned, not notes of the enclosing package.
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
actorDescriptionCell(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A column-1 cell with text "$Content". The element passed in is the note, not the actor, so
	 * the cell is produced for the note found by actorDescriptionRows. Error code "2_1_1_2_1".
	 */
	private void actorDescriptionCell(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior TableCellBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableCellBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (TableCellBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("2_1_1_2_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the actor to stereotypes through the "Extension" relation (IActor to
	 * IStereotype, unsorted). It calls actorExtensionCell once per stereotype left after the nodoc
	 * filter. An actor with no such stereotype gets no column-2 call. Error code "2_1_1_3".
	 */
	private void actorExtensionRows(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IActor.class);
			nodeInstance.setOutputMetaclass(IStereotype.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Extension");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior SmartNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = SmartNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
actorExtensionCell(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_3", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A column-2 cell with empty text and character style "None". What it contains is produced by
	 * actorExtensionNames, called between its begin and end. The cell is begun and ended once per
	 * stereotype, with one list entry nested in each. Error code "2_1_1_3_1".
	 */
	private void actorExtensionCell(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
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
			IProductionBehavior TableCellBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableCellBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// The list entry must be produced before endProduction so that it nests inside this cell.
actorExtensionNames(aPackage,  indexPackage,  countPackage, iterationContext);
			if (TableCellBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("2_1_1_3_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Adds the current stereotype's "$Name" as a comma-separated list entry, with "," as separator
	 * and empty start and end separators. Its character style is "None", whereas
	 * associatedActorName, the other list node in this class, uses "Policepardfaut". Error code
	 * "2_1_1_3_1_1".
	 */
	private void actorExtensionNames(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("startSeparator", "");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior CommaSeparatedListNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			CommaSeparatedListNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (CommaSeparatedListNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("2_1_1_3_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Calls only useCasesTable, under its own catch code "3". It runs from useCasesSection before
	 * processUseCaseDiagrams, so the use-case table comes before the diagram subsections.
	 */
	private void processUseCasesTable(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

useCasesTable(aPackage, indexPackage, countPackage,iterationContext);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A two-column horizontal table with header row titles "Use-Cases" and "Summary". The other
	 * forty-eight title slots are set to empty strings, and rows come from useCaseRows. Error code
	 * "3_1".
	 */
	private void useCasesTable(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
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
			nodeInstance.setParameter("headerTitle0", "Use-Cases");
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
			// The value 2 matches the two titled columns and the column indexes 0 and 1 set by
			// useCaseNameCell and useCaseSummaryCell.
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("caption", "");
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
			IProductionBehavior TableNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

useCaseRows(aPackage,  indexPackage,  countPackage, iterationContext);
			if (TableNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("3_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the use cases under the current element (IPackage to IUseCase, sorted) and drops nodoc
	 * ones. For each remaining use case it produces a name cell in column 0 and its summary-note
	 * cells in column 1. Error code "3_1_1".
	 */
	private void useCaseRows(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IUseCase.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartFinderNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
// The name cell is produced before the summary cells for each use case, matching the column order
// 0 then 1.
useCaseNameCell(elt,  i, elements.size(),iterationContext);
				useCaseSummaryRows(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 0 with "$Name", configured the same way as actorNameCell except that the element is a
	 * use case. Error code "3_1_1_1".
	 */
	private void useCaseNameCell(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior TableCellBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableCellBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (TableCellBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("3_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Looks up notes named "summary" on the use case (unsorted, nodoc filtered). A use case
	 * without one gets no column-1 call, and one with two summary notes gets two. Error code
	 * "3_1_1_2".
	 */
	private void useCaseSummaryRows(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "summary");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
useCaseSummaryCell(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A column-1 cell with "$Content" for one summary note; the element passed is the note. Error
	 * code "3_1_1_2_1".
	 */
	private void useCaseSummaryCell(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior TableCellBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableCellBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (TableCellBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("3_1_1_2_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Calls only useCaseDiagramsFinder, under catch code "4". It runs after the use-case table
	 * inside the Use-Cases section.
	 */
	private void processUseCaseDiagrams(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

useCaseDiagramsFinder(aPackage, indexPackage, countPackage,iterationContext);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds static diagrams under the current element, unsorted. Output stereotype is "usecase";
	 * every other finder and navigation here uses "None". Each diagram left after the nodoc filter
	 * gets its own subsection. Error code "4_1".
	 */
	private void useCaseDiagramsFinder(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IStaticDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "usecase");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartFinderNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
useCaseDiagramSection(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A numbered subsection titled by the diagram's "$Name", not on a new page. It holds the
	 * diagram's description notes first and then the diagram node with its caption. The two child
	 * calls run in that order, so the description paragraphs are produced before the diagram.
	 * Error code "4_1_1".
	 */
	private void useCaseDiagramSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

useCaseDiagramDescriptionRows(aPackage,  indexPackage,  countPackage, iterationContext);
diagramCaption(aPackage,  indexPackage,  countPackage, iterationContext);
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("4_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * For each "description" note on the diagram that survives the nodoc filter, produces the
	 * note's text and then an empty paragraph, so each note contributes two paragraphs in that
	 * order. A diagram without such notes gets neither. Error code "4_1_1_1".
	 */
	private void useCaseDiagramDescriptionRows(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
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
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
diagramDescriptionParagraph(elt,  i, elements.size(),iterationContext);
diagramEmptyParagraph(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A paragraph with the note's "$Content" in style "Sansinterligne", with removeEmptyParagraph
	 * false. Error code "4_1_1_1_1".
	 */
	private void diagramDescriptionParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Sansinterligne");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("4_1_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A paragraph with empty text in style "Normal" and character style "None".
	 * removeEmptyParagraph is false, so its empty text is the whole configuration. It is produced
	 * after each description note. Error code "4_1_1_1_2".
	 */
	private void diagramEmptyParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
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
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("4_1_1_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A diagram node for the current static diagram with caption ": $Name", passed on unchanged.
	 * Its configuration is identical to diagramCaption2, which serves the sequence diagrams in the
	 * scenario sections. Error code "4_1_1_2".
	 */
	private void diagramCaption(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", ": $Name");
			IProductionBehavior DiagramNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			DiagramNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (DiagramNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("4_1_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Calls only useCaseDetailsFinder, under catch code "5". It runs after the introductory
	 * paragraph of the Use-Cases Details section.
	 */
	private void processUseCaseDetails(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

useCaseDetailsFinder(aPackage, indexPackage, countPackage,iterationContext);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Runs the same IPackage to IUseCase search as useCaseRows but with sort set to false. It
	 * produces one useCaseSection per use case left after the nodoc filter. Error code "5_1".
	 */
	private void useCaseDetailsFinder(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IUseCase.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartFinderNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
useCaseSection(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * One numbered subsection per use case, titled "Use Case: $Name". Its fifteen child calls run
	 * in a fixed order. First comes the actor line ("Who:" label and actor list). Then come label
	 * and notes pairs for description, pre-conditions, post-conditions, exceptions, functional and
	 * non-functional constraints, and last the scenarios subsection. No label is guarded by a
	 * condition, so each is produced whether or not notes follow it. Error code "5_1_1".
	 */
	private void useCaseSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Use Case: $Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// Labels and their notes alternate, so each label call must stay directly before its notes call to
// keep the pairs together.
whoParagraph(aPackage,  indexPackage,  countPackage, iterationContext);
actorsEmptyParagraph(aPackage,  indexPackage,  countPackage, iterationContext);
descriptionLabel(aPackage,  indexPackage,  countPackage, iterationContext);
descriptionNotes(aPackage,  indexPackage,  countPackage, iterationContext);
preConditionsLabel(aPackage,  indexPackage,  countPackage, iterationContext);
preConditionNotes(aPackage,  indexPackage,  countPackage, iterationContext);
postConditionsLabel(aPackage,  indexPackage,  countPackage, iterationContext);
postConditionNotes(aPackage,  indexPackage,  countPackage, iterationContext);
exceptionsLabel(aPackage,  indexPackage,  countPackage, iterationContext);
exceptionNotes(aPackage,  indexPackage,  countPackage, iterationContext);
functionalConstraintsLabel(aPackage,  indexPackage,  countPackage, iterationContext);
constraintNotes(aPackage,  indexPackage,  countPackage, iterationContext);
nonFunctionalConstraintsLabel(aPackage,  indexPackage,  countPackage, iterationContext);
nonFunctionalConstraintNotes(aPackage,  indexPackage,  countPackage, iterationContext);
scenariosSection(aPackage,  indexPackage,  countPackage, iterationContext);
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A fixed "Who:" label in style "Soustitre" with nothing nested in it; the actor names are
	 * produced in the following paragraph. Error code "5_1_1_1".
	 */
	private void whoParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Who:");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A paragraph with empty text whose only content is produced between its begin and end by
	 * associatedActorsNavigation, so all related names are nested in this one paragraph.
	 * removeEmptyParagraph is false. Error code "5_1_1_2".
	 */
	private void actorsEmptyParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// The navigation runs while this paragraph is open; moving it after endProduction would take the
// names out of the paragraph.
associatedActorsNavigation(aPackage,  indexPackage,  countPackage, iterationContext);
			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A simple navigation using the "AssociatedActors" relation, with an explicit implementation
	 * class name given under "impl". It produces one comma-separated entry for each related
	 * element left after the nodoc filter. Error code "5_1_1_2_1".
	 */
	private void associatedActorsNavigation(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.SimpleNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IUseCase.class);
			nodeInstance.setOutputMetaclass(IUseCase.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("impl", "com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior.AssociatedActors");
			nodeInstance.setParameter("relation", "AssociatedActors");
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior SimpleNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = SimpleNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
associatedActorName(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_2_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A list entry "$Name" with "," as separator, empty start and end separators, and character
	 * style "Policepardfaut". It is called once per associated element. Error code "5_1_1_2_1_1".
	 */
	private void associatedActorName(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("startSeparator", "");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior CommaSeparatedListNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			CommaSeparatedListNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (CommaSeparatedListNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_2_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A heading paragraph "Description:" in style "Soustitre". It has the same shape as the other
	 * five labels in the use-case subsection, which differ only in text. Error code "5_1_1_3".
	 */
	private void descriptionLabel(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Description:");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_3", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "description" on the use case, unsorted and nodoc filtered. Each one is produced
	 * by descriptionNoteContent with its own added context. Error code "5_1_1_4".
	 */
	private void descriptionNotes(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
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
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
descriptionNoteContent(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_4", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Note text "$Content" in style "Texte". The same configuration is repeated for the
	 * pre-condition, post-condition, exception and both constraint notes. Error code "5_1_1_4_1".
	 */
	private void descriptionNoteContent(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_4_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph "Pre-Conditions:" in style "Soustitre", produced for every use case. Error
	 * code "5_1_1_5".
	 */
	private void preConditionsLabel(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Pre-Conditions:");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_5", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "precondition", written as one word without the hyphen the label shows. The
	 * label text and the note name are independent strings, so changing one does not change the
	 * other. Error code "5_1_1_6".
	 */
	private void preConditionNotes(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "precondition");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
preConditionContent(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_6", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Pre-condition note text "$Content" in style "Texte", one paragraph per note. Error code
	 * "5_1_1_6_1".
	 */
	private void preConditionContent(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_6_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph "Post-Conditions:" in style "Soustitre", produced for every use case.
	 * Error code "5_1_1_7".
	 */
	private void postConditionsLabel(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Post-Conditions:");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_7", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "postcondition", one word, unsorted and nodoc filtered. Error code "5_1_1_8".
	 */
	private void postConditionNotes(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "postcondition");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
postConditionContent(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_8", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Post-condition note text "$Content" in style "Texte". Error code "5_1_1_8_1".
	 */
	private void postConditionContent(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_8_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph "Exceptions:" in style "Soustitre". Error code "5_1_1_9", the last
	 * single-digit code at this level.
	 */
	private void exceptionsLabel(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Exceptions:");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_9", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "exception", unsorted and nodoc filtered. Error code "5_1_1_10": from here the
	 * last part of the code has two digits, so codes are not fixed-width, and as text "5_1_1_10"
	 * sorts before "5_1_1_2".
	 */
	private void exceptionNotes(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "exception");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
exceptionContent(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_10", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Exception note text "$Content" in style "Texte". Error code "5_1_1_10_1".
	 */
	private void exceptionContent(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_10_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph "Functional Constraints:" in style "Soustitre". The notes that follow are
	 * looked up under the plain name "constraint". Error code "5_1_1_11".
	 */
	private void functionalConstraintsLabel(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Functional Constraints:");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_11", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "constraint", unsorted and nodoc filtered, shown under the functional
	 * constraints label. Error code "5_1_1_12".
	 */
	private void constraintNotes(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "constraint");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
constraintContent(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_12", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Constraint note text "$Content" in style "Texte". Error code "5_1_1_12_1".
	 */
	private void constraintContent(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_12_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Heading paragraph "Non-Functional Constraints:" in style "Soustitre". Error code "5_1_1_13".
	 */
	private void nonFunctionalConstraintsLabel(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "Non-Functional Constraints:");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_13", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "non-functional constraint", with both a hyphen and a space, which must be
	 * matched exactly. Error code "5_1_1_14".
	 */
	private void nonFunctionalConstraintNotes(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IModelElement.class);
			nodeInstance.setOutputMetaclass(INote.class);
			nodeInstance.setParameter("noteName", "non-functional constraint");
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
nonFunctionalConstraintContent(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_14", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Non-functional constraint note text "$Content" in style "Texte". Error code "5_1_1_14_1".
	 */
	private void nonFunctionalConstraintContent(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_14_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * The last child of each use-case subsection: a numbered "Scenarios" section, not on a new
	 * page, filled by scenarioInteractionNavigation. Error code "5_1_1_15".
	 */
	private void scenariosSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("startOnNewPage", false);
			nodeInstance.setParameter("text", "Scenarios");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

scenarioInteractionNavigation(aPackage,  indexPackage,  countPackage, iterationContext);
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_15", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the use case through "OwnedBehavior" to interactions, unsorted and nodoc
	 * filtered. For each interaction it produces, in order, the interaction's name, its
	 * description notes and one see-also line per sequence diagram. Error code "5_1_1_15_1".
	 */
	private void scenarioInteractionNavigation(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IUseCase.class);
			nodeInstance.setOutputMetaclass(IInteraction.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedBehavior");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior SmartNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = SmartNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
// The three calls fix the order within each scenario: name first, then notes, then diagram
// references.
interactionNameParagraph(elt,  i, elements.size(),iterationContext);
				interactionDescriptionNotes(elt,  i, elements.size(),iterationContext);
				interactionDiagramNavigation(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_15_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * The interaction's "$Name" as a paragraph in style "Soustitre"; here the element passed is
	 * the interaction. Error code "5_1_1_15_1_1".
	 */
	private void interactionNameParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Soustitre");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_15_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "description" on the interaction, unsorted and nodoc filtered, each produced by
	 * interactionDescriptionContent. Error code "5_1_1_15_1_2".
	 */
	private void interactionDescriptionNotes(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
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
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
interactionDescriptionContent(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_15_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Interaction note text "$Content" in style "Sansinterligne", unlike the "Texte" used for the
	 * use-case notes above. Error code "5_1_1_15_1_2_1".
	 */
	private void interactionDescriptionContent(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Sansinterligne");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_15_1_2_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the interaction through the "product" relation to sequence diagrams, unsorted
	 * and nodoc filtered, and calls seeAlsoParagraph once per diagram. Error code "5_1_1_15_1_3".
	 */
	private void interactionDiagramNavigation(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInteraction.class);
			nodeInstance.setOutputMetaclass(ISequenceDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior SmartNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = SmartNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
seeAlsoParagraph(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("5_1_1_15_1_3", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A paragraph whose text "See Also the interaction diagram: " ends with a space. The reference
	 * to the current sequence diagram is produced inside the paragraph before it ends. Its
	 * character style is "Emphaseple". Error code "5_1_1_15_1_3_1".
	 */
	private void seeAlsoParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "See Also the interaction diagram: ");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Emphaseple");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// The reference is produced while the paragraph is open, so it nests in the same paragraph as the
// lead-in text.
seeAlsoReference(aPackage,  indexPackage,  countPackage, iterationContext);
			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_15_1_3_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A reference node with "$Name" for the current sequence diagram. scenarioSection, reached for
	 * the same kind of element by the same OwnedBehavior then product chain, is the only node in
	 * this class given a bookmark. Error code "5_1_1_15_1_3_1_1", the longest code in this class.
	 */
	private void seeAlsoReference(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior ReferenceNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ReferenceNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ReferenceNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("5_1_1_15_1_3_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Under catch code "6", produces the interactions table first and then the scenario sections.
	 * Both navigate the same use case to interaction to sequence diagram chain, so that chain is
	 * navigated twice per selected element.
	 */
	private void processUseCaseInteractions(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

interactionsTable(aPackage, indexPackage, countPackage,iterationContext);
processSequenceScenarios(aPackage, indexPackage, countPackage,iterationContext);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A two-column horizontal table with header row titles "Use-Cases" and "Scenarios" and the
	 * other forty-eight titles empty. Rows come from interactionRows. Error code "6_1".
	 */
	private void interactionsTable(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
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
			nodeInstance.setParameter("headerTitle0", "Use-Cases");
			nodeInstance.setParameter("headerTitle12", "");
			nodeInstance.setParameter("headerTitle1", "Scenarios");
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
			// The value 2 matches the two titled columns and the column indexes 0 and 1 set by
			// interactionNameCell and interactionDiagramsCell.
			nodeInstance.setParameter("nbLines", 2);
			nodeInstance.setParameter("caption", "");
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
			IProductionBehavior TableNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

interactionRows(aPackage,  indexPackage,  countPackage, iterationContext);
			if (TableNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("6_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Uses the same sorted IPackage to IUseCase finder configuration as useCaseRows. It calls the
	 * name cell and the diagrams cell for every use case left after filtering, whether or not that
	 * use case owns any interaction. Error code "6_1_1".
	 */
	private void interactionRows(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IUseCase.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartFinderNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
interactionNameCell(elt,  i, elements.size(),iterationContext);
				interactionDiagramsCell(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 0 with the use case's "$Name", configured like the other name cells. Error code
	 * "6_1_1_1".
	 */
	private void interactionNameCell(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior TableCellBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableCellBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (TableCellBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("6_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A column-1 cell with empty text and insertionEnabled false, the only cell in this class with
	 * that value. Its content is produced by interactionUseCaseNavigation between its begin and
	 * end. Error code "6_1_1_2".
	 */
	private void interactionDiagramsCell(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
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
			nodeInstance.setParameter("columnIndex", 1);
			IProductionBehavior TableCellBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			TableCellBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

interactionUseCaseNavigation(aPackage,  indexPackage,  countPackage, iterationContext);
			if (TableCellBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("6_1_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * The same OwnedBehavior navigation from use case to interaction as
	 * scenarioInteractionNavigation, nodoc filtered. It only passes each interaction on to find
	 * its diagrams. Error code "6_1_1_2_1".
	 */
	private void interactionUseCaseNavigation(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IUseCase.class);
			nodeInstance.setOutputMetaclass(IInteraction.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedBehavior");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior SmartNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = SmartNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
interactionDiagramNavigation2(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_1_2_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * The same "product" navigation from interaction to sequence diagram as
	 * interactionDiagramNavigation. It calls diagramParagraph once per diagram, so every diagram
	 * of every interaction of the use case is produced inside the one column-1 cell. Error code
	 * "6_1_1_2_1_1".
	 */
	private void interactionDiagramNavigation2(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInteraction.class);
			nodeInstance.setOutputMetaclass(ISequenceDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior SmartNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = SmartNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
diagramParagraph(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_1_1_2_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A paragraph with empty text whose only content is the diagram reference nested between its
	 * begin and end. One is produced per sequence diagram. Error code "6_1_1_2_1_1_1".
	 */
	private void diagramParagraph(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

diagramReference(aPackage,  indexPackage,  countPackage, iterationContext);
			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("6_1_1_2_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A reference node with the sequence diagram's "$Name", configured like seeAlsoReference.
	 * Error code "6_1_1_2_1_1_1_1".
	 */
	private void diagramReference(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Name");
			IProductionBehavior ReferenceNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ReferenceNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ReferenceNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("6_1_1_2_1_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Unlike the other process methods, this one configures a navigation itself. It is the same
	 * sorted IPackage to IUseCase finder as interactionRows, so the scenario sections follow the
	 * table's use-case order. Each use case left after filtering goes to
	 * scenarioUseCaseNavigation. Error code "6_2".
	 */
	private void processSequenceScenarios(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IPackage.class);
			nodeInstance.setOutputMetaclass(IUseCase.class);
			nodeInstance.setParameter("sort", true);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("parentFilterStereotype", "None");
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior smartFinderNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = smartFinderNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
scenarioUseCaseNavigation(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the use case through "OwnedBehavior" to its interactions, unsorted and nodoc
	 * filtered, and hands each one to scenarioDiagramNavigation. Error code "6_2_1".
	 */
	private void scenarioUseCaseNavigation(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IUseCase.class);
			nodeInstance.setOutputMetaclass(IInteraction.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "OwnedBehavior");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior SmartNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = SmartNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
scenarioDiagramNavigation(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_2_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the interaction through "product" to sequence diagrams, unsorted and nodoc
	 * filtered. It produces one scenario section per diagram, so an interaction with two such
	 * diagrams yields two sections. Error code "6_2_1_1".
	 */
	private void scenarioDiagramNavigation(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setInputMetaclass(IInteraction.class);
			nodeInstance.setOutputMetaclass(ISequenceDiagram.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "product");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior SmartNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = SmartNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
scenarioSection(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_2_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A numbered section per sequence diagram, titled "Scenario: $Name" and started on a new page.
	 * It holds the diagram's description notes first and then the diagram node with its caption.
	 * Error code "6_2_1_1_1".
	 */
	private void scenarioSection(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nodeInstance.setContext(activationContext);
			// The only setBookmark call in this class. It is made on the sections for sequence
			// diagrams, the same elements that seeAlsoReference and diagramReference are given.
			nodeInstance.setBookmark(true);
			nodeInstance.setParameter("startOnNewPage", true);
			nodeInstance.setParameter("text", "Scenario: $Name");
			nodeInstance.setParameter("removeEmptySection", true);
			nodeInstance.setParameter("sectionStyle", "Titre n+1");
			nodeInstance.setParameter("numbering", true);
			nodeInstance.setParameter("showIcon", false);
			nodeInstance.setParameter("alternativeText", "");
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

// Description notes come before the diagram itself, fixing the order inside each scenario section.
scenarioDescriptionNavigation(aPackage,  indexPackage,  countPackage, iterationContext);
diagramCaption2(aPackage,  indexPackage,  countPackage, iterationContext);
			if (SectionNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("6_2_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Notes named "description" on the sequence diagram, which is the element at this level,
	 * unsorted and nodoc filtered. Error code "6_2_1_1_1_1".
	 */
	private void scenarioDescriptionNavigation(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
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
			INavigationBehavior NoteNavigationNodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> elements = NoteNavigationNodeBehavior.navigate(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);
			filterNodoc(elements);

			for (int i = 0 ; i < elements.size() ; i++) {
				iterationContext.addContext(new IterationContext(elements.get(i)));
				IElement elt = elements.get(i);
scenarioDescriptionContent(elt,  i, elements.size(),iterationContext);
				iterationContext.removeContext();
}

		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("6_2_1_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * Diagram note text "$Content" in style "Texte", one paragraph per note. Error code
	 * "6_2_1_1_1_1_1".
	 */
	private void scenarioDescriptionContent(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("text", "$Content");
			nodeInstance.setParameter("paragraphStyle", "Texte");
			nodeInstance.setParameter("characterStyle", "Policepardfaut");
			nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior ParagraphNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			ParagraphNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (ParagraphNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("6_2_1_1_1_1_1", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

	/**
	 * A diagram node for the current sequence diagram with caption ": $Name", configured
	 * identically to diagramCaption. Error code "6_2_1_1_1_2".
	 */
	private void diagramCaption2(IElement aPackage, int indexPackage, int countPackage, IterationContext iterationContext) throws TemplateNodeException
	{
		try
		{

			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			nodeInstance.setContext(activationContext);
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("caption", ": $Name");
			IProductionBehavior DiagramNodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
			DiagramNodeBehavior.beginProduction(nodeInstance, aPackage, indexPackage, countPackage, iterationContext);

			if (DiagramNodeBehavior.endProduction(nodeInstance, iterationContext))
			{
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
			throw new TemplateNodeException("6_2_1_1_1_2", "UseCasesCatalog", e.getLocalizedMessage());
		}
	}

}
