package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

// Private production and navigation steps of the business catalog template.
public class BusinessCatalog implements ITemplate {

    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Writes the current element's content in the Accentuation character style. It produces text
     * only and has no children.
     */
    private void m4_1_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            pn.setContext(activationContext);
            pn.setParameter("text", "$Content");
            pn.setParameter("characterStyle", "Accentuation");

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            // The production count goes up only when endProduction reports true, so a node that
            // produced nothing does not add to the total.
            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from deeper down is rethrown unchanged, so it keeps the id
            // of the node that actually failed instead of this node's id.
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // Any other failure is wrapped with this node's id and the template name. Only the
            // localized message is passed on; the full exception goes to the debug log.
            throw new TemplateNodeException("4_1_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Writes a "Changements nécessaires" list item and fills it with the content of the matching
     * notes.
     */
    private void m4_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Changements nécessaires : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("characterStyle", "lev");
            pn.setParameter("listLevel", 1);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            // The child runs after beginProduction and before endProduction, so its text lands
            // inside this list item and follows the label. Moving the call outside that pair would
            // put the text outside the item.
            m4_1_2_1(element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_2", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Visits the notes named TogafFunction_changesNeeded on the current element without sorting
     * them, and writes each one through m4_1_2_1_1.
     */
    private void m4_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(IInterface.class);
            pn.setOutputMetaclass(INote.class);
            // The note name has to match the model exactly. A mismatch gives an empty list, and
            // then nothing is written under the label.
            pn.setParameter("noteName", "TogafFunction_changesNeeded");
            // Sort is off, so notes appear in the order navigation returns them.
            pn.setParameter("sort", false);
            pn.setParameter("sequenceMode", true);

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            // Filtering runs before the loop, so indexes and counts handed to children come from
            // the list after filtering. If nothing remains, no child runs and this step adds
            // nothing to the output.
            filterNodoc(performerList);

            // The loop reads the size again on each pass, so the list must not change while
            // children run. A child gets its position in the filtered list, not in the raw
            // navigation result, and the filtered size as its count.
            for (int i = 0; i < performerList.size(); i++) {
                // Each element's context is pushed before its child runs and popped right after,
                // so the child sees that element as the current one. The pop is not in a finally
                // block, so if the child throws, the pushed context is left in place while the
                // exception travels up.
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_2_1_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_2_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Writes one note's content. Index and count refer to the note's position in the filtered
     * list.
     */
    private void m4_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            pn.setContext(activationContext);
            pn.setParameter("text", "$Content");
            pn.setParameter("characterStyle", "Accentuation");

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_2_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the "Contrat" property line and then places the service contract notes inside it.
     */
    private void m4_1_3(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Contrat : ");
            pn.setParameter("paragraphStyle", "Normal");
            // With an empty target stereotype and both depends and impacted set, links in either
            // direction are listed.
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "ContractOf");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            // The contract notes run between begin and end so they are written inside this
            // "Contrat" property line.
            m4_1_3_1(element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_3", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Visits the notes named TogafService_contract on the current element, keeping model order,
     * and writes each one.
     */
    private void m4_1_3_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(IInterface.class);
            pn.setOutputMetaclass(INote.class);
            pn.setParameter("noteName", "TogafService_contract");
            pn.setParameter("sort", false);
            pn.setParameter("sequenceMode", true);

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_3_1_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_3_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Same as m4_1_2_1_1, except for a leading space in the text.
     */
    private void m4_1_3_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            pn.setContext(activationContext);
            // The leading space keeps the note text from running into the "Contrat : " label or
            // the text before it.
            pn.setParameter("text", " $Content");
            pn.setParameter("characterStyle", "Accentuation");

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_3_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Lists the elements linked through "assigned" under the "Objectifs alloués" label. It has no
     * child steps.
     */
    private void m4_1_4(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Objectifs alloués : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "assigned");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_4", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Lists the elements linked through "Participates" under the "Participants" label.
     */
    private void m4_1_5(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Participants : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "Participates");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_5", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Lists the elements linked through "Owner" under the "Propriétaire" label.
     */
    private void m4_1_6(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Propriétaire : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "Owner");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_6", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Uses the same ServiceProcessSupport value as m4_1_8, but with depends false and impacted
     * true. Only the impacted side is listed, which matches the "Est supporté par" wording.
     */
    private void m4_1_7(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Est supporté par les Services / Processus : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "ServiceProcessSupport");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            // Swapping these two flags with m4_1_8 would make the two labels show each other's
            // lists.
            pn.setParameter("depends", false);
            pn.setParameter("impacted", true);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_7", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Uses the same ServiceProcessSupport value as m4_1_7, but with depends true and impacted
     * false, which matches the "Supporte" wording.
     */
    private void m4_1_8(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Supporte les Services/Processus : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("targetstereotype", "");
            pn.setParameter("value", "ServiceProcessSupport");
            pn.setParameter("characterStyle", "None");
            pn.setParameter("listLevel", 1);
            pn.setParameter("depends", true);
            pn.setParameter("impacted", false);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_8", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Visits the TogafService_type tagged values and then steps down to their parameters, so each
     * parameter value is written as a "Type" list item.
     */
    private void m4_1_9(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(IInterface.class);
            pn.setOutputMetaclass(ITaggedValue.class);
            // The tagged value name has to match exactly. With no match the loop below does not
            // run and no Type item is written.
            pn.setParameter("taggedValueName", "TogafService_type");
            pn.setParameter("sort", false);
            pn.setParameter("sequenceMode", true);

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_9_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_9", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Goes from a tagged value to its tag parameters through the Actual relation, with no
     * stereotype filter on input or output.
     */
    private void m4_1_9_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(ITaggedValue.class);
            pn.setOutputMetaclass(ITagParameter.class);
            pn.setParameter("sort", false);
            pn.setParameter("outputStereotype", "None");
            pn.setParameter("relation", "Actual");
            pn.setParameter("sequenceMode", true);
            pn.setParameter("inputStereotype", "None");

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_9_1_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_9_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Adds a separate "Type : " list item for each parameter. Several parameters give several
     * items.
     */
    private void m4_1_9_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            pn.setContext(activationContext);
            pn.setParameter("text", "Type : ");
            pn.setParameter("paragraphStyle", "Normal");
            pn.setParameter("characterStyle", "lev");
            pn.setParameter("listLevel", 1);

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            // The value is written between begin and end so it follows the "Type : " label in the
            // same list item.
            m4_1_9_1_1_1(element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_9_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Writes the parameter through $Value rather than $Content, because the current element here
     * is a tag parameter.
     */
    private void m4_1_9_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            pn.setContext(activationContext);
            pn.setParameter("text", "$Value");
            pn.setParameter("characterStyle", "Accentuation");

            IProductionBehavior pb = (IProductionBehavior) pn.getNodeType().getNodeBehavior();
            pb.beginProduction(pn, element, index, count, context);

            if (pb.endProduction(pn, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_9_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
        }

    }

    /**
     * Visits the TogafService_businessImportance tagged values and hands each one to m4_1_10_1.
     */
    private void m4_1_10(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance pn = new NodeInstance();
            pn.setNodeTypeClass(
                    "com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
            pn.setContext(activationContext);
            pn.setInputMetaclass(IInterface.class);
            pn.setOutputMetaclass(ITaggedValue.class);
            pn.setParameter("taggedValueName", "TogafService_businessImportance");
            pn.setParameter("sort", false);
            pn.setParameter("sequenceMode", true);

            INavigationBehavior nb = (INavigationBehavior) pn.getNodeType()
                    .getNodeBehavior();
            AbstractList performerList = nb.navigate(pn, element, index, count, context);

            filterNodoc(performerList);

            for (int i = 0; i < performerList.size(); i++) {
                context.addContext(new IterationContext((IElement) performerList.get(i)));
                m4_1_10_1((IElement) performerList.get(i), i, performerList.size(), context);
                context.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("4_1_10", "BusinessCatalog", e.getLocalizedMessage());
        }

    }
}
