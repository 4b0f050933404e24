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
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType;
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
import java.util.List;

import org.apache.log4j.Logger;

public class AnalyseEtConception implements ITemplate {
    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Registers every node type this template instantiates by class name. A node type used in the
     * methods below but missing here cannot be resolved by NodeManager, so new node kinds must be
     * added to this list.
     */
    private void loadAllNodes() {
        NodeManager nodeManager = NodeManager.getInstance();
        
        AbstractList<INodeType> nodes = new ArrayList<INodeType> ();
        nodes.add(new RootType());
        nodes.add(new ReferenceType());
        nodes.add(new SmartFinderType());
        nodes.add(new TableCellType());
        nodes.add(new ParagraphType());
        nodes.add(new TableType());
        nodes.add(new DiagramType());
        nodes.add(new DummyNodeType());
        nodes.add(new SmartNavigationType());
        nodes.add(new ProcedureType());
        nodes.add(new ExternDocumentNavigationType());
        nodes.add(new ExternDocumentType());
        nodes.add(new CommaSeparatedListType());
        nodes.add(new SectionType());
        nodes.add(new NoteNavigationType());
        nodes.add(new NodeCallType());
        nodes.add(new FilterType());
        nodes.add(new OppositeAssociationEndNavigationType());
        nodes.add(new CharacterType());
        
        for(INodeType node : nodes) {
            nodeManager.registerNode(new NodeInstance(node));
        }
    }

    /**
     * Removes, in place, every model element carrying the "nodoc" stereotype; elements that are
     * not IModelElement are always kept. Because the caller's list is modified, callers must read
     * its size after this call.
     */
    protected void filterNodoc(AbstractList<IElement> elementList) {
        // Iterate over a copy so that elements can be removed from the original list
        List<IElement> list = new ArrayList(elementList);
        for(IElement e : list){
            if(e instanceof IModelElement){
                if(((IModelElement) e).isStereotyped("nodoc")){
                    // remove(Object) drops only the first equal entry per iteration, but since
                    // each matching element of the copy is visited, duplicates are each removed in
                    // turn.
                    elementList.remove(e);
                }
            }
        }
    }

    /**
     * Node types must be registered before any NodeInstance is built, which happens in activate;
     * the parameters added here are the defaults reported by getParameters and getParameter.
     */
    public AnalyseEtConception() {
        loadAllNodes();
        this.logger = DocumentPublisherLogger.getInstance();
        this.activationContext = new ActivationContext();
        
        
         activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
         activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
         activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
         activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
         activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
         activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
         activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));
         activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
         activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
         // The depth is held as text, e.g. "3" limits the table of contents to three heading
         // levels.
         activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
        
        
    }

    @Override
    public TemplateParameter getParameter(String name) {
        return activationContext.getParameter(name);
    }

    @Override
    public AbstractList<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * The lines are separated by a bare carriage return, whereas the root node's "description"
     * parameter uses carriage return plus line feed for the same text; keep both in step when
     * editing.
     */
    public String getTemplateDescription() {
        String result = "";
        result += "Objectif: Vue d’ensemble du modèle du projet.\r";
        result += "S'applique sur: Packages\r";
        result += "Quand: Etapes d’analyse et de conception.\r";
        result += "\r";
        result += "Exploration en profondeur dans les structures statiques et dynamiques du modèle, organisé par packages.";
        return result;
    }

    public String getTemplateName() {
        return "AnalyseEtConception";
    }

    /**
     * Entry point of generation. The activation context is shared by every node created during
     * this call and is reconfigured on each activation, so a single instance must not run two
     * activations at once.
     */
    public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> selection, GenerationMode mode, Target targetFormat, int titleLevel, AbstractList<DocumentContent> documentContent, AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
        logger.info("AnalyseEtConception activated at " + Calendar.getInstance().getTime());
        try
        {
            activationContext.setTargetFormat(targetFormat);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(documentContent);
            activationContext.setRevisions(revisions);
            
            NodeInstance newRootNode = new NodeInstance();
            newRootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            newRootNode.setContext(activationContext);
            
            newRootNode.setParameter("releaseNotes", "");
            newRootNode.setParameter("creationDate", "Wed Jul 09 17:26:49 CEST 2008");
            newRootNode.setParameter("description", "Objectif: Vue d’ensemble du modèle du projet.\r\nS'applique sur: Packages\r\nQuand: Etapes d’analyse et de conception.\r\n\r\nExploration en profondeur dans les structures statiques et dynamiques du modèle, organisé par packages.");
            // Embedded template-parameter blob kept as an opaque string; the root node receives it
            // as-is, so edit the parameters through the constructor's addParameter calls, not by
            // hand-editing this value.
            newRootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            newRootNode.setParameter("modificationDate", "Thu Dec 22 13:49:54 CET 2011");
            newRootNode.setParameter("baseFile", "");
            newRootNode.setParameter("targetFile", "");
            newRootNode.setParameter("version", "1.0");
            
            // These overwrite the empty "targetFile" and "baseFile" set just above, so the
            // caller's paths always win; the empty defaults only ensure the keys exist before
            // activation values are applied.
            newRootNode.setParameter("targetFile", targetFile);
            newRootNode.setParameter("baseFile", baseFile);
            
            int availableElements = selection.size();
            
            RootBehavior productionBehavior = (RootBehavior) newRootNode.getNodeType().getNodeBehavior();
            // Each selected element gets its own fresh IterationContext carrying titleLevel, so
            // section styles such as "Titre n" resolve relative to the caller's title level. With
            // an empty selection the loop is skipped and only endProduction runs.
            for(int i=0;i<availableElements;i++)
            {
                IterationContext rootIterationContext = new IterationContext(selection.get(i));
                IElement element = selection.get(i);
                rootIterationContext.setParameter("titleLevel", titleLevel);
                // beginProduction must run before m1 so the root node is open when child sections
                // start producing; m1 then receives the same row index and total as the root, e.g.
                // element 2 of 5 passes row 2 and rowCount 5.
                productionBehavior.beginProduction(newRootNode, element,i,availableElements, rootIterationContext);
                m1(element,i,availableElements, rootIterationContext);
            }
            // endProduction on the root is called once after all selected elements, with a null
            // iteration context, because it closes the whole document rather than one element's
            // iteration. The production count only grows when it reports that something was
            // produced.
            if(productionBehavior.endProduction(newRootNode, null))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1", "AnalyseEtConception", e.getLocalizedMessage());
        }
        logger.info("AnalyseEtConception completed at" + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Produces the document body for one selected element in a fixed order: introduction, use
     * cases, package index, then m5, m1_5 and m1_6. Reordering these calls reorders the chapters
     * of the output.
     */
    private void m1(IElement model, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            // node: Introduction

            m1_1(model, row, rowCount,  context);

                // node: Cas d'utilisation

            m1_2(model, row, rowCount,  context);

                // node: Index des packages

            m1_3(model, row, rowCount,  context);

            m5(model, row, rowCount,  context);

            m1_5(model, row, rowCount,  context);

            m1_6(model, row, rowCount,  context);
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Introduction chapter. It starts on a new page and, with removeEmptySection, disappears when
     * neither the summary nor the description note produces any content.
     */
    private void m1_1(IElement model, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newSectionNode = new NodeInstance();
            newSectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            newSectionNode.setContext(activationContext);
            newSectionNode.setParameter("startOnNewPage", true);
            newSectionNode.setParameter("text", "Introduction");
            newSectionNode.setParameter("removeEmptySection", true);
            newSectionNode.setParameter("sectionStyle", "Titre n");
            newSectionNode.setParameter("numbering", true);
            newSectionNode.setParameter("showIcon", false);
            newSectionNode.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) newSectionNode.getNodeType().getNodeBehavior();
                // The section is opened before the note paragraphs are produced so they are nested
                // inside it; endProduction afterwards closes it and decides whether it counts as
                // produced.
                productionBehavior.beginProduction(newSectionNode, model, row, rowCount, context);
            m1_1_1(model, row, rowCount, context);
            m1_1_2(model, row, rowCount, context);
            if(productionBehavior.endProduction(newSectionNode, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Emits one paragraph per "summary" note of the element, kept in model order because sort is
     * false. Notes stereotyped "nodoc" are dropped first.
     */
    private void m1_1_1(IElement model, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newNoteNavigationNode = new NodeInstance();
            newNoteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            newNoteNavigationNode.setContext(activationContext);
            newNoteNavigationNode.setInputMetaclass(IModelElement.class);
            newNoteNavigationNode.setOutputMetaclass(INote.class);
            newNoteNavigationNode.setParameter("noteName", "summary");
            newNoteNavigationNode.setParameter("sort", false);
            newNoteNavigationNode.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) newNoteNavigationNode.getNodeType().getNodeBehavior();
            AbstractList<IElement> lNote = navigationBehavior.navigate(newNoteNavigationNode, model, row, rowCount, context);
            filterNodoc(lNote);
            for(int i=0;i<lNote.size();i++)
            {
                // Each note is pushed as the current iteration context while its paragraph is
                // produced and popped right after, so "$Content" resolves to that note; a missing
                // removeContext would leave later siblings resolving against a stale note.
                context.addContext(new IterationContext(lNote.get(i)));
                m1_1_1_1(lNote.get(i), i, lNote.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph whose text "$Content" is the current note's content. removeEmptyParagraph is
     * false, so an empty note still yields an empty paragraph.
     */
    private void m1_1_1_1(IElement note, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newParagraphNode = new NodeInstance();
            newParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            newParagraphNode.setContext(activationContext);
            newParagraphNode.setParameter("text", "$Content");
            newParagraphNode.setParameter("paragraphStyle", "Normal");
            newParagraphNode.setParameter("characterStyle", "None");
            newParagraphNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) newParagraphNode.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(newParagraphNode, note, row, rowCount, context);
            if(productionBehavior.endProduction(newParagraphNode, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same as m1_1_1 but for "description" notes, which therefore follow the summary within the
     * Introduction.
     */
    private void m1_1_2(IElement model, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newNoteNavigationNode = new NodeInstance();
            newNoteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            newNoteNavigationNode.setContext(activationContext);
            newNoteNavigationNode.setInputMetaclass(IModelElement.class);
            newNoteNavigationNode.setOutputMetaclass(INote.class);
            newNoteNavigationNode.setParameter("noteName", "description");
            newNoteNavigationNode.setParameter("sort", false);
            newNoteNavigationNode.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) newNoteNavigationNode.getNodeType().getNodeBehavior();
            AbstractList<IElement> lNote = navigationBehavior.navigate(newNoteNavigationNode, model, row, rowCount, context);
            filterNodoc(lNote);
            for(int i=0;i<lNote.size();i++)
            {
                context.addContext(new IterationContext(lNote.get(i)));
                m1_1_2_1(lNote.get(i), i, lNote.size(), context);
                context.removeContext();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m1_1_2_1(IElement description, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newParagraphNode = new NodeInstance();
            newParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            newParagraphNode.setContext(activationContext);
            newParagraphNode.setParameter("text", "$Content");
            newParagraphNode.setParameter("paragraphStyle", "Normal");
            newParagraphNode.setParameter("characterStyle", "None");
            newParagraphNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior productionBehavior = (IProductionBehavior) newParagraphNode.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(newParagraphNode, description, row, rowCount, context);
            if(productionBehavior.endProduction(newParagraphNode, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Use-case chapter holding the actors subsection, the use-case subsection, then m4 inside the
     * same section, all before the section is closed.
     */
    private void m1_2(IElement model, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newSectionNode = new NodeInstance();
            newSectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            newSectionNode.setContext(activationContext);
            newSectionNode.setParameter("startOnNewPage", true);
            newSectionNode.setParameter("text", "Cas d'utilisation");
            newSectionNode.setParameter("removeEmptySection", true);
            newSectionNode.setParameter("sectionStyle", "Titre n");
            newSectionNode.setParameter("numbering", true);
            newSectionNode.setParameter("showIcon", false);
            newSectionNode.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) newSectionNode.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(newSectionNode, model, row, rowCount, context);
            m1_2_1(model, row, rowCount, context);
            m1_2_2(model, row, rowCount, context);
            m4(model, row, rowCount, context);
            if(productionBehavior.endProduction(newSectionNode, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m1_2_1(IElement model, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newSectionNode = new NodeInstance();
            newSectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            newSectionNode.setContext(activationContext);
            newSectionNode.setParameter("startOnNewPage", false);
            newSectionNode.setParameter("text", "Acteurs");
            newSectionNode.setParameter("removeEmptySection", true);
            // "Titre n+1" places the actors one heading level below the chapter; the sibling
            // use-case section uses "Titre n", the same level as its parent.
            newSectionNode.setParameter("sectionStyle", "Titre n+1");
            newSectionNode.setParameter("numbering", true);
            newSectionNode.setParameter("showIcon", false);
            newSectionNode.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) newSectionNode.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(newSectionNode, model, row, rowCount, context);
            m2(model, row, rowCount, context);
            if(productionBehavior.endProduction(newSectionNode, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m1_2_2(IElement model, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newSectionNode = new NodeInstance();
            newSectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            newSectionNode.setContext(activationContext);
            newSectionNode.setParameter("startOnNewPage", false);
            newSectionNode.setParameter("text", "Cas d'utilisation");
            newSectionNode.setParameter("removeEmptySection", true);
            newSectionNode.setParameter("sectionStyle", "Titre n");
            newSectionNode.setParameter("numbering", true);
            newSectionNode.setParameter("showIcon", false);
            newSectionNode.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) newSectionNode.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(newSectionNode, model, row, rowCount, context);
            m3(model, row, rowCount, context);
            if(productionBehavior.endProduction(newSectionNode, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_2_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Package index chapter, styled "Titre n-1", i.e. one level above the other chapters for the
     * same title level; with titleLevel 2 it would render at level 1.
     */
    private void m1_3(IElement model, int row, int rowCount, IterationContext context) throws TemplateNodeException {
        try
        {
            NodeInstance newSectionNode = new NodeInstance();
            newSectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            newSectionNode.setContext(activationContext);
            newSectionNode.setParameter("startOnNewPage", true);
            newSectionNode.setParameter("text", "Index des packages");
            newSectionNode.setParameter("removeEmptySection", true);
            newSectionNode.setParameter("sectionStyle", "Titre n-1");
            newSectionNode.setParameter("numbering", true);
            newSectionNode.setParameter("showIcon", false);
            newSectionNode.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) newSectionNode.getNodeType().getNodeBehavior();
                productionBehavior.beginProduction(newSectionNode, model, row, rowCount, context);
            m1_3_1(model, row, rowCount, context);
            if(productionBehavior.endProduction(newSectionNode, context))
            {
                activationContext.incrementProductionCount();
            }
        }
        catch (TemplateNodeException tne)
        {
            throw tne;
        }
        catch(Exception e)
        {
            this.logger.debug(e);
            throw new TemplateNodeException("1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
