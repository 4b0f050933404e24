/*
 * Builds one document from a model by walking a fixed tree of production and navigation nodes for
 * each selected element. The constructor registers the node types with the shared NodeManager and
 * fills the activation context with the document parameters. activate then stores the output
 * settings in that context, starts a root node, and for each selected element calls produceBody,
 * which descends through nested private methods. Each production method creates a NodeInstance,
 * names its node type by class string, sets parameters, and calls beginProduction. It then runs
 * its child methods and calls endProduction, bumping the shared production count when that returns
 * true. Navigation methods fetch child model elements, drop those stereotyped "nodoc", and run
 * their children once per remaining element, each time inside a pushed IterationContext.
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
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

/*
 * Purpose: Documenting the use cases of a system.
 * Applies to: Packages
 * When: Analysis, requirement analysis.
 * 
 * Overview of all actors and use cases. For each use case, a detailed description of its content is added (notes and scenarios). N.B.: Interactions contained in use cases are described as scenarios. Interesting combination with the "Requirements" template.
 */
public class UseCases implements ITemplate {
  /** Activation context */
  private ActivationContext activationContext;
  /**
   * Assigned once in the constructor from DocumentPublisherLogger. activate uses it for info lines
   * with start and end timestamps, and each catch block uses it to log at debug level any
   * non-template exception before wrapping it.
   */
  private org.apache.log4j.Logger logger;

  /**
   * Load all nodes.
   */
  private void loadAllNodes() {
    // NodeManager is a shared singleton, so every new UseCases registers the same node types into
    // it again; nothing here checks whether a type is already present.
    NodeManager nodeManager = NodeManager.getInstance();
    // The types are collected first and registered in a separate loop, so registration order is
    // the order of the add calls below.
    AbstractList<INodeType> nodeTypes = new ArrayList<INodeType>();
    // Every class name later passed to setNodeTypeClass in this class, starting with the RootType
    // string used in activate, appears in this list.
    nodeTypes.add(new com.garvato.templateeditor.newNodes.other.RootNode.RootType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.production.TableCell.TableCellType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.SimpleNavigationType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.production.TableNode.TableType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.production.SectionNode.SectionType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType());
    nodeTypes.add(new com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType());
    // Each node type is wrapped in its own new NodeInstance before registration; the loop makes
    // one registerNode call per list entry, seventeen in all.
    for (INodeType nodeType : nodeTypes) {
      nodeManager.registerNode(new NodeInstance(nodeType));
    }
  }

  /**
   * Removes in place every element of the given list that is a model element carrying the "nodoc"
   * stereotype, so hidden elements never reach the loops below. Elements that are not
   * IModelElement are always kept. The caller's list is changed directly; nothing is returned.
   */
  protected void filterNodoc(AbstractList<IElement> iterable) {
    // Iterates over a fresh ArrayList copy so that removing from the original list during the loop
    // does not disturb the iteration.
    for (IElement element : new ArrayList<IElement>(iterable)) {
      // The instanceof test guards the cast; a plain IElement has no isStereotyped method here and
      // so can never be filtered out.
      if ((element instanceof IModelElement) && ((IModelElement)element).isStereotyped("nodoc")) {
        // remove(Object) drops the first equal entry each time it runs. Duplicates are still all
        // removed, because the copy visits every occurrence: for [A(nodoc), B, A(nodoc)] the copy
        // yields A twice, each removal takes one A, and [B] remains.
        iterable.remove(element);
      }
      
    }
  }

  /**
   * Constructor
   */
  public UseCases() {
    // Node types are registered before the context exists; loadAllNodes reads no instance field,
    // so this order is not required, but the registration must be complete before activate asks a
    // NodeInstance for its node type.
    loadAllNodes();
    // Retrieves the Logger instance
    logger = DocumentPublisherLogger.getInstance();
    // Creates the context object
    activationContext = new ActivationContext();
    // Fill context with parameters
    activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
    // Every parameter follows the Title pattern: a key, a short description, and a third string
    // given as its initial text. getParameter looks them up through the same context.
    activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
    // The third argument is a separate literal from the key, so changing it does not change how
    // the parameter is found.
    activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
    // The Status parameter starts as "Draft"; callers that want another status must change it
    // through the parameter object returned by getParameter.
    activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
    // Registered like the other document fields; this class never reads these values back itself.
    activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
    // Kept as the string "1.0"; the root node's separate "version" parameter set in activate is a
    // different value and is not tied to this one.
    activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
    // Another plain string parameter, added in the same way as the ones above.
    activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
    activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
    // Empty like Address; the order of addParameter calls is the order in which getParameters
    // reports them, if ActivationContext keeps insertion order.
    activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
    // The key contains a space, so any lookup must use exactly "TOC Depth". Its value is the
    // string "3", not an int, so anyone reading it as a depth has to parse it.
    activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garvato.documentpublisher.api.template.ITemplate#getParameter(java.lang.String)
   */
  public TemplateParameter getParameter(String name) {
    // Pure delegation to the activation context; what comes back for a name that was never
    // registered is decided by ActivationContext.
    return activationContext.getParameter(name);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garvato.documentpublisher.api.template.ITemplate#getParameters()
   */
  public AbstractList<TemplateParameter> getParameters() {
    // Delegates to the context, so the result holds the ten parameters registered in the
    // constructor plus any added to the same context elsewhere.
    return activationContext.getParameters();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garvato.documentpublisher.api.template.ITemplate#getTemplateDescription()
   */
  public String getTemplateDescription() {
    // Built from an empty string by repeated concatenation; the result is the same text on every
    // call.
    String templateDescription = "";

    // Lines are separated by a lone "\r" here, while the description parameter set on the root
    // node in activate uses "\r\n", so the two copies differ in their line endings.
    templateDescription += "Purpose: Documenting the use cases of a system.\r";
    templateDescription += "Applies to: Packages\r";
    templateDescription += "When: Analysis, requirement analysis.\r";
    // A bare "\r" leaves a blank line between the header lines and the body paragraph.
    templateDescription += "\r";
    // The embedded quotes around Requirements are escaped so they stay inside the Java string.
    templateDescription = templateDescription + "Overview of all actors and use cases. For each use case, a detailed description of its content is added (notes and scenarios). N.B.: Interactions contained in use cases are described as scenarios. Interesting combination with the \"Requirements\" template.";
    // Returned text is about 330 characters; nothing trims or localises it.
    return templateDescription;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garvato.documentpublisher.api.template.ITemplate#getTemplateName()
   */
  public String getTemplateName() {
    // The same literal is passed as the second argument of every TemplateNodeException thrown in
    // this class.
    return "UseCases";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.garvato.documentpublisher.api.template.ITemplate#activate(java.lang.String, java.lang.String,
   * java.util.AbstractList, com.garvato.documentpublisher.api.template.ITemplate.GenerationMode,
   * com.garvato.documentpublisher.api.template.ITemplate.Target, int,
   * java.util.AbstractList, java.util.AbstractList)
   */
  public boolean activate(String basefile, String targetfile, AbstractList<IModelElement> iterables, GenerationMode mode, Target format, int headerOffset, AbstractList<DocumentContent> documentContent, AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
    // Logs the start time at info level before any context changes, so the line appears even if
    // the first setter fails.
    logger.info("UseCases activated at " + Calendar.getInstance().getTime());
    try {
      // Fill the activation context
      activationContext.setTargetFormat(format);
      // Mode, format, content and revisions must be in the context before beginProduction runs on
      // the root, since the root is given only this context.
      activationContext.setMode(mode);
      // documentContent and revisions are stored as given; this class does not read them again.
      activationContext.setDocumentContent(documentContent);
      // The last context setter; from here on the context is only read by nodes and has its
      // production count bumped.
      activationContext.setRevisions(revisions);
      // Initialize activation node
      NodeInstance template = new NodeInstance();
      // Set name of the node type class
      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
      // Set the context object
      template.setContext(activationContext);
      // Fixed metadata copied onto the root node; none of these values depend on the arguments.
      template.setParameter("releaseNotes","");
      template.setParameter("creationDate","Thu Mar 20 10:21:59 CET 2008");
      // Same text as getTemplateDescription but with "\r\n" line breaks.
      template.setParameter("description","Purpose: Documenting the use cases of a system.\r\nApplies to: Packages\r\nWhen: Analysis, requirement analysis.\r\n\r\nOverview of all actors and use cases. For each use case, a detailed description of its content is added (notes and scenarios). N.B.: Interactions contained in use cases are described as scenarios. Interesting combination with the \"Requirements\" template.");
      // A fixed encoded string stored verbatim as the templateparameters parameter; this class
      // never decodes or reads it.
      template.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
      template.setParameter("modificationDate","Wed Dec 21 14:39:56 CET 2011");
      // Both file parameters are set to empty here and then set again below from the method
      // arguments.
      template.setParameter("baseFile", "");
      template.setParameter("targetFile", "");
      // The node's "version" parameter is independent of the "Version" document parameter in the
      // constructor.
      template.setParameter("version","1.0.5");
      
 
      // Fill the targetfile and basefile parameters
      template.setParameter("targetFile", targetfile);
      // The base file argument is set after targetFile; the order of these two calls does not
      // matter, as they use different keys.
      template.setParameter("baseFile", basefile);
      // Taken once before the loop. With an empty list the loop body never runs, yet endProduction
      // below is still called on a root that never had beginProduction.
      int nbSelected = iterables.size();
      // Get behavior object
      RootBehavior behavior = (RootBehavior) template.getNodeType().getNodeBehavior();
      // One pass per selected element, each with its index i and the total nbSelected, so with
      // three selected packages the root begins three times with (0,3), (1,3) and (2,3).
      for (int i = 0; i < nbSelected; i++) {
        // Create a new context for iteration that adds the actual document
        IterationContext iterationContext = new IterationContext(iterables.get(i));
        // The root element is the current element in the iterator
        IElement root = iterables.get(i);
        // headerOffset reaches the nodes only as the "titleLevel" entry of each element's
        // iteration context; it is set anew for each element.
        iterationContext.setParameter("titleLevel", headerOffset);

        // The behavior performs the beginning of production
        behavior.beginProduction(template, root, i, nbSelected, iterationContext);
        // Produces content
        produceBody(root, i, nbSelected, iterationContext);
      }
      // Ends production and increments production counter
      if (behavior.endProduction(template, null)) {
        // The shared count goes up only when endProduction reports true; the return value of
        // activate does not depend on it.
        activationContext.incrementProductionCount();
      }
    } catch (TemplateNodeException e) {
      throw e;
    } catch (Exception e) {
      // Any other exception is logged and wrapped with code "1"; only its localized message is
      // carried over, and that message may be null.
      logger.debug(e);
      // The wrapped exception is built from three strings only, so the original stack trace
      // survives only in the debug log line above.
      throw new TemplateNodeException("1", "UseCases", e.getLocalizedMessage());
    }
    // Reached only when nothing was thrown; activate never returns false, so every failure comes
    // back as an exception.
    logger.info("UseCases completed at" + Calendar.getInstance().getTime());
    // Everything went fine
    return true;
  }

  /**
 * Produce content.
 */
private void produceBody(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
	   // Runs the three top sections in a fixed order, all for the same root element and counters,
	   // so the output reads Overview, Use-Cases Details, then Use-Cases interactions.
	   try {
        	// Overview holds the actors table, then the use-case table and use-case diagrams, as
        	// nested sections.
        	produceOverviewSection(root, rootIndex, rootCount, iterationContext);
			// Details starts on a new page and holds one subsection per use case found under the
			// root.
			produceUseCaseDetailsSection(root, rootIndex, rootCount, iterationContext);
			// Interactions comes last and adds the scenario table and one page per sequence
			// diagram.
			produceInteractionsSection(root, rootIndex, rootCount, iterationContext);
    } catch (TemplateNodeException e) {
      // Child methods already throw TemplateNodeException with their own codes, so these pass
      // through; this method's code "1" matches the root's code in activate.
      throw e;
    } catch (Exception e) {
          logger.debug(e);
          throw new TemplateNodeException("1", "UseCases", e.getLocalizedMessage());
    }
  }

	/**
	 * Produce node 1_1: Section: Overview.
	 */
	private void produceOverviewSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Shows the pattern all section methods repeat: build a SectionType node, set its
		// parameters, begin, produce children, end. Children run between beginProduction and
		// endProduction, which is what nests them inside this section.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			// Starts the Overview section on a new page; the two subsections inside it do not.
			template.setParameter("startOnNewPage", true);
			template.setParameter("text", "Overview");
			// With removeEmptySection true, whether an Overview heading survives when its children
			// produce nothing is left to the section behaviour.
			template.setParameter("removeEmptySection", true);
			// The style names are passed as literal strings such as "Titre n"; this class does not
			// interpret them.
			template.setParameter("sectionStyle", "Titre n");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			// Every section in this class sets showIcon false and alternativeText empty.
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);

	      // Actors first, then Use-Cases, each as its own subsection under Overview.
	      produceActorsSection(root, rootIndex, rootCount, iterationContext);
	      produceUseCasesSection(root, rootIndex, rootCount, iterationContext);
	      // The count is bumped only for nodes whose endProduction returns true; a false return
	      // leaves the count unchanged and is not treated as an error.
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         // Code "1_1" matches the node number in this method's Javadoc; each method in this class
         // wraps with its own number so a failure can be traced to one node.
         throw new TemplateNodeException("1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 1_1_1: Section: Actors.
	 */
	private void produceActorsSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// A section titled "Actors" nested in Overview and holding only the actors table.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			// Not on a new page, so it follows Overview's heading directly.
			template.setParameter("startOnNewPage", false);
			template.setParameter("text", "Actors");
			template.setParameter("removeEmptySection", true);
			// Uses "Titre n+1", one of the three relative style names this class passes.
			template.setParameter("sectionStyle", "Titre n+1");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);

	      // The table is produced inside this section through the node "2" wrapper.
	      produceActorsContent(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 1_1_2: Section: Use-Cases.
	 */
	private void produceUseCasesSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// The Use-Cases section holds two things in order: the use-case summary table, then a
		// subsection for each use-case diagram in the package.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			template.setParameter("startOnNewPage", false);
			template.setParameter("text", "Use-Cases");
			template.setParameter("removeEmptySection", true);
			// Unlike the Actors section it sits beside, this one passes "Titre n" rather than
			// "Titre n+1".
			template.setParameter("sectionStyle", "Titre n");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);

	      // The table comes before the diagrams, so every diagram subsection follows the whole
	      // table.
	      produceUseCasesContent(root, rootIndex, rootCount, iterationContext);
	      // Diagrams are found from the same root package, independently of the use cases listed
	      // in the table.
	      produceUseCaseDiagramsContent(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("1_1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 1_2: Section: Use-Cases Details.
	 */
	private void produceUseCaseDetailsSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Opens the Use-Cases Details section, which holds a fixed intro paragraph followed by one
		// subsection per use case.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			// Starts on a new page, like Overview and Use-Cases interactions.
			template.setParameter("startOnNewPage", true);
			template.setParameter("text", "Use-Cases Details");
			template.setParameter("removeEmptySection", true);
			// The only section in this class styled "Titre n-1".
			template.setParameter("sectionStyle", "Titre n-1");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // The intro paragraph comes first so it sits above the first use-case subsection.
	      produceDetailsIntroParagraph(root, rootIndex, rootCount, iterationContext);
	      // Runs the per-use-case loop through the node "5" wrapper.
	      produceUseCaseDetailsContent(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 1_2_1: Paragraphe 'Texte'.
	 */
	private void produceDetailsIntroParagraph(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Produces one fixed paragraph with no navigation; its text does not depend on the
		// element.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			// Fixed English text; it lists the parts that each use-case subsection then produces.
			template.setParameter("text", "This section describes each use case in detail with the usual form: description, pre-condition, scenario(s), exception, post-condition, functional constraints, other constraints.");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is false, though the fixed text is never empty anyway.
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("1_2_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 1_3: Section: Use-Cases interactions.
	 */
	private void produceInteractionsSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Opens the interactions section: a fixed intro paragraph, then the scenario table and the
		// per-diagram scenario pages.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			// Starts on a new page; each scenario page inside it also starts on a new page.
			template.setParameter("startOnNewPage", true);
			template.setParameter("text", "Use-Cases interactions");
			template.setParameter("removeEmptySection", true);
			template.setParameter("sectionStyle", "Titre n");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // The intro comes before node "6", so it precedes both the table and the scenario pages.
	      produceInteractionsIntroParagraph(root, rootIndex, rootCount, iterationContext);
	      // Produces the table and then, still inside this section, the scenario sections.
	      produceScenariosTableContent(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("1_3", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 1_3_1: Paragraphe 'Texte'.
	 */
	private void produceInteractionsIntroParagraph(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Fixed paragraph with the same styles as the details intro; only the text differs.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			// Plain text with no "$" markers, so nothing in it depends on the element being
			// produced.
			template.setParameter("text", "This section contains the sequence diagrams for all use-case interactions.");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("1_3_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 2: actors table.
	 */
	private void produceActorsContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// A thin wrapper that adds its own error code "2" around the table node; no node is
		// created at this level.
		try {
		    produceActorsTable(root, rootIndex, rootCount, iterationContext);
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         // Code "2" is reported only for non-template exceptions thrown directly here, since the
         // table method already wraps its own.
         throw new TemplateNodeException("2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 2_1: Table 'ListeclaireAccent1' with header, centered header and 2 lines.
	 */
	private void produceActorsTable(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Builds the two-column actors table: the header row holds "Actor" and "Description", and
		// one row per actor is produced by the navigation child between begin and end.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			template.setContext(activationContext);
			// All fifty header titles, headerTitle0 to headerTitle49, are set; only 0 and 1 are
			// non-empty. The calls are not in numeric order, which does not matter, as each goes
			// to its own key.
			template.setParameter("headerTitle39", "");
			template.setParameter("headerTitle38", "");
			template.setParameter("headerTitle36", "");
			template.setParameter("headerTitle37", "");
			template.setParameter("headerTitle34", "");
			template.setParameter("headerTitle35", "");
			template.setParameter("headerTitle32", "");
			// tableWithHeader true turns on the header row whose titles are set here.
			template.setParameter("tableWithHeader", true);
			template.setParameter("headerTitle33", "");
			template.setParameter("headerTitle30", "");
			template.setParameter("headerTitle31", "");
			// Header text is centred, while every cell in this table's rows sets its own "LEFT"
			// alignment.
			template.setParameter("headerAlignment", "CENTER");
			template.setParameter("tableStyle", "ListeclaireAccent1");
			template.setParameter("headerTitle28", "");
			template.setParameter("headerTitle27", "");
			template.setParameter("headerTitle29", "");
			template.setParameter("headerTitle23", "");
			template.setParameter("headerTitle24", "");
			template.setParameter("headerTitle25", "");
			template.setParameter("headerTitle26", "");
			template.setParameter("headerTitle20", "");
			// The same "horizontal" true value is passed to all three tables in this class.
			template.setParameter("horizontal", true);
			template.setParameter("headerTitle21", "");
			template.setParameter("headerTitle22", "");
			template.setParameter("headerTitle19", "");
			template.setParameter("headerTitle18", "");
			template.setParameter("headerTitle17", "");
			template.setParameter("headerTitle16", "");
			template.setParameter("headerTitle10", "");
			template.setParameter("headerTitle11", "");
			template.setParameter("headerTitle14", "");
			template.setParameter("headerTitle15", "");
			// Column 0 header; the name cells for actors use columnIndex 0 to match.
			template.setParameter("headerTitle0", "Actor");
			template.setParameter("headerTitle12", "");
			// Column 1 header; description cells use columnIndex 1.
			template.setParameter("headerTitle1", "Description");
			template.setParameter("headerTitle13", "");
			template.setParameter("headerTitle2", "");
			template.setParameter("headerTitle3", "");
			template.setParameter("headerTitle4", "");
			template.setParameter("headerTitle5", "");
			template.setParameter("headerTitle6", "");
			template.setParameter("headerTitle7", "");
			template.setParameter("headerTitle8", "");
			template.setParameter("headerTitle9", "");
			template.setParameter("headerTitle49", "");
			// nbLines is 2, the number of lines named in this method's Javadoc.
			template.setParameter("nbLines", 2);
			template.setParameter("caption", "");
			template.setParameter("headerTitle40", "");
			// tableAlignment "BOTH" is used by all three tables.
			template.setParameter("tableAlignment", "BOTH");
			template.setParameter("headerTitle42", "");
			template.setParameter("headerTitle41", "");
			template.setParameter("headerTitle44", "");
			template.setParameter("headerTitle43", "");
			template.setParameter("headerTitle46", "");
			template.setParameter("headerTitle45", "");
			template.setParameter("headerTitle48", "");
			template.setParameter("headerTitle47", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // Rows are produced after beginProduction on the table, so each actor's cells fall
	      // inside this table.
	      produceActorRows(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("2_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 2_1_1: Future node of type foreach with name 'Actors'.
	 */
	private void produceActorRows(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the actors under the package and, for each one kept, produces its name cell and
		// then its description cells. This navigation creates no output node of its own.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.usecase.IActor.class);
			// sort true asks the finder for an ordered list, so actor rows appear in that order,
			// not in model order.
			template.setParameter("sort", true);
			// "None" for the stereotype filters passes every actor through; "nodoc" filtering
			// happens afterwards in filterNodoc.
			template.setParameter("outputStereotype", "None");
			template.setParameter("sequenceMode", true);
			template.setParameter("parentFilterStereotype", "None");
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// Pushes one context for this actor; the matching removeContext at the end of the
				// turn keeps the pushes and pops balanced, one each per loop turn.
				iterationContext.addContext(viewContext);
				// The same element fetched again and passed as the root for both child nodes.
				IElement viewable = viewables.get(viewableIndex);

				// Name cell first, then description cells, so each actor's column 0 is produced
				// before its column 1.
				produceActorNameCell(viewable, viewableIndex, viewables.size(), iterationContext);

				// The note navigation reads from the actor itself, since the actor is passed as
				// its root.
				produceActorDescriptionRows(viewable, viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("2_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 2_1_1_1: Cell in column 1.
	 */
	private void produceActorNameCell(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Produces one table cell in column 0 holding the text "$Name" for the actor passed as
		// root.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			template.setContext(activationContext);
			// insertionEnabled true is set on every filled cell in this class; only the scenario
			// interaction cell sets it false.
			template.setParameter("insertionEnabled", true);
			template.setParameter("alignment", "LEFT");
			// The literal "$Name" is handed to the cell behaviour as is; this class does no
			// substitution.
			template.setParameter("text", "$Name");
			template.setParameter("paragraphStyle", "Normal");
			template.setParameter("characterStyle", "Policepardfaut");
			// Column indices start at 0, matching headerTitle0 "Actor".
			template.setParameter("columnIndex", 0);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("2_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 2_1_1_2: Future node of type foreach with name 'Notes'.
	 */
	private void produceActorDescriptionRows(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// For one actor, finds its notes named "description" and produces one column-1 cell per
		// note kept. An actor with no such note gets no description cell from this method.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Only notes whose name parameter matches "description" are asked for; other note
			// names are handled by the other note navigations.
			template.setParameter("noteName", "description");
			// Notes are not sorted, unlike the actors above them.
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// Pushed on top of the actor's context, so during the cell call two contexts sit
				// above the element's own: the actor, then the note.
				iterationContext.addContext(viewContext);

				// Each kept note gets its own cell call with its index among the kept notes.
				produceActorDescriptionCell(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("2_1_1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 2_1_1_2_1: Cell in column 2.
	 */
	private void produceActorDescriptionCell(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Produces one table cell in column 1 holding "$Content" for the note passed as root.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			template.setContext(activationContext);
			template.setParameter("insertionEnabled", true);
			template.setParameter("alignment", "LEFT");
			// "$Content" is passed as literal text, as for every note-based node in this class.
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Normal");
			template.setParameter("characterStyle", "Policepardfaut");
			// Column 1, the "Description" header's column.
			template.setParameter("columnIndex", 1);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("2_1_1_2_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 3: use cases table.
	 */
	private void produceUseCasesContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Wrapper for node "3" around the use-case table; it adds only its error code.
		try {
		    produceUseCasesTable(root, rootIndex, rootCount, iterationContext);
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("3", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 3_1: Table 'ListeclaireAccent1' with header, centered header and 2 lines.
	 */
	private void produceUseCasesTable(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Builds the use-case summary table: headers "Use-Cases" and "Summary", with all other
		// settings the same as the actors table.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			template.setContext(activationContext);
			template.setParameter("headerTitle39", "");
			template.setParameter("headerTitle38", "");
			template.setParameter("headerTitle36", "");
			template.setParameter("headerTitle37", "");
			template.setParameter("headerTitle34", "");
			template.setParameter("headerTitle35", "");
			template.setParameter("headerTitle32", "");
			template.setParameter("tableWithHeader", true);
			template.setParameter("headerTitle33", "");
			template.setParameter("headerTitle30", "");
			template.setParameter("headerTitle31", "");
			template.setParameter("headerAlignment", "CENTER");
			template.setParameter("tableStyle", "ListeclaireAccent1");
			template.setParameter("headerTitle28", "");
			template.setParameter("headerTitle27", "");
			template.setParameter("headerTitle29", "");
			template.setParameter("headerTitle23", "");
			template.setParameter("headerTitle24", "");
			template.setParameter("headerTitle25", "");
			template.setParameter("headerTitle26", "");
			template.setParameter("headerTitle20", "");
			template.setParameter("horizontal", true);
			template.setParameter("headerTitle21", "");
			template.setParameter("headerTitle22", "");
			template.setParameter("headerTitle19", "");
			template.setParameter("headerTitle18", "");
			template.setParameter("headerTitle17", "");
			template.setParameter("headerTitle16", "");
			template.setParameter("headerTitle10", "");
			template.setParameter("headerTitle11", "");
			template.setParameter("headerTitle14", "");
			template.setParameter("headerTitle15", "");
			// Header of column 0; the use-case name cells use columnIndex 0.
			template.setParameter("headerTitle0", "Use-Cases");
			template.setParameter("headerTitle12", "");
			// Header of column 1; filled by each use case's "summary" notes.
			template.setParameter("headerTitle1", "Summary");
			template.setParameter("headerTitle13", "");
			template.setParameter("headerTitle2", "");
			template.setParameter("headerTitle3", "");
			template.setParameter("headerTitle4", "");
			template.setParameter("headerTitle5", "");
			template.setParameter("headerTitle6", "");
			template.setParameter("headerTitle7", "");
			template.setParameter("headerTitle8", "");
			template.setParameter("headerTitle9", "");
			template.setParameter("headerTitle49", "");
			// nbLines 2 again, with the same fifty header keys as the actors table.
			template.setParameter("nbLines", 2);
			template.setParameter("caption", "");
			template.setParameter("headerTitle40", "");
			template.setParameter("tableAlignment", "BOTH");
			template.setParameter("headerTitle42", "");
			template.setParameter("headerTitle41", "");
			template.setParameter("headerTitle44", "");
			template.setParameter("headerTitle43", "");
			template.setParameter("headerTitle46", "");
			template.setParameter("headerTitle45", "");
			template.setParameter("headerTitle48", "");
			template.setParameter("headerTitle47", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // One row group per use case is produced inside this table.
	      produceUseCaseRows(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("3_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 3_1_1: Future node of type foreach with name 'Use cases'.
	 */
	private void produceUseCaseRows(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the use cases under the package, sorted, and for each produces a name cell then
		// its summary cells.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			// Sorted, like the actors table; the details loop in node "5_1" finds the same use
			// cases unsorted.
			template.setParameter("sort", true);
			template.setParameter("outputStereotype", "None");
			template.setParameter("sequenceMode", true);
			template.setParameter("parentFilterStereotype", "None");
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// One context per use case, popped at the end of the same loop turn.
				iterationContext.addContext(viewContext);
				IElement viewable = viewables.get(viewableIndex);

				// Name first, then summary cells, keeping column 0 before column 1 for each use
				// case.
				produceUseCaseNameCell(viewable, viewableIndex, viewables.size(), iterationContext);

				// Summary notes are read from the use case passed as root.
				produceUseCaseSummaryRows(viewable, viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("3_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 3_1_1_1: Cell in column 1.
	 */
	private void produceUseCaseNameCell(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Same cell settings as the actor name cell, with the use case as root.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			template.setContext(activationContext);
			template.setParameter("insertionEnabled", true);
			template.setParameter("alignment", "LEFT");
			// "$Name" again, passed as a literal string.
			template.setParameter("text", "$Name");
			template.setParameter("paragraphStyle", "Normal");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("columnIndex", 0);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("3_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 3_1_1_2: Future node of type foreach with name 'Notes'.
	 */
	private void produceUseCaseSummaryRows(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the use case's "summary" notes and produces one column-1 cell for each kept note.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// "summary" is the only place this class asks for notes of that name.
			template.setParameter("noteName", "summary");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// Pushed above the use case's context for the length of one cell call.
				iterationContext.addContext(viewContext);

				// The note itself is the root of the cell, so its content is what the cell refers
				// to.
				produceUseCaseSummaryCell(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("3_1_1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 3_1_1_2_1: Cell in column 2.
	 */
	private void produceUseCaseSummaryCell(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Column-1 cell with "$Content", settings identical to the actor description cell.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			template.setContext(activationContext);
			template.setParameter("insertionEnabled", true);
			template.setParameter("alignment", "LEFT");
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Normal");
			template.setParameter("characterStyle", "Policepardfaut");
			// Column 1, under the "Summary" header.
			template.setParameter("columnIndex", 1);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("3_1_1_2_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 4: use case diagrams.
	 */
	private void produceUseCaseDiagramsContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Wrapper for node "4"; it adds only its error code around the diagram loop.
		try {
		    produceUseCaseDiagramsForPackage(root, rootIndex, rootCount, iterationContext);
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("4", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 4_1: Future node of type foreach with name 'Use case diagrams'.
	 */
	private void produceUseCaseDiagramsForPackage(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the use-case diagrams under the package and produces a titled subsection for each
		// one kept.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IUseCaseDiagram.class);
			// Not sorted, unlike the two tables in the same Overview section.
			template.setParameter("sort", false);
			template.setParameter("outputStereotype", "None");
			template.setParameter("sequenceMode", true);
			template.setParameter("parentFilterStereotype", "None");
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// One context per diagram, removed once its subsection is done.
				iterationContext.addContext(viewContext);

				// The diagram itself is the root of its subsection, so "$Name" there refers to the
				// diagram.
				produceUseCaseDiagramSection(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("4_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 4_1_1: Section: $Name.
	 */
	private void produceUseCaseDiagramSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// A subsection titled "$Name" for one diagram, holding the diagram's description notes and
		// then the diagram with its caption.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			template.setParameter("startOnNewPage", false);
			// The heading text is the literal "$Name"; this method does not substitute anything
			// itself.
			template.setParameter("text", "$Name");
			template.setParameter("removeEmptySection", true);
			// "Titre n+1", one level style name deeper than the "Titre n" of the enclosing
			// Use-Cases section.
			template.setParameter("sectionStyle", "Titre n+1");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // Notes come before the picture, so any description is read above the diagram.
	      produceUseCaseDiagramDescriptionRows(root, rootIndex, rootCount, iterationContext);
	      // The diagram node gets the same root, the diagram element itself.
	      produceUseCaseDiagramCaption(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("4_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 4_1_1_1: Future node of type foreach with name 'Notes'.
	 */
	private void produceUseCaseDiagramDescriptionRows(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// For one diagram, finds its "description" notes and, for each kept note, produces the
		// note text followed by an empty paragraph.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Same note name as the actor and use-case description navigations.
			template.setParameter("noteName", "description");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// The note's context sits above the diagram's context during both paragraph calls.
				iterationContext.addContext(viewContext);
				IElement viewable = viewables.get(viewableIndex);

				// Text paragraph first, then the empty one, so each note is followed by its own
				// blank paragraph.
				produceDiagramDescriptionParagraph(viewable, viewableIndex, viewables.size(), iterationContext);

				// Runs once per note; with two notes the output is text, blank, text, blank.
				produceDiagramDescriptionEmptyParagraph(viewable, viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("4_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 4_1_1_1_1: Paragraphe 'Sansinterligne'.
	 */
	private void produceDiagramDescriptionParagraph(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// One paragraph with the note's "$Content", styled "Sansinterligne".
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			// "Sansinterligne" is used here and for scenario descriptions; other note text uses
			// "Texte".
			template.setParameter("paragraphStyle", "Sansinterligne");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("4_1_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 4_1_1_1_2: Paragraphe 'Normal'.
	 */
	private void produceDiagramDescriptionEmptyParagraph(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Produces a paragraph with empty text after each diagram note.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			// Empty text together with removeEmptyParagraph false is what lets this paragraph stay
			// in the output.
			template.setParameter("text", "");
			template.setParameter("paragraphStyle", "Normal");
			// characterStyle is "None" here, where most other paragraphs use "Policepardfaut".
			template.setParameter("characterStyle", "None");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("4_1_1_1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 4_1_1_2: Diagram with caption ': $Name'.
	 */
	private void produceUseCaseDiagramCaption(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Places the diagram passed as root, with a caption built from ": $Name".
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			template.setContext(activationContext);
			template.setParameter("paragraphStyle", "Normal");
			// The caption text starts with ": "; how it is joined with any caption label is up to
			// the diagram behaviour.
			template.setParameter("caption", ": $Name");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("4_1_1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5: use case detail sections.
	 */
	private void produceUseCaseDetailsContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Wrapper for node "5" around the per-use-case details loop.
		try {
		    produceUseCaseDetailSections(root, rootIndex, rootCount, iterationContext);
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1: Future node of type foreach with name 'Use cases'.
	 */
	private void produceUseCaseDetailSections(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the use cases under the package and produces one details subsection per kept use
		// case.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			// sort false here, while the summary and scenario tables pass sort true, so the
			// details may not follow the tables' order.
			template.setParameter("sort", false);
			template.setParameter("outputStereotype", "None");
			template.setParameter("sequenceMode", true);
			template.setParameter("parentFilterStereotype", "None");
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// One context per use case, kept on for all of that use case's labels, notes,
				// documents and scenarios.
				iterationContext.addContext(viewContext);

				// Each use case is the root of its own subsection and of every node inside it.
				produceUseCaseDetailSection(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1: Section: Use Case: $Name.
	 */
	private void produceUseCaseDetailSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Builds one use case's subsection: paired labels and contents in a fixed order, then a
		// Scenarios subsection. Every child gets the same use case as root.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			template.setParameter("startOnNewPage", false);
			// Heading text is "Use Case: " followed by the literal "$Name".
			template.setParameter("text", "Use Case: $Name");
			template.setParameter("removeEmptySection", true);
			// "Titre n+1", set under the "Titre n-1" Use-Cases Details section.
			template.setParameter("sectionStyle", "Titre n+1");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // The "Who:" label and then the paragraph listing associated actors.
	      produceWhoLabel(root, rootIndex, rootCount, iterationContext);
	      produceActorsParagraph(root, rootIndex, rootCount, iterationContext);
	      // Description label, then description notes, then two sets of external documents.
	      produceDescriptionLabel(root, rootIndex, rootCount, iterationContext);
	      produceDescriptionNotes(root, rootIndex, rootCount, iterationContext);
	      // External documents named "description" come right after the description notes.
	      produceDescriptionExternDocs(root, rootIndex, rootCount, iterationContext);
	      // External documents named "usecase" follow, still under the Description label, since no
	      // label node sits between them.
	      produceUseCaseExternDocs(root, rootIndex, rootCount, iterationContext);
	      // Each later label is directly followed by its own note navigation; moving a call breaks
	      // that pairing.
	      producePreConditionsLabel(root, rootIndex, rootCount, iterationContext);
	      producePreConditionNotes(root, rootIndex, rootCount, iterationContext);
	      // Post-conditions follow pre-conditions, then exceptions, then the two kinds of
	      // constraint.
	      producePostConditionsLabel(root, rootIndex, rootCount, iterationContext);
	      producePostConditionNotes(root, rootIndex, rootCount, iterationContext);
	      produceExceptionsLabel(root, rootIndex, rootCount, iterationContext);
	      produceExceptionNotes(root, rootIndex, rootCount, iterationContext);
	      // The label reads "Functional Constraints:" and its notes are named "constraint".
	      produceFunctionalConstraintsLabel(root, rootIndex, rootCount, iterationContext);
	      produceConstraintNotes(root, rootIndex, rootCount, iterationContext);
	      // Non-functional constraints come last before the scenarios.
	      produceNonFunctionalConstraintsLabel(root, rootIndex, rootCount, iterationContext);
	      produceNonFunctionalConstraintNotes(root, rootIndex, rootCount, iterationContext);
	      // Scenarios are a nested section, produced after all labelled parts.
	      produceScenariosSection(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_1: Paragraphe 'Soustitre'.
	 */
	private void produceWhoLabel(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// A fixed "Who:" label in style "Soustitre", produced for every use case whether or not it
		// has actors.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "Who:");
			template.setParameter("paragraphStyle", "Soustitre");
			template.setParameter("characterStyle", "Policepardfaut");
			// false means this label stays even when the actor list after it is empty.
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_2: Paragraphe 'Texte'.
	 */
	private void produceActorsParagraph(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// A paragraph with empty text that serves as the container for the comma-separated actor
		// names produced inside it.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			// Empty text: the visible content comes only from the child list nodes.
			template.setParameter("text", "");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			// Not removed when empty, so a use case with no actors still yields this paragraph.
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // The actor navigation runs between this paragraph's begin and end, so the names land
	      // inside it.
	      produceAssociatedActorsNavigation(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_2_1: Future node of type foreach with name 'Actor name'.
	 */
	private void produceAssociatedActorsNavigation(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Follows the AssociatedActors relation from the use case and produces one comma-separated
		// list item per actor kept.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.SimpleNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			template.setParameter("sort", false);
			// The navigation code is named by a class-name string in the "impl" parameter, so it
			// is resolved only at run time.
			template.setParameter("impl", "com.garvato.templateeditor.newNodes.navigation.SimpleNavigationNode.behavior.AssociatedActors");
			// The relation name paired with the impl class above.
			template.setParameter("relation", "AssociatedActors");
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// One context per actor, removed after its list item.
				iterationContext.addContext(viewContext);

				// Index and count of kept actors are passed, which the list node receives along
				// with the actor.
				produceAssociatedActorName(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_2_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_2_1_1: Comma separated list '$Name'; prefix='' ; suffix=''.
	 */
	private void produceAssociatedActorName(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Produces one "$Name" item of the comma-separated list for the actor passed as root.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			template.setContext(activationContext);
			template.setParameter("text", "$Name");
			// Empty start and end separators: nothing is added before the first item or after the
			// last.
			template.setParameter("startSeparator", "");
			template.setParameter("characterStyle", "Policepardfaut");
			// The separator is "," with no space; the list behaviour, given the index and count,
			// decides where it goes.
			template.setParameter("separator", ",");
			template.setParameter("endSeparator", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_2_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_3: Paragraphe 'Soustitre'.
	 */
	private void produceDescriptionLabel(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Fixed "Description:" label in "Soustitre"; it is produced whether or not any notes
		// follow.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "Description:");
			template.setParameter("paragraphStyle", "Soustitre");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_3", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_4: Future node of type foreach with name 'Description notes'.
	 */
	private void produceDescriptionNotes(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the use case's "description" notes and produces one "Texte" paragraph per kept
		// note.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Same note name as in the actor and diagram description navigations, here read from
			// the use case.
			template.setParameter("noteName", "description");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// The note's context sits above the use case's context for the length of one
				// paragraph.
				iterationContext.addContext(viewContext);

				produceDescriptionNoteContent(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_4", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_4_1: Paragraphe 'Texte'.
	 */
	private void produceDescriptionNoteContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// One "$Content" paragraph per note, in style "Texte".
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_4_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_5: Future node of type foreach with name 'Description external documents'.
	 */
	private void produceDescriptionExternDocs(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the use case's external documents named "description" and inserts each kept one.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IExternDocument.class);
			template.setParameter("sort", false);
			// "externDocName" chooses which documents are listed; the use-case documents below use
			// "usecase".
			template.setParameter("externDocName", "description");
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// One context per document, removed after it is inserted.
				iterationContext.addContext(viewContext);

				produceDescriptionExternDoc(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_5", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_5_1: Filled node of type External document.
	 */
	private void produceDescriptionExternDoc(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Inserts one external document; unlike every other production node here, it sets no
		// parameters, so all output depends on the document passed as root.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set the node type class name */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			/* Set the context object */
			template.setContext(activationContext);

			/* Retrieve node type object */
			IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
			// Begun and ended straight away with no child nodes.
			behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);
	      
			// Terminate production and increment node counter
			if (behavior.endProduction(template, iterationContext)){
				activationContext.incrementProductionCount();	
			} 
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_5_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_6: Future node of type foreach with name 'Use case external documents'.
	 */
	private void produceUseCaseExternDocs(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Same as the description documents above, but for external documents named "usecase".
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IExternDocument.class);
			template.setParameter("sort", false);
			// The only difference from node "5_1_1_5" is this name.
			template.setParameter("externDocName", "usecase");
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				iterationContext.addContext(viewContext);

				// Each kept document is inserted by its own node with its index and the kept
				// count.
				produceUseCaseExternDoc(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_6", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_6_1: Filled node of type External document.
	 */
	private void produceUseCaseExternDoc(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Parameterless document node, same as node "5_1_1_5_1" except for its error code.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set the node type class name */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			/* Set the context object */
			template.setContext(activationContext);

			/* Retrieve node type object */
			IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
			behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);
	      
			// Terminate production and increment node counter
			if (behavior.endProduction(template, iterationContext)){
				activationContext.incrementProductionCount();	
			} 
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_6_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_7: Paragraphe 'Soustitre'.
	 */
	private void producePreConditionsLabel(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Fixed "Pre-Conditions:" label, produced whether or not pre-condition notes exist.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "Pre-Conditions:");
			template.setParameter("paragraphStyle", "Soustitre");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_7", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_8: Future node of type foreach with name 'Pre-condition notes'.
	 */
	private void producePreConditionNotes(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the use case's "precondition" notes and produces one paragraph each.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// The note name is "precondition", with no hyphen, unlike the label text.
			template.setParameter("noteName", "precondition");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				iterationContext.addContext(viewContext);

				// Each kept note is the root of its paragraph.
				producePreConditionNoteContent(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_8", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_8_1: Paragraphe 'Texte'.
	 */
	private void producePreConditionNoteContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// "$Content" paragraph in "Texte" for one pre-condition note.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_8_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_9: Paragraphe 'Soustitre'.
	 */
	private void producePostConditionsLabel(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Fixed "Post-Conditions:" label in "Soustitre".
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "Post-Conditions:");
			template.setParameter("paragraphStyle", "Soustitre");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_9", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_10: Future node of type foreach with name 'Post-condition notes'.
	 */
	private void producePostConditionNotes(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds "postcondition" notes on the use case and produces one paragraph each.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Again no hyphen in the note name.
			template.setParameter("noteName", "postcondition");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				iterationContext.addContext(viewContext);

				producePostConditionNoteContent(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_10", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_10_1: Paragraphe 'Texte'.
	 */
	private void producePostConditionNoteContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// One "Texte" paragraph per post-condition note.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_10_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_11: Paragraphe 'Soustitre'.
	 */
	private void produceExceptionsLabel(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Fixed "Exceptions:" label; this is text in the document, not error handling.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "Exceptions:");
			template.setParameter("paragraphStyle", "Soustitre");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_11", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_12: Future node of type foreach with name 'Exception notes'.
	 */
	private void produceExceptionNotes(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds notes named "exception" and produces one paragraph each.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Singular note name under the plural label.
			template.setParameter("noteName", "exception");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				iterationContext.addContext(viewContext);

				produceExceptionNoteContent(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_12", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_12_1: Paragraphe 'Texte'.
	 */
	private void produceExceptionNoteContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// "$Content" paragraph for one exception note.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_12_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_13: Paragraphe 'Soustitre'.
	 */
	private void produceFunctionalConstraintsLabel(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Fixed "Functional Constraints:" label.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "Functional Constraints:");
			template.setParameter("paragraphStyle", "Soustitre");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_13", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_14: Future node of type foreach with name 'Functional constraints notes'.
	 */
	private void produceConstraintNotes(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds notes named "constraint" and produces one paragraph each under the functional
		// constraints label.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// The plain "constraint" name feeds the functional constraints part; non-functional
			// ones use their own name below.
			template.setParameter("noteName", "constraint");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				iterationContext.addContext(viewContext);

				produceConstraintNoteContent(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_14", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_14_1: Paragraphe 'Texte'.
	 */
	private void produceConstraintNoteContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// One "Texte" paragraph for one functional constraint note.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_14_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_15: Paragraphe 'Soustitre'.
	 */
	private void produceNonFunctionalConstraintsLabel(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Fixed "Non-Functional Constraints:" label.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "Non-Functional Constraints:");
			template.setParameter("paragraphStyle", "Soustitre");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_15", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_16: Future node of type foreach with name 'Non-functional constraints notes'.
	 */
	private void produceNonFunctionalConstraintNotes(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds notes named "non-functional constraint" and produces one paragraph each.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// The note name contains a hyphen and a space; a note must be named exactly this way
			// to be picked up.
			template.setParameter("noteName", "non-functional constraint");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				iterationContext.addContext(viewContext);

				produceNonFunctionalConstraintNoteContent(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_16", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_16_1: Paragraphe 'Texte'.
	 */
	private void produceNonFunctionalConstraintNoteContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// One "Texte" paragraph for one non-functional constraint note.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_16_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_17: Section: Scenarios.
	 */
	private void produceScenariosSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// A "Scenarios" subsection inside the use case's subsection, holding one block per
		// interaction the use case owns.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			// Not on a new page, unlike the scenario pages produced later in the interactions
			// section.
			template.setParameter("startOnNewPage", false);
			template.setParameter("text", "Scenarios");
			template.setParameter("removeEmptySection", true);
			template.setParameter("sectionStyle", "Titre n+1");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // The interaction loop runs inside this section's begin and end.
	      produceScenarioInteractions(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_17", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_17_1: Future node of type foreach with name 'Scenario interactions'.
	 */
	private void produceScenarioInteractions(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Follows the use case's OwnedBehavior to its interactions; for each kept one it produces
		// a name label, its description notes and links to its sequence diagrams.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			template.setParameter("sort", false);
			template.setParameter("outputStereotype", "None");
			// The same relation name is used by the two other use-case-to-interaction navigations
			// in the interactions section.
			template.setParameter("relation", "OwnedBehavior");
			template.setParameter("sequenceMode", true);
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// One context per interaction, kept for all three child calls.
				iterationContext.addContext(viewContext);
				IElement viewable = viewables.get(viewableIndex);

				// The interaction's name in "Soustitre" comes first.
				produceScenarioNameParagraph(viewable, viewableIndex, viewables.size(), iterationContext);

				// Then its description notes.
				produceScenarioDescriptionNotes(viewable, viewableIndex, viewables.size(), iterationContext);

				// Then one "See Also" line per sequence diagram it produces.
				produceScenarioSequenceDiagrams(viewable, viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_17_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_17_1_1: Paragraphe 'Soustitre'.
	 */
	private void produceScenarioNameParagraph(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Labels one interaction with "$Name" in style "Soustitre".
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Name");
			template.setParameter("paragraphStyle", "Soustitre");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_17_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_17_1_2: Future node of type foreach with name 'Description notes'.
	 */
	private void produceScenarioDescriptionNotes(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the interaction's "description" notes and produces one paragraph each.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			// Same note name as elsewhere, now read from an interaction.
			template.setParameter("noteName", "description");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// During this call the contexts above the element's own are: use case,
				// interaction, note.
				iterationContext.addContext(viewContext);

				produceScenarioDescriptionContent(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_17_1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_17_1_2_1: Paragraphe 'Sansinterligne'.
	 */
	private void produceScenarioDescriptionContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// "$Content" paragraph in "Sansinterligne" for one scenario description note.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Sansinterligne");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_17_1_2_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_17_1_3: Future node of type foreach with name 'Sequence diagrams'.
	 */
	private void produceScenarioSequenceDiagrams(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Follows the "product" relation from an interaction to its sequence diagrams and produces
		// one "See Also" paragraph per kept diagram.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.ISequenceDiagram.class);
			template.setParameter("sort", false);
			template.setParameter("outputStereotype", "None");
			// "product" is the relation name used by all three interaction-to-diagram navigations
			// here.
			template.setParameter("relation", "product");
			template.setParameter("sequenceMode", true);
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// One context per diagram, removed after its paragraph.
				iterationContext.addContext(viewContext);

				// The diagram is the root of the paragraph and of the reference inside it.
				produceSeeAlsoParagraph(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_17_1_3", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_17_1_3_1: Paragraphe 'Texte'.
	 */
	private void produceSeeAlsoParagraph(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Produces a paragraph starting with fixed text, followed by a reference to the diagram
		// passed as root.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			// The trailing space separates the fixed text from the reference produced inside this
			// paragraph.
			template.setParameter("text", "See Also the interaction diagram: ");
			template.setParameter("paragraphStyle", "Texte");
			// The only node here using character style "Emphaseple".
			template.setParameter("characterStyle", "Emphaseple");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // The reference is produced after beginProduction, so it sits inside this paragraph
	      // after the fixed text.
	      produceSeeAlsoReference(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_17_1_3_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 5_1_1_17_1_3_1_1: Reference on '$Name'.
	 */
	private void produceSeeAlsoReference(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Produces a reference node with the text "$Name" for the diagram passed as root.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			template.setContext(activationContext);
			// Its only parameter; the target of the reference is whatever element the behaviour
			// receives as root.
			template.setParameter("text", "$Name");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("5_1_1_17_1_3_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6: scenarios table followed by the scenario sections.
	 */
	private void produceScenariosTableContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Table first, then the scenario pages, both inside the interactions section opened by the
		// caller.
		try {
		    // The table lists every use case with links to its sequence diagrams.
		    produceScenariosTable(root, rootIndex, rootCount, iterationContext);
			    // Scenario pages come after the whole table, each starting on a new page.
			    produceScenarioSectionsContent(root, rootIndex, rootCount, iterationContext);
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_1: Table 'ListeclaireAccent1' with header, centered header and 2 lines.
	 */
	private void produceScenariosTable(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Builds the scenario table: headers "Use-Cases" and "Scenarios", with the other settings
		// the same as the other two tables.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			template.setContext(activationContext);
			template.setParameter("headerTitle39", "");
			template.setParameter("headerTitle38", "");
			template.setParameter("headerTitle36", "");
			template.setParameter("headerTitle37", "");
			template.setParameter("headerTitle34", "");
			template.setParameter("headerTitle35", "");
			template.setParameter("headerTitle32", "");
			template.setParameter("tableWithHeader", true);
			template.setParameter("headerTitle33", "");
			template.setParameter("headerTitle30", "");
			template.setParameter("headerTitle31", "");
			template.setParameter("headerAlignment", "CENTER");
			template.setParameter("tableStyle", "ListeclaireAccent1");
			template.setParameter("headerTitle28", "");
			template.setParameter("headerTitle27", "");
			template.setParameter("headerTitle29", "");
			template.setParameter("headerTitle23", "");
			template.setParameter("headerTitle24", "");
			template.setParameter("headerTitle25", "");
			template.setParameter("headerTitle26", "");
			template.setParameter("headerTitle20", "");
			template.setParameter("horizontal", true);
			template.setParameter("headerTitle21", "");
			template.setParameter("headerTitle22", "");
			template.setParameter("headerTitle19", "");
			template.setParameter("headerTitle18", "");
			template.setParameter("headerTitle17", "");
			template.setParameter("headerTitle16", "");
			template.setParameter("headerTitle10", "");
			template.setParameter("headerTitle11", "");
			template.setParameter("headerTitle14", "");
			template.setParameter("headerTitle15", "");
			// Column 0 header; filled with each use case's name.
			template.setParameter("headerTitle0", "Use-Cases");
			template.setParameter("headerTitle12", "");
			// Column 1 header; filled with references to that use case's sequence diagrams.
			template.setParameter("headerTitle1", "Scenarios");
			template.setParameter("headerTitle13", "");
			template.setParameter("headerTitle2", "");
			template.setParameter("headerTitle3", "");
			template.setParameter("headerTitle4", "");
			template.setParameter("headerTitle5", "");
			template.setParameter("headerTitle6", "");
			template.setParameter("headerTitle7", "");
			template.setParameter("headerTitle8", "");
			template.setParameter("headerTitle9", "");
			template.setParameter("headerTitle49", "");
			template.setParameter("nbLines", 2);
			template.setParameter("caption", "");
			template.setParameter("headerTitle40", "");
			template.setParameter("tableAlignment", "BOTH");
			template.setParameter("headerTitle42", "");
			template.setParameter("headerTitle41", "");
			template.setParameter("headerTitle44", "");
			template.setParameter("headerTitle43", "");
			template.setParameter("headerTitle46", "");
			template.setParameter("headerTitle45", "");
			template.setParameter("headerTitle48", "");
			template.setParameter("headerTitle47", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // One row group per use case, produced inside the table.
	      produceScenarioRows(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_1_1: Future node of type foreach with name 'Use cases'.
	 */
	private void produceScenarioRows(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the use cases under the package, sorted, and for each one produces a name cell and
		// a cell of diagram references.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			// Sorted, the same as the use-case summary table, so both tables list use cases in the
			// same order.
			template.setParameter("sort", true);
			template.setParameter("outputStereotype", "None");
			template.setParameter("sequenceMode", true);
			template.setParameter("parentFilterStereotype", "None");
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// One context per use case, removed after both cells.
				iterationContext.addContext(viewContext);
				IElement viewable = viewables.get(viewableIndex);

				// Column 0 cell with the use case's name.
				produceScenarioNameCell(viewable, viewableIndex, viewables.size(), iterationContext);

				// Column 1 cell, filled by nested navigations.
				produceScenarioInteractionCell(viewable, viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_1_1_1: Cell in column 1.
	 */
	private void produceScenarioNameCell(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Column 0 cell for the use case passed as root; despite the scenario naming, its "$Name"
		// is taken from the use case.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			template.setContext(activationContext);
			template.setParameter("insertionEnabled", true);
			template.setParameter("alignment", "LEFT");
			template.setParameter("text", "$Name");
			template.setParameter("paragraphStyle", "Normal");
			template.setParameter("characterStyle", "Policepardfaut");
			// Column 0, under the "Use-Cases" header.
			template.setParameter("columnIndex", 0);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_1_1_2: Cell in column 2, filled by the nested interaction navigation.
	 */
	private void produceScenarioInteractionCell(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// A column-1 cell with no text of its own; its content comes from the interaction and
		// diagram navigation produced inside it.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			template.setContext(activationContext);
			
			// insertionEnabled false, the only cell here set this way; the other cells carry their
			// own text, while this one gets its content from child nodes.
			template.setParameter("insertionEnabled", false);
			template.setParameter("alignment", "LEFT");
			// Empty text, so everything visible in the cell is produced by its children.
			template.setParameter("text", "");
			template.setParameter("paragraphStyle", "Normal");
			// characterStyle "None", as in the empty paragraph after diagram notes.
			template.setParameter("characterStyle", "None");

			// Column 1, under the "Scenarios" header.
			template.setParameter("columnIndex", 1);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // Children run between begin and end so their paragraphs land inside this cell.
	      produceScenarioInteractionRows(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_1_1_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_1_1_2_1: Future node of type foreach with name 'Scenario interactions'.
	 */
	private void produceScenarioInteractionRows(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Follows the use case's owned interactions and, for each kept one, produces its
		// sequence-diagram lines inside the cell.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			template.setParameter("sort", false);
			template.setParameter("outputStereotype", "None");
			// Same OwnedBehavior relation as the Scenarios subsection in the details part.
			template.setParameter("relation", "OwnedBehavior");
			template.setParameter("sequenceMode", true);
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// The interaction's context sits above the use case's context during the diagram
				// navigation.
				iterationContext.addContext(viewContext);

				// Interactions produce no text themselves here; only their diagrams become lines
				// in the cell.
				produceScenarioSequenceDiagramRows(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_1_1_2_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_1_1_2_1_1: Future node of type foreach with name 'Sequence diagrams'.
	 */
	private void produceScenarioSequenceDiagramRows(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Follows "product" from one interaction to its sequence diagrams and produces one
		// paragraph per kept diagram.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.ISequenceDiagram.class);
			template.setParameter("sort", false);
			template.setParameter("outputStereotype", "None");
			template.setParameter("relation", "product");
			template.setParameter("sequenceMode", true);
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// At this depth three contexts are pushed above the element's own: use case,
				// interaction, diagram.
				iterationContext.addContext(viewContext);

				// Each kept diagram gets its own paragraph, so a use case with two interactions of
				// one diagram each has two lines in its cell.
				produceScenarioSequenceDiagramParagraph(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_1_1_2_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_1_1_2_1_1_1: Paragraphe 'Normal'.
	 */
	private void produceScenarioSequenceDiagramParagraph(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// An empty "Normal" paragraph that holds the reference produced inside it.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "");
			template.setParameter("paragraphStyle", "Normal");
			template.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph false keeps the paragraph that the reference is written into.
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // The reference is produced between this paragraph's begin and end.
	      produceScenarioSequenceDiagramReference(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_1_1_2_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_1_1_2_1_1_1_1: Reference on '$Name'.
	 */
	private void produceScenarioSequenceDiagramReference(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Reference with text "$Name" for the sequence diagram passed as root.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			template.setContext(activationContext);
			template.setParameter("text", "$Name");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_1_1_2_1_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_2: Future node of type foreach with name 'Use cases'.
	 */
	private void produceScenarioSectionsContent(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Walks use cases, sorted, and for each runs the interaction and diagram navigations that
		// produce one scenario page per sequence diagram. No output node is created at this level.
		try {
		    /* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			// Sorted, so the scenario pages follow the same use-case order as the table just
			// above.
			template.setParameter("sort", true);
			template.setParameter("outputStereotype", "None");
			template.setParameter("sequenceMode", true);
			template.setParameter("parentFilterStereotype", "None");
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// The use case's context stays pushed across all of its interactions and their
				// diagrams.
				iterationContext.addContext(viewContext);

				// The use case is the root of the nested interaction navigation.
				produceScenarioInteractionSections(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_2", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_2_1: Future node of type foreach with name 'Use case interactions'.
	 */
	private void produceScenarioInteractionSections(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Follows OwnedBehavior from one use case to its interactions and passes each kept one on
		// to the diagram navigation.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.usecase.IUseCase.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			template.setParameter("sort", false);
			template.setParameter("outputStereotype", "None");
			template.setParameter("relation", "OwnedBehavior");
			template.setParameter("sequenceMode", true);
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// The interaction's context stays pushed while its diagrams are produced.
				iterationContext.addContext(viewContext);

				// The interaction becomes the root of the diagram navigation below.
				produceScenarioSequenceDiagramSections(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_2_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_2_1_1: Future node of type foreach with name 'Sequence diagram'.
	 */
	private void produceScenarioSequenceDiagramSections(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Follows "product" from one interaction to its sequence diagrams and produces one
		// scenario section per kept diagram.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.ISequenceDiagram.class);
			template.setParameter("sort", false);
			template.setParameter("outputStereotype", "None");
			template.setParameter("relation", "product");
			template.setParameter("sequenceMode", true);
			template.setParameter("inputStereotype", "None");
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// The diagram's context is the innermost one while its section is produced.
				iterationContext.addContext(viewContext);

				// The diagram is the root of its section, so "$Name" in the heading and caption
				// come from that root.
				produceScenarioSection(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_2_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_2_1_1_1: Section: Scenario: $Name.
	 */
	private void produceScenarioSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// One page per sequence diagram: a bookmarked section headed "Scenario: $Name", holding
		// the diagram's description notes and then the diagram itself.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			template.setContext(activationContext);
			// The only node in this class given a bookmark; it is set before the parameters and
			// before beginProduction.
			template.setBookmark(true);
			// Each scenario starts on a new page, so diagrams from different use cases never share
			// a page.
			template.setParameter("startOnNewPage", true);
			// Heading "Scenario: " followed by the literal "$Name".
			template.setParameter("text", "Scenario: $Name");
			template.setParameter("removeEmptySection", true);
			template.setParameter("sectionStyle", "Titre n+1");
			template.setParameter("numbering", true);
			template.setParameter("showIcon", false);
			template.setParameter("alternativeText", "");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext); 

	      // Notes are read from the sequence diagram passed as root, not from its interaction.
	      produceScenarioDescriptionSection(root, rootIndex, rootCount, iterationContext);
	      // The diagram follows its notes inside the same section.
	      produceScenarioDiagramCaption(root, rootIndex, rootCount, iterationContext);
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_2_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_2_1_1_1_1: Future node of type foreach with name 'Description'.
	 */
	private void produceScenarioDescriptionSection(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Finds the diagram's "description" notes and produces one "Texte" paragraph per kept
		// note.
		try {
			/* Initialize activation node */
	      NodeInstance template = new NodeInstance();
	      /* Set name of the node type class */
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			/* Set the context object */
			template.setContext(activationContext);
			/* Set the input metaclass */
			template.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			/* Set the output metaclass */
			template.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
			template.setParameter("noteName", "description");
			template.setParameter("sort", false);
			template.setParameter("sequenceMode", true);
	      /* Retrieve behavior object */
			INavigationBehavior behavior = (INavigationBehavior)template.getNodeType().getNodeBehavior();
			/* Retrieve viewable */
			 AbstractList<IElement> viewables = behavior.navigate(template, root, rootIndex, rootCount, iterationContext);
			// Filter viewables
			 filterNodoc(viewables);
			/* Iterates through the viewable */
			for (int viewableIndex = 0; viewableIndex < viewables.size(); viewableIndex++) {
				// create new context
				IterationContext viewContext = new IterationContext(viewables.get(viewableIndex));
				// The note's context sits above the diagram's for the length of one paragraph.
				iterationContext.addContext(viewContext);

				// Each kept note is passed with its index among the kept notes.
				produceScenarioDescriptionItem(viewables.get(viewableIndex), viewableIndex, viewables.size(), iterationContext);
				// remove local context
				iterationContext.removeContext();
			}
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_2_1_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_2_1_1_1_1_1: Paragraphe 'Texte'.
	 */
	private void produceScenarioDescriptionItem(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// "$Content" paragraph in "Texte" for one scenario description note.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			template.setContext(activationContext);
			template.setParameter("text", "$Content");
			template.setParameter("paragraphStyle", "Texte");
			template.setParameter("characterStyle", "Policepardfaut");
			template.setParameter("removeEmptyParagraph", false);
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_2_1_1_1_1_1", "UseCases", e.getLocalizedMessage());
     }
	}

	/**
	 * Produce node 6_2_1_1_1_2: Diagram with caption ': $Name'.
	 */
	private void produceScenarioDiagramCaption(IElement root, int rootIndex, int rootCount, IterationContext iterationContext) throws TemplateNodeException {
		// Places the sequence diagram passed as root with the caption ": $Name", using the same
		// settings as the use-case diagram node.
		try {
			/* Initialize template node */
	      NodeInstance template = new NodeInstance();
	      template.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			template.setContext(activationContext);
			template.setParameter("paragraphStyle", "Normal");
			// Same caption text as node "4_1_1_2"; only the diagram passed as root differs.
			template.setParameter("caption", ": $Name");
	      /* Get behavior object */
	      IProductionBehavior behavior = (IProductionBehavior) template.getNodeType().getNodeBehavior();
	      /* The behavior performs the beginning of production */
	      behavior.beginProduction(template, root, rootIndex, rootCount, iterationContext);  
	      if (behavior.endProduction(template, iterationContext)){
	    	  	activationContext.incrementProductionCount();
	      }
     
     } catch (TemplateNodeException e) {
       throw e;
     } catch (Exception e) {
         logger.debug(e);
         throw new TemplateNodeException("6_2_1_1_2", "UseCases", e.getLocalizedMessage());
     }
	}
}
