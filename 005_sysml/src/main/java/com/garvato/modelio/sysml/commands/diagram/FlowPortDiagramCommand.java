/*
 * Provides a palette tool that adds a flow port to a class, instance, component, artifact, node or
 * signal when dropped on it. actionPerformed picks the factory overload by type: an instance goes
 * to the IInstance version, and every other accepted kind is cast to IClassifier. The port is
 * unmasked at the drop point and sized to the drawn rectangle. The transaction is committed only
 * when the factory returned a port, so a null result falls through to the rollback in the finally
 * block.
 */
package com.garvato.modelio.sysml.commands.diagram;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.IDiagramNode;
import com.garvato.modelio.api.diagram.tools.DefaultBoxCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.uml.behavior.common.ISignal;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.INode;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.sysml.i18n.Messages;
import com.garvato.modelio.sysml.utils.SysMLFactory;
import com.garvato.modelio.sysml.utils.SysMLResourcesManager;
import com.garvato.modelio.sysml.utils.Utils;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class FlowPortDiagramCommand extends DefaultBoxCommand {
    public FlowPortDiagramCommand() {
        // Builds the tool from localized label and tooltip keys and an icon copied from the shared
        // "flowport_inout.png" image.
        super(Messages.getString("Ui.Command.FlowPortDiagramCommand.Label"), ImageDescriptor
                .createFromImage(new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage(
                        "flowport_inout.png"))), Messages.getString("Ui.Command.FlowPortDiagramCommand.Tooltip"));
    }

    public FlowPortDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
        super(label, icon, tooltip);
    }

    @Override
    public boolean acceptElement(IDiagramHandle representation, IDiagramGraphic target) {
        IElement element = target.getElement();

        // Six element kinds are accepted, each only when editable; no stereotype is checked here.
        if (!(element.getElementStatus().isModifiable() && (element instanceof IClass || element instanceof IInstance
                || element instanceof IComponent || element instanceof IArtifact || element instanceof INode || element instanceof ISignal))) {
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(IDiagramHandle representation, IDiagramGraphic target, Rectangle rect) {
        // Transaction
        // --------------------------------
        IModelingSession session = Modelio.getInstance().getModelingSession();

        ITransaction transaction = session.createTransaction(Messages.getString("Info.Session.Create", "FlowPort"));
        try {
            // Action
            // ----------------------------
            IElement element = target.getElement();
            IPort port = null;

            // The instance case is tested first, and the else branch casts every other accepted
            // kind to IClassifier.
            if (element instanceof IInstance) {
                port = SysMLFactory.createAndAddFlowPort((IInstance) element);
            } else {
                port = SysMLFactory.createAndAddFlowPort((IClassifier) element);
            }

            // With no port, the diagram is neither saved nor closed and nothing is committed; the
            // transaction stays set and the finally block rolls it back.
            if (port != null) {
                List<IDiagramGraphic> graphics = representation.unmask(port, rect.x, rect.y);

                // Only node graphics are resized to at least the rectangle the user drew.
                for (IDiagramGraphic graphic : graphics) {
                    if (graphic instanceof IDiagramNode) {
                        Utils.setMinSize((IDiagramNode) graphic, rect);
                    }
                }
                representation.save();
                representation.close();

                // Commit
                // -----------------------------------
                session.commit(transaction);
                // A null reference tells the finally block that the commit succeeded.
                transaction = null;
            }
        } catch (InvalidTransactionException e) {
            // An invalid transaction is not rolled back
            transaction = null;
        } finally {
            // Runs both for a null port and for an unchecked exception; in the exception case the
            // exception still propagates after the rollback.
            if (transaction != null) {
                session.rollback(transaction);
            }
        }
    }

}
