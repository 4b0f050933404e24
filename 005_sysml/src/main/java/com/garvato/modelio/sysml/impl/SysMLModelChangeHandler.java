/*
 * Reacts to model change notifications by keeping SysML-derived data consistent. A deleted
 * dependency triggers a full resynchronisation in a transaction, then a pass over every model
 * element to refresh Allocated and RequirementRelated data. An updated dependency triggers a
 * targeted update of that dependency and of its two ends. Updated or created ports, and updated
 * tag parameters whose tagged value annotates a port, go through updateFlowPort, which exchanges
 * the generic FlowPort stereotype for a direction-specific one. Event groups are handled in a
 * fixed order: deletions, then updates, then creations.
 */
package com.garvato.modelio.sysml.impl;

import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.change.IElementDeletedEvent;
import com.garvato.modelio.api.model.change.IModelChangeEvent;
import com.garvato.modelio.api.model.change.IModelChangeHandler;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.ObPortOrientationEnum;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;
import com.garvato.modelio.sysml.utils.ConstraintChecker;
import com.garvato.modelio.sysml.utils.ModelUtils;

public class SysMLModelChangeHandler implements IModelChangeHandler {

    @Override
    public void handleModelChange(IModelingSession session, final IModelChangeEvent event) 
    {
        // The singleton session is used only for the element search below; transactions are opened
        // on the session parameter.
        IModelingSession coreSession = Modelio.getInstance().getModelingSession();
        
        IElementDeletedEvent[] des = event.getDeleteEvents();
        // The resync and the full element pass run once per deleted dependency. Three deleted
        // dependencies in one event therefore cause three complete passes.
        for (IElementDeletedEvent d : des)
        {
            if (d.getDeletedElement() instanceof IDependency )
            {
                ITransaction tr =session.createTransaction("dependency deleted");
                try
                {
            ModelUtils.synchronizeSysMLModel();
            session.commit(tr);
            // Clearing tr after commit, and in the catch, means the finally block rolls back only
            // when an unchecked exception escaped. That exception still propagates after the
            // rollback.
            tr = null;
                }
                    catch (InvalidTransactionException e) 
            {
                tr=null;
            }
                finally 
                {
                    if (tr != null)
                    {
                        session.rollback(tr);
                    }
                }
                
                // This pass starts after the transaction has closed, so its changes are made
                // outside tr.
                for (IElement current : coreSession.findByClass(IModelElement.class))
                {
                    IModelElement currentElt = (IModelElement) current;
                    if (currentElt.isStereotyped("Allocated"))
                    {
                       // Allocated elements get updateSource and updateTarget for the two
                       // allocation tags before updateStereotype. An element that also carries
                       // RequirementRelated gets updateStereotype a second time below.
                       ModelUtils.updateSource(currentElt,"Allocated_allocatedTo","Allocate");
                       ModelUtils.updateTarget(currentElt,"Allocated_allocatedFrom","Allocate");
                       ModelUtils.updateStereotype(currentElt);
                    }
                    
                    if (currentElt.isStereotyped("RequirementRelated"))
                    {
                       ModelUtils.updateStereotype(currentElt);
                        
                    }
                }
            }
        }
        
        ObList<IElement> updatedElements = event.getUpdateEvents();

        for (IElement updatedElement : updatedElements)
        {
                if (updatedElement instanceof IDependency)
                {
                    
                    // Same commit-or-rollback pattern as the delete branch, scoped to the single
                    // updated dependency.
                    ITransaction tr =session.createTransaction("dependency updated");
                    try 
                    {
                        ModelUtils.updateSysMLModel((IDependency)updatedElement);
                        session.commit(tr);
                        tr = null;
                    } catch (InvalidTransactionException e) {
                        tr=null;
                    }
                    finally 
                    {
                        if (tr != null)
                        {
                            session.rollback(tr);
                        }
                    }
                    
                    IDependency dependency = (IDependency) updatedElement;
                    // Both ends are refreshed after the transaction has closed, using the
                    // dependency's impacted and depends-on elements.
                    ModelUtils.updateStereotype(dependency.getImpacted());
                    ModelUtils.updateStereotype(dependency.getDependsOn());
                }
                else if (updatedElement instanceof IPort)
                {
                    updateFlowPort((IPort) updatedElement);
                }
                else if (updatedElement instanceof ITagParameter)
                {
                    // Assumes the tag parameter's composition owner is a tagged value; the element
                    // it annotates is checked for being a port before use.
                    IModelElement owner = ((ITaggedValue)((ITagParameter)updatedElement).getCompositionOwner()).getAnnoted();
                    if (owner instanceof IPort)
                    {
                        updateFlowPort((IPort) owner);
                    }
                }
                // Runs for every updated element, whatever its kind, after the kind-specific
                // handling above.
                ConstraintChecker.CheckUpdatedElement(updatedElement);
        }

        ObList<IElement> createdEvents = event.getCreationEvents();
        for (IElement createdElt : createdEvents)
        {
            if (createdElt instanceof IPort)
            {
                // Created ports get the direction-specific stereotype right away, without waiting
                // for a later update event.
                updateFlowPort((IPort) createdElt);
            }
        }
        
    }
    
    
    /**
     * Replaces the generic FlowPort stereotype by the one matching the port direction.
     */
    private void updateFlowPort(IPort port)
    {

        // The extension list is fetched once and then checked before each add or remove.
        ObList extension = port.getExtension();
        try
        {
            // Only ports already marked with the generic FlowPort stereotype get direction
            // handling.
            if (port.isStereotyped("FlowPort"))
            {
            
                // All three direction stereotypes are looked up before anything changes. If any
                // lookup fails, the catch below is reached with the port untouched.
                IStereotype flowPortInSter = Modelio.getInstance().getModelingSession().getMetamodelExtensions().getStereotype(IPort.class,"FlowPort_In");
                                
                IStereotype flowPortOutSter = Modelio.getInstance().getModelingSession().getMetamodelExtensions().getStereotype(IPort.class,"FlowPort_Out");
                IStereotype flowPortInOutSter = Modelio.getInstance().getModelingSession().getMetamodelExtensions().getStereotype(IPort.class,"FlowPort_InOut");
                ObPortOrientationEnum dir = port.getDirection();
            
                    // Each case removes the two other direction stereotypes, adds the matching one
                    // if it is absent, and writes the FlowPort_direction tag. For example, a
                    // FlowPort_Out port switched to PortIn loses FlowPort_Out, gains FlowPort_In
                    // and gets the tag value "in".
                    switch ( dir )
                    {
                        case PortIn:
                        {
                            if (extension.contains(flowPortOutSter))
                            {
                                port.removeExtension(flowPortOutSter);
                            }
                            if (extension.contains(flowPortInOutSter))
                            {
                                port.removeExtension(flowPortInOutSter);
                            }
                            if (!extension.contains(flowPortInSter))
                            {
                                port.addExtension(flowPortInSter);
                            }
                            ModelUtils.addValue("FlowPort_direction","in",port);
                            break;
                        }
                        
                        case PortOut:
                        {
                            if (extension.contains(flowPortInSter))
                            {
                                port.removeExtension(flowPortInSter);
                            }
                            if (extension.contains(flowPortInOutSter))
                            {
                                port.removeExtension(flowPortInOutSter);
                            }
                            if (!extension.contains(flowPortOutSter))
                            {
                                port.addExtension(flowPortOutSter);
                            }
                            ModelUtils.addValue("FlowPort_direction","out",port);
                            break;
                        }
                        
                        case PortInout:
                        {
                            if (extension.contains(flowPortInSter))
                            {
                                port.removeExtension(flowPortInSter);
                            }
                            if (extension.contains(flowPortOutSter))
                            {
                                port.removeExtension(flowPortOutSter);
                            }
                            if (!extension.contains(flowPortInOutSter))
                            {
                                port.addExtension(flowPortInOutSter);
                            }
                            ModelUtils.addValue("FlowPort_direction","inout",port);
                            break;
                        }
                        default:
                        {
                            // Any other direction is treated as inout.
                            if (extension.contains(flowPortInSter))
                            {
                                port.removeExtension(flowPortInSter);
                            }
                            if (extension.contains(flowPortOutSter))
                            {
                                port.removeExtension(flowPortOutSter);
                            }
                            if (!extension.contains(flowPortInOutSter))
                            {
                                port.addExtension(flowPortInOutSter);
                            }
                            ModelUtils.addValue("FlowPort_direction","inout",port);
                        }
                    
                    }
                
            }
            // The generic stereotype is removed last, after the direction variant is in place.
            // This step runs whether or not the branch above was taken.
            IStereotype flowPortSter = Modelio.getInstance().getModelingSession().getMetamodelExtensions().getStereotype(IPort.class,"FlowPort");
            if (extension.contains(flowPortSter))
            {
                port.removeExtension(flowPortSter);
            }
            
        }
        catch (StereotypeNotFoundException e)
        {
            // A failed lookup is printed to the Modelio error stream and not rethrown. If only the
            // generic FlowPort lookup fails, the direction changes above remain and the generic
            // stereotype stays.
            e.printStackTrace(Modelio.err);
        }
    }

}
