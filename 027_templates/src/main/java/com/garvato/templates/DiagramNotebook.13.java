/*
 * Lists the diagrams of eleven metaclasses found from the model trees and sends each one through a
 * single shared per-diagram step. Each finder method builds a fresh SmartFinderType node and sets
 * its parameters. It then opens a sub-context under the caller's parent iteration context, asks
 * the node's navigation behavior for the matching elements, passes that list to filterNoDoc, and
 * wraps each element in a CallerContext for a one-line forwarder. All eleven forwarders end in
 * evalN164, which calls evalN176 under the same exception rule the finders use. The finders and
 * forwarders read two fields, logger and genCtx.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnCollaborationDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnProcessDesignDiagram;
import org.modelio.metamodel.bpmn.bpmnDiagrams.BpmnSubProcessDiagram;
import org.modelio.metamodel.diagrams.ActivityDiagram;
import org.modelio.metamodel.diagrams.ClassDiagram;
import org.modelio.metamodel.diagrams.CommunicationDiagram;
import org.modelio.metamodel.diagrams.CompositeStructureDiagram;
import org.modelio.metamodel.diagrams.DeploymentDiagram;
import org.modelio.metamodel.diagrams.ObjectDiagram;
import org.modelio.metamodel.diagrams.SequenceDiagram;
import org.modelio.metamodel.diagrams.StateMachineDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each evaluation step is a private method that takes a CallerContext and either finds elements or
 * forwards to the next step. None returns a value, so a step's output comes only from what the
 * steps reached through evalN164 do.
 */
public class DiagramNotebook implements ITemplate {
    /**
     * Receives every exception other than TemplateNodeException that the finders or evalN164
     * catch, just before it is wrapped. A given failure is therefore logged once, at the innermost
     * of these methods that catches it.
     */
    private final ILogService logger;

    /**
     * Passed unchanged as the first argument to navigate and to each CallerContext, so every
     * finder and every per-element step works against the same activation context, whatever the
     * field holds at call time.
     */
    private IActivationContext genCtx;

    /**
     * Keyed by String and kept in insertion order by LinkedHashMap. Each finder declares a local
     * also named parameters that shadows this field, so inside those methods the name means the
     * node's Parameters and not this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Finds every ClassDiagram reachable from the model trees and runs the shared per-diagram step
     * on each, in list order. The id given to the TemplateNode is also the id used when a failure
     * is wrapped, which ties an error raised here to this finder.
     */
    private void evalN147(final CallerContext context)
            throws TemplateNodeException {
        try {
            // A new node is built on every call. Its type is looked up in the NodeManager
            // singleton by a fully qualified class name given as a string, so the compiler does
            // not check that name.
            final ITemplateNode node = new TemplateNode(
                    "186eebcc-fd1e-4a57-b406-9d4aa4d44b38",
                    "Find All Class Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            // All settings are applied before navigation reads them: both flags are true, the
            // search starts from ModelTree elements, only ClassDiagram results are kept, and all
            // three stereotype fields hold the literal "None". Every finder here uses the same
            // settings, except outputType.
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", ClassDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            // The cast assumes the caller's parent context is an IterationContextImpl. If it is
            // not, the ClassCastException falls to the generic catch below and leaves as a
            // TemplateNodeException carrying this node's id.
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            // The node's behavior is cast to INavigationBehavior to get the result list. The list
            // is raw, so each element is cast to MObject only when its CallerContext is built, and
            // a non-MObject element fails at that point.
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            // filterNoDoc receives the list itself before the loop. The loop bound and the count
            // given to each CallerContext therefore come from the list as it stands after that
            // call.
            filterNoDoc(list);
            // Example: with three diagrams left, the loop builds contexts for (d0, 0, 3), (d1, 1,
            // 3) and (d2, 2, 3). With an empty list the body never runs and the method returns
            // normally.
            for (int i = 0; i < list.size(); i++) {
                // Each element gets its own CallerContext over the shared sub-context, carrying
                // its index and the list size. An exception from one element leaves the loop, so
                // the elements after it are not processed.
                evalN165(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            // Rethrown untouched so that an id attached further down, such as evalN164's, is kept
            // and not replaced by this finder's id.
            throw e;
        } catch (final Exception e) {
            // Only exceptions other than TemplateNodeException reach this point, for example a
            // ClassCastException from one of the casts above. They are logged before being
            // wrapped.
            this.logger.error(e);
            // Wraps the cause with this finder's node id and the template name, so callers only
            // ever see TemplateNodeException from this method.
            throw new TemplateNodeException(
                    "186eebcc-fd1e-4a57-b406-9d4aa4d44b38", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for class diagrams. It adds no handling of its own, so every diagram kind ends in
     * the same evalN164 step.
     */
    private void evalN165(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with ActivityDiagram as the outputType. Results pass through
     * evalN166 to evalN164, and failures caught here are wrapped with this node's id.
     */
    private void evalN148(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "cdceec52-ed4e-4eec-a5e0-0bb96f49f4ce",
                    "Find All Activity Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            // Only this value differs from evalN147's settings. Changing any shared setting means
            // editing it in each of the eleven finders.
            parameters.setMetaclassValue("outputType", ActivityDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                // The index and size passed here are positions in the list after filterNoDoc has
                // run, not in the raw navigation result.
                evalN166(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "cdceec52-ed4e-4eec-a5e0-0bb96f49f4ce", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for activity diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN166(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with StateMachineDiagram as the outputType that navigation
     * matches against. Each element is then forwarded through evalN167.
     */
    private void evalN149(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "5ac7c2d2-990a-460f-8396-954b58652bfc",
                    "Find All State Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType",
                    StateMachineDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            // A new sub-context is created on each call, so two calls do not share iteration state
            // through this node.
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                evalN167(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "5ac7c2d2-990a-460f-8396-954b58652bfc", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for state machine diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN167(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with SequenceDiagram as the outputType. Each element goes through
     * evalN168, and failures caught here are wrapped with this node's id.
     */
    private void evalN150(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "8517fcaf-e3c8-43af-b458-aa9c483a5cb0",
                    "Find All Sequence Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", SequenceDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                evalN168(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            // A failure inside evalN164 arrives here already wrapped and passes through, so its id
            // is evalN164's and not this finder's.
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "8517fcaf-e3c8-43af-b458-aa9c483a5cb0", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for sequence diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN168(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with CommunicationDiagram as the outputType. Each element goes
     * through evalN169.
     */
    private void evalN151(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "69df523f-9b69-48cf-9f52-17ca59c3d65e",
                    "Find All Communication Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType",
                    CommunicationDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                evalN169(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "69df523f-9b69-48cf-9f52-17ca59c3d65e", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for communication diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN169(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with DeploymentDiagram as the outputType. Each element goes
     * through evalN170.
     */
    private void evalN152(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "aa0c8b52-d1f7-4d95-9247-8ec775ae76d9",
                    "Find All Deployment Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType",
                    DeploymentDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                evalN170(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            // Logging happens before the wrap, so the log entry holds the original exception and
            // the thrown one holds it as its cause.
            this.logger.error(e);
            throw new TemplateNodeException(
                    "aa0c8b52-d1f7-4d95-9247-8ec775ae76d9", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for deployment diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN170(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with ObjectDiagram as the outputType. Each element goes through
     * evalN171.
     */
    private void evalN153(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "2366f694-722d-4a6f-b7d7-6450ec6764e3",
                    "Find All Object Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", ObjectDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                evalN171(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "2366f694-722d-4a6f-b7d7-6450ec6764e3", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for object diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN171(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with CompositeStructureDiagram as the outputType that navigation
     * matches against. Each element goes through evalN172.
     */
    private void evalN154(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "582e7991-b1c3-4a8e-b5d7-8836dc010718",
                    "Find All Collaboration Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            // This class, not the node's display label, decides which diagrams navigation returns.
            parameters.setMetaclassValue("outputType",
                    CompositeStructureDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                evalN172(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "582e7991-b1c3-4a8e-b5d7-8836dc010718", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for composite structure diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN172(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with BpmnProcessDesignDiagram as the outputType. Each element
     * goes through evalN173.
     */
    private void evalN155(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "5a8ad0d2-ae62-4be4-b5f4-6b2f5bef1bd7",
                    "Find All BPMN Process Design Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType",
                    BpmnProcessDesignDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                evalN173(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "5a8ad0d2-ae62-4be4-b5f4-6b2f5bef1bd7", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for BPMN process design diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN173(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with BpmnSubProcessDiagram as the outputType. Each element goes
     * through evalN174.
     */
    private void evalN156(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "6a8ab6b3-bfa6-4bb6-b458-50e93efe8468",
                    "Find All BPMN Sub-Process Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType",
                    BpmnSubProcessDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                evalN174(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "6a8ab6b3-bfa6-4bb6-b458-50e93efe8468", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for BPMN sub-process diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN174(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Same sequence as evalN147, with BpmnCollaborationDiagram as the outputType. Each element
     * goes through evalN175.
     */
    private void evalN157(final CallerContext context)
            throws TemplateNodeException {
        try {
            final ITemplateNode node = new TemplateNode(
                    "4115b407-2e2a-4f97-b725-a97e831f50b7",
                    "Find All BPMN Collaboration Diagrams",
                    NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"),
                    "");
            final Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType",
                    BpmnCollaborationDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            final IterationContext subContext = ((IterationContextImpl) context
                    .getParentCtx()).createSubContext(context, node);
            final List list = ((INavigationBehavior) node.getType()
                    .getNodeBehavior(node)).navigate(this.genCtx, subContext);
            filterNoDoc(list);
            for (int i = 0; i < list.size(); i++) {
                // As in every finder, the list size is read again on each pass, so the loop
                // follows the list's current length.
                evalN175(new CallerContext(this.genCtx, subContext,
                        (MObject) list.get(i), i, list.size()));
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException(
                    "4115b407-2e2a-4f97-b725-a97e831f50b7", "DiagramNotebook",
                    e);
        }
    }

    /**
     * Forwarder for BPMN collaboration diagrams; it hands the context unchanged to evalN164.
     */
    private void evalN175(final CallerContext context)
            throws TemplateNodeException {
        evalN164(context);
    }

    /**
     * Shared step for every diagram the eleven finders produce. It calls evalN176 and applies the
     * finders' catch rule with its own id. Example: a RuntimeException from evalN176 on a sequence
     * diagram is logged here and leaves as a TemplateNodeException with this step's id. evalN150
     * then rethrows it unchanged, so the error names this step and not the finder.
     */
    private void evalN164(final CallerContext context)
            throws TemplateNodeException {
        try {
            // The CallerContext built by the finder loop is passed on as is, so evalN176 sees the
            // same element, index and count.
            evalN176(context);
        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from evalN176 keeps whatever id it already carries.
            throw e;
        } catch (final Exception e) {
            // Logged here, and not again by the finder, because the finder only rethrows
            // TemplateNodeException.
            this.logger.error(e);
            // Uses this step's own id, so a wrapped failure names this step whichever finder led
            // here.
            throw new TemplateNodeException(
                    "067332ce-8736-4a28-9bcb-5fd3e0682a30", "DiagramNotebook",
                    e);
        }
    }

}
