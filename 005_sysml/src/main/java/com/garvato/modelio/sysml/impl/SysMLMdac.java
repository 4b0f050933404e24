/*
 * Builds the SysML module. The constructor hands the module to the resources manager, creates its
 * session and peer, and then registers eleven diagram tools, each under its own name. All
 * registrations share one try block, so the first one that throws is printed and the tools after
 * it are skipped, yet the module is still built. The getters return the session and peer made
 * here, and the parameter model is created on first request.
 */
package com.garvato.modelio.sysml.impl;

import com.garvato.modelio.api.mdac.AbstractJavaMdac;
import com.garvato.modelio.api.mdac.IMdacSession;
import com.garvato.modelio.api.mdac.IParameterEditionModel;
import com.garvato.modelio.api.mdac.paramEdition.ParametersEditionModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.extension.IModule;
import com.garvato.modelio.api.module.IMdacConfiguration;
import com.garvato.modelio.sysml.commands.diagram.DiscreteEdgeDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.DiscreteParameterDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.DistributedPropertyDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.FlowPortDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.FlowPropertyDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.FlowSpecificationDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.SatisfyDependencyDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.TraceDependencyDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.UMLAggregationDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.UMLAssociationDiagramCommand;
import com.garvato.modelio.sysml.commands.diagram.UMLAttributeDiagramCommand;
import com.garvato.modelio.sysml.utils.SysMLResourcesManager;

/**
 * Module entry point: creates the session and the peer, and offers the SysML diagram tools.
 */
public class SysMLMdac extends AbstractJavaMdac {
    /**
     * Created once in the constructor and returned by getSession.
     */
    private SysMLSession session = null;
    /**
     * Created once in the constructor and returned by getPeerMdac; it forwards identity queries
     * back to this module.
     */
    private SysMLPeerMdac peerMdac = null;

    public SysMLMdac(IModelingSession modelingSession, IModule model, IMdacConfiguration configuration) {
        super(modelingSession, model, configuration);
        // The tools find their icons through the resources manager, so it must know the module
        // before they are built.
        SysMLResourcesManager.getInstance().setMdac(this);
        // Session and peer are created before any tool, so both exist even when a registration
        // fails.
        this.session = new SysMLSession(this);
        this.peerMdac = new SysMLPeerMdac(this);
        // A single try covers all eleven registrations; an exception stops the remaining ones, so
        // order decides which tools survive.
        try {
            registerCustomizedTool("DiscreteEdge", new DiscreteEdgeDiagramCommand());
            registerCustomizedTool("DiscreteParameter", new DiscreteParameterDiagramCommand());
            registerCustomizedTool("DistributedProperty", new DistributedPropertyDiagramCommand());
            registerCustomizedTool("FlowPort", new FlowPortDiagramCommand());
            registerCustomizedTool("FlowProperty", new FlowPropertyDiagramCommand());
            registerCustomizedTool("FlowSpecification", new FlowSpecificationDiagramCommand());
            registerCustomizedTool("SatisfyDependency", new SatisfyDependencyDiagramCommand());
            registerCustomizedTool("TraceDependency", new TraceDependencyDiagramCommand());
            registerCustomizedTool("UMLAggregation", new UMLAggregationDiagramCommand());
            registerCustomizedTool("UMLAssociation", new UMLAssociationDiagramCommand());
            registerCustomizedTool("UMLAttribute", new UMLAttributeDiagramCommand());
        } catch (Exception e) {
            // The failure is only printed; the constructor goes on and the module is built with
            // the tools registered so far.
            e.printStackTrace();
        }
    }

    @Override
    public SysMLPeerMdac getPeerMdac() {
        return this.peerMdac;
    }

    @Override
    public IMdacSession getSession() {
        return this.session;
    }

    /**
     * Has an empty body.
     */
    public void init() {
    }

    @Override
    public String getMdacImage() {
        // Path of the module's icon, given as a resource path.
        return "/res/bmp/sysml.png";
    }

    @Override
    public IParameterEditionModel getParametersEditionModel() {
        // Created on the first call and reused afterwards, so every caller gets the same model
        // instance.
        if (this.parameterEditionModel == null) {
            this.parameterEditionModel = new ParametersEditionModel(this);
        }
        return this.parameterEditionModel;
    }
}
