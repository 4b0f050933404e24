// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.utils.NoteTypeNotFoundException;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IBindableInstance;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IConnector;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityParameterNode;
import com.garvato.modelio.api.model.uml.behavior.activity.IControlFlow;
import com.garvato.modelio.api.model.uml.behavior.activity.IObjectFlow;
import com.garvato.modelio.api.model.uml.behavior.common.IBehaviorParameter;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.information.IInformationFlow;
import com.garvato.modelio.api.model.diagrams.IActivityDiagram;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.diagrams.IStateMachineDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.diagrams.IUseCaseDiagram;
import com.garvato.modelio.api.model.extension.IProject;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;
import com.garvato.modelio.api.utils.TagTypeNotFoundException;
import com.garvato.modelio.host.Diagrams;
import com.garvato.modelio.host.Host;

/** Element factory of the UML model: each createX() makes an element of metaclass IX (host.ModelHandler). */
public interface IUmlModel {

    IDefaultNameService getDefaultNameService();

    INote createNote(String noteType, IModelElement owner, String content) throws NoteTypeNotFoundException;

    void deleteElement(IElement element);

    com.garvato.modelio.api.model.uml.statik.IArtifact createArtifact(String name,
            com.garvato.modelio.api.model.uml.statik.IPackage owner, String stereotype)
            throws com.garvato.modelio.api.utils.StereotypeNotFoundException;

    /** The root package of the model. */
    default com.garvato.modelio.api.model.uml.statik.IPackage getRoot() {
        return com.garvato.modelio.host.Metamodel.rootPackage();
    }

    // SysML module (005): plain creators (createX() makes an X with no owner) and the ones with arguments.

    IClass createClass();

    IClass createClass(String name, INameSpace owner, String stereotype) throws StereotypeNotFoundException;

    IInterface createInterface(String name, INameSpace owner, String stereotype) throws StereotypeNotFoundException;

    IDataType createDataType();

    IDataType createDataType(String name, INameSpace owner, String stereotype) throws StereotypeNotFoundException;

    IPackage createPackage(String name, INameSpace owner, String stereotype) throws StereotypeNotFoundException;

    IDependency createDependency();

    IPort createPort();

    IAttribute createAttribute();

    IOperation createOperation();

    IParameter createParameter();

    IBehaviorParameter createBehaviorParameter();

    IBindableInstance createBindableInstance();

    IInstance createInstance();

    IInteraction createInteraction();

    ICollaboration createCollaboration();

    IStateMachine createStateMachine();

    IActivity createActivity();

    IActivityParameterNode createActivityParameterNode();

    IControlFlow createControlFlow();

    IObjectFlow createObjectFlow();

    IInformationFlow createInformationFlow();

    IAssociation createAssociation();

    IAssociationEnd createAssociationEnd();

    IConnector createConnector();

    ITaggedValue createTaggedValue();

    ITagParameter createTagParameter();

    IStaticDiagram createStaticDiagram();

    IUseCaseDiagram createUseCaseDiagram();
    // Excel module (002)
    com.garvato.modelio.api.model.uml.usecase.IUseCase createUseCase(String name, INameSpace owner);
    com.garvato.modelio.api.model.uml.infrastructure.ILocalTaggedValue createLocalTaggedValue();

    IStateMachineDiagram createStateMachineDiagram();

    IActivityDiagram createActivityDiagram();

    ISequenceDiagram createSequenceDiagram();

    /** A dependency of the impacted element (its owner) on the other one, stereotyped so. */
    default IDependency createDependency(IModelElement impacted, IModelElement dependsOn, String stereotype)
            throws StereotypeNotFoundException {
        IStereotype s = Host.session().getMetamodelExtensions().getStereotype(IDependency.class, stereotype);
        IDependency dependency = createDependency();
        dependency.setImpacted(impacted);
        dependency.setDependsOn(dependsOn);
        dependency.addExtension(s);
        return dependency;
    }

    /** An association of two ends, each owned by one classifier and leading to the other. */
    default IAssociation createAssociation(IClassifier source, IClassifier target, String name) {
        IAssociation association = createAssociation();
        association.setName(name);
        IClassifier[] ends = {source, target};
        for (int i = 0; i < 2; i++) {
            IAssociationEnd end = createAssociationEnd();
            end.setOwner(ends[i]);
            end.setTarget(ends[1 - i]);
            association.addConnection(end);
        }
        return association;
    }

    default IConnector createConnector(IBindableInstance source, IBindableInstance target, String name) {
        IConnector connector = createConnector();
        connector.setName(name);
        connector.setSource(source);
        connector.setTarget(target);
        return connector;
    }

    /** A tagged value of that tag type on the element (with no parameter yet). */
    default ITaggedValue createTaggedValue(String tagType, IModelElement element) throws TagTypeNotFoundException {
        ITagType type = Host.session().getMetamodelExtensions().getTagType(element.getClass(), tagType);
        ITaggedValue value = createTaggedValue();
        value.setDefinition(type);
        value.setAnnoted(element);
        return value;
    }

    /** Adds a parameter with that value at the end of the tagged value's parameters. */
    default ITagParameter createTagParameter(String value, ITaggedValue taggedValue) {
        ITagParameter parameter = createTagParameter();
        parameter.setValue(value);
        taggedValue.addActual(parameter);
        return parameter;
    }

    /** A diagram of the owner (its origin), stereotyped so. */
    default IStaticDiagram createStaticDiagram(String name, IModelElement owner, String stereotype)
            throws StereotypeNotFoundException {
        IStereotype s = Host.session().getMetamodelExtensions().getStereotype(IStaticDiagram.class, stereotype);
        IStaticDiagram diagram = Diagrams.place(createStaticDiagram(), name, owner);
        diagram.addExtension(s);
        return diagram;
    }

    default IUseCaseDiagram createUseCaseDiagram(String name, IModelElement owner, String stereotype)
            throws StereotypeNotFoundException {
        IStereotype s = Host.session().getMetamodelExtensions().getStereotype(IUseCaseDiagram.class, stereotype);
        IUseCaseDiagram diagram = Diagrams.place(createUseCaseDiagram(), name, owner);
        diagram.addExtension(s);
        return diagram;
    }

    default IStateMachineDiagram createStateMachineDiagram(String name, IStateMachine owner, String stereotype)
            throws StereotypeNotFoundException {
        IStereotype s = Host.session().getMetamodelExtensions().getStereotype(IStateMachineDiagram.class, stereotype);
        IStateMachineDiagram diagram = Diagrams.place(createStateMachineDiagram(), name, owner);
        diagram.addExtension(s);
        return diagram;
    }

    default IActivityDiagram createActivityDiagram(String name, IActivity owner) {
        return Diagrams.place(createActivityDiagram(), name, owner);
    }

    /** The predefined types; STRING is the model's top-level data type "string" (made when missing). */
    default IUmlTypes getUmlTypes() {
        return () -> {
            for (IDataType type : Host.session().findByClass(IDataType.class)) {
                if ("string".equals(type.getName()) && type.getCompositionOwner() == null) {
                    return type;
                }
            }
            IDataType type = createDataType();
            type.setName("string");
            return type;
        };
    }

    default IProject getUmlProject() {
        return Host.project();
    }
}
