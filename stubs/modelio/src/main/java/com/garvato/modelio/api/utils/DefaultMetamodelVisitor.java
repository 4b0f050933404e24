// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.utils;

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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Visitor over the metaclasses: {@code IElement.accept} calls the visit method of the element's
 * metaclass; each default passes on to the visit method of the metaclass it inherits from, up to
 * visitElement, which returns null.
 */
public class DefaultMetamodelVisitor {

    /** Calls the visit method of the element's metaclass, or of its nearest visited ancestor. */
    public Object dispatch(IElement element) {
        Class<?> metaclass = element.getClass().getInterfaces()[0];
        java.util.Deque<Class<?>> todo = new java.util.ArrayDeque<Class<?>>();
        todo.add(metaclass);
        while (!todo.isEmpty()) {
            Class<?> c = todo.poll();
            try {
                Method m = DefaultMetamodelVisitor.class.getMethod("visit" + c.getSimpleName().substring(1), c);
                return m.invoke(this, element);
            } catch (NoSuchMethodException e) {
                todo.addAll(java.util.Arrays.asList(c.getInterfaces()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            }
        }
        return null;
    }

    public Object visitAbstractDiagram(IAbstractDiagram e) { return visitModelElement(e); }
    public Object visitAbstraction(IAbstraction e) { return visitDependency(e); }
    public Object visitAbstractPseudoState(IAbstractPseudoState e) { return visitStateVertex(e); }
    public Object visitAcceptCallEventAction(IAcceptCallEventAction e) { return visitActivityAction(e); }
    public Object visitAcceptChangeEventAction(IAcceptChangeEventAction e) { return visitActivityAction(e); }
    public Object visitAcceptSignalAction(IAcceptSignalAction e) { return visitActivityAction(e); }
    public Object visitAcceptTimeEventAction(IAcceptTimeEventAction e) { return visitActivityAction(e); }
    public Object visitActivity(IActivity e) { return visitBehavior(e); }
    public Object visitActivityAction(IActivityAction e) { return visitActivityNode(e); }
    public Object visitActivityDiagram(IActivityDiagram e) { return visitBehaviorDiagram(e); }
    public Object visitActivityEdge(IActivityEdge e) { return visitModelElement(e); }
    public Object visitActivityFinalNode(IActivityFinalNode e) { return visitFinalNode(e); }
    public Object visitActivityGroup(IActivityGroup e) { return visitModelElement(e); }
    public Object visitActivityNode(IActivityNode e) { return visitModelElement(e); }
    public Object visitActivityParameterNode(IActivityParameterNode e) { return visitObjectNode(e); }
    public Object visitActivityPartition(IActivityPartition e) { return visitActivityGroup(e); }
    public Object visitActor(IActor e) { return visitClassifier(e); }
    public Object visitAnalystProject(IAnalystProject e) { return visitModelElement(e); }
    public Object visitArtifact(IArtifact e) { return visitClassifier(e); }
    public Object visitAssociation(IAssociation e) { return visitModelElement(e); }
    public Object visitAssociationEnd(IAssociationEnd e) { return visitFeature(e); }
    public Object visitAttribute(IAttribute e) { return visitFeature(e); }
    public Object visitAttributeLink(IAttributeLink e) { return visitModelElement(e); }
    public Object visitBehavior(IBehavior e) { return visitNameSpace(e); }
    public Object visitBehaviorDiagram(IBehaviorDiagram e) { return visitAbstractDiagram(e); }
    public Object visitBehaviorParameter(IBehaviorParameter e) { return visitParameter(e); }
    public Object visitBindableInstance(IBindableInstance e) { return visitInstance(e); }
    public Object visitBinding(IBinding e) { return visitModelElement(e); }
    public Object visitBpmnActivity(IBpmnActivity e) { return visitBpmnFlowNode(e); }
    public Object visitBpmnAdHocSubProcess(IBpmnAdHocSubProcess e) { return visitBpmnSubProcess(e); }
    public Object visitBpmnArtifact(IBpmnArtifact e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnAssociation(IBpmnAssociation e) { return visitBpmnArtifact(e); }
    public Object visitBpmnBaseElement(IBpmnBaseElement e) { return visitModelElement(e); }
    public Object visitBpmnBehavior(IBpmnBehavior e) { return visitBehavior(e); }
    public Object visitBpmnBoundaryEvent(IBpmnBoundaryEvent e) { return visitBpmnCatchEvent(e); }
    public Object visitBpmnBusinessRuleTask(IBpmnBusinessRuleTask e) { return visitBpmnTask(e); }
    public Object visitBpmnCallActivity(IBpmnCallActivity e) { return visitBpmnActivity(e); }
    public Object visitBpmnCancelEventDefinition(IBpmnCancelEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnCatchEvent(IBpmnCatchEvent e) { return visitBpmnEvent(e); }
    public Object visitBpmnCollaboration(IBpmnCollaboration e) { return visitBpmnRootElement(e); }
    public Object visitBpmnCompensateEventDefinition(IBpmnCompensateEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnComplexBehaviorDefinition(IBpmnComplexBehaviorDefinition e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnComplexGateway(IBpmnComplexGateway e) { return visitBpmnGateway(e); }
    public Object visitBpmnConditionalEventDefinition(IBpmnConditionalEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnDataAssociation(IBpmnDataAssociation e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnDataInput(IBpmnDataInput e) { return visitBpmnItemAwareElement(e); }
    public Object visitBpmnDataObject(IBpmnDataObject e) { return visitBpmnItemAwareElement(e); }
    public Object visitBpmnDataOutput(IBpmnDataOutput e) { return visitBpmnItemAwareElement(e); }
    public Object visitBpmnDataState(IBpmnDataState e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnDataStore(IBpmnDataStore e) { return visitBpmnItemAwareElement(e); }
    public Object visitBpmnEndEvent(IBpmnEndEvent e) { return visitBpmnThrowEvent(e); }
    public Object visitBpmnEndPoint(IBpmnEndPoint e) { return visitBpmnRootElement(e); }
    public Object visitBpmnErrorEventDefinition(IBpmnErrorEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnEscalationEventDefinition(IBpmnEscalationEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnEvent(IBpmnEvent e) { return visitBpmnFlowNode(e); }
    public Object visitBpmnEventBasedGateway(IBpmnEventBasedGateway e) { return visitBpmnGateway(e); }
    public Object visitBpmnEventDefinition(IBpmnEventDefinition e) { return visitBpmnRootElement(e); }
    public Object visitBpmnExclusiveGateway(IBpmnExclusiveGateway e) { return visitBpmnGateway(e); }
    public Object visitBpmnFlowElement(IBpmnFlowElement e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnFlowNode(IBpmnFlowNode e) { return visitBpmnFlowElement(e); }
    public Object visitBpmnGateway(IBpmnGateway e) { return visitBpmnFlowNode(e); }
    public Object visitBpmnGroup(IBpmnGroup e) { return visitBpmnArtifact(e); }
    public Object visitBpmnImplicitThrowEvent(IBpmnImplicitThrowEvent e) { return visitBpmnThrowEvent(e); }
    public Object visitBpmnInclusiveGateway(IBpmnInclusiveGateway e) { return visitBpmnGateway(e); }
    public Object visitBpmnInterface(IBpmnInterface e) { return visitBpmnRootElement(e); }
    public Object visitBpmnIntermediateCatchEvent(IBpmnIntermediateCatchEvent e) { return visitBpmnCatchEvent(e); }
    public Object visitBpmnIntermediateThrowEvent(IBpmnIntermediateThrowEvent e) { return visitBpmnThrowEvent(e); }
    public Object visitBpmnItemAwareElement(IBpmnItemAwareElement e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnItemDefinition(IBpmnItemDefinition e) { return visitBpmnRootElement(e); }
    public Object visitBpmnLane(IBpmnLane e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnLaneSet(IBpmnLaneSet e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnLinkEventDefinition(IBpmnLinkEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnLoopCharacteristics(IBpmnLoopCharacteristics e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnManualTask(IBpmnManualTask e) { return visitBpmnTask(e); }
    public Object visitBpmnMessage(IBpmnMessage e) { return visitBpmnRootElement(e); }
    public Object visitBpmnMessageEventDefinition(IBpmnMessageEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnMessageFlow(IBpmnMessageFlow e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnMultiInstanceLoopCharacteristics(IBpmnMultiInstanceLoopCharacteristics e) { return visitBpmnLoopCharacteristics(e); }
    public Object visitBpmnOperation(IBpmnOperation e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnParallelGateway(IBpmnParallelGateway e) { return visitBpmnGateway(e); }
    public Object visitBpmnParticipant(IBpmnParticipant e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnProcess(IBpmnProcess e) { return visitBpmnRootElement(e); }
    public Object visitBpmnProcessCollaborationDiagram(IBpmnProcessCollaborationDiagram e) { return visitBehaviorDiagram(e); }
    public Object visitBpmnReceiveTask(IBpmnReceiveTask e) { return visitBpmnTask(e); }
    public Object visitBpmnResource(IBpmnResource e) { return visitBpmnRootElement(e); }
    public Object visitBpmnResourceParameter(IBpmnResourceParameter e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnResourceParameterBinding(IBpmnResourceParameterBinding e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnResourceRole(IBpmnResourceRole e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnRootElement(IBpmnRootElement e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnScriptTask(IBpmnScriptTask e) { return visitBpmnTask(e); }
    public Object visitBpmnSendTask(IBpmnSendTask e) { return visitBpmnTask(e); }
    public Object visitBpmnSequenceFlow(IBpmnSequenceFlow e) { return visitBpmnFlowElement(e); }
    public Object visitBpmnSequenceFlowDataAssociation(IBpmnSequenceFlowDataAssociation e) { return visitBpmnBaseElement(e); }
    public Object visitBpmnServiceTask(IBpmnServiceTask e) { return visitBpmnTask(e); }
    public Object visitBpmnSignalEventDefinition(IBpmnSignalEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnStandardLoopCharacteristics(IBpmnStandardLoopCharacteristics e) { return visitBpmnLoopCharacteristics(e); }
    public Object visitBpmnStartEvent(IBpmnStartEvent e) { return visitBpmnCatchEvent(e); }
    public Object visitBpmnSubProcess(IBpmnSubProcess e) { return visitBpmnActivity(e); }
    public Object visitBpmnSubProcessDiagram(IBpmnSubProcessDiagram e) { return visitBehaviorDiagram(e); }
    public Object visitBpmnTask(IBpmnTask e) { return visitBpmnActivity(e); }
    public Object visitBpmnTerminateEventDefinition(IBpmnTerminateEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnThrowEvent(IBpmnThrowEvent e) { return visitBpmnEvent(e); }
    public Object visitBpmnTimerEventDefinition(IBpmnTimerEventDefinition e) { return visitBpmnEventDefinition(e); }
    public Object visitBpmnTransaction(IBpmnTransaction e) { return visitBpmnSubProcess(e); }
    public Object visitBpmnUserTask(IBpmnUserTask e) { return visitBpmnTask(e); }
    public Object visitCallAction(ICallAction e) { return visitActivityAction(e); }
    public Object visitCallBehaviorAction(ICallBehaviorAction e) { return visitCallAction(e); }
    public Object visitCallOperationAction(ICallOperationAction e) { return visitCallAction(e); }
    public Object visitCentralBufferNode(ICentralBufferNode e) { return visitObjectNode(e); }
    public Object visitChoicePseudoState(IChoicePseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitClass(IClass e) { return visitClassifier(e); }
    public Object visitClassAssociation(IClassAssociation e) { return visitModelElement(e); }
    public Object visitClassDiagram(IClassDiagram e) { return visitStaticDiagram(e); }
    public Object visitClassifier(IClassifier e) { return visitGeneralClass(e); }
    public Object visitClause(IClause e) { return visitModelElement(e); }
    public Object visitCollaboration(ICollaboration e) { return visitNameSpace(e); }
    public Object visitCollaborationUse(ICollaborationUse e) { return visitModelElement(e); }
    public Object visitCombinedFragment(ICombinedFragment e) { return visitInteractionFragment(e); }
    public Object visitCommunicationChannel(ICommunicationChannel e) { return visitModelElement(e); }
    public Object visitCommunicationDiagram(ICommunicationDiagram e) { return visitBehaviorDiagram(e); }
    public Object visitCommunicationInteraction(ICommunicationInteraction e) { return visitBehavior(e); }
    public Object visitCommunicationMessage(ICommunicationMessage e) { return visitModelElement(e); }
    public Object visitCommunicationNode(ICommunicationNode e) { return visitModelElement(e); }
    public Object visitComponent(IComponent e) { return visitClass(e); }
    public Object visitConditionalNode(IConditionalNode e) { return visitStructuredActivityNode(e); }
    public Object visitConnectionPointReference(IConnectionPointReference e) { return visitStateVertex(e); }
    public Object visitConnector(IConnector e) { return visitLink(e); }
    public Object visitConnectorEnd(IConnectorEnd e) { return visitLinkEnd(e); }
    public Object visitConstraint(IConstraint e) { return visitModelElement(e); }
    public Object visitControlFlow(IControlFlow e) { return visitActivityEdge(e); }
    public Object visitControlNode(IControlNode e) { return visitActivityNode(e); }
    public Object visitDataFlow(IDataFlow e) { return visitModelElement(e); }
    public Object visitDataStoreNode(IDataStoreNode e) { return visitCentralBufferNode(e); }
    public Object visitDataType(IDataType e) { return visitClassifier(e); }
    public Object visitDecisionMergeNode(IDecisionMergeNode e) { return visitControlNode(e); }
    public Object visitDeepHistoryPseudoState(IDeepHistoryPseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitDependency(IDependency e) { return visitModelElement(e); }
    public Object visitDeploymentDiagram(IDeploymentDiagram e) { return visitStaticDiagram(e); }
    public Object visitDiagramContainer(IDiagramContainer e) { return visitModelElement(e); }
    public Object visitDiagramSet(IDiagramSet e) { return visitModelElement(e); }
    public Object visitDictionary(IDictionary e) { return visitModelElement(e); }
    public Object visitDictionaryElement(IDictionaryElement e) { return visitModelElement(e); }
    public Object visitDurationConstraint(IDurationConstraint e) { return visitConstraint(e); }
    public Object visitElement(IElement e) { return null; }
    public Object visitElementImport(IElementImport e) { return visitModelElement(e); }
    public Object visitElementRealization(IElementRealization e) { return visitAbstraction(e); }
    public Object visitEntryPointPseudoState(IEntryPointPseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitEnumeratedPropertyType(IEnumeratedPropertyType e) { return visitPropertyType(e); }
    public Object visitEnumeration(IEnumeration e) { return visitGeneralClass(e); }
    public Object visitEnumerationLiteral(IEnumerationLiteral e) { return visitModelElement(e); }
    public Object visitEvent(IEvent e) { return visitModelElement(e); }
    public Object visitExceptionHandler(IExceptionHandler e) { return visitModelElement(e); }
    public Object visitExecutionOccurenceSpecification(IExecutionOccurenceSpecification e) { return visitOccurrenceSpecification(e); }
    public Object visitExecutionSpecification(IExecutionSpecification e) { return visitInteractionFragment(e); }
    public Object visitExitPointPseudoState(IExitPointPseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitExpansionNode(IExpansionNode e) { return visitObjectNode(e); }
    public Object visitExpansionRegion(IExpansionRegion e) { return visitStructuredActivityNode(e); }
    public Object visitExtensionPoint(IExtensionPoint e) { return visitModelElement(e); }
    public Object visitFeature(IFeature e) { return visitModelElement(e); }
    public Object visitFinalNode(IFinalNode e) { return visitControlNode(e); }
    public Object visitFinalState(IFinalState e) { return visitState(e); }
    public Object visitFlowFinalNode(IFlowFinalNode e) { return visitFinalNode(e); }
    public Object visitForkJoinNode(IForkJoinNode e) { return visitControlNode(e); }
    public Object visitForkPseudoState(IForkPseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitGate(IGate e) { return visitMessageEnd(e); }
    public Object visitGeneralClass(IGeneralClass e) { return visitNameSpace(e); }
    public Object visitGeneralization(IGeneralization e) { return visitModelElement(e); }
    public Object visitGeneralOrdering(IGeneralOrdering e) { return visitModelElement(e); }
    public Object visitInformationFlow(IInformationFlow e) { return visitModelElement(e); }
    public Object visitInformationItem(IInformationItem e) { return visitClassifier(e); }
    public Object visitInitialNode(IInitialNode e) { return visitControlNode(e); }
    public Object visitInitialPseudoState(IInitialPseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitInputPin(IInputPin e) { return visitPin(e); }
    public Object visitInstance(IInstance e) { return visitModelElement(e); }
    public Object visitInstanceNode(IInstanceNode e) { return visitObjectNode(e); }
    public Object visitInteraction(IInteraction e) { return visitBehavior(e); }
    public Object visitInteractionFragment(IInteractionFragment e) { return visitModelElement(e); }
    public Object visitInteractionOperand(IInteractionOperand e) { return visitInteractionFragment(e); }
    public Object visitInteractionUse(IInteractionUse e) { return visitInteractionFragment(e); }
    public Object visitInterface(IInterface e) { return visitClassifier(e); }
    public Object visitInterfaceRealization(IInterfaceRealization e) { return visitModelElement(e); }
    public Object visitInternalTransition(IInternalTransition e) { return visitTransition(e); }
    public Object visitInterruptibleActivityRegion(IInterruptibleActivityRegion e) { return visitActivityGroup(e); }
    public Object visitJoinPseudoState(IJoinPseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitJunctionPseudoState(IJunctionPseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitLifeline(ILifeline e) { return visitModelElement(e); }
    public Object visitLink(ILink e) { return visitModelElement(e); }
    public Object visitLinkEnd(ILinkEnd e) { return visitModelElement(e); }
    public Object visitLoopNode(ILoopNode e) { return visitStructuredActivityNode(e); }
    public Object visitManifestation(IManifestation e) { return visitModelElement(e); }
    public Object visitMessage(IMessage e) { return visitModelElement(e); }
    public Object visitMessageEnd(IMessageEnd e) { return visitInteractionFragment(e); }
    public Object visitMessageFlow(IMessageFlow e) { return visitModelElement(e); }
    public Object visitMetaclassReference(IMetaclassReference e) { return visitModelElement(e); }
    public Object visitModelElement(IModelElement e) { return visitElement(e); }
    public Object visitModelTree(IModelTree e) { return visitModelElement(e); }
    public Object visitModule(IModule e) { return visitModelElement(e); }
    public Object visitNameSpace(INameSpace e) { return visitModelTree(e); }
    public Object visitNamespaceUse(INamespaceUse e) { return visitModelElement(e); }
    public Object visitNode(INode e) { return visitClassifier(e); }
    public Object visitNote(INote e) { return visitModelElement(e); }
    public Object visitNoteType(INoteType e) { return visitModelElement(e); }
    public Object visitObjectDiagram(IObjectDiagram e) { return visitStaticDiagram(e); }
    public Object visitObjectFlow(IObjectFlow e) { return visitActivityEdge(e); }
    public Object visitObjectNode(IObjectNode e) { return visitActivityNode(e); }
    public Object visitOccurrenceSpecification(IOccurrenceSpecification e) { return visitMessageEnd(e); }
    public Object visitOpaqueAction(IOpaqueAction e) { return visitActivityAction(e); }
    public Object visitOpaqueBehavior(IOpaqueBehavior e) { return visitBehavior(e); }
    public Object visitOperation(IOperation e) { return visitFeature(e); }
    public Object visitOutputPin(IOutputPin e) { return visitPin(e); }
    public Object visitPackage(IPackage e) { return visitNameSpace(e); }
    public Object visitPackageImport(IPackageImport e) { return visitModelElement(e); }
    public Object visitPackageMerge(IPackageMerge e) { return visitModelElement(e); }
    public Object visitParameter(IParameter e) { return visitModelElement(e); }
    public Object visitPartDecomposition(IPartDecomposition e) { return visitInteractionUse(e); }
    public Object visitPin(IPin e) { return visitObjectNode(e); }
    public Object visitPort(IPort e) { return visitBindableInstance(e); }
    public Object visitProfile(IProfile e) { return visitModelTree(e); }
    public Object visitProject(IProject e) { return visitModelElement(e); }
    public Object visitProperty(IProperty e) { return visitModelElement(e); }
    public Object visitPropertyContainer(IPropertyContainer e) { return visitModelElement(e); }
    public Object visitPropertyEnumerationLitteral(IPropertyEnumerationLitteral e) { return visitModelElement(e); }
    public Object visitPropertySet(IPropertySet e) { return visitModelElement(e); }
    public Object visitPropertyType(IPropertyType e) { return visitModelElement(e); }
    public Object visitPropertyValue(IPropertyValue e) { return visitModelElement(e); }
    public Object visitPropertyValueSet(IPropertyValueSet e) { return visitModelElement(e); }
    public Object visitProvidedInterface(IProvidedInterface e) { return visitModelElement(e); }
    public Object visitRaisedException(IRaisedException e) { return visitModelElement(e); }
    public Object visitRegion(IRegion e) { return visitModelElement(e); }
    public Object visitRequiredInterface(IRequiredInterface e) { return visitModelElement(e); }
    public Object visitRequirement(IRequirement e) { return visitModelElement(e); }
    public Object visitRequirementContainer(IRequirementContainer e) { return visitModelElement(e); }
    public Object visitRequirementElement(IRequirementElement e) { return visitModelElement(e); }
    public Object visitSendSignalAction(ISendSignalAction e) { return visitActivityAction(e); }
    public Object visitSequenceDiagram(ISequenceDiagram e) { return visitBehaviorDiagram(e); }
    public Object visitShallowHistoryPseudoState(IShallowHistoryPseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitSignal(ISignal e) { return visitGeneralClass(e); }
    public Object visitState(IState e) { return visitStateVertex(e); }
    public Object visitStateInvariant(IStateInvariant e) { return visitInteractionFragment(e); }
    public Object visitStateMachine(IStateMachine e) { return visitBehavior(e); }
    public Object visitStateMachineDiagram(IStateMachineDiagram e) { return visitBehaviorDiagram(e); }
    public Object visitStateVertex(IStateVertex e) { return visitModelElement(e); }
    public Object visitStaticDiagram(IStaticDiagram e) { return visitAbstractDiagram(e); }
    public Object visitStereotype(IStereotype e) { return visitModelElement(e); }
    public Object visitStructuredActivityNode(IStructuredActivityNode e) { return visitActivityAction(e); }
    public Object visitSubstitution(ISubstitution e) { return visitDependency(e); }
    public Object visitTaggedValue(ITaggedValue e) { return visitModelElement(e); }
    public Object visitTagParameter(ITagParameter e) { return visitElement(e); }
    public Object visitTagType(ITagType e) { return visitModelElement(e); }
    public Object visitTemplateBinding(ITemplateBinding e) { return visitModelElement(e); }
    public Object visitTemplateParameter(ITemplateParameter e) { return visitNameSpace(e); }
    public Object visitTemplateParameterSubstitution(ITemplateParameterSubstitution e) { return visitModelElement(e); }
    public Object visitTerm(ITerm e) { return visitModelElement(e); }
    public Object visitTerminatePseudoState(ITerminatePseudoState e) { return visitAbstractPseudoState(e); }
    public Object visitTerminateSpecification(ITerminateSpecification e) { return visitOccurrenceSpecification(e); }
    public Object visitTransition(ITransition e) { return visitModelElement(e); }
    public Object visitUsage(IUsage e) { return visitDependency(e); }
    public Object visitUseCase(IUseCase e) { return visitClassifier(e); }
    public Object visitUseCaseDependency(IUseCaseDependency e) { return visitModelElement(e); }
    public Object visitUseCaseDiagram(IUseCaseDiagram e) { return visitStaticDiagram(e); }
    public Object visitValuePin(IValuePin e) { return visitInputPin(e); }
    public Object visitConfigParam(IConfigParam e) { return visitModelElement(e); }}
