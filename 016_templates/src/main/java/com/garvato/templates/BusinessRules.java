/*
 * Builds a business-rule document by running a fixed tree of generation nodes, written out as
 * code, over the model elements handed to activate. The constructor registers the node types and
 * fills a shared ActivationContext with template parameters. activate then drives a root node and
 * walks, method by method, from each element to its rule containers, their rules, and each rule's
 * notes, documents, diagrams, dependencies and property values. Each step makes a fresh
 * NodeInstance and either navigates to elements and recurses over them, or opens a production
 * node, runs its children and closes it. One IterationContext is passed through the whole walk.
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
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IPropertyValueSet;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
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
 * ITemplate implementation that keeps state between calls. activationContext is created once in
 * the constructor and reused by every activate call on the instance. Format, mode, content,
 * revisions and the production count left by one run therefore stay on it until the next run sets
 * them again. Each private step method below stands for one node of the template tree. Its name
 * says what it produces, and the code string it puts into a wrapped TemplateNodeException marks
 * where in the call chain a failure happened.
 */
public class BusinessRules implements ITemplate {
    /**
     * The one context handed to every NodeInstance through setContext. It holds the ten template
     * parameters set in the constructor and the format, mode, content and revisions set by
     * activate. It also holds the production count, which grows each time a node's endProduction
     * returns true.
     */
    private ActivationContext activationContext;
    /**
     * Fetched from DocumentPublisherLogger in the constructor. It logs the start and end of
     * activate at info level and logs each unexpected exception at debug level just before that
     * exception is wrapped into a TemplateNodeException.
     */
    private Logger logger;

    /**
     * Registers eighteen node types with the NodeManager singleton, each wrapped in its own
     * NodeInstance, in the order they are added below. The constructor runs this before any other
     * setup. The list includes every node type class name that the step methods pass to
     * setNodeTypeClass, so a step that starts using another node type needs that type added here
     * as well.
     */
    private void loadAllNodes() {
        NodeManager manager = NodeManager.getInstance();
        AbstractList<INodeType> nodes = new ArrayList<INodeType>();
        nodes.add(new RootType());
        nodes.add(new ReferenceType());
        nodes.add(new TableCellType());
        nodes.add(new SmartFinderType());
        nodes.add(new TableType());
        nodes.add(new DiagramType());
        nodes.add(new ParagraphType());
        nodes.add(new DummyNodeType());
        nodes.add(new ProcedureType());
        nodes.add(new SmartNavigationType());
        nodes.add(new ExternDocumentNavigationType());
        nodes.add(new ExternDocumentType());
        nodes.add(new CommaSeparatedListType());
        nodes.add(new SectionType());
        nodes.add(new NoteNavigationType());
        nodes.add(new NodeCallType());
        nodes.add(new FilterType());
        nodes.add(new CharacterType());
        // One NodeInstance wrapper is created per type and registered immediately, so registration
        // follows insertion order and nothing else is kept from the temporary list.
        for (INodeType node : nodes) {
            manager.registerNode(new NodeInstance(node));
        }
    }

    /**
     * Removes in place every element that is an IModelElement carrying the "nodoc" stereotype.
     * Elements of other IElement kinds are kept whatever they are. Every navigation result in this
     * class passes through here before its loop, so a nodoc element is skipped along with
     * everything this walk would only reach through it. Example: [A, B(nodoc), C] becomes [A, C].
     * The loop that follows then sees size 2 and hands children positions 0 of 2 and 1 of 2.
     * Because it is protected, a subclass can change the exclusion rule for all navigations in one
     * place.
     */
    protected void filterNodoc(AbstractList<IElement> collection) {
        // Iterates over a copy because removing from the same list inside a for-each loop would
        // throw ConcurrentModificationException. remove(Object) drops the first equal entry each
        // time. Since the copy lists every duplicate separately, each occurrence of a nodoc
        // element is removed, and an empty list simply stays empty.
        for (IElement element : new ArrayList<IElement>(collection)) {
            if (element instanceof IModelElement && ((IModelElement) element).isStereotyped("nodoc")) {
                collection.remove(element);
            }
        }
    }

    public BusinessRules() {
        loadAllNodes();
        logger = DocumentPublisherLogger.getInstance();
        activationContext = new ActivationContext();
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // Like the other nine values, the depth is stored as a string, not a number. Anything
        // reading it gets "3" until a caller changes the parameter.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Delegates to the shared context. What is returned for a name that is not among the ten
     * registered in the constructor depends on ActivationContext.
     */
    public TemplateParameter getParameter(String name) {
        return this.activationContext.getParameter(name);
    }
    /**
     * Returns whatever list the shared context holds. After construction that list contains the
     * ten parameters added in the constructor, in the order they were added.
     */
    public AbstractList<TemplateParameter> getParameters() {
        return this.activationContext.getParameters();
    }
    
    /**
     * Builds the same text that activate passes to the root node as its description parameter.
     * Here lines end in a bare carriage return, whereas the root node's copy uses carriage return
     * plus line feed. An edit to the wording has to be made in both places to keep them alike.
     */
    public String getTemplateDescription() {
        String s="";
        s+= "Purpose: Business rule analysis.\r";
        s+= "Applies to: Business rule containers\r";
        s+= "When: At the beginning of a project.\r";
        s+="\r";
        s+="Documents business rules.";
        return s;
    }
    /**
     * Also used as the template name in every TemplateNodeException this class creates, so the
     * name and the error reports stay consistent.
     */
    public String getTemplateName() {
        return "BusinessRules";
    }    
    /**
     * Runs one whole generation. It stores format, mode, content and revisions on the shared
     * context, then configures a root node. For each element of docElements, in list order, it
     * begins the root node and renders that element's rule containers. The root node is ended once
     * after the loop. It returns true whenever it gets to the end. Any failure leaves as a
     * TemplateNodeException, either the original one from a deeper step or one wrapping another
     * exception with code "1".
     */
    public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> docElements,  GenerationMode generationMode, Target targetFormat, int titleLevel, AbstractList<DocumentContent> docContent, AbstractList<Revision> revisions) 
        throws TemplateNodeException, FormatNotImplementedException {
        // Logged with the current time at info level so that the start and end lines of a run can
        // be paired in the log.
        logger.info("BusinessRules activated at " + Calendar.getInstance().getTime());
        
        try { 
            // These four setters overwrite whatever an earlier activate left on the long-lived
            // context. The parameters set in the constructor are not touched here.
            activationContext.setTargetFormat(targetFormat);
            activationContext.setMode(generationMode);
            activationContext.setDocumentContent(docContent);
            activationContext.setRevisions(revisions);
            
            NodeInstance currentNodeInstance = null;
             
            // The root node is identified only by its class name string. Like every other node in
            // the class, it is bound to the shared activation context before it is used.
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
                currentNodeInstance.setContext(activationContext);
                // Template metadata is stored as plain root-node parameters. The
                // templateparameters value is an opaque string passed to the node exactly as
                // written. These values do not influence the navigation performed by the step
                // methods below.
                currentNodeInstance.setParameter("releaseNotes","");
                currentNodeInstance.setParameter("creationDate","Fri Feb 29 11:03:18 CET 2008");
                currentNodeInstance.setParameter("description","Purpose: Business rule analysis.\r\nApplies to: Business rule containers\r\nWhen: At the beginning of a project.\r\n\r\nDocuments business rules.");
                currentNodeInstance.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
                currentNodeInstance.setParameter("modificationDate","Thu Dec 22 16:42:01 CET 2011");
                currentNodeInstance.setParameter("baseFile","");
                currentNodeInstance.setParameter("targetFile","");
                currentNodeInstance.setParameter("version","1.0.0");
             
			// Replaces the empty baseFile and targetFile set a few lines above with the caller's
			// paths. The earlier empty values take effect only if this line is removed.
			currentNodeInstance.setParameter("targetFile", targetFile);currentNodeInstance.setParameter("baseFile", baseFile);
            
            // Activate for each element
            int size = docElements.size();			
			// The behavior is looked up once and reused for every element. beginProduction
			// therefore runs size times on the same node instance, while endProduction runs only
			// once, after the loop.
			RootBehavior behavior = (RootBehavior) currentNodeInstance.<RootType>getNodeType().getNodeBehavior();
			// Activate for each element fourni par l'utilisateur lors du paramétrage de la trame
			for (int loop = 0; loop < size; loop++) {
                
				// Each top-level element gets its own IterationContext. Every step method called
				// for that element receives this same object and pushes its own child contexts
				// onto it while it recurses.
				IterationContext iterationContext = new IterationContext(docElements.get(loop));								
				
				IElement docElement = docElements.get(loop);
				
				// Stored before the root node begins. The root node and every nested node reached
				// through this context can then read the title level the caller chose. The value
				// is set again on each new context, one per element.
				iterationContext.setParameter("titleLevel", titleLevel);

			    // Execute root node
				behavior.beginProduction(currentNodeInstance, docElement, loop, size, iterationContext);
				
				// Runs after the root node has begun for this element. The loop index and size are
				// passed down so child nodes know the element's position, for example 1 and 3 for
				// the second of three elements.
				this.processElement(docElement,loop, size, iterationContext);				
			}
			
			// Called once, after all elements, with a null iteration context. With an empty
			// docElements the loop body never runs, yet the root node is still ended here, and the
			// count still grows if endProduction returns true.
			if(behavior.endProduction(currentNodeInstance, null)) {
				// Each production step in the class follows this pattern: the shared count grows
				// by one only when that node's endProduction reports true.
				activationContext.incrementProductionCount();	                
			}
            
        } catch (TemplateNodeException te) {
            // Template exceptions from deeper steps pass through unchanged and keep the code of
            // the step that raised them, so the innermost code reaches the caller.
            throw te;
        } catch (Exception e) {
            // Any other exception is logged at debug level and replaced by a TemplateNodeException
            // with code "1". Only its localized message goes into the new exception, so the
            // original stack trace appears only in the debug log.
            logger.debug(e);
            throw new TemplateNodeException("1", "BusinessRules", e.getLocalizedMessage());
        }
        // Reached only on success. A failed run logs its start line but no completion line.
        logger.info("BusinessRules completed at" + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Holds the root node's children for one top-level element. It forwards the element, its
     * position and the shared iteration context to processRuleContainers. Its own catch block uses
     * code "1", the same code as activate, so a wrapped failure here looks like a failure in
     * activate.
     */
    private void processElement(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 

            // Execute RootNode's children nodes
            processRuleContainers(element,_element_index,_element_count,iterationContext);
          
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the rule containers reachable from a top-level element and renders each one in three
     * steps. First come its rule sections via processRule, then the rule sections of the
     * containers that addRuleContainerIndexEntries finds from it, then an index section. The
     * FilterNode is set to take and return IRequirementContainer, with input stereotype
     * "business_rule_container", an empty name filter and sorting off, so containers keep the
     * order the filter returns.
     */
    private void processRuleContainers(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirementContainer.class);
                currentNodeInstance.setOutputMetaclass(IRequirementContainer.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("nameFilter","");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("parentFilterStereotype","None");
                currentNodeInstance.setParameter("inputStereotype","business_rule_container");
             
            // The navigation starts from the top-level element and returns a list of model
            // elements. The list is pruned of nodoc elements in place before the loop reads its
            // size.
            AbstractList<IElement> navigationResult_1 = ((INavigationBehavior)currentNodeInstance.<FilterType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_1);
			
            
            // for each element located on current path		
           for (int navLoop_1 = 0; navLoop_1 < navigationResult_1.size(); navLoop_1++) {
                 // A child context for the current container is pushed before the three calls and
                 // popped after them. During those calls the container is the innermost context,
                 // so the pop must stay after the last of the three.
                 IterationContext _iterationContext_1 =  new IterationContext( navigationResult_1.get(navLoop_1));
                 iterationContext.addContext( _iterationContext_1);                 
                
                 // The order of these three calls is the order in the document. First come this
                 // container's own rule sections, then those of the containers found from it, then
                 // the index.
                 processRule(navigationResult_1.get( navLoop_1), navLoop_1, navigationResult_1.size(), iterationContext);
								
				addRuleContainerIndexEntries(navigationResult_1.get( navLoop_1), navLoop_1, navigationResult_1.size(), iterationContext);				 
								
				// The index for a container is written after every rule section produced for it,
				// so the index comes after the rules it lists.
				produceIndexSection(navigationResult_1.get( navLoop_1), navLoop_1, navigationResult_1.size(), iterationContext);
				
                // If one of the calls above throws, this pop is skipped. The exception then
                // propagates out of activate, so the run ends there.
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Uses a SmartFinder that takes and returns IRequirementContainer, with output stereotype
     * "business_rule_container", input stereotype "None" and sorting off. Each container it
     * returns is rendered through processRule and so gets a full rule section. Nothing in this
     * method writes index content itself. The rule index comes from produceIndexSection.
     */
    private void addRuleContainerIndexEntries(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirementContainer.class);
                currentNodeInstance.setOutputMetaclass(IRequirementContainer.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","business_rule_container");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("parentFilterStereotype","None");
                currentNodeInstance.setParameter("inputStereotype","None");
             
            // Here the stereotype goes on the output side ("business_rule_container") and the
            // input side is "None". processRuleContainers does the opposite with its FilterNode.
            AbstractList<IElement> navigationResult_2 = ((INavigationBehavior)currentNodeInstance.<SmartFinderType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_2);
			
            
            // for each element located on current path		
           for (int navLoop_2 = 0; navLoop_2 < navigationResult_2.size(); navLoop_2++) {
                 // Pushes the found container as the innermost context for processRule and pops it
                 // afterwards, keeping pushes and pops paired.
                 IterationContext _iterationContext_2 =  new IterationContext( navigationResult_2.get(navLoop_2));
                 iterationContext.addContext( _iterationContext_2);                 
                
                 // Containers found here get only processRule, with no separate index section.
                 // Their rules are listed in the index of the container being processed only if
                 // produceRuleIndex reaches them from it.
                 processRule(navigationResult_2.get( navLoop_2), navLoop_2, navigationResult_2.size(), iterationContext);
								
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a section titled "Index of business rules" on a new page, in style "Titre n",
     * numbered, with removeEmptySection true. It then writes the intro paragraph and the rule
     * index before closing the section. The two child calls sit between beginProduction and
     * endProduction so that their output is produced while the section is open.
     */
    private void produceIndexSection(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("startOnNewPage",true);
                currentNodeInstance.setParameter("text","Index of business rules");
                currentNodeInstance.setParameter("removeEmptySection",true);
                currentNodeInstance.setParameter("sectionStyle","Titre n");
                currentNodeInstance.setParameter("numbering",true);
                currentNodeInstance.setParameter("showIcon",false);
                currentNodeInstance.setParameter("alternativeText","");
             
            // SectionType's behavior is used through IProductionBehavior, the begin/end interface
            // shared by every production step here. Navigation steps instead cast to
            // INavigationBehavior and call navigate.
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<SectionType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            produceIndexIntro(element,_element_index,_element_count,iterationContext);
             
            produceRuleIndex(element,_element_index,_element_count,iterationContext);
            // endProduction runs after both children, and its boolean result decides whether the
            // shared production count grows.
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one fixed paragraph, in style "Texte" with character style "Policepardfaut", that
     * introduces the index. No child step runs between begin and end, so the paragraph holds only
     * this literal text. removeEmptyParagraph is false.
     */
    private void produceIndexIntro(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","This section provides an alphabetical index of business rules described in the previous sections of this document. Each business rule is provided as a direct link to its detailed description.");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_3_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the rules for the index. A SmartFinder goes from the container to IRequirement
     * elements stereotyped "business_rule", with sort set to true. This is the only navigation in
     * the class with sorting on; every other one passes false, so only the index is ordered by the
     * finder. Each rule that remains after nodoc filtering becomes one index entry.
     */
    private void produceRuleIndex(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirementContainer.class);
                currentNodeInstance.setOutputMetaclass(IRequirement.class);
                currentNodeInstance.setParameter("sort",true);
                currentNodeInstance.setParameter("outputStereotype","business_rule");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("parentFilterStereotype","None");
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_3 = ((INavigationBehavior)currentNodeInstance.<SmartFinderType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_3);
			
            
            // for each element located on current path		
           for (int navLoop_3 = 0; navLoop_3 < navigationResult_3.size(); navLoop_3++) {
                 // The rule becomes the innermost context while its entry is produced, and it is
                 // popped right after.
                 IterationContext _iterationContext_3 =  new IterationContext( navigationResult_3.get(navLoop_3));
                 iterationContext.addContext( _iterationContext_3);                 
                
                 // The position and total passed on are the rule's place within the sorted,
                 // filtered list, for example 0 and 5 for the first of five rules.
                 produceRuleIndexEntry(navigationResult_3.get( navLoop_3), navLoop_3, navigationResult_3.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_3_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a paragraph in style "Sansinterligne" with empty text and places a reference to the
     * rule inside it. Because that reference is the paragraph's only child, each rule in the index
     * gets exactly one paragraph.
     */
    private void produceRuleIndexEntry(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Sansinterligne");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            produceRuleIndexName(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_3_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * A ReferenceNode with text "$Name", taking the rule as its element. It is the only
     * ReferenceNode the class builds. The only node with bookmarking switched on is the rule-name
     * paragraph in produceRelatedRuleName, which shows the same "$Name" placeholder.
     */
    private void produceRuleIndexName(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Name");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ReferenceType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_3_2_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Entry point for one rule container, delegating to produceRuleSection. It is reached both for
     * containers from processRuleContainers and for containers from addRuleContainerIndexEntries.
     * Failures other than template exceptions are wrapped with code "2".
     */
    private void processRule(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 

            // Execute the procedure's children nodes
            produceRuleSection(element,_element_index,_element_count,iterationContext);
          
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section on a new page, in style "Titre n", titled with the container's
     * "$Name" and with removeEmptySection true. Inside it runs the description sub-section and
     * then the rule-list section. The first uses style "Titre n+1"; the second uses "Titre n" like
     * this section.
     */
    private void produceRuleSection(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("startOnNewPage",true);
                currentNodeInstance.setParameter("text","$Name");
                currentNodeInstance.setParameter("removeEmptySection",true);
                currentNodeInstance.setParameter("sectionStyle","Titre n");
                currentNodeInstance.setParameter("numbering",true);
                currentNodeInstance.setParameter("showIcon",false);
                currentNodeInstance.setParameter("alternativeText","");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<SectionType>getNodeType().getNodeBehavior();
            // Begins before the two children so that their output is produced while this section
            // is open. endProduction follows them for the same reason.
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            produceDescriptionSection(element,_element_index,_element_count,iterationContext);
             
            produceRelatedRulesSection(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Sub-section titled "Description", in style "Titre n+1", numbered and not on a new page. It
     * holds four parts in this order: the container's own text, its notes named "description", its
     * external documents named "description", and its diagrams. removeEmptySection is true.
     */
    private void produceDescriptionSection(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("startOnNewPage",false);
                currentNodeInstance.setParameter("text","Description");
                currentNodeInstance.setParameter("removeEmptySection",true);
                currentNodeInstance.setParameter("sectionStyle","Titre n+1");
                currentNodeInstance.setParameter("numbering",true);
                currentNodeInstance.setParameter("showIcon",false);
                currentNodeInstance.setParameter("alternativeText","");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<SectionType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // The order of these four calls is the order of the output, so reordering them
            // reorders the sub-section.
            produceDescriptionText(element,_element_index,_element_count,iterationContext);
             
            produceDescriptionNotes(element,_element_index,_element_count,iterationContext);
             
            produceDescriptionExternDocs(element,_element_index,_element_count,iterationContext);
             
            produceDescriptionDiagrams(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with the placeholder "$Text", in style "Texte" and character style
     * "Policepardfaut", taking the container itself as its element. removeEmptyParagraph is false,
     * and no child step runs inside it.
     */
    private void produceDescriptionText(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Text");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the container, typed here as IModelElement, to its INote elements named
     * "description", with sorting off. Each note left after nodoc filtering gets one paragraph via
     * produceDescriptionNoteContent.
     */
    private void produceDescriptionNotes(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IModelElement.class);
                currentNodeInstance.setOutputMetaclass(INote.class);
                currentNodeInstance.setParameter("noteName","description");
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("sequenceMode",true);
             
            AbstractList<IElement> navigationResult_4 = ((INavigationBehavior)currentNodeInstance.<NoteNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_4);
			
            
            // for each element located on current path		
           for (int navLoop_4 = 0; navLoop_4 < navigationResult_4.size(); navLoop_4++) {
                 IterationContext _iterationContext_4 =  new IterationContext( navigationResult_4.get(navLoop_4));
                 // Each note is pushed as the innermost context while its paragraph is produced,
                 // and it is popped right after.
                 iterationContext.addContext( _iterationContext_4);                 
                
                 // The note itself, not the container, is passed as the element, so the content
                 // paragraph below works from the note.
                 produceDescriptionNoteContent(navigationResult_4.get( navLoop_4), navLoop_4, navigationResult_4.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with the placeholder "$Content", in style "Texte", taking a note as its element.
     * removeEmptyParagraph is false. No child step runs between begin and end.
     */
    private void produceDescriptionNoteContent(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Content");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the container's IExternDocument elements named "description", with sorting off, and
     * emits one ExternDocument node for each. The input metaclass is IRequirementContainer here;
     * the rule-level counterpart, produceRelatedRuleExternDocs, uses IRequirement.
     */
    private void produceDescriptionExternDocs(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirementContainer.class);
                currentNodeInstance.setOutputMetaclass(IExternDocument.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("externDocName","description");
                currentNodeInstance.setParameter("sequenceMode",true);
             
            AbstractList<IElement> navigationResult_5 = ((INavigationBehavior)currentNodeInstance.<ExternDocumentNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_5);
			
            
            // for each element located on current path		
           for (int navLoop_5 = 0; navLoop_5 < navigationResult_5.size(); navLoop_5++) {
                 IterationContext _iterationContext_5 =  new IterationContext( navigationResult_5.get(navLoop_5));
                 // Each document is the innermost context only while its own node is produced.
                 iterationContext.addContext( _iterationContext_5);                 
                
                 produceExternDocEntry(navigationResult_5.get( navLoop_5), navLoop_5, navigationResult_5.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Only the shared context is set on this ExternDocument node, with no other parameters. The
     * external document element passed in is all it receives besides the iteration context.
     */
    private void produceExternDocEntry(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
                currentNodeInstance.setContext(activationContext);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ExternDocumentType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_3_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "product" relation from the container to IStaticDiagram elements stereotyped
     * "business_rule_diagram", with input stereotype "None" and sorting off. For each diagram it
     * writes the diagram with its caption, then the diagram's description notes, then an empty
     * spacer paragraph, in that order.
     */
    private void produceDescriptionDiagrams(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirementContainer.class);
                currentNodeInstance.setOutputMetaclass(IStaticDiagram.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","business_rule_diagram");
                currentNodeInstance.setParameter("relation","product");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_6 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_6);
			
            
            // for each element located on current path		
           for (int navLoop_6 = 0; navLoop_6 < navigationResult_6.size(); navLoop_6++) {
                 IterationContext _iterationContext_6 =  new IterationContext( navigationResult_6.get(navLoop_6));
                 // The diagram stays the innermost context across all three calls and is popped
                 // only after the spacer.
                 iterationContext.addContext( _iterationContext_6);                 
                
                 produceDiagramCaption(navigationResult_6.get( navLoop_6), navLoop_6, navigationResult_6.size(), iterationContext);
				
				 // The notes step receives the diagram as its element, so it looks for notes
				 // attached to the diagram, not to the container.
				 produceDiagramNotes(navigationResult_6.get( navLoop_6), navLoop_6, navigationResult_6.size(), iterationContext);
								
				produceDiagramSpacer(navigationResult_6.get( navLoop_6), navLoop_6, navigationResult_6.size(), iterationContext);
				
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * DiagramNode with paragraph style "Texte" and caption "$Name", taking a diagram as its
     * element. No child step runs between begin and end.
     */
    private void produceDiagramCaption(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("caption","$Name");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<DiagramType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * The same note navigation as produceDescriptionNotes, with IModelElement in, INote out and
     * the note name "description", but applied to a diagram.
     */
    private void produceDiagramNotes(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IModelElement.class);
                currentNodeInstance.setOutputMetaclass(INote.class);
                currentNodeInstance.setParameter("noteName","description");
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("sequenceMode",true);
             
            AbstractList<IElement> navigationResult_7 = ((INavigationBehavior)currentNodeInstance.<NoteNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_7);
			
            
            // for each element located on current path		
           for (int navLoop_7 = 0; navLoop_7 < navigationResult_7.size(); navLoop_7++) {
                 IterationContext _iterationContext_7 =  new IterationContext( navigationResult_7.get(navLoop_7));
                 iterationContext.addContext( _iterationContext_7);                 
                
                 // Each note of the diagram gets its own content paragraph, with the note as the
                 // innermost context.
                 produceDiagramNoteContent(navigationResult_7.get( navLoop_7), navLoop_7, navigationResult_7.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with the placeholder "$Content", in style "Texte", taking a diagram's note as its
     * element. removeEmptyParagraph is false.
     */
    private void produceDiagramNoteContent(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Content");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with empty text, paragraph style "Normal" and character style "None", written
     * after each diagram's notes. Its removeEmptyParagraph flag is false, whereas the four
     * dependency paragraphs set it to true.
     */
    private void produceDiagramSpacer(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Normal");
                currentNodeInstance.setParameter("characterStyle","None");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Section titled "List of business rules", in style "Titre n", numbered, not on a new page,
     * with removeEmptySection true. Inside it, produceRelatedRules renders every rule that the
     * navigation finds in the container.
     */
    private void produceRelatedRulesSection(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("startOnNewPage",false);
                currentNodeInstance.setParameter("text","List of business rules");
                currentNodeInstance.setParameter("removeEmptySection",true);
                currentNodeInstance.setParameter("sectionStyle","Titre n");
                currentNodeInstance.setParameter("numbering",true);
                currentNodeInstance.setParameter("showIcon",false);
                currentNodeInstance.setParameter("alternativeText","");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<SectionType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // Runs while the section is open, so every rule written below belongs to this section.
            produceRelatedRules(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows the "Owned" relation from the container to IRequirement elements stereotyped
     * "business_rule", in returned order since sorting is off. For each rule it runs eight steps:
     * name, dependencies, text, notes, description documents, "business_rule" documents, diagrams
     * and the property table. The call order is the order the parts appear under a rule. For
     * example, dependency lines come between the rule's name and its text.
     */
    private void produceRelatedRules(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirementContainer.class);
                currentNodeInstance.setOutputMetaclass(IRequirement.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","business_rule");
                currentNodeInstance.setParameter("relation","Owned");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_8 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_8);
			
            
            // for each element located on current path		
           for (int navLoop_8 = 0; navLoop_8 < navigationResult_8.size(); navLoop_8++) {
                 IterationContext _iterationContext_8 =  new IterationContext( navigationResult_8.get(navLoop_8));
                 // The rule is pushed before its eight steps and popped after the last one, so
                 // each step sees the rule as the innermost context.
                 iterationContext.addContext( _iterationContext_8);                 
                
                 produceRelatedRuleName(navigationResult_8.get( navLoop_8), navLoop_8, navigationResult_8.size(), iterationContext);
				
				// The dependency blocks come right after the name, before the rule's text.
				produceDependencies(navigationResult_8.get( navLoop_8), navLoop_8, navigationResult_8.size(), iterationContext);
								
				produceRelatedRuleText(navigationResult_8.get( navLoop_8), navLoop_8, navigationResult_8.size(), iterationContext);
								
				produceRelatedRuleNotes(navigationResult_8.get( navLoop_8), navLoop_8, navigationResult_8.size(), iterationContext);
								
				produceRelatedRuleExternDocs(navigationResult_8.get( navLoop_8), navLoop_8, navigationResult_8.size(), iterationContext);
								
				// This step repeats the external-document lookup with the name "business_rule"
				// instead of "description", so two separate groups of documents can follow a rule.
				produceRelatedRuleExternDocRefs(navigationResult_8.get( navLoop_8), navLoop_8, navigationResult_8.size(), iterationContext);
								
				produceRelatedRuleDiagrams(navigationResult_8.get( navLoop_8), navLoop_8, navigationResult_8.size(), iterationContext);
								
				// The property table is always the last part under a rule. Its steps use failure
				// codes that start with "3".
				produceProperties(navigationResult_8.get( navLoop_8), navLoop_8, navigationResult_8.size(), iterationContext);				 
				
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph in style "Soustitre" showing the rule's "$Name", with character style
     * "Policepardfaut". setBookmark(true) is set here and nowhere else in the class. The call
     * comes before beginProduction, so the flag is already on the instance when production starts.
     */
    private void produceRelatedRuleName(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setBookmark(true);
                currentNodeInstance.setParameter("text","$Name");
                currentNodeInstance.setParameter("paragraphStyle","Soustitre");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with the placeholder "$Text" for the rule, in style "Paragraphedeliste". The
     * container's own text paragraph uses "Texte" instead. removeEmptyParagraph is false.
     */
    private void produceRelatedRuleText(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Text");
                currentNodeInstance.setParameter("paragraphStyle","Paragraphedeliste");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Note navigation from the rule, with IModelElement in, INote out and note name "description",
     * sorting off. Each note gets one content paragraph.
     */
    private void produceRelatedRuleNotes(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IModelElement.class);
                currentNodeInstance.setOutputMetaclass(INote.class);
                currentNodeInstance.setParameter("noteName","description");
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("sequenceMode",true);
             
            AbstractList<IElement> navigationResult_9 = ((INavigationBehavior)currentNodeInstance.<NoteNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_9);
			
            
            // for each element located on current path		
           for (int navLoop_9 = 0; navLoop_9 < navigationResult_9.size(); navLoop_9++) {
                 IterationContext _iterationContext_9 =  new IterationContext( navigationResult_9.get(navLoop_9));
                 // Each rule note is the innermost context only while its paragraph is produced.
                 iterationContext.addContext( _iterationContext_9);                 
                
                 produceRelatedRuleNoteContent(navigationResult_9.get( navLoop_9), navLoop_9, navigationResult_9.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_4", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with the placeholder "$Content", in style "Texte", taking a rule's note as its
     * element. removeEmptyParagraph is false.
     */
    private void produceRelatedRuleNoteContent(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Content");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_4_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the rule's IExternDocument elements named "description", with IRequirement as input
     * metaclass and sorting off. Each one gets an ExternDocument node.
     */
    private void produceRelatedRuleExternDocs(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirement.class);
                currentNodeInstance.setOutputMetaclass(IExternDocument.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("externDocName","description");
                currentNodeInstance.setParameter("sequenceMode",true);
             
            AbstractList<IElement> navigationResult_10 = ((INavigationBehavior)currentNodeInstance.<ExternDocumentNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_10);
			
            
            // for each element located on current path		
           for (int navLoop_10 = 0; navLoop_10 < navigationResult_10.size(); navLoop_10++) {
                 IterationContext _iterationContext_10 =  new IterationContext( navigationResult_10.get(navLoop_10));
                 // The document is pushed for its node and popped right after.
                 iterationContext.addContext( _iterationContext_10);                 
                
                 produceRelatedRuleExternDocEntry(navigationResult_10.get( navLoop_10), navLoop_10, navigationResult_10.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_5", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * ExternDocument node configured only with the shared context. It receives a rule's
     * "description" document as its element.
     */
    private void produceRelatedRuleExternDocEntry(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
                currentNodeInstance.setContext(activationContext);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ExternDocumentType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_5_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Same navigation as produceRelatedRuleExternDocs except that the document name is
     * "business_rule". Documents with either name are written under the rule, description
     * documents first.
     */
    private void produceRelatedRuleExternDocRefs(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirement.class);
                currentNodeInstance.setOutputMetaclass(IExternDocument.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("externDocName","business_rule");
                currentNodeInstance.setParameter("sequenceMode",true);
             
            AbstractList<IElement> navigationResult_11 = ((INavigationBehavior)currentNodeInstance.<ExternDocumentNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_11);
			
            
            // for each element located on current path		
           for (int navLoop_11 = 0; navLoop_11 < navigationResult_11.size(); navLoop_11++) {
                 IterationContext _iterationContext_11 =  new IterationContext( navigationResult_11.get(navLoop_11));
                 // The document is the innermost context only while its own node is produced.
                 iterationContext.addContext( _iterationContext_11);                 
                
                 produceRelatedRuleExternDocRef(navigationResult_11.get( navLoop_11), navLoop_11, navigationResult_11.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_6", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * ExternDocument node configured only with the shared context. It receives a rule's
     * "business_rule" document as its element.
     */
    private void produceRelatedRuleExternDocRef(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
                currentNodeInstance.setContext(activationContext);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ExternDocumentType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_6_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "product" from the rule to IStaticDiagram elements stereotyped
     * "business_rule_diagram", sorting off. Each diagram is written with its caption, its
     * description notes and a trailing empty paragraph, mirroring produceDescriptionDiagrams at
     * the container level.
     */
    private void produceRelatedRuleDiagrams(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirement.class);
                currentNodeInstance.setOutputMetaclass(IStaticDiagram.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","business_rule_diagram");
                currentNodeInstance.setParameter("relation","product");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_12 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_12);
			
            
            // for each element located on current path		
           for (int navLoop_12 = 0; navLoop_12 < navigationResult_12.size(); navLoop_12++) {
                 IterationContext _iterationContext_12 =  new IterationContext( navigationResult_12.get(navLoop_12));
                 iterationContext.addContext( _iterationContext_12);                 
                
                 // The three calls share the diagram as element and as innermost context, and
                 // their order is the output order.
                 produceRelatedDiagramCaption(navigationResult_12.get( navLoop_12), navLoop_12, navigationResult_12.size(), iterationContext);
				
				 produceRelatedDiagramNotes(navigationResult_12.get( navLoop_12), navLoop_12, navigationResult_12.size(), iterationContext);
								
				produceRelatedDiagramSpacer(navigationResult_12.get( navLoop_12), navLoop_12, navigationResult_12.size(), iterationContext);
				
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_7", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * DiagramNode with paragraph style "Texte" and caption "$Name", taking a rule's diagram as its
     * element.
     */
    private void produceRelatedDiagramCaption(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("caption","$Name");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<DiagramType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_7_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Note navigation applied to a rule's diagram, with note name "description", IModelElement in
     * and INote out, sorting off.
     */
    private void produceRelatedDiagramNotes(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IModelElement.class);
                currentNodeInstance.setOutputMetaclass(INote.class);
                currentNodeInstance.setParameter("noteName","description");
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("sequenceMode",true);
             
            AbstractList<IElement> navigationResult_13 = ((INavigationBehavior)currentNodeInstance.<NoteNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_13);
			
            
            // for each element located on current path		
           for (int navLoop_13 = 0; navLoop_13 < navigationResult_13.size(); navLoop_13++) {
                 IterationContext _iterationContext_13 =  new IterationContext( navigationResult_13.get(navLoop_13));
                 // Each diagram note becomes the innermost context for its paragraph.
                 iterationContext.addContext( _iterationContext_13);                 
                
                 produceRelatedDiagramNoteContent(navigationResult_13.get( navLoop_13), navLoop_13, navigationResult_13.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_7_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with the placeholder "$Content", in style "Texte", taking a diagram note as its
     * element. removeEmptyParagraph is false.
     */
    private void produceRelatedDiagramNoteContent(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Content");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","Policepardfaut");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_7_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Empty paragraph in style "Normal" with character style "None", written after each of a
     * rule's diagrams. removeEmptyParagraph is false.
     */
    private void produceRelatedDiagramSpacer(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Normal");
                currentNodeInstance.setParameter("characterStyle","None");
                currentNodeInstance.setParameter("removeEmptyParagraph",false);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1_7_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Grouping step for a rule's properties that only calls produceRulePropertiesTable. Failures
     * other than template exceptions are wrapped with code "3".
     */
    private void produceProperties(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 

            // Execute the procedure's children nodes
            produceRulePropertiesTable(element,_element_index,_element_count,iterationContext);
           
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a table with a header row, centered, in style "TrameclaireAccent1", horizontal true,
     * nbLines 2 and an empty caption. Header titles 0 and 1 read "Property" and "Value";
     * headerTitle2 to headerTitle49 are set to empty strings. Rows come from
     * produceRulePropertyValues, which runs while the table is open.
     */
    private void produceRulePropertiesTable(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("headerTitle39","");
                currentNodeInstance.setParameter("headerTitle38","");
                currentNodeInstance.setParameter("headerTitle36","");
                currentNodeInstance.setParameter("headerTitle37","");
                currentNodeInstance.setParameter("headerTitle34","");
                currentNodeInstance.setParameter("headerTitle35","");
                currentNodeInstance.setParameter("headerTitle32","");
                currentNodeInstance.setParameter("tableWithHeader",true);
                currentNodeInstance.setParameter("headerTitle33","");
                currentNodeInstance.setParameter("headerTitle30","");
                currentNodeInstance.setParameter("headerTitle31","");
                currentNodeInstance.setParameter("headerAlignment","CENTER");
                currentNodeInstance.setParameter("tableStyle","TrameclaireAccent1");
                currentNodeInstance.setParameter("headerTitle28","");
                currentNodeInstance.setParameter("headerTitle27","");
                currentNodeInstance.setParameter("headerTitle29","");
                currentNodeInstance.setParameter("headerTitle23","");
                currentNodeInstance.setParameter("headerTitle24","");
                currentNodeInstance.setParameter("headerTitle25","");
                currentNodeInstance.setParameter("headerTitle26","");
                currentNodeInstance.setParameter("headerTitle20","");
                currentNodeInstance.setParameter("horizontal",true);
                currentNodeInstance.setParameter("headerTitle21","");
                currentNodeInstance.setParameter("headerTitle22","");
                currentNodeInstance.setParameter("headerTitle19","");
                currentNodeInstance.setParameter("headerTitle18","");
                currentNodeInstance.setParameter("headerTitle17","");
                currentNodeInstance.setParameter("headerTitle16","");
                currentNodeInstance.setParameter("headerTitle10","");
                currentNodeInstance.setParameter("headerTitle11","");
                currentNodeInstance.setParameter("headerTitle14","");
                currentNodeInstance.setParameter("headerTitle15","");
                // Only headerTitle0 and headerTitle1 carry text. They match the columnIndex values
                // 0 and 1 used by the key cell and the value cell.
                currentNodeInstance.setParameter("headerTitle0","Property");
                currentNodeInstance.setParameter("headerTitle12","");
                currentNodeInstance.setParameter("headerTitle1","Value");
                currentNodeInstance.setParameter("headerTitle13","");
                currentNodeInstance.setParameter("headerTitle2","");
                currentNodeInstance.setParameter("headerTitle3","");
                currentNodeInstance.setParameter("headerTitle4","");
                currentNodeInstance.setParameter("headerTitle5","");
                currentNodeInstance.setParameter("headerTitle6","");
                currentNodeInstance.setParameter("headerTitle7","");
                currentNodeInstance.setParameter("headerTitle8","");
                currentNodeInstance.setParameter("headerTitle9","");
                currentNodeInstance.setParameter("headerTitle49","");
                currentNodeInstance.setParameter("nbLines",2);
                currentNodeInstance.setParameter("caption","");
                currentNodeInstance.setParameter("headerTitle40","");
                currentNodeInstance.setParameter("tableAlignment","CENTER");
                currentNodeInstance.setParameter("headerTitle42","");
                currentNodeInstance.setParameter("headerTitle41","");
                currentNodeInstance.setParameter("headerTitle44","");
                currentNodeInstance.setParameter("headerTitle43","");
                currentNodeInstance.setParameter("headerTitle46","");
                currentNodeInstance.setParameter("headerTitle45","");
                currentNodeInstance.setParameter("headerTitle48","");
                currentNodeInstance.setParameter("headerTitle47","");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<TableType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // Called between beginProduction and endProduction, so the cells are produced while
            // this table node is open.
            produceRulePropertyValues(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "Properties" from the rule to its IPropertyValueSet elements, with stereotype "None"
     * on both sides and sorting off. Each set is expanded into key/value cells by
     * produceRulePropertyValue.
     */
    private void produceRulePropertyValues(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirement.class);
                currentNodeInstance.setOutputMetaclass(IPropertyValueSet.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","None");
                currentNodeInstance.setParameter("relation","Properties");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_14 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_14);
			
            
            // for each element located on current path		
           for (int navLoop_14 = 0; navLoop_14 < navigationResult_14.size(); navLoop_14++) {
                 IterationContext _iterationContext_14 =  new IterationContext( navigationResult_14.get(navLoop_14));
                 // The value set is the innermost context while its values are expanded.
                 iterationContext.addContext( _iterationContext_14);                 
                
                 produceRulePropertyValue(navigationResult_14.get( navLoop_14), navLoop_14, navigationResult_14.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "Value" from a property value set to its IPropertyValue elements and, for each one,
     * writes a key cell in column 0 and then a value cell in column 1. Example: a set holding two
     * values produces four cell nodes in the order key, value, key, value.
     */
    private void produceRulePropertyValue(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IPropertyValueSet.class);
                currentNodeInstance.setOutputMetaclass(IPropertyValue.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","None");
                currentNodeInstance.setParameter("relation","Value");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_15 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_15);
			
            
            // for each element located on current path		
           for (int navLoop_15 = 0; navLoop_15 < navigationResult_15.size(); navLoop_15++) {
                 IterationContext _iterationContext_15 =  new IterationContext( navigationResult_15.get(navLoop_15));
                 // The property value stays the innermost context for both cells and is popped
                 // after the value cell.
                 iterationContext.addContext( _iterationContext_15);                 
                
                 produceRulePropertyKeyCell(navigationResult_15.get( navLoop_15), navLoop_15, navigationResult_15.size(), iterationContext);
				
				produceRulePropertyValueCell(navigationResult_15.get( navLoop_15), navLoop_15, navigationResult_15.size(), iterationContext);				 
				
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Table cell at columnIndex 0, left-aligned, paragraph style "Normal", character style "None",
     * insertionEnabled true and empty text. What appears in it comes from
     * produceRulePropertyKeyName, which runs while the cell is open.
     */
    private void produceRulePropertyKeyCell(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("insertionEnabled",true);
                currentNodeInstance.setParameter("alignment","LEFT");
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Normal");
                currentNodeInstance.setParameter("characterStyle","None");
                currentNodeInstance.setParameter("columnIndex",0);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<TableCellType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // The key name is produced inside the cell, between its begin and end.
            produceRulePropertyKeyName(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "Key" from the property value to its IProperty, sorting off. The property's name is
     * written inside the open key cell.
     */
    private void produceRulePropertyKeyName(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IPropertyValue.class);
                currentNodeInstance.setOutputMetaclass(IProperty.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","None");
                currentNodeInstance.setParameter("relation","Key");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_16 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_16);
			
            
            // for each element located on current path		
           for (int navLoop_16 = 0; navLoop_16 < navigationResult_16.size(); navLoop_16++) {
                 IterationContext _iterationContext_16 =  new IterationContext( navigationResult_16.get(navLoop_16));
                 // The property is the innermost context while its name is written.
                 iterationContext.addContext( _iterationContext_16);                 
                
                 produceRulePropertyKeyText(navigationResult_16.get( navLoop_16), navLoop_16, navigationResult_16.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Character run in style "Emphaseple" with text "$Name : ". The literal " : " follows the
     * placeholder, so the key reads as the property name followed by a colon. The property, not
     * the value, is the element here.
     */
    private void produceRulePropertyKeyText(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Name : ");
                currentNodeInstance.setParameter("characterStyle","Emphaseple");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CharacterType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Table cell at columnIndex 1, left-aligned, style "Normal", insertionEnabled true and empty
     * text. Its content comes from produceRulePropertyValueText, which runs while it is open.
     */
    private void produceRulePropertyValueCell(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("insertionEnabled",true);
                currentNodeInstance.setParameter("alignment","LEFT");
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Normal");
                currentNodeInstance.setParameter("characterStyle","None");
                currentNodeInstance.setParameter("columnIndex",1);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<TableCellType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // The value text is produced inside the cell, between its begin and end.
            produceRulePropertyValueText(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Character run "$Value" in style "Accentuation", taking the property value itself as its
     * element. The key cell, by contrast, navigates one step further to the property.
     */
    private void produceRulePropertyValueText(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Value");
                currentNodeInstance.setParameter("characterStyle","Accentuation");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CharacterType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Writes four dependency blocks for a rule in a fixed order: implement, refine, related and
     * refers. Each block is a paragraph containing one comma-separated list per matching
     * dependency. Failures other than template exceptions are wrapped with code "4".
     */
    private void produceDependencies(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 

            // Execute the procedure's children nodes
            produceImplementedBlock(element,_element_index,_element_count,iterationContext);
             
            produceRefinesBlock(element,_element_index,_element_count,iterationContext);
             
            produceRelatedBlock(element,_element_index,_element_count,iterationContext);
             
            produceReferencesBlock(element,_element_index,_element_count,iterationContext);
           
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Container paragraph in style "Texte", with empty text, character style "None" and
     * removeEmptyParagraph true, while the content paragraphs elsewhere pass false. The
     * "implement" lists are produced inside it.
     */
    private void produceImplementedBlock(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","None");
                currentNodeInstance.setParameter("removeEmptyParagraph",true);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // The lists are produced while this paragraph is open, so they become its content.
            produceImplementedRules(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Starting from a rule with input stereotype "business_rule", follows "ImpactedDependency" to
     * IDependency elements stereotyped "implement", sorting off. One list is created per
     * dependency, not per rule. A rule with two such dependencies gets two lists, each with its
     * own start text "Implemented by ".
     */
    private void produceImplementedRules(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirement.class);
                currentNodeInstance.setOutputMetaclass(IDependency.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","implement");
                currentNodeInstance.setParameter("relation","ImpactedDependency");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","business_rule");
             
            AbstractList<IElement> navigationResult_17 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_17);
			
            
            // for each element located on current path		
           for (int navLoop_17 = 0; navLoop_17 < navigationResult_17.size(); navLoop_17++) {
                 IterationContext _iterationContext_17 =  new IterationContext( navigationResult_17.get(navLoop_17));
                 // The dependency is the innermost context while its list is produced.
                 iterationContext.addContext( _iterationContext_17);                 
                
                 produceImplementedByList(navigationResult_17.get( navLoop_17), navLoop_17, navigationResult_17.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list with start separator "Implemented by ", separator ", ", empty end
     * separator, character style "Emphaseple" and empty text. Its items come from
     * produceImplementedByElements, which runs while the list is open.
     */
    private void produceImplementedByList(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("startSeparator","Implemented by ");
                currentNodeInstance.setParameter("characterStyle","Emphaseple");
                currentNodeInstance.setParameter("separator",", ");
                currentNodeInstance.setParameter("endSeparator","");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CommaSeparatedListType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            produceImplementedByElements(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "Impacted" from a dependency to its IModelElement ends, with stereotype "None" on
     * both sides and sorting off. Each end that survives nodoc filtering becomes one list item.
     */
    private void produceImplementedByElements(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IDependency.class);
                currentNodeInstance.setOutputMetaclass(IModelElement.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","None");
                currentNodeInstance.setParameter("relation","Impacted");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_18 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_18);
			
            
            // for each element located on current path		
           for (int navLoop_18 = 0; navLoop_18 < navigationResult_18.size(); navLoop_18++) {
                 IterationContext _iterationContext_18 =  new IterationContext( navigationResult_18.get(navLoop_18));
                 // The target element is the innermost context while its name is written.
                 iterationContext.addContext( _iterationContext_18);                 
                
                 produceImplementedByName(navigationResult_18.get( navLoop_18), navLoop_18, navigationResult_18.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Character run "$Name" in style "Accentuation", taking an "implement" dependency's target as
     * its element.
     */
    private void produceImplementedByName(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Name");
                currentNodeInstance.setParameter("characterStyle","Accentuation");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CharacterType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Container paragraph for "refine" dependencies, in style "Texte", with empty text and
     * removeEmptyParagraph true, the same settings as the implement block.
     */
    private void produceRefinesBlock(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","None");
                currentNodeInstance.setParameter("removeEmptyParagraph",true);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // The refine lists are produced while this paragraph is open.
            produceRefinesRules(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * From a rule stereotyped "business_rule", follows "DependsOnDependency" to IDependency
     * elements stereotyped "refine", sorting off. Each dependency gets its own list.
     */
    private void produceRefinesRules(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirement.class);
                currentNodeInstance.setOutputMetaclass(IDependency.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","refine");
                currentNodeInstance.setParameter("relation","DependsOnDependency");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","business_rule");
             
            AbstractList<IElement> navigationResult_19 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_19);
			
            
            // for each element located on current path		
           for (int navLoop_19 = 0; navLoop_19 < navigationResult_19.size(); navLoop_19++) {
                 IterationContext _iterationContext_19 =  new IterationContext( navigationResult_19.get(navLoop_19));
                 // The dependency is the innermost context for its list.
                 iterationContext.addContext( _iterationContext_19);                 
                
                 produceRefinesList(navigationResult_19.get( navLoop_19), navLoop_19, navigationResult_19.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list with start separator "Refines ", separator ", ", empty end separator
     * and style "Emphaseple". Items come from produceRefinesElements.
     */
    private void produceRefinesList(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("startSeparator","Refines ");
                currentNodeInstance.setParameter("characterStyle","Emphaseple");
                currentNodeInstance.setParameter("separator",", ");
                currentNodeInstance.setParameter("endSeparator","");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CommaSeparatedListType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            produceRefinesElements(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOn" from a refine dependency to its IModelElement targets, sorting off. Each
     * target becomes a list item.
     */
    private void produceRefinesElements(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IDependency.class);
                currentNodeInstance.setOutputMetaclass(IModelElement.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","None");
                currentNodeInstance.setParameter("relation","DependsOn");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_20 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_20);
			
            
            // for each element located on current path		
           for (int navLoop_20 = 0; navLoop_20 < navigationResult_20.size(); navLoop_20++) {
                 IterationContext _iterationContext_20 =  new IterationContext( navigationResult_20.get(navLoop_20));
                 // The target element is the innermost context while its name is written.
                 iterationContext.addContext( _iterationContext_20);                 
                
                 produceRefinesName(navigationResult_20.get( navLoop_20), navLoop_20, navigationResult_20.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Character run "$Name" in style "Accentuation", taking a "refine" dependency's target as its
     * element.
     */
    private void produceRefinesName(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Name");
                currentNodeInstance.setParameter("characterStyle","Accentuation");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CharacterType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_2_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Container paragraph for "related" dependencies, in style "Texte", with empty text and
     * removeEmptyParagraph true, matching the other dependency blocks.
     */
    private void produceRelatedBlock(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","None");
                currentNodeInstance.setParameter("removeEmptyParagraph",true);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // The related lists are produced while this paragraph is open.
            produceRelatedRulesBlock(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_3", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Same navigation as produceRefinesRules, using "DependsOnDependency" from a "business_rule"
     * rule, but it keeps dependencies stereotyped "related". Each one gets its own list.
     */
    private void produceRelatedRulesBlock(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirement.class);
                currentNodeInstance.setOutputMetaclass(IDependency.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","related");
                currentNodeInstance.setParameter("relation","DependsOnDependency");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","business_rule");
             
            AbstractList<IElement> navigationResult_21 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_21);
			
            
            // for each element located on current path		
           for (int navLoop_21 = 0; navLoop_21 < navigationResult_21.size(); navLoop_21++) {
                 IterationContext _iterationContext_21 =  new IterationContext( navigationResult_21.get(navLoop_21));
                 // The dependency is the innermost context for its list.
                 iterationContext.addContext( _iterationContext_21);                 
                
                 produceRelatedList(navigationResult_21.get( navLoop_21), navLoop_21, navigationResult_21.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_3_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list with start separator "Related to ", separator ", ", empty end separator
     * and style "Emphaseple". Items come from produceRelatedElements.
     */
    private void produceRelatedList(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("startSeparator","Related to ");
                currentNodeInstance.setParameter("characterStyle","Emphaseple");
                currentNodeInstance.setParameter("separator",", ");
                currentNodeInstance.setParameter("endSeparator","");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CommaSeparatedListType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            produceRelatedElements(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_3_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOn" from a related dependency to its IModelElement targets, sorting off.
     * Each target becomes a list item.
     */
    private void produceRelatedElements(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IDependency.class);
                currentNodeInstance.setOutputMetaclass(IModelElement.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","None");
                currentNodeInstance.setParameter("relation","DependsOn");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_22 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_22);
			
            
            // for each element located on current path		
           for (int navLoop_22 = 0; navLoop_22 < navigationResult_22.size(); navLoop_22++) {
                 IterationContext _iterationContext_22 =  new IterationContext( navigationResult_22.get(navLoop_22));
                 // The target element is the innermost context while its name is written.
                 iterationContext.addContext( _iterationContext_22);                 
                
                 produceRelatedName(navigationResult_22.get( navLoop_22), navLoop_22, navigationResult_22.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_3_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Character run "$Name" in style "Accentuation", taking a "related" dependency's target as its
     * element.
     */
    private void produceRelatedName(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Name");
                currentNodeInstance.setParameter("characterStyle","Accentuation");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CharacterType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_3_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Container paragraph for "refers" dependencies, the last of the four blocks, in style "Texte"
     * with removeEmptyParagraph true.
     */
    private void produceReferencesBlock(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("paragraphStyle","Texte");
                currentNodeInstance.setParameter("characterStyle","None");
                currentNodeInstance.setParameter("removeEmptyParagraph",true);
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<ParagraphType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            // The reference lists are produced while this paragraph is open.
            produceReferencedRules(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_4", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Uses "DependsOnDependency" from a "business_rule" rule and keeps IDependency elements
     * stereotyped "refers", sorting off. Each dependency gets its own list.
     */
    private void produceReferencedRules(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IRequirement.class);
                currentNodeInstance.setOutputMetaclass(IDependency.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","refers");
                currentNodeInstance.setParameter("relation","DependsOnDependency");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","business_rule");
             
            AbstractList<IElement> navigationResult_23 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_23);
			
            
            // for each element located on current path		
           for (int navLoop_23 = 0; navLoop_23 < navigationResult_23.size(); navLoop_23++) {
                 IterationContext _iterationContext_23 =  new IterationContext( navigationResult_23.get(navLoop_23));
                 // The dependency is the innermost context for its list.
                 iterationContext.addContext( _iterationContext_23);                 
                
                 produceReferencesList(navigationResult_23.get( navLoop_23), navLoop_23, navigationResult_23.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_4_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list with its own start text, separator ", ", empty end separator and style
     * "Emphaseple". Items come from produceReferencesElements.
     */
    private void produceReferencesList(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","");
                currentNodeInstance.setParameter("startSeparator","Referes to ");
                currentNodeInstance.setParameter("characterStyle","Emphaseple");
                currentNodeInstance.setParameter("separator",", ");
                currentNodeInstance.setParameter("endSeparator","");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CommaSeparatedListType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            produceReferencesElements(element,_element_index,_element_count,iterationContext);
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_4_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Follows "DependsOn" from a refers dependency to its IModelElement targets, sorting off. Each
     * target becomes a list item.
     */
    private void produceReferencesElements(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setInputMetaclass(IDependency.class);
                currentNodeInstance.setOutputMetaclass(IModelElement.class);
                currentNodeInstance.setParameter("sort",false);
                currentNodeInstance.setParameter("outputStereotype","None");
                currentNodeInstance.setParameter("relation","DependsOn");
                currentNodeInstance.setParameter("sequenceMode",true);
                currentNodeInstance.setParameter("inputStereotype","None");
             
            AbstractList<IElement> navigationResult_24 = ((INavigationBehavior)currentNodeInstance.<SmartNavigationType>getNodeType().getNodeBehavior()).navigate(currentNodeInstance, element,_element_index,_element_count, iterationContext);
			this.filterNodoc( navigationResult_24);
			
            
            // for each element located on current path		
           for (int navLoop_24 = 0; navLoop_24 < navigationResult_24.size(); navLoop_24++) {
                 IterationContext _iterationContext_24 =  new IterationContext( navigationResult_24.get(navLoop_24));
                 // The target element is the innermost context while its name is written.
                 iterationContext.addContext( _iterationContext_24);                 
                
                 produceReferencesName(navigationResult_24.get( navLoop_24), navLoop_24, navigationResult_24.size(), iterationContext);
									
                iterationContext.removeContext();
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_4_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }

    /**
     * Character run "$Name" in style "Accentuation", taking a "refers" dependency's target as its
     * element. This is the deepest step of the references chain, and its failures are wrapped with
     * code "4_4_1_1_1_1".
     */
    private void produceReferencesName(IElement element,int _element_index,int _element_count,IterationContext iterationContext) throws TemplateNodeException {
        try { 
            NodeInstance currentNodeInstance = null;
             
            currentNodeInstance = new NodeInstance();
            currentNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
                currentNodeInstance.setContext(activationContext);
                currentNodeInstance.setParameter("text","$Name");
                currentNodeInstance.setParameter("characterStyle","Accentuation");
             
            IProductionBehavior behavior = (IProductionBehavior) currentNodeInstance.<CharacterType>getNodeType().getNodeBehavior();
            behavior.beginProduction(currentNodeInstance,element,_element_index,_element_count,iterationContext);
            
            if(behavior.endProduction(currentNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();	                
            }
            
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_4_1_1_1_1", "BusinessRules", e.getLocalizedMessage());
        }
    }}
