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
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.FileInsertionNode.FileInsertionType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class Book implements ITemplate
{

    /** Activation context for this template */
    private ActivationContext activationContext;

    /** Logger */
    private Logger logger;

    /**
     * register all nodes we will use.
     *
     * Each node type is registered with the NodeManager through a new NodeInstance.
     *
     */
    private void loadAllNodes ()
    {
        // RootType and FileInsertionType are later referred to only by class-name strings in
        // activate and insertFile, and both are registered here. This method runs from the
        // constructor, so it has already run before any activate call.
        NodeManager nodeManager = NodeManager.getInstance();
        AbstractList<INodeType> al = new ArrayList<INodeType> ();

        al.add(new RootType());
        al.add(new FileInsertionType());
        al.add(new DummyNodeType());

        for (INodeType nodeType : al)
        {
        	nodeManager.registerNode(new NodeInstance(nodeType));
        }
    }

    /**
     * Filter Nodoc
     *
     * @param roots All model elements to filter
     */
    protected void filterNodoc(AbstractList<IElement> roots)
    {
        // Filter model elements which are not to be produced
        for (IElement currentElement : new ArrayList<IElement>(roots))
        {
            // The loop walks a copy, so removing from roots does not disturb iteration. Elements
            // that are not IModelElement are always kept. Each duplicate occurrence in the copy
            // triggers its own removal, so all copies of a nodoc element go.
            if ((currentElement instanceof IModelElement)
                    && ((IModelElement)currentElement).isStereotyped("nodoc"))
            {
                roots.remove(currentElement);
            }
        }

    }

    /*
     * Constructor
     */
    public Book ()
    {
    	// load all nodes for the generation
    	loadAllNodes ();

        // configure the template
        logger = DocumentPublisherLogger.getInstance();

        // create and initialize the activation context
        activationContext = new ActivationContext();
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Vendor"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The default is a string. activate takes its title level from its iTOCDepth argument and
        // does not read this parameter.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));

    }

    /**
     * Get the value of a parameter.
     *
     * @param iName The parameter name
     * @return The template parameter with passed name. null if the parameter doesn't exist.
     */
    @Override
	public TemplateParameter getParameter(String iName)
    {
         return activationContext.getParameter(iName);
    }

    /**
     * returns the whole set of template parameters.
     *
     * @return The template parameters.
     */
    public AbstractList<TemplateParameter> getParameters()
    {
        return activationContext.getParameters();
    }


    /**
     * Get description.
     *
     * @return The template description.
     */
    @Override
	public String getTemplateDescription()
    {
		// Lines here end with a bare carriage return, while the root node's description parameter
		// carries the same text with CR LF.
		String templateDescription ="";
		templateDescription += "Purpose: Assembly of documents or external files.\r";
		templateDescription += "Applies to: Documents, Artifacts\r";
		templateDescription += "\r";
		templateDescription += "Enables the assembly of different documents in order to build a more complex document. Ex.: combine \"Requirements\" with \"Dictionary\".";

		return templateDescription;
	}

    /**
     * Get template name.
     *
     * @return The template name.
     */
    @Override
	public String getTemplateName()
    {
        return "Book";
    }

    /**
     * Activates the template.
     *
     * @param baseFile The base file of the generation.
     * @param targetFile The target file of the generation.
     * @param iRootElements The set of model elements to consider for the production of the template.
     * @param iGenerationMode Switch between SINGLE and MULTI target.
     * @param iTargetFormat The format that will be generated.
     * @param iTOCDepth The title level given to each root element.
     * @param iDocumentContent The content of the document.
     * @param revisions The document revisions.
     * @return <code>true</code> once the production is completed.
     * @throws TemplateNodeException if production fails unexpectedly.
     */
    @Override
	public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> iRootElements, ITemplate.GenerationMode iGenerationMode, ITemplate.Target iTargetFormat, int iTOCDepth, AbstractList<ITemplate.DocumentContent> iDocumentContent, AbstractList<Revision> revisions)
        throws TemplateNodeException, FormatNotImplementedException

    {
        logger.info("Book activated at " + Calendar.getInstance().getTime());
        try
        {
			activationContext.setTargetFormat(iTargetFormat);
		    activationContext.setMode(iGenerationMode);
		    activationContext.setDocumentContent(iDocumentContent);
		    activationContext.setRevisions(revisions);

			// create the root element
			NodeInstance root = new NodeInstance();
			root.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			root.setContext(activationContext);
			root.setParameter("releaseNotes", "");
			root.setParameter("creationDate", 		"Thu Jul 10 15:14:45 CEST 2008");
			root.setParameter("description", 		"Purpose: Assembly of documents or external files.\r\n" +
														 "Applies to: Documents, Artifacts\r\n" +
														 "\r\n" +
														 "Enables the assembly of different documents in order to build a more complex document. Ex.: combine \"Requirements\" with \"Dictionary\".");
			// This is an opaque literal that is passed through unchanged. It is not rebuilt from
			// the parameters added in the constructor, so editing those does not update it.
			root.setParameter("templateparameters", 		"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			root.setParameter("modificationDate", 	"Tue Dec 20 13:45:47 CET 2011");
			root.setParameter("baseFile", "");
			root.setParameter("targetFile", "");
			root.setParameter("version", "");
			// These calls replace the empty values set just above, so the root node ends up with
			// the caller's target and base files.
			root.setParameter("targetFile", targetFile);
			root.setParameter("baseFile", baseFile);

			// get production size
			int size = iRootElements.size();

			// If the node type is not a RootBehavior, the ClassCastException lands in the generic
			// catch and surfaces as code "1".
			RootBehavior rootBehavior = (RootBehavior)root.getNodeType().getNodeBehavior();

			// iterate through elements
			for (int i = 0; i < size; i++)
			{
                // iteration context for the current element
                IterationContext operatorContext = new IterationContext(iRootElements.get (i));

                // The size is read once before the loop. With an empty list the loop is skipped,
                // but the root's endProduction still runs.
                IElement element = iRootElements.get(i);

                // title level taken from the TOC depth
                operatorContext.setParameter("titleLevel", iTOCDepth);

                // notify begin production
				rootBehavior.beginProduction(root, element, i, size, operatorContext);

				// produce current element
				produceElement(element, i, size, operatorContext);
			}

			// terminate production
			if (rootBehavior.endProduction (root, null))
			{
				// The count rises once per element whose insertion ends successfully and once more
				// here. For example, three successful elements raise it by 4.
				activationContext.incrementProductionCount();
			}

        }
        catch (TemplateNodeException tne)
        {
            // rethrow
            throw tne;
        }
        catch (Exception ex)
        {
            // The cause is logged only at debug level; the thrown exception keeps just its
            // localized message.
            logger.debug(ex);
            throw new TemplateNodeException("1", "Book", ex.getLocalizedMessage());
        }
        // This line is reached only without an exception. The method never returns false; failure
        // is always reported by throwing.
        logger.info("Book completed at" + Calendar.getInstance().getTime());
        return true;
    }

	/**
	 * Produce the current element by inserting its file.
	 *
	 * @param iCurrentElement	current model element
	 * @param iCurrentIndex		current index
	 * @param iSetSize			set size
	 * @param iOperatorContext	iteration context
	 *
	 * @throws TemplateNodeException
	 *
	 */
	private void produceElement(IElement iCurrentElement, int iCurrentIndex, int iSetSize, IterationContext iOperatorContext) throws TemplateNodeException
	{
        // This has the same wrapping rule as activate: node exceptions pass through, and anything
        // else becomes code "1".
        try
		{
			insertFile(iCurrentElement, iCurrentIndex, iSetSize, iOperatorContext);
		}
        catch (TemplateNodeException tne)
        {
            // rethrow
            throw tne;
        }
        catch (Exception ex)
        {
            this.logger.debug(ex);
            throw new TemplateNodeException("1", "Book", ex.getLocalizedMessage());
        }
	}

	/**
	 * Runs a file insertion node on the current element.
	 *
	 * @param iCurrentElement
	 * @param iCurrentIndex
	 * @param iSetSize
	 * @param iOperatorContext
	 * @throws TemplateNodeException
	 */
	private void insertFile(IElement iCurrentElement, int iCurrentIndex, int iSetSize, IterationContext iOperatorContext) throws TemplateNodeException
	{
        try
		{
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.FileInsertionNode.FileInsertionType");
			nodeInstance.setContext(activationContext);
			// Each element gets a new insertion node with "external" fixed to false.
			nodeInstance.setParameter("external", false);

			// get the behavior
			IProductionBehavior productionBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();

			// notify the new operation
			productionBehavior.beginProduction(nodeInstance, iCurrentElement, iCurrentIndex, iSetSize, iOperatorContext);

			// terminate production
			if (productionBehavior.endProduction (nodeInstance, iOperatorContext))
			{
				activationContext.incrementProductionCount();
			}
		}
        catch (TemplateNodeException tne)
        {
            // rethrow
            throw tne;
        }
        catch (Exception ex)
        {
            this.logger.debug(ex);
            // The distinct code "1_1" marks failures raised inside a single element's insertion.
            throw new TemplateNodeException("1_1", "Book", ex.getLocalizedMessage());
        }
	}
}
