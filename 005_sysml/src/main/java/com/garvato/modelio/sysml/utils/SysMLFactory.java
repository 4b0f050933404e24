/*
 * Builds SysML model content in the current modeling session: stereotyped classes, ports,
 * instances, parameters, activity edges, dependencies, information flows and diagrams. Every
 * method is static and follows the same path: fetch the session from the Modelio singleton, create
 * a UML element through the model, attach stereotypes, tagged values or a description note, give
 * it an owner, and apply a default name built from a base name. Nothing is cached between calls,
 * so each call works on whatever session is current at that moment. When a stereotype, note type
 * or tag type is not found, the exception is caught and reported on Modelio's out or err stream,
 * and most methods then return null. This code does not undo steps already done before such a
 * failure.
 */
package com.garvato.modelio.sysml.utils;

import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.diagrams.IActivityDiagram;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.diagrams.IStateMachineDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.diagrams.IUseCaseDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityEdge;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityNode;
import com.garvato.modelio.api.model.uml.behavior.common.IBehaviorParameter;
import com.garvato.modelio.api.model.uml.behavior.interaction.IInteraction;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.information.IInformationFlow;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IBindableInstance;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IConnector;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.ILink;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.NoteTypeNotFoundException;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;
import com.garvato.modelio.api.utils.TagTypeNotFoundException;
import com.garvato.modelio.sysml.i18n.Messages;

/**
 * Has no fields and only static methods, so callers never need an instance. Each method reads the
 * session afresh through Modelio.getInstance() rather than holding it.
 */
public class SysMLFactory {
    
    /**
     * Create and add an Allocate stereotyped {@link IDependency}.
     * <p> This add automatically the Allocated {@link IStereotype} to both end elements.
     * 
     * @param impactedElement the impacted element
     * @param supplierElement the supplier element
     * @return the allocate {@link IDependency}
     */
    public static IDependency createAndAddAllocateAbstraction(IModelElement impactedElement, IModelElement supplierElement) {
        // Both Allocated tags are applied before the dependency exists. A missing Allocated
        // stereotype therefore stops the call before anything is created, while a missing Allocate
        // stereotype is only hit after the dependency has been built and linked to both ends.
        try {
            IModelingSession session = Modelio.getInstance().getModelingSession();
            // Looked up for the IModelElement metaclass, which matches the declared type of both
            // end parameters.
            IStereotype allocatedStereotype = session.getMetamodelExtensions().getStereotype(IModelElement.class, "Allocated");
            // The contains check keeps each end's extension list free of duplicates. An end that
            // already carries Allocated, for example from an earlier allocation, is left
            // unchanged.
            if (!impactedElement.getExtension().contains(allocatedStereotype))
                impactedElement.addExtension(allocatedStereotype);
            if (!supplierElement.getExtension().contains(allocatedStereotype))
                supplierElement.addExtension(allocatedStereotype);
            // Uses the no-argument createDependency, so the ends and the stereotype are wired by
            // the following calls instead of by the three-argument overload used by the other
            // dependency helpers.
            IDependency allocation = session.getModel().createDependency();
            // impacted is the depending side and dependsOn the supplier, so the allocation points
            // from impactedElement to supplierElement.
            allocation.setImpacted(impactedElement);
            allocation.setDependsOn(supplierElement);
            // The empty name leaves the allocation unnamed; no default-name call is made for
            // dependencies here.
            allocation.setName("");
            IStereotype allocateStereotype = session.getMetamodelExtensions().getStereotype(IDependency.class, "Allocate");
            allocation.addExtension(allocateStereotype);
            return allocation;
        } catch (StereotypeNotFoundException e) {
            // The same message is printed whichever of the two lookups failed, and the caller then
            // receives null.
            Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "Allocate")); //$NON-NLS-1$
        }
        return null;
    }
    
    /**
     * Create and add a Block
     * 
     * @param ownerPackage the owner package 
     * @return the new element
     */
    public static IClass createAndAddBlock(IPackage ownerPackage) {
        try {
            // The third argument is the stereotype name, which is why a missing Block stereotype
            // lands in the catch below. The class starts with an empty name that the next line
            // replaces with a default name on the base Block.
            IClass result = Modelio.getInstance().getModelingSession().getModel().createClass("",ownerPackage, "Block"); //$NON-NLS-1$
            Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "Block");
            return result;
        } catch (StereotypeNotFoundException e) {
            // Unlike most handlers in this class, this one reports on Modelio.err rather than
            // Modelio.out.
            Modelio.err.println(Messages.getString("Error.StereotypeNotFound",  //$NON-NLS-1$
                    "Block"));
        }
        return null;
    }
    
    /**
     * Creates a BlockDiagram static diagram directly under owner, attaches the description note,
     * removes the class stereotype and applies a default name based on name. Returns null when any
     * of these steps hits a caught exception.
     */
    public static IStaticDiagram createAndAddBlockDiagram(IModelElement owner, String name, String description) {
    	IModelingSession session = Modelio.getInstance().getModelingSession();
    	IStaticDiagram diagram;
		try {
			// The diagram is created first, so a later failure in the note or stereotype step
			// leaves the created diagram in place while null is returned.
			diagram = session.getModel().createStaticDiagram(name, owner,"BlockDiagram");
			// A missing description note type raises NoteTypeNotFoundException here, which also
			// skips the stereotype removal and the naming.
			session.getModel().createNote("description", diagram, description);
			// A missing class stereotype is reported under the name class and, because the diagram
			// and its note already exist at that point, still ends in a null return.
			IStereotype classDiag = session.getMetamodelExtensions().getStereotype(IStaticDiagram.class, "class");
			diagram.removeExtension(classDiag);
	        // Naming comes last, so it runs only once the note and the stereotype removal have
	        // both succeeded.
	        session.getModel().getDefaultNameService().setDefaultNameUsingBaseName(diagram, name);
    		return diagram;
		} catch (NoteTypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
		} catch (StereotypeNotFoundException e) {
    		Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "class")); //$NON-NLS-1$
		}	
        return null;
    }



    /**
     * Returns a sequence diagram whose origin is an interaction: owner itself when it is one,
     * otherwise a new interaction placed in owner. Unlike the static-diagram helpers, it returns
     * the diagram even when the stereotype or note step fails.
     */
    public static ISequenceDiagram createAndAddSysMLSequenceDiagram(IModelElement owner, String name, String description) {
    	IInteraction interaction = null;
    	ISequenceDiagram diagram;
		IModelingSession session = Modelio.getInstance().getModelingSession();
        // Any owner that is not an interaction must be an INameSpace, because the else branch
        // casts it; another element type fails with ClassCastException at the setOwner call.
        if (owner instanceof IInteraction) {
            interaction = (IInteraction) owner;
        } else {
            interaction = session.getModel().createInteraction();
            interaction.setOwner((INameSpace) owner);
            // The new interaction gets a default name based on the localized
            // Ui.Create.Interaction.Name string.
            session.getModel().getDefaultNameService()
                    .setDefaultNameUsingBaseName(interaction, Messages.getString("Ui.Create.Interaction.Name"));
        }

        // Locals Collab
        boolean notFound = true;
        // Looks for an owned collaboration named exactly locals; the comparison is case-sensitive,
        // so one named Locals does not count. Example: a fresh interaction has none, so one is
        // created; a second call on the same interaction finds it and adds nothing.
        for (ICollaboration colla : interaction.getOwnedCollaboration()) {
            if (colla.getName().equals("locals")) {
                notFound = false;
                break;
            }
        }
        if (notFound) {
            // Created, named locals, then attached, so each call adds at most one locals
            // collaboration.
            ICollaboration locals = session.getModel().createCollaboration();
            locals.setName("locals");
            interaction.addOwnedCollaboration(locals);
        }

        // Diagram creation
        diagram = session.getModel().createSequenceDiagram();
        // The origin ties the diagram to its interaction, while the owner set next is the UML
        // project's diagram root rather than the interaction itself.
        diagram.setOrigin(interaction);
        // Put it in Uml Project
        diagram.setOwner((session.getModel()).getUmlProject().getDiagramRoot());
        // Use given name
        session.getModel().getDefaultNameService().setDefaultName(diagram, name);

        // set stereotype
        try {
            // The stereotype is added before the note. A missing SysMLSequenceDiagram stereotype
            // therefore also skips the description note, while a missing note type leaves the
            // stereotype applied.
            IStereotype sysSeqSter = session.getMetamodelExtensions().getStereotype(ISequenceDiagram.class, "SysMLSequenceDiagram");
            diagram.addExtension(sysSeqSter);
            session.getModel().createNote("description", diagram, description);
        } catch (NoteTypeNotFoundException e) {
            Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
        } catch (StereotypeNotFoundException e) {
            Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "SysMLSequenceDiagram"));
        }
		// The diagram is returned even when one of the two exceptions above was caught.
		return diagram;
	}
    
    /**
     * Same flow as the sequence helper but for state machines: reuse or create the state machine,
     * make sure it has a locals collaboration, then create the diagram, move it to the diagram
     * root and name it.
     */
    public static IStateMachineDiagram createAndAddSysMLStateMachineDiagram(IModelElement owner, String name, String description) {
    	IStateMachine statemachine = null;
    	IStateMachineDiagram diagram;
    	IModelingSession session = Modelio.getInstance().getModelingSession();
        // A state machine owner is reused; any other owner must be an INameSpace to host a new
        // state machine, or the cast in the else branch throws ClassCastException.
        if (owner instanceof IStateMachine) {
            statemachine = (IStateMachine) owner;
        } else {
            statemachine = session.getModel().createStateMachine();
            statemachine.setOwner((INameSpace) owner);
            // The new state machine is named from the localized Ui.Create.StateMachine.Name base.
            session.getModel().getDefaultNameService()
                    .setDefaultNameUsingBaseName(statemachine, Messages.getString("Ui.Create.StateMachine.Name"));
        }

        // Locals Collab
        boolean notFound = true;
        // Same exact-name search for a locals collaboration, here among the state machine's owned
        // collaborations; one is added only when none matches.
        for (ICollaboration colla : statemachine.getOwnedCollaboration()) {
            if (colla.getName().equals("locals")) {
                notFound = false;
                break;
            }
        }
        if (notFound) {
            ICollaboration locals = session.getModel().createCollaboration();
            locals.setName("locals");
            statemachine.addOwnedCollaboration(locals);
        }

        // Diagram creation
        diagram = null;
		try {
			// Created with the state machine's current name, the state machine as owner and the
			// SysMLStateMachineDiagram stereotype name. If this call throws, diagram stays null
			// and null is returned.
			diagram = session.getModel().createStateMachineDiagram(statemachine.getName(), statemachine, "SysMLStateMachineDiagram");
	        // Origin and owner are set after creation, so the diagram's final owner is the diagram
	        // root, not the state machine passed at creation, and its name then comes from the
	        // name argument.
	        diagram.setOrigin(statemachine);
	        // Put it in Uml Project
	        diagram.setOwner((session.getModel()).getUmlProject().getDiagramRoot());
	        // Use given name
	        session.getModel().getDefaultNameService().setDefaultName(diagram, name);
	    	// If the note type is missing, the diagram has already been placed and named, and it
	    	// is still returned.
	    	session.getModel().createNote("description", diagram, description);
		} catch (NoteTypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
		} catch (StereotypeNotFoundException e) {
			// This handler prints a stack trace to Modelio.err instead of the localized message
			// used by the other handlers.
			e.printStackTrace(Modelio.err);
		}
    	return diagram;
    }



	/**
	 * Create and add a SysMLActivityDiagarm on an activity. If activity is not provided, one is created in the origin.  
	 * @param owner the origin or an activity (an activity collaboration "locals" is created if none exist).
	 * @param name
	 * @param description
	 * @return
	 */
    public static IActivityDiagram createAndAddSysMLActivityDiagram(IModelElement owner, String name, String description) {
    	// Unlike the sequence and state machine helpers, the diagram stays owned by the activity;
    	// no move to the diagram root is made.
    	IActivity activity = null;
        IModelingSession session = Modelio.getInstance().getModelingSession();
        // An activity owner is reused as is; otherwise owner must be an INameSpace for the cast in
        // the else branch.
        if (owner instanceof IActivity) {
            activity = (IActivity) owner;
        } else {
            activity = session.getModel().createActivity();
            activity.setOwner((INameSpace) owner);
            // The new activity takes a default name based on the localized Ui.Create.Activity.Name
            // string.
            session.getModel().getDefaultNameService()
                    .setDefaultNameUsingBaseName(activity, Messages.getString("Ui.Create.Activity.Name"));
        }

        // Locals Collab
        boolean notFound = true;
        // Same exact-name locals search as the other behavior diagrams, applied to the activity's
        // owned collaborations.
        for (ICollaboration colla : activity.getOwnedCollaboration()) {
            if (colla.getName().equals("locals")) {
                notFound = false;
                break;
            }
        }
        if (notFound) {
            ICollaboration locals = session.getModel().createCollaboration();
            locals.setName("locals");
            activity.addOwnedCollaboration(locals);
        }

        // Diagram creation
        IActivityDiagram diagram = session.getModel().createActivityDiagram(name, activity);
        // The default name uses the activity's name as its base, not the name argument given to
        // createActivityDiagram on the line above, so the diagram's name follows the activity.
        session.getModel().getDefaultNameService().setDefaultNameUsingBaseName(diagram, activity.getName());

		try {
			// Stereotype before note: a missing SysMLActivityDiagram stereotype skips the note,
			// and in both failure cases the already-named diagram is returned rather than null.
			IStereotype sysActDiag = session.getMetamodelExtensions().getStereotype(IActivityDiagram.class, "SysMLActivityDiagram");
			diagram.addExtension(sysActDiag);
	        session.getModel().createNote("description", diagram, description);
		} catch (NoteTypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
		} catch (StereotypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "SysMLActivityDiagram"));
		}
    	return diagram;
    }
    
    /**
     * Creates a PackageDiagram static diagram directly under owner and names it before adding the
     * description note.
     */
    public static IStaticDiagram createAndAddPackageDiagram(IModelElement owner, String name, String description) {
    	IModelingSession session = Modelio.getInstance().getModelingSession();
    	IStaticDiagram diagram = null;
		try {
			diagram = session.getModel().createStaticDiagram(name, owner,"PackageDiagram");
	        // Naming precedes the note here, so a missing description note type still leaves a
	        // named diagram, and that diagram is returned.
	        session.getModel().getDefaultNameService().setDefaultNameUsingBaseName(diagram, name);
	    	session.getModel().createNote("description", diagram, description);
		} catch (NoteTypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
		} catch (StereotypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "PackageDiagram"));
		}
        // diagram is null only when createStaticDiagram itself throws; otherwise it is returned
        // even if the note step failed.
        return diagram;
    }
    
    /**
     * Declared to return IStaticDiagram although it builds an IUseCaseDiagram, so callers that
     * need use-case members must cast the result.
     */
    public static IStaticDiagram createAndAddSysMLUseCaseDiagram(IModelElement owner, String name, String description) {
    	IModelingSession session = Modelio.getInstance().getModelingSession();
    	IUseCaseDiagram diagram = null;
		try {
			// If this creation throws StereotypeNotFoundException, diagram stays null and null is
			// returned; if only the note fails, the named diagram is returned.
			diagram = session.getModel().createUseCaseDiagram(name, owner,"SysMLUseCaseDiagram");
			session.getModel().getDefaultNameService().setDefaultNameUsingBaseName(diagram, name);
			session.getModel().createNote("description", diagram, description);
		} catch (NoteTypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
		} catch (StereotypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "SysMLUseCaseDiagram"));
		}
        return diagram;

    }

    /**
     * Creates the requirement diagram in the root requirement container; the given owner is not used.
     */
    public static IStaticDiagram createAndAddSysMLRequirementDiagram(IModelElement owner, String name, String description) {
        IModelingSession session = Modelio.getInstance().getModelingSession();
        IStaticDiagram diagram = null;
		try {
			// The owner is the root requirement container of the session's requirement model,
			// obtained through the singleton.
			diagram = session.getModel().createStaticDiagram(name, Modelio.getInstance().getModelingSession().getRequirementModel().getRootRequirementContainer(), "SysMLRequirementDiagram");
			// The note is added before naming. If the note type is missing, the final return hands
			// back the created diagram without its default name instead of null.
			session.getModel().createNote("description", diagram, description);
			session.getModel().getDefaultNameService().setDefaultNameUsingBaseName(diagram, name);
			return diagram;
		} catch (NoteTypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
		} catch (StereotypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "SysMLRequirementDiagram"));
		}
    	return diagram;
       
    }
    
    
    /**
     * Source is a package and target a class; the Conform stereotype name is passed to
     * createDependency, and a missing stereotype gives null.
     */
    public static IDependency createAndAddConformDependency(IPackage source, IClass target) {
		try {
			return Modelio.getInstance().getModelingSession().getModel().createDependency(source, target, "Conform");
		} catch (StereotypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "Conform")); //$NON-NLS-1$
		}
		return null;

    }
    
    /**
     * Builds a ConstraintBlock class in any namespace, starting from the literal name
     * ConstraintBlock and then applying a default name with the same base.
     */
    public static IClass createAndAddConstraintBlock(INameSpace owner) {
		try {
			String name = "ConstraintBlock";
			IClass result =  Modelio.getInstance().getModelingSession().getModel().createClass(name, owner, "ConstraintBlock");
            Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, name);
            return result;
		} catch (StereotypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "ConstraintBlock")); //$NON-NLS-1$
		}   	
    	return null;
    	
    }


	/**
	 * Creates an internal {@link IPort} port with the FlowPort_InOut stereotype, and a FlowPort_direction inout taggedValue.
	 *  
	 * @param owner the {@link IInstance} owner
	 * @return the internal composite part
	 */
    public static IPort createAndAddFlowPort(IInstance owner) {
		 // The port is created outside the try, so it already exists when the stereotype lookup
		 // runs; if that lookup fails, null is returned and the port gets no owner from this
		 // method.
		 IModelingSession session = Modelio.getInstance().getModelingSession();
		 IUmlModel model = session.getModel();
		 String name = "FlowPort";
		 IPort port = model.createPort();
		 try {
			 // Stereotype first, then ownership: the port becomes a part of the instance through
			 // addPart, whereas the classifier overload uses addInternalStructure.
			 port.addExtension(session.getMetamodelExtensions().getStereotype(IPort.class, "FlowPort_InOut"));
			 owner.addPart(port);
			 Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(port, name);
             // The FlowPort_direction tagged value is attached to the port and given the single
             // parameter inout, so every port made here starts with direction inout.
             ITaggedValue taggedValue = model.createTaggedValue("FlowPort_direction", port);
             model.createTagParameter("inout", taggedValue);
             // Naming runs again once the tagged value exists; both naming calls use the base
             // FlowPort.
             Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(port, name);
			 return port;
		} catch (StereotypeNotFoundException e) {
            Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "FlowPort_InOut")); //$NON-NLS-1$
		} catch (TagTypeNotFoundException e) {
			// A missing FlowPort_direction tag type prints a stack trace to Modelio.err and
			// returns null, with the port already stereotyped and owned.
			e.printStackTrace(Modelio.err);
		}
		return null;
	}


	/**
	 * Creates an internal {@link IPort} port with the FlowPort_InOut stereotype, and a FlowPort_direction inout taggedValue.
	 *  
	 * @param owner the {@link IClassifier} owner
	 * @return the internal composite part
	 */
	 public static IPort createAndAddFlowPort(IClassifier owner) {
		 // The port gets the literal name FlowPort before the try, then a default name with the
		 // same base once it is stereotyped, owned and tagged.
		 IModelingSession session = Modelio.getInstance().getModelingSession();
		 String name = "FlowPort";
		 IUmlModel model = session.getModel();
		 IPort port = model.createPort();
		 port.setName(name);
		 try {
			 port.addExtension(session.getMetamodelExtensions().getStereotype(IPort.class, "FlowPort_InOut"));
			 // The port joins the classifier's internal structure before the tagged value is made,
			 // so a missing stereotype leaves the named port without an owner.
			 owner.addInternalStructure(port);
             ITaggedValue taggedValue = model.createTaggedValue("FlowPort_direction", port);
             model.createTagParameter("inout", taggedValue);
             Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(port, name);
			 return port;
		} catch (StereotypeNotFoundException e) {
            // Reported on Modelio.err, while the IInstance overload prints the same message on
            // Modelio.out.
            Modelio.err.println(Messages.getString("Error.StereotypeNotFound", "FlowPort_InOut")); //$NON-NLS-1$
		} catch (TagTypeNotFoundException e) {
			e.printStackTrace(Modelio.err);
		}
		 return null;
	}
	 
	 /**
	  * Creates a FlowSpecification stereotyped interface.
	  */
    public static IInterface createAndAddFlowSpecification(INameSpace owner) {
		// Same pattern as the stereotyped class helpers, but built with createInterface, so the
		// result is an interface.
		try {
			String name = "FlowSpecification";
			IInterface result = Modelio.getInstance().getModelingSession().getModel().createInterface(name, owner, "FlowSpecification");
			Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, name);
			return result;
		} catch (StereotypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "FlowSpecification")); //$NON-NLS-1$
		}
    	return null;
    }
    
    /**
     * Creates the InternalBlockDiagram static diagram under the composition owner of owner rather
     * than under owner itself, then attaches the note, removes the class stereotype and names it.
     */
    public static IStaticDiagram createAndAddInternalBlockDiagram(IModelElement owner, String name, String description) {
		try {
			IModelingSession session = Modelio.getInstance().getModelingSession();
			// The composition owner is cast to IModelElement; for example, if owner sits in a
			// package, that package owns the diagram. A composition owner that is not an
			// IModelElement fails with ClassCastException, which is not caught here.
			IStaticDiagram diagram = session.getModel().createStaticDiagram(name, (IModelElement) owner.getCompositionOwner(),"InternalBlockDiagram");
			session.getModel().createNote("description", diagram, description);
			// As in the block diagram helper, the class stereotype is removed after the note is
			// attached; a failed lookup is reported under the name InternalBlockDiagram.
			IStereotype classDiag = session.getMetamodelExtensions().getStereotype(IStaticDiagram.class, "class");
			diagram.removeExtension(classDiag);
		    Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(diagram, name);
			return diagram;
		} catch (NoteTypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
		} catch (StereotypeNotFoundException e) {
    		Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "InternalBlockDiagram")); //$NON-NLS-1$
		}	
    	return null;
    }
    
    /**
     * Creates an ItemFlow information flow realized by the given association or link.
     */
	public static void createAndAddItemFlow(IModelElement link, IModelElement originElement, IModelElement targetElement) {
	   // Returns nothing, so callers get no handle on the flow. A missing ItemFlow stereotype only
	   // prints a message and leaves the flow in place without it.
	   IModelingSession session = Modelio.getInstance().getModelingSession();
	   IInformationFlow flow = session.getModel().createInformationFlow();
	   // Any link that is not an IAssociation is cast to ILink; anything else throws
	   // ClassCastException before the flow gets an owner or ends.
	   if (link instanceof IAssociation) {
	       flow.addRealizingAssociation((IAssociation) link);
	   }
	   else {
	       flow.addRealizingLink((ILink) link);
	   }
       // A classifier origin owns the flow directly; for other origins, such as an attribute, the
       // namespace comes from Utils.getNameSpaceOwner.
       if (originElement instanceof IClassifier)
           flow.setOwner((INameSpace) originElement);
       else
           flow.setOwner(Utils.getNameSpaceOwner(originElement));
		// Exactly one source and one target are added: originElement as information source and
		// targetElement as information target.
		flow.addInformationSource(originElement);
		flow.addInformationTarget(targetElement);
		try {
			flow.addExtension(session.getMetamodelExtensions().getStereotype(IInformationFlow.class, "ItemFlow"));
		} catch (StereotypeNotFoundException e) {
			Modelio.out.println(Messages.getString("Error.StereotypeNotFound",  //$NON-NLS-1$
					"ItemFlow"));
		}		
	}

	/**
	 * Same composition-owner placement as the internal block diagram, but the class stereotype is
	 * removed before the note is added, so a missing class stereotype here also skips the note.
	 */
	public static IStaticDiagram createAndAddParametricDiagram(IModelElement owner, String name, String description) {
	   try {
	       IModelingSession session = Modelio.getInstance().getModelingSession();
	       IStaticDiagram diagram = session.getModel().createStaticDiagram(name, (IModelElement) owner.getCompositionOwner(),"ParametricDiagram");
	       IStereotype classDiag = session.getMetamodelExtensions().getStereotype(IStaticDiagram.class, "class");
	       diagram.removeExtension(classDiag);
	       session.getModel().createNote("description", diagram, description);
	       Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(diagram, name);
	       return diagram;
	   } catch (NoteTypeNotFoundException e) {
	       Modelio.out.println(Messages.getString("Error.NoteTypeNotFoundException", "description"));
	   } catch (StereotypeNotFoundException e) {
	       Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "ParametricDiagram")); //$NON-NLS-1$
	    }   
	    return null;
	}

  /**
   * Builds a ValueType data type in the namespace through createDataType, with the literal name
   * ValueType and then a default name on that base.
   */
  public static IDataType createAndAddValueType(INameSpace owner) {
       try {
           String name = "ValueType";
           IDataType result = Modelio.getInstance().getModelingSession().getModel().createDataType(name, owner, "ValueType");
           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, name);
           return result;
       } catch (StereotypeNotFoundException e) {
           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "ValueType")); //$NON-NLS-1$
       }       
       return null;       
   }

  /**
   * Creates a View package nested in owner, then gives it a default name based on View; a missing
   * stereotype gives null.
   */
  public static IPackage createAndAddView(INameSpace owner) {
    try {
        String name = "View";
        IPackage result = Modelio.getInstance().getModelingSession().getModel().createPackage(name, owner, "View");
        Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, name);
        return result;
    } catch (StereotypeNotFoundException e) {
        Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "View")); //$NON-NLS-1$
    }       
    return null;       
}

	  /**
	   * Creates a Viewpoint class in owner with the same create-then-default-name steps as the
	   * other stereotyped classes.
	   */
	  public static IClass createAndAddViewpoint(INameSpace owner) {
	       try {
	           String name = "Viewpoint";
	           IClass result = Modelio.getInstance().getModelingSession().getModel().createClass(name, owner, "Viewpoint");
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, name);
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "Viewpoint")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	  /**
	   * Create a refine {@link IDependency}.
	   * <p> The RequirementRelated stereotype is added to the origin element if it misses.
	   * 
	   * @param originElement
	   * @param targetElement
	   * @return
	   */
	   public static IDependency createAndAddRefineDependency(IModelElement originElement, IModelElement targetElement) {
	       // RequirementRelated is looked up and applied before the dependency is built, so the
	       // origin stays tagged even when the refine dependency creation then fails.
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IStereotype requirementRelated = session.getMetamodelExtensions().getStereotype(IModelElement.class,"RequirementRelated");
	           // The contains check avoids a second RequirementRelated on an origin that already
	           // carries it, for example one that was refined or satisfied earlier.
	           if (!originElement.getExtension().contains(requirementRelated))
	               originElement.addExtension(requirementRelated);
	           IDependency dependency = session.getModel().createDependency(originElement, targetElement, "refine");
	           // The empty name keeps the dependency label blank; unlike the element helpers, no
	           // default name is applied.
	           dependency.setName("");  //$NON-NLS-1$
	           return dependency;
	       } catch (StereotypeNotFoundException e) {
	           // A missing RequirementRelated stereotype also lands here, before any dependency
	           // exists, and prints the refine message.
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "refine")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	/**
	 * Create a satisfy {@link IDependency}.
	 * <p> This method will add the RequirementRelated stereotype to the origin element, in case it misses.
	 * @param originElement
	 * @param targetElement
	 * @return
	 */
	   public static IDependency createAndAddSatisfyDependency(IModelElement originElement, IModelElement targetElement) {
	       // Same three steps as the refine helper with the satisfy stereotype: tag the origin if
	       // needed, create the dependency, blank its name.
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IStereotype requirementRelated = session.getMetamodelExtensions().getStereotype(IModelElement.class,"RequirementRelated");
	           if (!originElement.getExtension().contains(requirementRelated))
	               originElement.addExtension(requirementRelated);
	           IDependency dependency = session.getModel().createDependency(originElement, targetElement, "satisfy");
	           dependency.setName("");  //$NON-NLS-1$
	           return dependency;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "satisfy")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Identical to the satisfy helper apart from the verify stereotype name; the origin is
	    * tagged RequirementRelated here too.
	    */
	   public static IDependency createAndAddVerifyDependency(IModelElement originElement, IModelElement targetElement) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IStereotype requirementRelated = session.getMetamodelExtensions().getStereotype(IModelElement.class,"RequirementRelated");
	           if (!originElement.getExtension().contains(requirementRelated))
	               originElement.addExtension(requirementRelated);
	           IDependency result = session.getModel().createDependency(originElement, targetElement, "verify");
	           result.setName("");  //$NON-NLS-1$
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "verify")); //$NON-NLS-1$
	       }       
	       return null;
	   }

	   /**
	    * A classifier gets a bindable instance in its internal structure; any other namespace,
	    * such as a package, owns a plain instance through setOwner.
	    */
	   public static IInstance createAndAddUnit(INameSpace element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IInstance result = null;
	           if (element instanceof IClassifier) {
	               result = session.getModel().createBindableInstance();
	               ((IClassifier) element).addInternalStructure((IBindableInstance) result);
	           }
	           else {
	               result = session.getModel().createInstance();
	               result.setOwner(element);
	           }
	           // The Unit stereotype is looked up for the IInstance metaclass and added after
	           // ownership, so a missing stereotype leaves the owned instance without it and
	           // returns null.
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IInstance.class, "Unit"));
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "Unit");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "unit")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Mirrors createAndAddUnit step for step; only the QuantityKind stereotype and base name
	    * differ.
	    */
	   public static IInstance createAndAddQuantityKind(INameSpace element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IInstance result = null;
	           if (element instanceof IClassifier) {
	               result = session.getModel().createBindableInstance();
	               ((IClassifier) element).addInternalStructure((IBindableInstance) result);
	           }
	           else {
	               result = session.getModel().createInstance();
	               result.setOwner(element);
	           }
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IInstance.class, "QuantityKind"));
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "QuantityKind");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "quantityKind")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * The stereotype is applied before ownership. Since the parameter is typed IClassifier, any
	    * non-null element takes the setInternalOwner branch.
	    */
	   public static IBindableInstance createAndAddConnectorProperty(IClassifier element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IBindableInstance result = session.getModel().createBindableInstance();
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IBindableInstance.class, "ConnectorProperty"));
	           if (element instanceof IClassifier)
	               result.setInternalOwner((IClassifier) element);
	           else
	               result.setOwner(element);
	           // The default name is built on the base connector.
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "connector");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "connectorProperty")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Creates a plain attribute, stereotypes it DistributedProperty, then owns it through
	    * setOwner and names it on the base distributed.
	    */
	   public static IAttribute createAndAddDistributedProperty(IClassifier element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IAttribute result = session.getModel().createAttribute();
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IAttribute.class, "DistributedProperty"));
	           result.setOwner(element);
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "distributed");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "distributedProperty")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Takes any namespace: a classifier owns the bindable instance internally, any other
	    * namespace through setOwner. The ParticipantProperty_BindableInstance stereotype is
	    * applied first, so a missing one leaves the instance without an owner.
	    */
	   public static IBindableInstance createAndAddParticipantProperty(INameSpace element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IBindableInstance result = session.getModel().createBindableInstance();
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IBindableInstance.class, "ParticipantProperty_BindableInstance"));
	           if (element instanceof IClassifier)
	               result.setInternalOwner((IClassifier) element);
	           else
	               result.setOwner(element);
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "participant");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "participantProperty")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Same shape as the participant helper, with the ConstraintProperty stereotype and base
	    * name constraint.
	    */
	   public static IBindableInstance createAndAddConstraintProperty(INameSpace element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IBindableInstance result = session.getModel().createBindableInstance();
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IBindableInstance.class, "ConstraintProperty"));
	           if (element instanceof IClassifier)
	               result.setInternalOwner((IClassifier) element);
	           else
	               result.setOwner(element);
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "constraint");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "constraintProperty")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * The class is created without name or owner, stereotyped, then placed in element; the
	    * default name uses the lowercase base propertySpecificType.
	    */
	   public static IClass createAndAddPropertySpecificType(INameSpace element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IClass result = session.getModel().createClass();
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IClass.class, "PropertySpecificType"));
	           result.setOwner(element);
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "propertySpecificType");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "propertySpecificType")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Creates an operation, stereotypes it ControlOperator_Operation, sets element as owner and
	    * names it on the base controlOperator.
	    */
	   public static IOperation createAndAddControlOperatorOperation(IClassifier element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IOperation result = session.getModel().createOperation();
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IOperation.class, "ControlOperator_Operation"));
	           result.setOwner(element);
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "controlOperator");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "controlOperator")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Only IOperation and IActivity owners are handled. For any other element, parameter stays null and
	    * the first cast call below throws NullPointerException.
	    */
	   public static IParameter createAndAddContinuousParameter(IElement element) {
	       // Parameters on an operation are attached with setComposed; on an activity, a behavior
	       // parameter is created and added with addParameter. Either way the parameter is then
	       // marked as a stream, stereotyped Continuous_Parameter and typed with the model's
	       // STRING type.
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           Object parameter = null;
	           if (element instanceof IOperation) {
	               parameter = session.getModel().createParameter();
	               ((IParameter)parameter).setComposed((IOperation) element);
	           }
	           else if (element instanceof IActivity) {
	               parameter = session.getModel().createBehaviorParameter();
	               ((IActivity) element).addParameter((IBehaviorParameter) parameter);
	           }
	           ((IParameter) parameter).setStream(true);
	           ((IParameter) parameter).addExtension(session.getMetamodelExtensions().getStereotype(IParameter.class, "Continuous_Parameter"));
	           ((IParameter) parameter).setType(Modelio.getInstance().getModelingSession().getModel().getUmlTypes().getSTRING());
	           // Naming is done through the IModelElement view of the parameter, after the stream
	           // flag, stereotype and type are set.
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName((IModelElement) parameter, "continuous");
	           return (IParameter) parameter;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "continuous")); //$NON-NLS-1$
	       }       
	       return null;       
	   }
	   
	   /**
	    * ModelUtils.createActivityEdge builds the edge between source and target; this method adds
	    * the Continuous_ActivityEdge stereotype and a default name, and keeps that name, while the
	    * discrete, rate and probability edges blank it.
	    */
	   public static IActivityEdge createAndAddContinuousEdge(IActivityNode source, IActivityNode target) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IActivityEdge result = ModelUtils.createActivityEdge(source, target);
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IActivityEdge.class, "Continuous_ActivityEdge"));
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "continuous");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "continuous")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Same owner handling and stream flag as the continuous parameter, with the Rate_Parameter
	    * stereotype and base name rate.
	    */
	   public static IParameter createAndAddRateParameter(IElement element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           Object parameter = null;
	           if (element instanceof IOperation) {
	               parameter = session.getModel().createParameter();
	               ((IParameter)parameter).setComposed((IOperation) element);
	           }
	           else if (element instanceof IActivity) {
	               parameter = session.getModel().createBehaviorParameter();
	               ((IActivity) element).addParameter((IBehaviorParameter) parameter);
	           }
	           ((IParameter) parameter).setStream(true);
	           ((IParameter) parameter).addExtension(session.getMetamodelExtensions().getStereotype(IParameter.class, "Rate_Parameter"));
	           ((IParameter) parameter).setType(Modelio.getInstance().getModelingSession().getModel().getUmlTypes().getSTRING());
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName((IModelElement) parameter, "rate");
	           return (IParameter) parameter;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "rate")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Create and add an Optional {@link IParameter} to an
	    * {@link IActivity} or an {@link IOperation}
	    * 
	    * @param element
	    *            the {@link IActivity} or the {@link IOperation}
	    * @return the Optional {@link IParameter}
	    */
	   public static IParameter createAndAddOptional(IElement element) {
	       // Unlike the continuous, rate and discrete variants, the parameter is not marked as a
	       // stream.
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           Object parameter = null;
	           if (element instanceof IOperation) {
	               parameter = session.getModel().createParameter();
	               ((IParameter) parameter).setComposed((IOperation) element);
	           }
	           else if (element instanceof IActivity) {
	               parameter = session.getModel().createBehaviorParameter();
	               ((IActivity) element).addParameter((IBehaviorParameter) parameter);
	           }
	           ((IParameter) parameter).addExtension(session.getMetamodelExtensions().getStereotype(IParameter.class,
	                   "Optional"));
	           ((IParameter) parameter).setType(Modelio.getInstance().getModelingSession().getModel().getUmlTypes().getSTRING());
	           // The minimum multiplicity is set to 0 after naming, so in UML terms the parameter
	           // may take no value at all.
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService()
	                   .setDefaultNameUsingBaseName((IModelElement) parameter, "optional");
	           ((IParameter) parameter).setMultiplicityMin("0");
	           return (IParameter) parameter;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "optional"));
	       }
	       return null;
	   }
	   
	   /**
	    * Create and add a TestCase_Operation {@link IOperation} on a {@link IClassifier}
	    * 
	    * @param element
	    *            the {@link IClassifier}
	    * @return the TestCase_Operation {@link IOperation}
	    */
	   public static IOperation createAndAddTestcase(IClassifier element) {
	       // The operation is stereotyped before it is owned; a missing TestCase_Operation
	       // stereotype returns null with the operation still unowned.
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IOperation result = session.getModel().createOperation();
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IOperation.class, "TestCase_Operation"));
	           result.setOwner(element);
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "TestCase");
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "testcase")); //$NON-NLS-1$
	       }       
	       return null;           
	   }
	   
	   /**
	    * Same owner handling and stream flag as the continuous parameter, with the
	    * Discrete_Parameter stereotype and base name discrete.
	    */
	   public static IParameter createAndAddDiscreteParameter(IElement element) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           Object parameter = null;
	           if (element instanceof IOperation) {
	               parameter = session.getModel().createParameter();
	               ((IParameter)parameter).setComposed((IOperation) element);
	           }
	           else if (element instanceof IActivity) {
	               parameter = session.getModel().createBehaviorParameter();
	               ((IActivity) element).addParameter((IBehaviorParameter) parameter);
	           }
	           ((IParameter) parameter).setStream(true);
	           ((IParameter) parameter).addExtension(session.getMetamodelExtensions().getStereotype(IParameter.class, "Discrete_Parameter"));
	           ((IParameter) parameter).setType(Modelio.getInstance().getModelingSession().getModel().getUmlTypes().getSTRING());
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName((IModelElement) parameter, "discrete");
	           return (IParameter) parameter;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "discrete")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Same as the continuous edge up to naming; the setName call that follows replaces the
	    * default name with an empty one, so the edge ends up unnamed.
	    */
	   public static IActivityEdge createAndAddDiscreteEdge(IActivityNode source, IActivityNode target) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IActivityEdge result = ModelUtils.createActivityEdge(source, target);
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IActivityEdge.class, "Discrete_ActivityEdge"));
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "discrete");
	           result.setName(""); //$NON-NLS-1$
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "discrete")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Same as the discrete edge with the Rate_ActivityEdge stereotype; the default name is also
	    * replaced by an empty one.
	    */
	   public static IActivityEdge createAndAddRateEdge(IActivityNode source, IActivityNode target) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IActivityEdge result = ModelUtils.createActivityEdge(source, target);
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IActivityEdge.class, "Rate_ActivityEdge"));
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "rate");
	           result.setName(""); //$NON-NLS-1$
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "rate")); //$NON-NLS-1$
	       }       
	       return null;       
	   }
	   
	   /**
	    * Create a BindingConnector between two {@link IBindableInstance}.
	    * @param source
	    * @param target
	    * @return
	    */
	   public static ILink createAndAddBindingConnector(IBindableInstance source, IBindableInstance target) {
	       // The BindingConnector stereotype is looked up for the IConnector metaclass and added
	       // to the returned ILink after createConnector links source and target.
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           ILink result = session.getModel().createConnector(source, target, "");
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IConnector.class, "BindingConnector"));
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "rate");
	           // The empty name set last replaces the default name, leaving the connector unnamed.
	           result.setName(""); //$NON-NLS-1$
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "rate")); //$NON-NLS-1$
	       }       
	       return null;       
	   }


	   /**
	    * Same edge pattern with the Probability stereotype; no probability value is set on the
	    * edge here.
	    */
	   public static IActivityEdge createAndAddProbability(IActivityNode source, IActivityNode target) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IActivityEdge result = ModelUtils.createActivityEdge(source, target);
	           result.addExtension(session.getMetamodelExtensions().getStereotype(IActivityEdge.class, "Probability"));
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(result, "probability");
	           result.setName(""); //$NON-NLS-1$
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "probability")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * Same tag-then-create sequence as the refine, satisfy and verify helpers, with the trace
	    * stereotype.
	    */
	   public static IDependency createAndAddTraceDependency(IModelElement originElement, IModelElement targetElement) {
	       try {
	           IModelingSession session = Modelio.getInstance().getModelingSession();
	           IStereotype stereotype = session.getMetamodelExtensions().getStereotype(IModelElement.class,"RequirementRelated");
	           if (!originElement.getExtension().contains(stereotype))
	               originElement.addExtension(stereotype);
	           IDependency result = session.getModel().createDependency(originElement, targetElement, "trace");
	           result.setName("");  //$NON-NLS-1$
	           return result;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "trace")); //$NON-NLS-1$
	       }
	       return null;
	   }

	   /**
	    * Both ends must be requirements; no RequirementRelated tagging is done, only a part
	    * dependency with a blank name.
	    */
	   public static IDependency createAndAddPartDependency(IRequirement originElement, IRequirement targetElement) {
	       try {
	           IDependency dependency = Modelio.getInstance().getModelingSession().getModel().createDependency(originElement, targetElement, "part");
	           dependency.setName("");  //$NON-NLS-1$
	           return dependency;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "part")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

	   /**
	    * The attribute is named flowProperty, stereotyped FlowProperty, then added as a part of
	    * owner before the default name is applied; a failure is reported on Modelio.err.
	    */
	   public static IAttribute createAndAddFlowProperty(IClassifier owner) {
	       IModelingSession session = Modelio.getInstance().getModelingSession();
	       String name = "flowProperty";
	       IUmlModel model = session.getModel();
	       IAttribute att = model.createAttribute();
	       att.setName(name);
	       try {
	           att.addExtension(session.getMetamodelExtensions().getStereotype(IAttribute.class, "FlowProperty"));
	           owner.addPart(att);
	           Modelio.getInstance().getModelingSession().getModel().getDefaultNameService().setDefaultNameUsingBaseName(att, name);
	           return att;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.err.println(Messages.getString("Error.StereotypeNotFound", "FlowPort")); //$NON-NLS-1$
	       }
	       return null;
	   }

	   /**
	    * Same as the part dependency but with the Copy stereotype name, which is passed with its
	    * capital C as is.
	    */
	   public static IDependency createAndAddCopyDependency(IRequirement originElement, IRequirement targetElement) {
	       try {
	           IDependency dependency = Modelio.getInstance().getModelingSession().getModel().createDependency(originElement, targetElement, "Copy");
	           dependency.setName("");  //$NON-NLS-1$
	           return dependency;
	       } catch (StereotypeNotFoundException e) {
	           Modelio.out.println(Messages.getString("Error.StereotypeNotFound", "Copy")); //$NON-NLS-1$
	       }       
	       return null;       
	   }

}
