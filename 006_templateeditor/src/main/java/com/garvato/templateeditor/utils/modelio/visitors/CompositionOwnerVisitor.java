/*
 * Finds the element that composes a given model element by visiting it with a selector that tries,
 * for each metamodel type, that type's owner accessors in a fixed order. getCompositionOwner
 * clears its map, which also resets the shared theParent field to null. It then runs
 * CompositionOwnerSelector over the element, records whatever theParent holds, and returns it. The
 * selector's visit methods all return null and report their answer only by writing theParent in
 * the enclosing instance. Each of them does nothing once theParent is non-null, so the first
 * non-null candidate found wins. Only one lazily created instance is handed out by getInstance, so
 * every caller shares its map, selector and theParent.
 */
package com.garvato.templateeditor.utils.modelio.visitors;

import com.garvato.modelio.api.model.analyst.IAnalystProject;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IDictionaryElement;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyContainer;
import com.garvato.modelio.api.model.analyst.IPropertyEnumerationLitteral;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IPropertyValueSet;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.analyst.IRequirementElement;
import com.garvato.modelio.api.model.analyst.ITerm;
import com.garvato.modelio.api.model.bpmn.IBpmnActivity;
import com.garvato.modelio.api.model.bpmn.IBpmnAdHocSubProcess;
import com.garvato.modelio.api.model.bpmn.IBpmnArtifact;
import com.garvato.modelio.api.model.bpmn.IBpmnAssociation;
import com.garvato.modelio.api.model.bpmn.IBpmnBaseElement;
import com.garvato.modelio.api.model.bpmn.IBpmnBehavior;
import com.garvato.modelio.api.model.bpmn.IBpmnBoundaryEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnBusinessRuleTask;
import com.garvato.modelio.api.model.bpmn.IBpmnCallActivity;
import com.garvato.modelio.api.model.bpmn.IBpmnCancelEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnCatchEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnCollaboration;
import com.garvato.modelio.api.model.bpmn.IBpmnCompensateEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnComplexBehaviorDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnComplexGateway;
import com.garvato.modelio.api.model.bpmn.IBpmnConditionalEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnDataAssociation;
import com.garvato.modelio.api.model.bpmn.IBpmnDataInput;
import com.garvato.modelio.api.model.bpmn.IBpmnDataObject;
import com.garvato.modelio.api.model.bpmn.IBpmnDataOutput;
import com.garvato.modelio.api.model.bpmn.IBpmnDataState;
import com.garvato.modelio.api.model.bpmn.IBpmnDataStore;
import com.garvato.modelio.api.model.bpmn.IBpmnEndEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnEndPoint;
import com.garvato.modelio.api.model.bpmn.IBpmnErrorEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnEscalationEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnEventBasedGateway;
import com.garvato.modelio.api.model.bpmn.IBpmnEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnExclusiveGateway;
import com.garvato.modelio.api.model.bpmn.IBpmnFlowElement;
import com.garvato.modelio.api.model.bpmn.IBpmnFlowNode;
import com.garvato.modelio.api.model.bpmn.IBpmnGateway;
import com.garvato.modelio.api.model.bpmn.IBpmnGroup;
import com.garvato.modelio.api.model.bpmn.IBpmnImplicitThrowEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnInclusiveGateway;
import com.garvato.modelio.api.model.bpmn.IBpmnInterface;
import com.garvato.modelio.api.model.bpmn.IBpmnIntermediateCatchEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnIntermediateThrowEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnItemAwareElement;
import com.garvato.modelio.api.model.bpmn.IBpmnItemDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnLane;
import com.garvato.modelio.api.model.bpmn.IBpmnLaneSet;
import com.garvato.modelio.api.model.bpmn.IBpmnLinkEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnLoopCharacteristics;
import com.garvato.modelio.api.model.bpmn.IBpmnManualTask;
import com.garvato.modelio.api.model.bpmn.IBpmnMessage;
import com.garvato.modelio.api.model.bpmn.IBpmnMessageEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnMessageFlow;
import com.garvato.modelio.api.model.bpmn.IBpmnMultiInstanceLoopCharacteristics;
import com.garvato.modelio.api.model.bpmn.IBpmnOperation;
import com.garvato.modelio.api.model.bpmn.IBpmnParallelGateway;
import com.garvato.modelio.api.model.bpmn.IBpmnParticipant;
import com.garvato.modelio.api.model.bpmn.IBpmnProcess;
import com.garvato.modelio.api.model.bpmn.IBpmnProcessCollaborationDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnReceiveTask;
import com.garvato.modelio.api.model.bpmn.IBpmnResource;
import com.garvato.modelio.api.model.bpmn.IBpmnResourceParameter;
import com.garvato.modelio.api.model.bpmn.IBpmnResourceParameterBinding;
import com.garvato.modelio.api.model.bpmn.IBpmnResourceRole;
import com.garvato.modelio.api.model.bpmn.IBpmnRootElement;
import com.garvato.modelio.api.model.bpmn.IBpmnScriptTask;
import com.garvato.modelio.api.model.bpmn.IBpmnSendTask;
import com.garvato.modelio.api.model.bpmn.IBpmnSequenceFlow;
import com.garvato.modelio.api.model.bpmn.IBpmnSequenceFlowDataAssociation;
import com.garvato.modelio.api.model.bpmn.IBpmnServiceTask;
import com.garvato.modelio.api.model.bpmn.IBpmnSignalEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnStandardLoopCharacteristics;
import com.garvato.modelio.api.model.bpmn.IBpmnStartEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnSubProcess;
import com.garvato.modelio.api.model.bpmn.IBpmnSubProcessDiagram;
import com.garvato.modelio.api.model.bpmn.IBpmnTask;
import com.garvato.modelio.api.model.bpmn.IBpmnTerminateEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnThrowEvent;
import com.garvato.modelio.api.model.bpmn.IBpmnTimerEventDefinition;
import com.garvato.modelio.api.model.bpmn.IBpmnTransaction;
import com.garvato.modelio.api.model.bpmn.IBpmnUserTask;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.diagrams.IActivityDiagram;
import com.garvato.modelio.api.model.diagrams.IBehaviorDiagram;
import com.garvato.modelio.api.model.diagrams.IClassDiagram;
import com.garvato.modelio.api.model.diagrams.ICommunicationDiagram;
import com.garvato.modelio.api.model.diagrams.IDeploymentDiagram;
import com.garvato.modelio.api.model.diagrams.IDiagramContainer;
import com.garvato.modelio.api.model.diagrams.IDiagramSet;
import com.garvato.modelio.api.model.diagrams.IObjectDiagram;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.diagrams.IStateMachineDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.diagrams.IUseCaseDiagram;
import com.garvato.modelio.api.model.extension.IConfigParam;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.model.extension.IProject;
import com.garvato.modelio.api.model.uml.behavior.activity.IAcceptCallEventAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IAcceptChangeEventAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IAcceptSignalAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IAcceptTimeEventAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityEdge;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityFinalNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityGroup;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityParameterNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityPartition;
import com.garvato.modelio.api.model.uml.behavior.activity.ICallAction;
import com.garvato.modelio.api.model.uml.behavior.activity.ICallBehaviorAction;
import com.garvato.modelio.api.model.uml.behavior.activity.ICallOperationAction;
import com.garvato.modelio.api.model.uml.behavior.activity.ICentralBufferNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IClause;
import com.garvato.modelio.api.model.uml.behavior.activity.IConditionalNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IControlFlow;
import com.garvato.modelio.api.model.uml.behavior.activity.IControlNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IDataStoreNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IDecisionMergeNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IExceptionHandler;
import com.garvato.modelio.api.model.uml.behavior.activity.IExpansionNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IExpansionRegion;
import com.garvato.modelio.api.model.uml.behavior.activity.IFinalNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IFlowFinalNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IForkJoinNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IInitialNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IInputPin;
import com.garvato.modelio.api.model.uml.behavior.activity.IInstanceNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IInterruptibleActivityRegion;
import com.garvato.modelio.api.model.uml.behavior.activity.ILoopNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IMessageFlow;
import com.garvato.modelio.api.model.uml.behavior.activity.IObjectFlow;
import com.garvato.modelio.api.model.uml.behavior.activity.IObjectNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IOpaqueAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IOutputPin;
import com.garvato.modelio.api.model.uml.behavior.activity.IPin;
import com.garvato.modelio.api.model.uml.behavior.activity.ISendSignalAction;
import com.garvato.modelio.api.model.uml.behavior.activity.IStructuredActivityNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IValuePin;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.behavior.common.IBehaviorParameter;
import com.garvato.modelio.api.model.uml.behavior.common.IOpaqueBehavior;
import com.garvato.modelio.api.model.uml.behavior.common.ISignal;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationChannel;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationInteraction;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationMessage;
import com.garvato.modelio.api.model.uml.behavior.communication.ICommunicationNode;
import com.garvato.modelio.api.model.uml.behavior.interaction.ICombinedFragment;
import com.garvato.modelio.api.model.uml.behavior.interaction.IDurationConstraint;
import com.garvato.modelio.api.model.uml.behavior.interaction.IExecutionOccurenceSpecification;
import com.garvato.modelio.api.model.uml.behavior.interaction.IExecutionSpecification;
import com.garvato.modelio.api.model.uml.behavior.interaction.IGate;
import com.garvato.modelio.api.model.uml.behavior.interaction.IGeneralOrdering;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteractionFragment;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteractionOperand;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteractionUse;
import com.garvato.modelio.api.model.uml.behavior.interaction.ILifeline;
import com.garvato.modelio.api.model.uml.behavior.interaction.IMessage;
import com.garvato.modelio.api.model.uml.behavior.interaction.IMessageEnd;
import com.garvato.modelio.api.model.uml.behavior.interaction.IOccurrenceSpecification;
import com.garvato.modelio.api.model.uml.behavior.interaction.IPartDecomposition;
import com.garvato.modelio.api.model.uml.behavior.interaction.ITerminateSpecification;
import com.garvato.modelio.api.model.uml.behavior.state.IAbstractPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IChoicePseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IConnectionPointReference;
import com.garvato.modelio.api.model.uml.behavior.state.IDeepHistoryPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IEntryPointPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IEvent;
import com.garvato.modelio.api.model.uml.behavior.state.IExitPointPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IFinalState;
import com.garvato.modelio.api.model.uml.behavior.state.IForkPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IInitialPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IInternalTransition;
import com.garvato.modelio.api.model.uml.behavior.state.IJoinPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IJunctionPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IRegion;
import com.garvato.modelio.api.model.uml.behavior.state.IShallowHistoryPseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.IState;
import com.garvato.modelio.api.model.uml.behavior.state.IStateInvariant;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.behavior.state.IStateVertex;
import com.garvato.modelio.api.model.uml.behavior.state.ITerminatePseudoState;
import com.garvato.modelio.api.model.uml.behavior.state.ITransition;
import com.garvato.modelio.api.model.uml.information.IInformationFlow;
import com.garvato.modelio.api.model.uml.information.IInformationItem;
import com.garvato.modelio.api.model.uml.infrastructure.IAbstraction;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IElementRealization;
import com.garvato.modelio.api.model.uml.infrastructure.IMetaclassReference;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.INoteType;
import com.garvato.modelio.api.model.uml.infrastructure.IProfile;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ISubstitution;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.infrastructure.IUsage;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IAttributeLink;
import com.garvato.modelio.api.model.uml.statik.IBindableInstance;
import com.garvato.modelio.api.model.uml.statik.IBinding;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IClassAssociation;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.model.uml.statik.IConnector;
import com.garvato.modelio.api.model.uml.statik.IConnectorEnd;
import com.garvato.modelio.api.model.uml.statik.IDataFlow;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IElementImport;
import com.garvato.modelio.api.model.uml.statik.IEnumeration;
import com.garvato.modelio.api.model.uml.statik.IEnumerationLiteral;
import com.garvato.modelio.api.model.uml.statik.IFeature;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IInterfaceRealization;
import com.garvato.modelio.api.model.uml.statik.ILink;
import com.garvato.modelio.api.model.uml.statik.ILinkEnd;
import com.garvato.modelio.api.model.uml.statik.IManifestation;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.INamespaceUse;
import com.garvato.modelio.api.model.uml.statik.INode;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.IPackageImport;
import com.garvato.modelio.api.model.uml.statik.IPackageMerge;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.IProvidedInterface;
import com.garvato.modelio.api.model.uml.statik.IRaisedException;
import com.garvato.modelio.api.model.uml.statik.IRequiredInterface;
import com.garvato.modelio.api.model.uml.statik.ITemplateBinding;
import com.garvato.modelio.api.model.uml.statik.ITemplateParameter;
import com.garvato.modelio.api.model.uml.statik.ITemplateParameterSubstitution;
import com.garvato.modelio.api.model.uml.usecase.IActor;
import com.garvato.modelio.api.model.uml.usecase.IExtensionPoint;
import com.garvato.modelio.api.model.uml.usecase.IUseCase;
import com.garvato.modelio.api.model.uml.usecase.IUseCaseDependency;
import com.garvato.modelio.api.utils.DefaultMetamodelVisitor;

import java.util.HashMap;

/**
 * Visitor used to get the composition owner of an element. Found owners are
 * cached.
 */
public class CompositionOwnerVisitor
{

    /**
     * The single shared instance; it stays null until the first getInstance call creates it.
     */
    private static CompositionOwnerVisitor INSTANCE;

    /**
     * Maps each element looked up to the owner found for it, and the stored owner may be null when
     * no accessor produced one. getCompositionOwner empties it at the start of every call, so
     * between calls it holds at most one entry.
     */
    private HashMap<IElement, IElement> ownershipMap = new HashMap<>();

    /**
     * An inner, non-static visitor, so it is bound to this instance and its visit methods read and
     * write this instance's theParent directly.
     */
    private CompositionOwnerSelector selector = new CompositionOwnerSelector();

    /**
     * Working result of the current lookup. It is reset to null before the visit, set by the first
     * selector method that finds a non-null candidate, and then returned. Because every visit
     * method returns null, this field is the only way an answer reaches getCompositionOwner.
     */
    IElement theParent;

    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private CompositionOwnerVisitor()
    {

    }

    /**
     * Computes the owner of the element
     *
     * @param theChild the element whose owner is searched
     * @return the owner, or null if none was found
     */
    public IElement getCompositionOwner(IElement theChild)
    {

        // the model may have changed since the last call, so owners found earlier are dropped
        ownershipMap.clear();
        // we search in cache the parent
        theParent = ownershipMap.get(theChild);
        // not cached yet: visit the element to find its owner and cache the result
        if (theParent == null)
        {
            // accept calls back into the selector's visit method for theChild's type, and that
            // method sets theParent as a side effect. For example, an attribute whose
            // getQualified() returns class C leaves theParent equal to C.
            selector.launchVisit(theChild);
            // The result is stored even when it is null, because HashMap accepts null values. The
            // entry lasts only until the next call clears the map.
            ownershipMap.put(theChild, theParent);
        }
        // Null when no accessor reached during the visit produced an owner.
        return theParent;
    }

    /**
     * get the instance of the singleton
     *
     * @return the instance.
     */
    public static CompositionOwnerVisitor getInstance()
    {

        // Lazy creation, so the cache starts empty on first use; each lookup clears it, so it holds
        // at most the element last asked about.
        if (INSTANCE == null)
        {
            // Creating the instance runs the field initializers, which give it an empty map and
            // its own selector.
            INSTANCE = new CompositionOwnerVisitor();
        }
        return INSTANCE;
    }

    /**
     * The selector allow to get the owner of the element
     *
     */
    protected class CompositionOwnerSelector extends DefaultMetamodelVisitor
    {
        /**
         * Starts the visit of the given element.
         *
         * @param theChild the element whose owner is searched
         */
        public void launchVisit(IElement theChild)
        {

            // The return value of accept is dropped, and the outcome is read from theParent.
            // theParent must be null before this call, or every guarded visit method skips its
            // work and the earlier value is left in place.
            theChild.accept(this);
        }

        /**
         * A diagram tries getOwner() first and getOrigin() second, and reaches the inherited visit
         * only if both return null. For example, a diagram with no owner but origin P ends with
         * theParent set to P.
         */
        @Override
        public Object visitAbstractDiagram(IAbstractDiagram child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                // Reached only when getOwner() returned null, so an origin never replaces an
                // owner.
                theParent = child.getOrigin();
            }
            if (theParent == null)
            {
                super.visitAbstractDiagram(child);
            }
            // The returned Object is never used by launchVisit; the answer travels in theParent.
            return null;
        }

        /**
         * An abstraction tries no accessor of its own. While no owner is known it defers to the
         * inherited visit for abstractions; after that it does nothing.
         */
        @Override
        public Object visitAbstraction(IAbstraction child)
        {

            if (theParent == null)
            {
                super.visitAbstraction(child);
            }
            return null;
        }

        /**
         * A pseudo state adds no accessor of its own here. It defers to the inherited visit only
         * while theParent is still null.
         */
        @Override
        public Object visitAbstractPseudoState(IAbstractPseudoState child)
        {

            if (theParent == null)
            {
                super.visitAbstractPseudoState(child);
            }
            return null;
        }

        /**
         * No owner accessor is tried for this action type. The guard lets the inherited visit run
         * only while no owner has been found.
         */
        @Override
        public Object visitAcceptCallEventAction(IAcceptCallEventAction child)
        {

            if (theParent == null)
            {
                super.visitAcceptCallEventAction(child);
            }
            return null;
        }

        /**
         * Like the other accept actions, this one tries nothing itself and hands the search to the
         * inherited visit while theParent is null.
         */
        @Override
        public Object visitAcceptChangeEventAction(IAcceptChangeEventAction child)
        {

            if (theParent == null)
            {
                super.visitAcceptChangeEventAction(child);
            }
            return null;
        }

        /**
         * Tries no accessor. With no owner yet the inherited visit for accept-signal actions runs;
         * otherwise nothing happens.
         */
        @Override
        public Object visitAcceptSignalAction(IAcceptSignalAction child)
        {

            if (theParent == null)
            {
                super.visitAcceptSignalAction(child);
            }
            return null;
        }

        /**
         * A pure pass-through: the inherited visit runs only if no owner has been found so far.
         */
        @Override
        public Object visitAcceptTimeEventAction(IAcceptTimeEventAction child)
        {

            if (theParent == null)
            {
                super.visitAcceptTimeEventAction(child);
            }
            return null;
        }

        /**
         * An activity has no accessor in this selector. The inherited visit is reached only while
         * theParent is null.
         */
        @Override
        public Object visitActivity(IActivity child)
        {

            if (theParent == null)
            {
                super.visitActivity(child);
            }
            return null;
        }

        /**
         * Tries nothing itself. The guard keeps the inherited visit from running once an owner is
         * known.
         */
        @Override
        public Object visitActivityAction(IActivityAction child)
        {

            if (theParent == null)
            {
                super.visitActivityAction(child);
            }
            return null;
        }

        /**
         * Activity diagrams add no accessor beyond what other visit methods try. The inherited
         * visit runs only while no owner is known.
         */
        @Override
        public Object visitActivityDiagram(IActivityDiagram child)
        {

            if (theParent == null)
            {
                super.visitActivityDiagram(child);
            }
            return null;
        }

        /**
         * An edge takes the value of getSource() as its owner. It falls through to the inherited
         * visit only when the source is null, so an edge with source node N resolves to N.
         */
        @Override
        public Object visitActivityEdge(IActivityEdge child)
        {

            if (theParent == null)
            {
                theParent = child.getSource();
            }
            if (theParent == null)
            {
                super.visitActivityEdge(child);
            }
            return null;
        }

        /**
         * No accessor for final nodes. The inherited visit is entered only while theParent is
         * null.
         */
        @Override
        public Object visitActivityFinalNode(IActivityFinalNode child)
        {

            if (theParent == null)
            {
                super.visitActivityFinalNode(child);
            }
            return null;
        }

        /**
         * A group uses getInActivity() as its owner and defers to the inherited visit when that
         * returns null.
         */
        @Override
        public Object visitActivityGroup(IActivityGroup child)
        {

            if (theParent == null)
            {
                theParent = child.getInActivity();
            }
            if (theParent == null)
            {
                super.visitActivityGroup(child);
            }
            return null;
        }

        /**
         * A node tries four accessors in a fixed order: getOwner, getOwnerClause, getOwnerNode,
         * getOwnerPartition. The first non-null one wins. For example, a node with null owner and
         * clause but owner node S gets S, and getOwnerPartition is never called.
         */
        @Override
        public Object visitActivityNode(IActivityNode child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                // Consulted only when getOwner() was null, so a clause never replaces a direct
                // owner.
                theParent = child.getOwnerClause();
            }
            if (theParent == null)
            {
                theParent = child.getOwnerNode();
            }
            if (theParent == null)
            {
                // The partition is the last candidate, so a node placed in both a structured node
                // and a partition resolves to the structured node.
                theParent = child.getOwnerPartition();
            }
            if (theParent == null)
            {
                // Reached only when all four accessors returned null.
                super.visitActivityNode(child);
            }
            return null;
        }

        /**
         * Parameter nodes try nothing of their own. The inherited visit runs only while no owner
         * has been found.
         */
        @Override
        public Object visitActivityParameterNode(IActivityParameterNode child)
        {

            if (theParent == null)
            {
                super.visitActivityParameterNode(child);
            }
            return null;
        }

        /**
         * A partition takes getSuperPartition() as its owner. Only a top-level partition, where
         * that returns null, goes on to the inherited visit.
         */
        @Override
        public Object visitActivityPartition(IActivityPartition child)
        {

            if (theParent == null)
            {
                theParent = child.getSuperPartition();
            }
            if (theParent == null)
            {
                super.visitActivityPartition(child);
            }
            return null;
        }

        /**
         * Actors add no accessor; the inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitActor(IActor child)
        {

            if (theParent == null)
            {
                super.visitActor(child);
            }
            return null;
        }

        /**
         * Tries no accessor for analyst projects. It defers to the inherited visit while no owner
         * is known.
         */
        @Override
        public Object visitAnalystProject(IAnalystProject child)
        {

            if (theParent == null)
            {
                super.visitAnalystProject(child);
            }
            return null;
        }

        /**
         * Artifacts are passed through: the inherited visit runs only if theParent is still null.
         */
        @Override
        public Object visitArtifact(IArtifact child)
        {

            if (theParent == null)
            {
                super.visitArtifact(child);
            }
            return null;
        }

        /**
         * Associations try nothing themselves. The guard stops the inherited visit once an owner
         * exists.
         */
        @Override
        public Object visitAssociation(IAssociation child)
        {

            if (theParent == null)
            {
                super.visitAssociation(child);
            }
            return null;
        }

        /**
         * No accessor for association ends here. The inherited visit runs only while no owner has
         * been set.
         */
        @Override
        public Object visitAssociationEnd(IAssociationEnd child)
        {

            if (theParent == null)
            {
                super.visitAssociationEnd(child);
            }
            return null;
        }

        /**
         * An attribute takes getQualified() as its owner. For example, an attribute qualified by
         * class C yields C, and the inherited visit is skipped.
         */
        @Override
        public Object visitAttribute(IAttribute child)
        {

            if (theParent == null)
            {
                theParent = child.getQualified();
            }
            if (theParent == null)
            {
                super.visitAttribute(child);
            }
            return null;
        }

        /**
         * An attribute link uses getAttributed() and falls back to the inherited visit when that
         * is null.
         */
        @Override
        public Object visitAttributeLink(IAttributeLink child)
        {

            if (theParent == null)
            {
                theParent = child.getAttributed();
            }
            if (theParent == null)
            {
                super.visitAttributeLink(child);
            }
            return null;
        }

        /**
         * A behavior tries getOwnerOperation() before getOwner(). A behavior with both set
         * therefore resolves to the operation, and the inherited visit runs only if both are null.
         */
        @Override
        public Object visitBehavior(IBehavior child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerOperation();
            }
            if (theParent == null)
            {
                // Reached only when no owner operation exists.
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitBehavior(child);
            }
            return null;
        }

        /**
         * Behavior diagrams add nothing of their own. They defer to the inherited visit while no
         * owner is known.
         */
        @Override
        public Object visitBehaviorDiagram(IBehaviorDiagram child)
        {

            if (theParent == null)
            {
                super.visitBehaviorDiagram(child);
            }
            return null;
        }

        /**
         * A behavior parameter uses getOwner(). The inherited visit is the fallback when that is
         * null.
         */
        @Override
        public Object visitBehaviorParameter(IBehaviorParameter child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitBehaviorParameter(child);
            }
            return null;
        }

        /**
         * A bindable instance tries getInternalOwner() first, then getCluster(). An instance with
         * both set resolves to the internal owner.
         */
        @Override
        public Object visitBindableInstance(IBindableInstance child)
        {

            if (theParent == null)
            {
                theParent = child.getInternalOwner();
            }
            if (theParent == null)
            {
                // The cluster is checked only when there is no internal owner.
                theParent = child.getCluster();
            }
            if (theParent == null)
            {
                super.visitBindableInstance(child);
            }
            return null;
        }

        /**
         * A binding takes getOwner() and otherwise defers to the inherited visit.
         */
        @Override
        public Object visitBinding(IBinding child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitBinding(child);
            }
            return null;
        }

        /**
         * BPMN activities try no accessor of their own. The inherited visit is entered only while
         * theParent is null.
         */
        @Override
        public Object visitBpmnActivity(IBpmnActivity child)
        {

            if (theParent == null)
            {
                super.visitBpmnActivity(child);
            }
            return null;
        }

        /**
         * An ad hoc sub-process adds no accessor here; the search passes to the inherited visit
         * while no owner is known.
         */
        @Override
        public Object visitBpmnAdHocSubProcess(IBpmnAdHocSubProcess child)
        {

            if (theParent == null)
            {
                super.visitBpmnAdHocSubProcess(child);
            }
            return null;
        }

        /**
         * A BPMN artifact tries getProcess(), then getSubProcess(), then getCollaboration(). For
         * example, an artifact with no process but sub-process S resolves to S, and the
         * collaboration is never read.
         */
        @Override
        public Object visitBpmnArtifact(IBpmnArtifact child)
        {

            if (theParent == null)
            {
                theParent = child.getProcess();
            }
            if (theParent == null)
            {
                theParent = child.getSubProcess();
            }
            if (theParent == null)
            {
                // The collaboration is the last candidate before the inherited visit.
                theParent = child.getCollaboration();
            }
            if (theParent == null)
            {
                super.visitBpmnArtifact(child);
            }
            return null;
        }

        /**
         * BPMN associations try nothing themselves. The inherited visit runs only while theParent
         * is null.
         */
        @Override
        public Object visitBpmnAssociation(IBpmnAssociation child)
        {

            if (theParent == null)
            {
                super.visitBpmnAssociation(child);
            }
            return null;
        }

        /**
         * Base elements add no accessor. The guard keeps an owner that is already found from
         * triggering the inherited visit.
         */
        @Override
        public Object visitBpmnBaseElement(IBpmnBaseElement child)
        {

            if (theParent == null)
            {
                super.visitBpmnBaseElement(child);
            }
            return null;
        }

        /**
         * No accessor for BPMN behaviors here; the inherited visit runs only while no owner
         * exists.
         */
        @Override
        public Object visitBpmnBehavior(IBpmnBehavior child)
        {

            if (theParent == null)
            {
                super.visitBpmnBehavior(child);
            }
            return null;
        }

        /**
         * Boundary events are passed through to the inherited visit while theParent is null.
         */
        @Override
        public Object visitBpmnBoundaryEvent(IBpmnBoundaryEvent child)
        {

            if (theParent == null)
            {
                super.visitBpmnBoundaryEvent(child);
            }
            return null;
        }

        /**
         * Business rule tasks try nothing of their own. The inherited visit is used only if no
         * owner has been set.
         */
        @Override
        public Object visitBpmnBusinessRuleTask(IBpmnBusinessRuleTask child)
        {

            if (theParent == null)
            {
                super.visitBpmnBusinessRuleTask(child);
            }
            return null;
        }

        /**
         * Call activities add no accessor. They defer while no owner is known.
         */
        @Override
        public Object visitBpmnCallActivity(IBpmnCallActivity child)
        {

            if (theParent == null)
            {
                super.visitBpmnCallActivity(child);
            }
            return null;
        }

        /**
         * A cancel event definition tries nothing itself. The inherited visit runs only while
         * theParent is null.
         */
        @Override
        public Object visitBpmnCancelEventDefinition(IBpmnCancelEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnCancelEventDefinition(child);
            }
            return null;
        }

        /**
         * Catch events have no accessor here; the search goes on through the inherited visit only
         * while no owner exists.
         */
        @Override
        public Object visitBpmnCatchEvent(IBpmnCatchEvent child)
        {

            if (theParent == null)
            {
                super.visitBpmnCatchEvent(child);
            }
            return null;
        }

        /**
         * Collaborations add no accessor of their own. The inherited visit is entered only while
         * theParent is null.
         */
        @Override
        public Object visitBpmnCollaboration(IBpmnCollaboration child)
        {

            if (theParent == null)
            {
                super.visitBpmnCollaboration(child);
            }
            return null;
        }

        /**
         * Compensate event definitions are passed through while no owner is known.
         */
        @Override
        public Object visitBpmnCompensateEventDefinition(IBpmnCompensateEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnCompensateEventDefinition(child);
            }
            return null;
        }

        /**
         * A complex behavior definition uses getOwner() and otherwise defers to the inherited
         * visit.
         */
        @Override
        public Object visitBpmnComplexBehaviorDefinition(IBpmnComplexBehaviorDefinition child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitBpmnComplexBehaviorDefinition(child);
            }
            return null;
        }

        /**
         * Complex gateways try nothing themselves. The inherited visit runs only while theParent
         * is null.
         */
        @Override
        public Object visitBpmnComplexGateway(IBpmnComplexGateway child)
        {

            if (theParent == null)
            {
                super.visitBpmnComplexGateway(child);
            }
            return null;
        }

        /**
         * Conditional event definitions add no accessor; they defer while no owner has been found.
         */
        @Override
        public Object visitBpmnConditionalEventDefinition(IBpmnConditionalEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnConditionalEventDefinition(child);
            }
            return null;
        }

        /**
         * A data association tries four accessors in order: getEndingEvent, getStartingEvent,
         * getStartingActivity, getEndingActivity. Events therefore outrank activities. For
         * example, an association with starting activity A and ending event E resolves to E.
         */
        @Override
        public Object visitBpmnDataAssociation(IBpmnDataAssociation child)
        {

            if (theParent == null)
            {
                theParent = child.getEndingEvent();
            }
            if (theParent == null)
            {
                theParent = child.getStartingEvent();
            }
            if (theParent == null)
            {
                // The activity accessors are read only when neither event accessor gave a value.
                theParent = child.getStartingActivity();
            }
            if (theParent == null)
            {
                theParent = child.getEndingActivity();
            }
            if (theParent == null)
            {
                super.visitBpmnDataAssociation(child);
            }
            return null;
        }

        /**
         * A data input tries getOwnerLoopCharacteristics(), then getOwnerThrowEvent(), then
         * getOwnerActivity(). An input held by both loop characteristics L and an activity
         * resolves to L.
         */
        @Override
        public Object visitBpmnDataInput(IBpmnDataInput child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerLoopCharacteristics();
            }
            if (theParent == null)
            {
                theParent = child.getOwnerThrowEvent();
            }
            if (theParent == null)
            {
                // The owning activity is the last candidate before the inherited visit.
                theParent = child.getOwnerActivity();
            }
            if (theParent == null)
            {
                super.visitBpmnDataInput(child);
            }
            return null;
        }

        /**
         * Data objects try nothing themselves. The inherited visit runs only while theParent is
         * null.
         */
        @Override
        public Object visitBpmnDataObject(IBpmnDataObject child)
        {

            if (theParent == null)
            {
                super.visitBpmnDataObject(child);
            }
            return null;
        }

        /**
         * A data output mirrors the data input, except that the middle candidate is getCatched().
         * The order is loop characteristics, then catched, then owning activity, and the first
         * non-null one wins.
         */
        @Override
        public Object visitBpmnDataOutput(IBpmnDataOutput child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerLoopCharacteristics();
            }
            if (theParent == null)
            {
                theParent = child.getCatched();
            }
            if (theParent == null)
            {
                theParent = child.getOwnerActivity();
            }
            if (theParent == null)
            {
                super.visitBpmnDataOutput(child);
            }
            return null;
        }

        /**
         * A data state takes getItem() as its owner and falls back to the inherited visit when
         * that is null.
         */
        @Override
        public Object visitBpmnDataState(IBpmnDataState child)
        {

            if (theParent == null)
            {
                theParent = child.getItem();
            }
            if (theParent == null)
            {
                super.visitBpmnDataState(child);
            }
            return null;
        }

        /**
         * Data stores add no accessor; they defer while no owner is known.
         */
        @Override
        public Object visitBpmnDataStore(IBpmnDataStore child)
        {

            if (theParent == null)
            {
                super.visitBpmnDataStore(child);
            }
            return null;
        }

        /**
         * End events try nothing of their own. The inherited visit is entered only while theParent
         * is null.
         */
        @Override
        public Object visitBpmnEndEvent(IBpmnEndEvent child)
        {

            if (theParent == null)
            {
                super.visitBpmnEndEvent(child);
            }
            return null;
        }

        /**
         * End points are a pass-through: the inherited visit runs only if no owner has been found.
         */
        @Override
        public Object visitBpmnEndPoint(IBpmnEndPoint child)
        {

            if (theParent == null)
            {
                super.visitBpmnEndPoint(child);
            }
            return null;
        }

        /**
         * Error event definitions add no accessor here. The inherited visit runs while theParent
         * is null.
         */
        @Override
        public Object visitBpmnErrorEventDefinition(IBpmnErrorEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnErrorEventDefinition(child);
            }
            return null;
        }

        /**
         * Escalation event definitions try nothing themselves and defer while no owner exists.
         */
        @Override
        public Object visitBpmnEscalationEventDefinition(IBpmnEscalationEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnEscalationEventDefinition(child);
            }
            return null;
        }

        /**
         * BPMN events add no accessor. The guard skips the inherited visit once an owner is known.
         */
        @Override
        public Object visitBpmnEvent(IBpmnEvent child)
        {

            if (theParent == null)
            {
                super.visitBpmnEvent(child);
            }
            return null;
        }

        /**
         * Event-based gateways are passed through to the inherited visit while theParent is null.
         */
        @Override
        public Object visitBpmnEventBasedGateway(IBpmnEventBasedGateway child)
        {

            if (theParent == null)
            {
                super.visitBpmnEventBasedGateway(child);
            }
            return null;
        }

        /**
         * An event definition uses getDefined() as its owner. It defers to the inherited visit
         * only when that is null.
         */
        @Override
        public Object visitBpmnEventDefinition(IBpmnEventDefinition child)
        {

            if (theParent == null)
            {
                theParent = child.getDefined();
            }
            if (theParent == null)
            {
                super.visitBpmnEventDefinition(child);
            }
            return null;
        }

        /**
         * Exclusive gateways try nothing of their own; they defer while no owner is known.
         */
        @Override
        public Object visitBpmnExclusiveGateway(IBpmnExclusiveGateway child)
        {

            if (theParent == null)
            {
                super.visitBpmnExclusiveGateway(child);
            }
            return null;
        }

        /**
         * A flow element tries getSubProcess() before getContainer(). An element with both set
         * resolves to the sub-process, and the container is read only when there is no
         * sub-process.
         */
        @Override
        public Object visitBpmnFlowElement(IBpmnFlowElement child)
        {

            if (theParent == null)
            {
                theParent = child.getSubProcess();
            }
            if (theParent == null)
            {
                theParent = child.getContainer();
            }
            if (theParent == null)
            {
                super.visitBpmnFlowElement(child);
            }
            return null;
        }

        /**
         * Flow nodes add no accessor here. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitBpmnFlowNode(IBpmnFlowNode child)
        {

            if (theParent == null)
            {
                super.visitBpmnFlowNode(child);
            }
            return null;
        }

        /**
         * Gateways try nothing themselves. They defer to the inherited visit while no owner has
         * been set.
         */
        @Override
        public Object visitBpmnGateway(IBpmnGateway child)
        {

            if (theParent == null)
            {
                super.visitBpmnGateway(child);
            }
            return null;
        }

        /**
         * BPMN groups add no accessor; the inherited visit is entered only while theParent is
         * null.
         */
        @Override
        public Object visitBpmnGroup(IBpmnGroup child)
        {

            if (theParent == null)
            {
                super.visitBpmnGroup(child);
            }
            return null;
        }

        /**
         * An implicit throw event uses getOwner() and otherwise falls back to the inherited visit.
         */
        @Override
        public Object visitBpmnImplicitThrowEvent(IBpmnImplicitThrowEvent child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitBpmnImplicitThrowEvent(child);
            }
            return null;
        }

        /**
         * Inclusive gateways are a pass-through while no owner is known.
         */
        @Override
        public Object visitBpmnInclusiveGateway(IBpmnInclusiveGateway child)
        {

            if (theParent == null)
            {
                super.visitBpmnInclusiveGateway(child);
            }
            return null;
        }

        /**
         * BPMN interfaces try nothing of their own. The inherited visit runs only while theParent
         * is null.
         */
        @Override
        public Object visitBpmnInterface(IBpmnInterface child)
        {

            if (theParent == null)
            {
                super.visitBpmnInterface(child);
            }
            return null;
        }

        /**
         * Intermediate catch events add no accessor and defer while no owner exists.
         */
        @Override
        public Object visitBpmnIntermediateCatchEvent(IBpmnIntermediateCatchEvent child)
        {

            if (theParent == null)
            {
                super.visitBpmnIntermediateCatchEvent(child);
            }
            return null;
        }

        /**
         * Intermediate throw events add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitBpmnIntermediateThrowEvent(IBpmnIntermediateThrowEvent child)
        {

            if (theParent == null)
            {
                super.visitBpmnIntermediateThrowEvent(child);
            }
            return null;
        }

        /**
         * Item-aware elements try nothing themselves. The guard stops the inherited visit once an
         * owner is set.
         */
        @Override
        public Object visitBpmnItemAwareElement(IBpmnItemAwareElement child)
        {

            if (theParent == null)
            {
                super.visitBpmnItemAwareElement(child);
            }
            return null;
        }

        /**
         * Item definitions add no accessor here; they defer while no owner is known.
         */
        @Override
        public Object visitBpmnItemDefinition(IBpmnItemDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnItemDefinition(child);
            }
            return null;
        }

        /**
         * A lane takes getLaneSet() as its owner and uses the inherited visit only when that is
         * null.
         */
        @Override
        public Object visitBpmnLane(IBpmnLane child)
        {

            if (theParent == null)
            {
                theParent = child.getLaneSet();
            }
            if (theParent == null)
            {
                super.visitBpmnLane(child);
            }
            return null;
        }

        /**
         * A lane set tries getProcess(), then getSubProcess(), then getParentLane(). A nested set
         * with no process or sub-process but parent lane L resolves to L.
         */
        @Override
        public Object visitBpmnLaneSet(IBpmnLaneSet child)
        {

            if (theParent == null)
            {
                theParent = child.getProcess();
            }
            if (theParent == null)
            {
                theParent = child.getSubProcess();
            }
            if (theParent == null)
            {
                // The parent lane is read only when the set belongs to neither a process nor a
                // sub-process.
                theParent = child.getParentLane();
            }
            if (theParent == null)
            {
                super.visitBpmnLaneSet(child);
            }
            return null;
        }

        /**
         * Link event definitions add no accessor; the inherited visit runs while theParent is
         * null.
         */
        @Override
        public Object visitBpmnLinkEventDefinition(IBpmnLinkEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnLinkEventDefinition(child);
            }
            return null;
        }

        /**
         * Loop characteristics use getOwnerActivity() and defer to the inherited visit when it is
         * null.
         */
        @Override
        public Object visitBpmnLoopCharacteristics(IBpmnLoopCharacteristics child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerActivity();
            }
            if (theParent == null)
            {
                super.visitBpmnLoopCharacteristics(child);
            }
            return null;
        }

        /**
         * Manual tasks try nothing of their own. They defer while no owner has been found.
         */
        @Override
        public Object visitBpmnManualTask(IBpmnManualTask child)
        {

            if (theParent == null)
            {
                super.visitBpmnManualTask(child);
            }
            return null;
        }

        /**
         * BPMN messages add no accessor here. The inherited visit runs only while theParent is
         * null.
         */
        @Override
        public Object visitBpmnMessage(IBpmnMessage child)
        {

            if (theParent == null)
            {
                super.visitBpmnMessage(child);
            }
            return null;
        }

        /**
         * Message event definitions are a pass-through while no owner is known.
         */
        @Override
        public Object visitBpmnMessageEventDefinition(IBpmnMessageEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnMessageEventDefinition(child);
            }
            return null;
        }

        /**
         * A BPMN message flow takes getCollaboration() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitBpmnMessageFlow(IBpmnMessageFlow child)
        {

            if (theParent == null)
            {
                theParent = child.getCollaboration();
            }
            if (theParent == null)
            {
                super.visitBpmnMessageFlow(child);
            }
            return null;
        }

        /**
         * Multi-instance loop characteristics add no accessor of their own, unlike the general
         * loop characteristics visit. They defer while theParent is null.
         */
        @Override
        public Object visitBpmnMultiInstanceLoopCharacteristics(IBpmnMultiInstanceLoopCharacteristics child)
        {

            if (theParent == null)
            {
                super.visitBpmnMultiInstanceLoopCharacteristics(child);
            }
            return null;
        }

        /**
         * A BPMN operation takes getBpmnInterfaceRef() as its owner. The inherited visit is the
         * fallback when that is null.
         */
        @Override
        public Object visitBpmnOperation(IBpmnOperation child)
        {

            if (theParent == null)
            {
                theParent = child.getBpmnInterfaceRef();
            }
            if (theParent == null)
            {
                super.visitBpmnOperation(child);
            }
            return null;
        }

        /**
         * Parallel gateways try nothing themselves and defer while no owner is known.
         */
        @Override
        public Object visitBpmnParallelGateway(IBpmnParallelGateway child)
        {

            if (theParent == null)
            {
                super.visitBpmnParallelGateway(child);
            }
            return null;
        }

        /**
         * A participant uses getContainer() and falls back to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitBpmnParticipant(IBpmnParticipant child)
        {

            if (theParent == null)
            {
                theParent = child.getContainer();
            }
            if (theParent == null)
            {
                super.visitBpmnParticipant(child);
            }
            return null;
        }

        /**
         * Processes add no accessor here. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitBpmnProcess(IBpmnProcess child)
        {

            if (theParent == null)
            {
                super.visitBpmnProcess(child);
            }
            return null;
        }

        /**
         * Process collaboration diagrams try nothing of their own; they defer while no owner has
         * been set.
         */
        @Override
        public Object visitBpmnProcessCollaborationDiagram(IBpmnProcessCollaborationDiagram child)
        {

            if (theParent == null)
            {
                super.visitBpmnProcessCollaborationDiagram(child);
            }
            return null;
        }

        /**
         * Receive tasks are a pass-through while theParent is null.
         */
        @Override
        public Object visitBpmnReceiveTask(IBpmnReceiveTask child)
        {

            if (theParent == null)
            {
                super.visitBpmnReceiveTask(child);
            }
            return null;
        }

        /**
         * BPMN resources add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitBpmnResource(IBpmnResource child)
        {

            if (theParent == null)
            {
                super.visitBpmnResource(child);
            }
            return null;
        }

        /**
         * A resource parameter takes getResource() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitBpmnResourceParameter(IBpmnResourceParameter child)
        {

            if (theParent == null)
            {
                theParent = child.getResource();
            }
            if (theParent == null)
            {
                super.visitBpmnResourceParameter(child);
            }
            return null;
        }

        /**
         * A parameter binding uses getResourceRole(). The inherited visit runs only when that is
         * null.
         */
        @Override
        public Object visitBpmnResourceParameterBinding(IBpmnResourceParameterBinding child)
        {

            if (theParent == null)
            {
                theParent = child.getResourceRole();
            }
            if (theParent == null)
            {
                super.visitBpmnResourceParameterBinding(child);
            }
            return null;
        }

        /**
         * A resource role tries getAnnotated() before getProcess(). A role with both set resolves
         * to the annotated element.
         */
        @Override
        public Object visitBpmnResourceRole(IBpmnResourceRole child)
        {

            if (theParent == null)
            {
                theParent = child.getAnnotated();
            }
            if (theParent == null)
            {
                // The process is consulted only when the role has no annotated element.
                theParent = child.getProcess();
            }
            if (theParent == null)
            {
                super.visitBpmnResourceRole(child);
            }
            return null;
        }

        /**
         * A root element uses getOwner() and defers to the inherited visit when that is null.
         */
        @Override
        public Object visitBpmnRootElement(IBpmnRootElement child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitBpmnRootElement(child);
            }
            return null;
        }

        /**
         * Script tasks try nothing themselves. The inherited visit runs only while theParent is
         * null.
         */
        @Override
        public Object visitBpmnScriptTask(IBpmnScriptTask child)
        {

            if (theParent == null)
            {
                super.visitBpmnScriptTask(child);
            }
            return null;
        }

        /**
         * Send tasks add no accessor here and defer while no owner is known.
         */
        @Override
        public Object visitBpmnSendTask(IBpmnSendTask child)
        {

            if (theParent == null)
            {
                super.visitBpmnSendTask(child);
            }
            return null;
        }

        /**
         * Sequence flows try nothing of their own. They rely on whatever the inherited visit
         * reaches while theParent is null.
         */
        @Override
        public Object visitBpmnSequenceFlow(IBpmnSequenceFlow child)
        {

            if (theParent == null)
            {
                super.visitBpmnSequenceFlow(child);
            }
            return null;
        }

        /**
         * A sequence-flow data association takes getConnected() as its owner and otherwise defers
         * to the inherited visit.
         */
        @Override
        public Object visitBpmnSequenceFlowDataAssociation(IBpmnSequenceFlowDataAssociation child)
        {

            if (theParent == null)
            {
                theParent = child.getConnected();
            }
            if (theParent == null)
            {
                super.visitBpmnSequenceFlowDataAssociation(child);
            }
            return null;
        }

        /**
         * Service tasks are a pass-through while no owner has been found.
         */
        @Override
        public Object visitBpmnServiceTask(IBpmnServiceTask child)
        {

            if (theParent == null)
            {
                super.visitBpmnServiceTask(child);
            }
            return null;
        }

        /**
         * Signal event definitions add no accessor. The inherited visit runs only while theParent
         * is null.
         */
        @Override
        public Object visitBpmnSignalEventDefinition(IBpmnSignalEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnSignalEventDefinition(child);
            }
            return null;
        }

        /**
         * Standard loop characteristics try nothing themselves and defer while no owner is known.
         */
        @Override
        public Object visitBpmnStandardLoopCharacteristics(IBpmnStandardLoopCharacteristics child)
        {

            if (theParent == null)
            {
                super.visitBpmnStandardLoopCharacteristics(child);
            }
            return null;
        }

        /**
         * Start events add no accessor here; the inherited visit runs while theParent is null.
         */
        @Override
        public Object visitBpmnStartEvent(IBpmnStartEvent child)
        {

            if (theParent == null)
            {
                super.visitBpmnStartEvent(child);
            }
            return null;
        }

        /**
         * Sub-processes try nothing of their own. The guard skips the inherited visit once an
         * owner exists.
         */
        @Override
        public Object visitBpmnSubProcess(IBpmnSubProcess child)
        {

            if (theParent == null)
            {
                super.visitBpmnSubProcess(child);
            }
            return null;
        }

        /**
         * Sub-process diagrams add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitBpmnSubProcessDiagram(IBpmnSubProcessDiagram child)
        {

            if (theParent == null)
            {
                super.visitBpmnSubProcessDiagram(child);
            }
            return null;
        }

        /**
         * BPMN tasks are a pass-through: the inherited visit runs only if no owner has been set.
         */
        @Override
        public Object visitBpmnTask(IBpmnTask child)
        {

            if (theParent == null)
            {
                super.visitBpmnTask(child);
            }
            return null;
        }

        /**
         * Terminate event definitions add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitBpmnTerminateEventDefinition(IBpmnTerminateEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnTerminateEventDefinition(child);
            }
            return null;
        }

        /**
         * Throw events try nothing themselves. The inherited visit runs only while theParent is
         * null.
         */
        @Override
        public Object visitBpmnThrowEvent(IBpmnThrowEvent child)
        {

            if (theParent == null)
            {
                super.visitBpmnThrowEvent(child);
            }
            return null;
        }

        /**
         * Timer event definitions add no accessor here; they defer while no owner has been found.
         */
        @Override
        public Object visitBpmnTimerEventDefinition(IBpmnTimerEventDefinition child)
        {

            if (theParent == null)
            {
                super.visitBpmnTimerEventDefinition(child);
            }
            return null;
        }

        /**
         * Transactions try nothing of their own and defer while theParent is null.
         */
        @Override
        public Object visitBpmnTransaction(IBpmnTransaction child)
        {

            if (theParent == null)
            {
                super.visitBpmnTransaction(child);
            }
            return null;
        }

        /**
         * User tasks are a pass-through while no owner is known.
         */
        @Override
        public Object visitBpmnUserTask(IBpmnUserTask child)
        {

            if (theParent == null)
            {
                super.visitBpmnUserTask(child);
            }
            return null;
        }

        /**
         * Call actions add no accessor. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitCallAction(ICallAction child)
        {

            if (theParent == null)
            {
                super.visitCallAction(child);
            }
            return null;
        }

        /**
         * Call behavior actions try nothing themselves and defer while no owner exists.
         */
        @Override
        public Object visitCallBehaviorAction(ICallBehaviorAction child)
        {

            if (theParent == null)
            {
                super.visitCallBehaviorAction(child);
            }
            return null;
        }

        /**
         * Call operation actions add no accessor here; the inherited visit runs while theParent is
         * null.
         */
        @Override
        public Object visitCallOperationAction(ICallOperationAction child)
        {

            if (theParent == null)
            {
                super.visitCallOperationAction(child);
            }
            return null;
        }

        /**
         * Central buffer nodes try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitCentralBufferNode(ICentralBufferNode child)
        {

            if (theParent == null)
            {
                super.visitCentralBufferNode(child);
            }
            return null;
        }

        /**
         * Choice pseudo states are a pass-through while theParent is null.
         */
        @Override
        public Object visitChoicePseudoState(IChoicePseudoState child)
        {

            if (theParent == null)
            {
                super.visitChoicePseudoState(child);
            }
            return null;
        }

        /**
         * Classes add no accessor in this selector. The inherited visit is entered only while no
         * owner has been set.
         */
        @Override
        public Object visitClass(IClass child)
        {

            if (theParent == null)
            {
                super.visitClass(child);
            }
            return null;
        }

        /**
         * A class association takes getAssociationPart() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitClassAssociation(IClassAssociation child)
        {

            if (theParent == null)
            {
                theParent = child.getAssociationPart();
            }
            if (theParent == null)
            {
                super.visitClassAssociation(child);
            }
            return null;
        }

        /**
         * Class diagrams try nothing themselves. They defer while theParent is null.
         */
        @Override
        public Object visitClassDiagram(IClassDiagram child)
        {

            if (theParent == null)
            {
                super.visitClassDiagram(child);
            }
            return null;
        }

        /**
         * Classifiers add no accessor here; the inherited visit runs only while no owner is known.
         */
        @Override
        public Object visitClassifier(IClassifier child)
        {

            if (theParent == null)
            {
                super.visitClassifier(child);
            }
            return null;
        }

        /**
         * A clause uses getOwner() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitClause(IClause child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitClause(child);
            }
            return null;
        }

        /**
         * A collaboration tries getBRepresented() before getORepresented(), and the first non-null
         * value wins. The inherited visit runs only when both are null.
         */
        @Override
        public Object visitCollaboration(ICollaboration child)
        {

            if (theParent == null)
            {
                theParent = child.getBRepresented();
            }
            if (theParent == null)
            {
                // Read only when getBRepresented() returned null.
                theParent = child.getORepresented();
            }
            if (theParent == null)
            {
                super.visitCollaboration(child);
            }
            return null;
        }

        /**
         * A collaboration use tries getNRepresented() first and getORepresented() second. A use
         * with both set resolves to the getNRepresented() value.
         */
        @Override
        public Object visitCollaborationUse(ICollaborationUse child)
        {

            if (theParent == null)
            {
                theParent = child.getNRepresented();
            }
            if (theParent == null)
            {
                theParent = child.getORepresented();
            }
            if (theParent == null)
            {
                super.visitCollaborationUse(child);
            }
            return null;
        }

        /**
         * Combined fragments try nothing of their own. The inherited visit runs only while
         * theParent is null.
         */
        @Override
        public Object visitCombinedFragment(ICombinedFragment child)
        {

            if (theParent == null)
            {
                super.visitCombinedFragment(child);
            }
            return null;
        }

        /**
         * Communication channels add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitCommunicationChannel(ICommunicationChannel child)
        {

            if (theParent == null)
            {
                super.visitCommunicationChannel(child);
            }
            return null;
        }

        /**
         * Communication diagrams are a pass-through while theParent is null.
         */
        @Override
        public Object visitCommunicationDiagram(ICommunicationDiagram child)
        {

            if (theParent == null)
            {
                super.visitCommunicationDiagram(child);
            }
            return null;
        }

        /**
         * Communication interactions try nothing themselves; they defer while no owner has been
         * set.
         */
        @Override
        public Object visitCommunicationInteraction(ICommunicationInteraction child)
        {

            if (theParent == null)
            {
                super.visitCommunicationInteraction(child);
            }
            return null;
        }

        /**
         * A communication message tries getInvertedChannel() before getChannel(). A message with
         * only a channel K resolves to K, and one with both resolves to the inverted channel.
         */
        @Override
        public Object visitCommunicationMessage(ICommunicationMessage child)
        {

            if (theParent == null)
            {
                theParent = child.getInvertedChannel();
            }
            if (theParent == null)
            {
                theParent = child.getChannel();
            }
            if (theParent == null)
            {
                super.visitCommunicationMessage(child);
            }
            return null;
        }

        /**
         * A communication node uses getOwner() and defers to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitCommunicationNode(ICommunicationNode child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitCommunicationNode(child);
            }
            return null;
        }

        /**
         * Components add no accessor here. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitComponent(IComponent child)
        {

            if (theParent == null)
            {
                super.visitComponent(child);
            }
            return null;
        }

        /**
         * Conditional nodes try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitConditionalNode(IConditionalNode child)
        {

            if (theParent == null)
            {
                super.visitConditionalNode(child);
            }
            return null;
        }

        /**
         * A connection point reference takes getOwnerState() as its owner and otherwise defers to
         * the inherited visit.
         */
        @Override
        public Object visitConnectionPointReference(IConnectionPointReference child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerState();
            }
            if (theParent == null)
            {
                super.visitConnectionPointReference(child);
            }
            return null;
        }

        /**
         * Connectors add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitConnector(IConnector child)
        {

            if (theParent == null)
            {
                super.visitConnector(child);
            }
            return null;
        }

        /**
         * Connector ends try nothing themselves; the inherited visit runs only while no owner has
         * been found.
         */
        @Override
        public Object visitConnectorEnd(IConnectorEnd child)
        {

            if (theParent == null)
            {
                super.visitConnectorEnd(child);
            }
            return null;
        }

        /**
         * Constraints add no accessor here and defer while theParent is null.
         */
        @Override
        public Object visitConstraint(IConstraint child)
        {

            if (theParent == null)
            {
                super.visitConstraint(child);
            }
            return null;
        }

        /**
         * Control flows try nothing of their own. Any owner they get comes from code reached
         * through the inherited visit while theParent is null.
         */
        @Override
        public Object visitControlFlow(IControlFlow child)
        {

            if (theParent == null)
            {
                super.visitControlFlow(child);
            }
            return null;
        }

        /**
         * Control nodes are a pass-through while no owner is known.
         */
        @Override
        public Object visitControlNode(IControlNode child)
        {

            if (theParent == null)
            {
                super.visitControlNode(child);
            }
            return null;
        }

        /**
         * A data flow uses getOwner() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitDataFlow(IDataFlow child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitDataFlow(child);
            }
            return null;
        }

        /**
         * Data store nodes add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitDataStoreNode(IDataStoreNode child)
        {

            if (theParent == null)
            {
                super.visitDataStoreNode(child);
            }
            return null;
        }

        /**
         * Data types try nothing themselves. The inherited visit runs only while no owner has been
         * set.
         */
        @Override
        public Object visitDataType(IDataType child)
        {

            if (theParent == null)
            {
                super.visitDataType(child);
            }
            return null;
        }

        /**
         * Decision/merge nodes add no accessor here; they defer while theParent is null.
         */
        @Override
        public Object visitDecisionMergeNode(IDecisionMergeNode child)
        {

            if (theParent == null)
            {
                super.visitDecisionMergeNode(child);
            }
            return null;
        }

        /**
         * Deep history pseudo states try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitDeepHistoryPseudoState(IDeepHistoryPseudoState child)
        {

            if (theParent == null)
            {
                super.visitDeepHistoryPseudoState(child);
            }
            return null;
        }

        /**
         * A dependency takes getImpacted() as its owner. A dependency whose impacted element is E
         * resolves to E without reaching the inherited visit.
         */
        @Override
        public Object visitDependency(IDependency child)
        {

            if (theParent == null)
            {
                theParent = child.getImpacted();
            }
            if (theParent == null)
            {
                super.visitDependency(child);
            }
            return null;
        }

        /**
         * Deployment diagrams add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitDeploymentDiagram(IDeploymentDiagram child)
        {

            if (theParent == null)
            {
                super.visitDeploymentDiagram(child);
            }
            return null;
        }

        /**
         * Diagram containers try nothing themselves. The inherited visit runs only while no owner
         * exists.
         */
        @Override
        public Object visitDiagramContainer(IDiagramContainer child)
        {

            if (theParent == null)
            {
                super.visitDiagramContainer(child);
            }
            return null;
        }

        /**
         * A diagram set tries getContainer() before getSuper(). A nested set with no container but
         * super set S resolves to S.
         */
        @Override
        public Object visitDiagramSet(IDiagramSet child)
        {

            if (theParent == null)
            {
                theParent = child.getContainer();
            }
            if (theParent == null)
            {
                theParent = child.getSuper();
            }
            if (theParent == null)
            {
                super.visitDiagramSet(child);
            }
            return null;
        }

        /**
         * A dictionary takes getRepresented() as its owner and otherwise defers to the inherited
         * visit.
         */
        @Override
        public Object visitDictionary(IDictionary child)
        {

            if (theParent == null)
            {
                theParent = child.getRepresented();
            }
            if (theParent == null)
            {
                super.visitDictionary(child);
            }
            return null;
        }

        /**
         * A dictionary element uses getOwner() and falls back to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitDictionaryElement(IDictionaryElement child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitDictionaryElement(child);
            }
            return null;
        }

        /**
         * Duration constraints add no accessor here. The inherited visit runs only while theParent
         * is null.
         */
        @Override
        public Object visitDurationConstraint(IDurationConstraint child)
        {

            if (theParent == null)
            {
                super.visitDurationConstraint(child);
            }
            return null;
        }

        /**
         * The most general visit adds no accessor. It reaches the inherited element visit only
         * when every earlier candidate left theParent null.
         */
        @Override
        public Object visitElement(IElement child)
        {

            if (theParent == null)
            {
                super.visitElement(child);
            }
            return null;
        }

        /**
         * An element import tries getImportingNameSpace() before getImportingOperation(). Note
         * that the package import visit checks these two in the opposite order.
         */
        @Override
        public Object visitElementImport(IElementImport child)
        {

            if (theParent == null)
            {
                theParent = child.getImportingNameSpace();
            }
            if (theParent == null)
            {
                theParent = child.getImportingOperation();
            }
            if (theParent == null)
            {
                super.visitElementImport(child);
            }
            return null;
        }

        /**
         * Element realizations try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitElementRealization(IElementRealization child)
        {

            if (theParent == null)
            {
                super.visitElementRealization(child);
            }
            return null;
        }

        /**
         * An entry point pseudo state tries getEntryOf() before getEntryOfMachine(). An entry
         * point with both set therefore resolves to the value of getEntryOf().
         */
        @Override
        public Object visitEntryPointPseudoState(IEntryPointPseudoState child)
        {

            if (theParent == null)
            {
                theParent = child.getEntryOf();
            }
            if (theParent == null)
            {
                theParent = child.getEntryOfMachine();
            }
            if (theParent == null)
            {
                super.visitEntryPointPseudoState(child);
            }
            return null;
        }

        /**
         * Enumerated property types add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitEnumeratedPropertyType(IEnumeratedPropertyType child)
        {

            if (theParent == null)
            {
                super.visitEnumeratedPropertyType(child);
            }
            return null;
        }

        /**
         * Enumerations try nothing themselves. The inherited visit runs only while no owner has
         * been set.
         */
        @Override
        public Object visitEnumeration(IEnumeration child)
        {

            if (theParent == null)
            {
                super.visitEnumeration(child);
            }
            return null;
        }

        /**
         * An enumeration literal takes getValuated() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitEnumerationLiteral(IEnumerationLiteral child)
        {

            if (theParent == null)
            {
                theParent = child.getValuated();
            }
            if (theParent == null)
            {
                super.visitEnumerationLiteral(child);
            }
            return null;
        }

        /**
         * An event uses getComposed() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitEvent(IEvent child)
        {

            if (theParent == null)
            {
                theParent = child.getComposed();
            }
            if (theParent == null)
            {
                super.visitEvent(child);
            }
            return null;
        }

        /**
         * An exception handler takes getProtectedNode() as its owner. A handler whose protected
         * node is N resolves to N.
         */
        @Override
        public Object visitExceptionHandler(IExceptionHandler child)
        {

            if (theParent == null)
            {
                theParent = child.getProtectedNode();
            }
            if (theParent == null)
            {
                super.visitExceptionHandler(child);
            }
            return null;
        }

        /**
         * Execution occurrence specifications add no accessor here; they defer while theParent is
         * null.
         */
        @Override
        public Object visitExecutionOccurenceSpecification(IExecutionOccurenceSpecification child)
        {

            if (theParent == null)
            {
                super.visitExecutionOccurenceSpecification(child);
            }
            return null;
        }

        /**
         * Execution specifications try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitExecutionSpecification(IExecutionSpecification child)
        {

            if (theParent == null)
            {
                super.visitExecutionSpecification(child);
            }
            return null;
        }

        /**
         * An exit point pseudo state tries getExitOf() before getExitOfMachine(), matching the
         * order used for entry points.
         */
        @Override
        public Object visitExitPointPseudoState(IExitPointPseudoState child)
        {

            if (theParent == null)
            {
                theParent = child.getExitOf();
            }
            if (theParent == null)
            {
                theParent = child.getExitOfMachine();
            }
            if (theParent == null)
            {
                super.visitExitPointPseudoState(child);
            }
            return null;
        }

        /**
         * An expansion node tries getRegionAsInput() before getRegionAsOutput(). A node used as an
         * input of region R resolves to R even if it is also an output elsewhere.
         */
        @Override
        public Object visitExpansionNode(IExpansionNode child)
        {

            if (theParent == null)
            {
                theParent = child.getRegionAsInput();
            }
            if (theParent == null)
            {
                theParent = child.getRegionAsOutput();
            }
            if (theParent == null)
            {
                super.visitExpansionNode(child);
            }
            return null;
        }

        /**
         * Expansion regions add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitExpansionRegion(IExpansionRegion child)
        {

            if (theParent == null)
            {
                super.visitExpansionRegion(child);
            }
            return null;
        }

        /**
         * An extension point uses getOwner() and falls back to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitExtensionPoint(IExtensionPoint child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitExtensionPoint(child);
            }
            return null;
        }

        /**
         * A feature takes getOwner() as its owner. It defers to the inherited visit only when that
         * is null.
         */
        @Override
        public Object visitFeature(IFeature child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitFeature(child);
            }
            return null;
        }

        /**
         * Final nodes try nothing themselves. The inherited visit runs only while no owner has
         * been found.
         */
        @Override
        public Object visitFinalNode(IFinalNode child)
        {

            if (theParent == null)
            {
                super.visitFinalNode(child);
            }
            return null;
        }

        /**
         * Final states add no accessor here and defer while theParent is null.
         */
        @Override
        public Object visitFinalState(IFinalState child)
        {

            if (theParent == null)
            {
                super.visitFinalState(child);
            }
            return null;
        }

        /**
         * Flow final nodes try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitFlowFinalNode(IFlowFinalNode child)
        {

            if (theParent == null)
            {
                super.visitFlowFinalNode(child);
            }
            return null;
        }

        /**
         * Fork/join nodes are a pass-through while theParent is null.
         */
        @Override
        public Object visitForkJoinNode(IForkJoinNode child)
        {

            if (theParent == null)
            {
                super.visitForkJoinNode(child);
            }
            return null;
        }

        /**
         * Fork pseudo states add no accessor and defer while no owner exists.
         */
        @Override
        public Object visitForkPseudoState(IForkPseudoState child)
        {

            if (theParent == null)
            {
                super.visitForkPseudoState(child);
            }
            return null;
        }

        /**
         * A gate tries getOwnerInteraction(), then getOwnerUse(), then getOwnerFragment(). A gate
         * on fragment F with no owning interaction or use resolves to F.
         */
        @Override
        public Object visitGate(IGate child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerInteraction();
            }
            if (theParent == null)
            {
                theParent = child.getOwnerUse();
            }
            if (theParent == null)
            {
                // The fragment is the last candidate before the inherited visit.
                theParent = child.getOwnerFragment();
            }
            if (theParent == null)
            {
                super.visitGate(child);
            }
            return null;
        }

        /**
         * General classes try nothing themselves. The inherited visit runs only while theParent is
         * null.
         */
        @Override
        public Object visitGeneralClass(IGeneralClass child)
        {

            if (theParent == null)
            {
                super.visitGeneralClass(child);
            }
            return null;
        }

        /**
         * A generalization takes getSubType() as its owner. Class B generalizing A resolves to B,
         * the subtype.
         */
        @Override
        public Object visitGeneralization(IGeneralization child)
        {

            if (theParent == null)
            {
                theParent = child.getSubType();
            }
            if (theParent == null)
            {
                super.visitGeneralization(child);
            }
            return null;
        }

        /**
         * A general ordering uses getBefore() and falls back to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitGeneralOrdering(IGeneralOrdering child)
        {

            if (theParent == null)
            {
                theParent = child.getBefore();
            }
            if (theParent == null)
            {
                super.visitGeneralOrdering(child);
            }
            return null;
        }

        /**
         * An information flow takes getOwner() and otherwise defers to the inherited visit.
         */
        @Override
        public Object visitInformationFlow(IInformationFlow child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitInformationFlow(child);
            }
            return null;
        }

        /**
         * Information items add no accessor here and defer while theParent is null.
         */
        @Override
        public Object visitInformationItem(IInformationItem child)
        {

            if (theParent == null)
            {
                super.visitInformationItem(child);
            }
            return null;
        }

        /**
         * Initial nodes try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitInitialNode(IInitialNode child)
        {

            if (theParent == null)
            {
                super.visitInitialNode(child);
            }
            return null;
        }

        /**
         * Initial pseudo states are a pass-through while theParent is null.
         */
        @Override
        public Object visitInitialPseudoState(IInitialPseudoState child)
        {

            if (theParent == null)
            {
                super.visitInitialPseudoState(child);
            }
            return null;
        }

        /**
         * An input pin takes getInputing() as its owner and otherwise defers to the inherited
         * visit.
         */
        @Override
        public Object visitInputPin(IInputPin child)
        {

            if (theParent == null)
            {
                theParent = child.getInputing();
            }
            if (theParent == null)
            {
                super.visitInputPin(child);
            }
            return null;
        }

        /**
         * An instance uses getOwner() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitInstance(IInstance child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitInstance(child);
            }
            return null;
        }

        /**
         * Instance nodes add no accessor. The inherited visit runs only while no owner has been
         * set.
         */
        @Override
        public Object visitInstanceNode(IInstanceNode child)
        {

            if (theParent == null)
            {
                super.visitInstanceNode(child);
            }
            return null;
        }

        /**
         * Interactions try nothing themselves and defer while theParent is null.
         */
        @Override
        public Object visitInteraction(IInteraction child)
        {

            if (theParent == null)
            {
                super.visitInteraction(child);
            }
            return null;
        }

        /**
         * A fragment tries getEnclosingInteraction() before getEnclosingOperand(). A fragment
         * nested in operand O with no enclosing interaction resolves to O.
         */
        @Override
        public Object visitInteractionFragment(IInteractionFragment child)
        {

            if (theParent == null)
            {
                theParent = child.getEnclosingInteraction();
            }
            if (theParent == null)
            {
                theParent = child.getEnclosingOperand();
            }
            if (theParent == null)
            {
                super.visitInteractionFragment(child);
            }
            return null;
        }

        /**
         * An interaction operand takes getOwnerFragment() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitInteractionOperand(IInteractionOperand child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerFragment();
            }
            if (theParent == null)
            {
                super.visitInteractionOperand(child);
            }
            return null;
        }

        /**
         * Interaction uses add no accessor here and defer while no owner is known.
         */
        @Override
        public Object visitInteractionUse(IInteractionUse child)
        {

            if (theParent == null)
            {
                super.visitInteractionUse(child);
            }
            return null;
        }

        /**
         * Interfaces try nothing of their own. The inherited visit runs only while theParent is
         * null.
         */
        @Override
        public Object visitInterface(IInterface child)
        {

            if (theParent == null)
            {
                super.visitInterface(child);
            }
            return null;
        }

        /**
         * An interface realization takes getImplementer() as its owner. The inherited visit is the
         * fallback when that is null.
         */
        @Override
        public Object visitInterfaceRealization(IInterfaceRealization child)
        {

            if (theParent == null)
            {
                theParent = child.getImplementer();
            }
            if (theParent == null)
            {
                super.visitInterfaceRealization(child);
            }
            return null;
        }

        /**
         * Internal transitions add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitInternalTransition(IInternalTransition child)
        {

            if (theParent == null)
            {
                super.visitInternalTransition(child);
            }
            return null;
        }

        /**
         * Interruptible activity regions try nothing themselves and defer while no owner has been
         * found.
         */
        @Override
        public Object visitInterruptibleActivityRegion(IInterruptibleActivityRegion child)
        {

            if (theParent == null)
            {
                super.visitInterruptibleActivityRegion(child);
            }
            return null;
        }

        /**
         * Join pseudo states are a pass-through while theParent is null.
         */
        @Override
        public Object visitJoinPseudoState(IJoinPseudoState child)
        {

            if (theParent == null)
            {
                super.visitJoinPseudoState(child);
            }
            return null;
        }

        /**
         * Junction pseudo states add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitJunctionPseudoState(IJunctionPseudoState child)
        {

            if (theParent == null)
            {
                super.visitJunctionPseudoState(child);
            }
            return null;
        }

        /**
         * A lifeline uses getOwner() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitLifeline(ILifeline child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitLifeline(child);
            }
            return null;
        }

        /**
         * Links try nothing of their own. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitLink(ILink child)
        {

            if (theParent == null)
            {
                super.visitLink(child);
            }
            return null;
        }

        /**
         * Link ends add no accessor here and defer while no owner exists.
         */
        @Override
        public Object visitLinkEnd(ILinkEnd child)
        {

            if (theParent == null)
            {
                super.visitLinkEnd(child);
            }
            return null;
        }

        /**
         * Loop nodes try nothing themselves and defer while theParent is null.
         */
        @Override
        public Object visitLoopNode(ILoopNode child)
        {

            if (theParent == null)
            {
                super.visitLoopNode(child);
            }
            return null;
        }

        /**
         * A manifestation takes getOwner() and otherwise defers to the inherited visit.
         */
        @Override
        public Object visitManifestation(IManifestation child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitManifestation(child);
            }
            return null;
        }

        /**
         * A message takes getSendEvent() as its owner. The receive side is never consulted, so a
         * message with a send event S resolves to S.
         */
        @Override
        public Object visitMessage(IMessage child)
        {

            if (theParent == null)
            {
                theParent = child.getSendEvent();
            }
            if (theParent == null)
            {
                super.visitMessage(child);
            }
            return null;
        }

        /**
         * Message ends add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitMessageEnd(IMessageEnd child)
        {

            if (theParent == null)
            {
                super.visitMessageEnd(child);
            }
            return null;
        }

        /**
         * A UML message flow uses getSourcePartition() and falls back to the inherited visit when
         * that is null.
         */
        @Override
        public Object visitMessageFlow(IMessageFlow child)
        {

            if (theParent == null)
            {
                theParent = child.getSourcePartition();
            }
            if (theParent == null)
            {
                super.visitMessageFlow(child);
            }
            return null;
        }

        /**
         * A metaclass reference takes getOwnerProfile() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitMetaclassReference(IMetaclassReference child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerProfile();
            }
            if (theParent == null)
            {
                super.visitMetaclassReference(child);
            }
            return null;
        }

        /**
         * A model element tries getOwnerTemplateParameter(). A template parameter's owned element
         * resolves to that parameter, and anything else goes to the inherited visit.
         */
        @Override
        public Object visitModelElement(IModelElement child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerTemplateParameter();
            }
            if (theParent == null)
            {
                super.visitModelElement(child);
            }
            return null;
        }

        /**
         * A model tree uses getOwner() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitModelTree(IModelTree child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitModelTree(child);
            }
            return null;
        }

        /**
         * Modules try nothing of their own. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitModule(IModule child)
        {

            if (theParent == null)
            {
                super.visitModule(child);
            }
            return null;
        }

        /**
         * Namespaces add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitNameSpace(INameSpace child)
        {

            if (theParent == null)
            {
                super.visitNameSpace(child);
            }
            return null;
        }

        /**
         * Namespace uses try nothing themselves and defer while theParent is null.
         */
        @Override
        public Object visitNamespaceUse(INamespaceUse child)
        {

            if (theParent == null)
            {
                super.visitNamespaceUse(child);
            }
            return null;
        }

        /**
         * Nodes add no accessor here and defer while no owner has been set.
         */
        @Override
        public Object visitNode(INode child)
        {

            if (theParent == null)
            {
                super.visitNode(child);
            }
            return null;
        }

        /**
         * A note takes getSubject() as its owner. A note whose subject is element E resolves to E.
         */
        @Override
        public Object visitNote(INote child)
        {

            if (theParent == null)
            {
                theParent = child.getSubject();
            }
            if (theParent == null)
            {
                super.visitNote(child);
            }
            return null;
        }

        /**
         * Note types try nothing of their own and defer while theParent is null.
         */
        @Override
        public Object visitNoteType(INoteType child)
        {

            if (theParent == null)
            {
                super.visitNoteType(child);
            }
            return null;
        }

        /**
         * Object diagrams add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitObjectDiagram(IObjectDiagram child)
        {

            if (theParent == null)
            {
                super.visitObjectDiagram(child);
            }
            return null;
        }

        /**
         * Object flows try nothing themselves. The inherited visit runs only while theParent is
         * null.
         */
        @Override
        public Object visitObjectFlow(IObjectFlow child)
        {

            if (theParent == null)
            {
                super.visitObjectFlow(child);
            }
            return null;
        }

        /**
         * Object nodes add no accessor here and defer while no owner exists.
         */
        @Override
        public Object visitObjectNode(IObjectNode child)
        {

            if (theParent == null)
            {
                super.visitObjectNode(child);
            }
            return null;
        }

        /**
         * Occurrence specifications are a pass-through while theParent is null.
         */
        @Override
        public Object visitOccurrenceSpecification(IOccurrenceSpecification child)
        {

            if (theParent == null)
            {
                super.visitOccurrenceSpecification(child);
            }
            return null;
        }

        /**
         * Opaque actions try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitOpaqueAction(IOpaqueAction child)
        {

            if (theParent == null)
            {
                super.visitOpaqueAction(child);
            }
            return null;
        }

        /**
         * Opaque behaviors add no accessor. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitOpaqueBehavior(IOpaqueBehavior child)
        {

            if (theParent == null)
            {
                super.visitOpaqueBehavior(child);
            }
            return null;
        }

        /**
         * Operations try nothing themselves in this selector and defer while no owner has been
         * found.
         */
        @Override
        public Object visitOperation(IOperation child)
        {

            if (theParent == null)
            {
                super.visitOperation(child);
            }
            return null;
        }

        /**
         * An output pin takes getOutputing() as its owner and otherwise defers to the inherited
         * visit.
         */
        @Override
        public Object visitOutputPin(IOutputPin child)
        {

            if (theParent == null)
            {
                theParent = child.getOutputing();
            }
            if (theParent == null)
            {
                super.visitOutputPin(child);
            }
            return null;
        }

        /**
         * Packages add no accessor here and defer while theParent is null.
         */
        @Override
        public Object visitPackage(IPackage child)
        {

            if (theParent == null)
            {
                super.visitPackage(child);
            }
            return null;
        }

        /**
         * A package import tries getImportingOperation() before getImportingNameSpace(). This is
         * the reverse of the element import visit, so an import with both set resolves to the
         * operation here.
         */
        @Override
        public Object visitPackageImport(IPackageImport child)
        {

            if (theParent == null)
            {
                theParent = child.getImportingOperation();
            }
            if (theParent == null)
            {
                theParent = child.getImportingNameSpace();
            }
            if (theParent == null)
            {
                super.visitPackageImport(child);
            }
            return null;
        }

        /**
         * A package merge takes getReceivingPackage() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitPackageMerge(IPackageMerge child)
        {

            if (theParent == null)
            {
                theParent = child.getReceivingPackage();
            }
            if (theParent == null)
            {
                super.visitPackageMerge(child);
            }
            return null;
        }

        /**
         * A parameter tries getComposed() before getReturned(). A return parameter with no
         * composed value but returned by operation Op resolves to Op.
         */
        @Override
        public Object visitParameter(IParameter child)
        {

            if (theParent == null)
            {
                theParent = child.getComposed();
            }
            if (theParent == null)
            {
                theParent = child.getReturned();
            }
            if (theParent == null)
            {
                super.visitParameter(child);
            }
            return null;
        }

        /**
         * A part decomposition uses getDecomposed() and falls back to the inherited visit when
         * that is null.
         */
        @Override
        public Object visitPartDecomposition(IPartDecomposition child)
        {

            if (theParent == null)
            {
                theParent = child.getDecomposed();
            }
            if (theParent == null)
            {
                super.visitPartDecomposition(child);
            }
            return null;
        }

        /**
         * Pins try nothing of their own. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitPin(IPin child)
        {

            if (theParent == null)
            {
                super.visitPin(child);
            }
            return null;
        }

        /**
         * Ports add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitPort(IPort child)
        {

            if (theParent == null)
            {
                super.visitPort(child);
            }
            return null;
        }

        /**
         * A profile takes getOwnerModule() as its owner and otherwise defers to the inherited
         * visit.
         */
        @Override
        public Object visitProfile(IProfile child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerModule();
            }
            if (theParent == null)
            {
                super.visitProfile(child);
            }
            return null;
        }

        /**
         * Projects try nothing themselves and defer while theParent is null.
         */
        @Override
        public Object visitProject(IProject child)
        {

            if (theParent == null)
            {
                super.visitProject(child);
            }
            return null;
        }

        /**
         * A property uses getOwner() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitProperty(IProperty child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitProperty(child);
            }
            return null;
        }

        /**
         * Property containers add no accessor here and defer while no owner has been set.
         */
        @Override
        public Object visitPropertyContainer(IPropertyContainer child)
        {

            if (theParent == null)
            {
                super.visitPropertyContainer(child);
            }
            return null;
        }

        /**
         * A property enumeration literal takes getOwner() and otherwise defers to the inherited
         * visit.
         */
        @Override
        public Object visitPropertyEnumerationLitteral(IPropertyEnumerationLitteral child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitPropertyEnumerationLitteral(child);
            }
            return null;
        }

        /**
         * A property set uses getOwner() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitPropertySet(IPropertySet child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitPropertySet(child);
            }
            return null;
        }

        /**
         * A property type takes getOwner() as its owner and defers to the inherited visit only
         * when that is null.
         */
        @Override
        public Object visitPropertyType(IPropertyType child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitPropertyType(child);
            }
            return null;
        }

        /**
         * A property value uses getOwner() and falls back to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitPropertyValue(IPropertyValue child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitPropertyValue(child);
            }
            return null;
        }

        /**
         * A property value set tries four accessors in order: getOwnerTerm,
         * getDefaultValuedDictionary, getDefaultValued, getOwner. A set with no owner term but
         * default-valued dictionary D resolves to D, and getOwner is never read.
         */
        @Override
        public Object visitPropertyValueSet(IPropertyValueSet child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerTerm();
            }
            if (theParent == null)
            {
                theParent = child.getDefaultValuedDictionary();
            }
            if (theParent == null)
            {
                theParent = child.getDefaultValued();
            }
            if (theParent == null)
            {
                // The plain owner is the last candidate, reached only when the set belongs to no
                // term and is no default value of either kind.
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitPropertyValueSet(child);
            }
            return null;
        }

        /**
         * A provided interface takes getProviding() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitProvidedInterface(IProvidedInterface child)
        {

            if (theParent == null)
            {
                theParent = child.getProviding();
            }
            if (theParent == null)
            {
                super.visitProvidedInterface(child);
            }
            return null;
        }

        /**
         * A raised exception uses getThrower() and falls back to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitRaisedException(IRaisedException child)
        {

            if (theParent == null)
            {
                theParent = child.getThrower();
            }
            if (theParent == null)
            {
                super.visitRaisedException(child);
            }
            return null;
        }

        /**
         * A region tries getParent() before getRepresented(). A region with no parent but a
         * represented value R resolves to R.
         */
        @Override
        public Object visitRegion(IRegion child)
        {

            if (theParent == null)
            {
                theParent = child.getParent();
            }
            if (theParent == null)
            {
                theParent = child.getRepresented();
            }
            if (theParent == null)
            {
                super.visitRegion(child);
            }
            return null;
        }

        /**
         * A required interface takes getRequiring() as its owner and otherwise defers to the
         * inherited visit.
         */
        @Override
        public Object visitRequiredInterface(IRequiredInterface child)
        {

            if (theParent == null)
            {
                theParent = child.getRequiring();
            }
            if (theParent == null)
            {
                super.visitRequiredInterface(child);
            }
            return null;
        }

        /**
         * Requirements try nothing of their own in this method. The inherited visit runs only
         * while theParent is null.
         */
        @Override
        public Object visitRequirement(IRequirement child)
        {

            if (theParent == null)
            {
                super.visitRequirement(child);
            }
            return null;
        }

        /**
         * A requirement container tries getRepresented(), then getRepresentedForGoal(), then
         * getRepresentedForBusinessRule(). A container with only a goal link G resolves to G.
         */
        @Override
        public Object visitRequirementContainer(IRequirementContainer child)
        {

            if (theParent == null)
            {
                theParent = child.getRepresented();
            }
            if (theParent == null)
            {
                theParent = child.getRepresentedForGoal();
            }
            if (theParent == null)
            {
                theParent = child.getRepresentedForBusinessRule();
            }
            if (theParent == null)
            {
                super.visitRequirementContainer(child);
            }
            return null;
        }

        /**
         * A requirement element uses getOwner() and falls back to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitRequirementElement(IRequirementElement child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitRequirementElement(child);
            }
            return null;
        }

        /**
         * Send signal actions add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitSendSignalAction(ISendSignalAction child)
        {

            if (theParent == null)
            {
                super.visitSendSignalAction(child);
            }
            return null;
        }

        /**
         * Sequence diagrams try nothing themselves and defer while theParent is null.
         */
        @Override
        public Object visitSequenceDiagram(ISequenceDiagram child)
        {

            if (theParent == null)
            {
                super.visitSequenceDiagram(child);
            }
            return null;
        }

        /**
         * Shallow history pseudo states are a pass-through while no owner has been set.
         */
        @Override
        public Object visitShallowHistoryPseudoState(IShallowHistoryPseudoState child)
        {

            if (theParent == null)
            {
                super.visitShallowHistoryPseudoState(child);
            }
            return null;
        }

        /**
         * Signals add no accessor here. The inherited visit runs only while theParent is null.
         */
        @Override
        public Object visitSignal(ISignal child)
        {

            if (theParent == null)
            {
                super.visitSignal(child);
            }
            return null;
        }

        /**
         * States try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitState(IState child)
        {

            if (theParent == null)
            {
                super.visitState(child);
            }
            return null;
        }

        /**
         * State invariants add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitStateInvariant(IStateInvariant child)
        {

            if (theParent == null)
            {
                super.visitStateInvariant(child);
            }
            return null;
        }

        /**
         * State machines try nothing themselves and defer while no owner exists.
         */
        @Override
        public Object visitStateMachine(IStateMachine child)
        {

            if (theParent == null)
            {
                super.visitStateMachine(child);
            }
            return null;
        }

        /**
         * State machine diagrams add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitStateMachineDiagram(IStateMachineDiagram child)
        {

            if (theParent == null)
            {
                super.visitStateMachineDiagram(child);
            }
            return null;
        }

        /**
         * A state vertex takes getParent() as its owner. A vertex whose parent is region R
         * resolves to R.
         */
        @Override
        public Object visitStateVertex(IStateVertex child)
        {

            if (theParent == null)
            {
                theParent = child.getParent();
            }
            if (theParent == null)
            {
                super.visitStateVertex(child);
            }
            return null;
        }

        /**
         * Static diagrams try nothing of their own and defer while no owner is known.
         */
        @Override
        public Object visitStaticDiagram(IStaticDiagram child)
        {

            if (theParent == null)
            {
                super.visitStaticDiagram(child);
            }
            return null;
        }

        /**
         * A stereotype uses getOwner() and falls back to the inherited visit when that is null.
         */
        @Override
        public Object visitStereotype(IStereotype child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitStereotype(child);
            }
            return null;
        }

        /**
         * Structured activity nodes add no accessor and defer while theParent is null.
         */
        @Override
        public Object visitStructuredActivityNode(IStructuredActivityNode child)
        {

            if (theParent == null)
            {
                super.visitStructuredActivityNode(child);
            }
            return null;
        }

        /**
         * A substitution takes getSubstitutingClassifier() as its owner and otherwise defers to
         * the inherited visit.
         */
        @Override
        public Object visitSubstitution(ISubstitution child)
        {

            if (theParent == null)
            {
                theParent = child.getSubstitutingClassifier();
            }
            if (theParent == null)
            {
                super.visitSubstitution(child);
            }
            return null;
        }

        /**
         * A tagged value uses getAnnoted() and falls back to the inherited visit when that is
         * null.
         */
        @Override
        public Object visitTaggedValue(ITaggedValue child)
        {

            if (theParent == null)
            {
                theParent = child.getAnnoted();
            }
            if (theParent == null)
            {
                super.visitTaggedValue(child);
            }
            return null;
        }

        /**
         * A tag parameter tries getAnnoted() before getQualified(). A parameter with no annoted
         * element but qualified by tagged value T resolves to T.
         */
        @Override
        public Object visitTagParameter(ITagParameter child)
        {

            if (theParent == null)
            {
                theParent = child.getAnnoted();
            }
            if (theParent == null)
            {
                theParent = child.getQualified();
            }
            if (theParent == null)
            {
                super.visitTagParameter(child);
            }
            return null;
        }

        /**
         * A tag type tries getOwnerReference() before getOwnerStereotype(). A tag type defined on
         * stereotype S with no owner reference resolves to S.
         */
        @Override
        public Object visitTagType(ITagType child)
        {

            if (theParent == null)
            {
                theParent = child.getOwnerReference();
            }
            if (theParent == null)
            {
                theParent = child.getOwnerStereotype();
            }
            if (theParent == null)
            {
                super.visitTagType(child);
            }
            return null;
        }

        /**
         * A template binding tries getBoundElement() before getBoundOperation(). A binding on
         * operation Op with no bound element resolves to Op.
         */
        @Override
        public Object visitTemplateBinding(ITemplateBinding child)
        {

            if (theParent == null)
            {
                theParent = child.getBoundElement();
            }
            if (theParent == null)
            {
                theParent = child.getBoundOperation();
            }
            if (theParent == null)
            {
                super.visitTemplateBinding(child);
            }
            return null;
        }

        /**
         * A template parameter tries getParameterized() before getParameterizedOperation(), the
         * same element-then-operation order used by template bindings.
         */
        @Override
        public Object visitTemplateParameter(ITemplateParameter child)
        {

            if (theParent == null)
            {
                theParent = child.getParameterized();
            }
            if (theParent == null)
            {
                theParent = child.getParameterizedOperation();
            }
            if (theParent == null)
            {
                super.visitTemplateParameter(child);
            }
            return null;
        }

        /**
         * A template parameter substitution takes getOwner() and otherwise defers to the inherited
         * visit.
         */
        @Override
        public Object visitTemplateParameterSubstitution(ITemplateParameterSubstitution child)
        {

            if (theParent == null)
            {
                theParent = child.getOwner();
            }
            if (theParent == null)
            {
                super.visitTemplateParameterSubstitution(child);
            }
            return null;
        }

        /**
         * Terms try nothing of their own in this method. The inherited visit runs only while
         * theParent is null.
         */
        @Override
        public Object visitTerm(ITerm child)
        {

            if (theParent == null)
            {
                super.visitTerm(child);
            }
            return null;
        }

        /**
         * Terminate pseudo states add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitTerminatePseudoState(ITerminatePseudoState child)
        {

            if (theParent == null)
            {
                super.visitTerminatePseudoState(child);
            }
            return null;
        }

        /**
         * Terminate specifications try nothing themselves and defer while theParent is null.
         */
        @Override
        public Object visitTerminateSpecification(ITerminateSpecification child)
        {

            if (theParent == null)
            {
                super.visitTerminateSpecification(child);
            }
            return null;
        }

        /**
         * A transition takes getSource() as its owner. A transition leaving state A for state B
         * resolves to A.
         */
        @Override
        public Object visitTransition(ITransition child)
        {

            if (theParent == null)
            {
                theParent = child.getSource();
            }
            if (theParent == null)
            {
                super.visitTransition(child);
            }
            return null;
        }

        /**
         * Usages add no accessor here and defer while no owner has been found.
         */
        @Override
        public Object visitUsage(IUsage child)
        {

            if (theParent == null)
            {
                super.visitUsage(child);
            }
            return null;
        }

        /**
         * Use cases try nothing of their own. The inherited visit runs only while theParent is
         * null.
         */
        @Override
        public Object visitUseCase(IUseCase child)
        {

            if (theParent == null)
            {
                super.visitUseCase(child);
            }
            return null;
        }

        /**
         * Use case dependencies add no accessor and defer while no owner is known.
         */
        @Override
        public Object visitUseCaseDependency(IUseCaseDependency child)
        {

            if (theParent == null)
            {
                super.visitUseCaseDependency(child);
            }
            return null;
        }

        /**
         * Use case diagrams try nothing themselves and defer while theParent is null.
         */
        @Override
        public Object visitUseCaseDiagram(IUseCaseDiagram child)
        {

            if (theParent == null)
            {
                super.visitUseCaseDiagram(child);
            }
            return null;
        }

        /**
         * Value pins add no accessor here and defer while no owner exists.
         */
        @Override
        public Object visitValuePin(IValuePin child)
        {

            if (theParent == null)
            {
                super.visitValuePin(child);
            }
            return null;
        }

        /**
         * Config params try nothing of their own. The inherited visit is entered only while
         * theParent is still null.
         */
        @Override
        public Object visitConfigParam(IConfigParam child)
        {

            if (theParent == null)
            {
                super.visitConfigParam(child);
            }
            return null;
        }

    }
}
