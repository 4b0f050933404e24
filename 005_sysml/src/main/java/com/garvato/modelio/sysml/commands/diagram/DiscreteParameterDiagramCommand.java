/*
 * Provides a palette tool that adds a discrete parameter to an operation or activity when the user
 * drops a box on it. acceptElement and actionPerformed both replace a diagram target with its
 * origin element, so the drop may land on the element's graphic or on a diagram owned by it. For
 * an activity, the new parameter is shown through a fresh activity parameter node owned by the
 * activity; for an operation, the parameter itself is unmasked. All changes run in one
 * transaction, which is committed after the diagram is saved and closed and rolled back otherwise.
 */
package com.garvato.modelio.sysml.commands.diagram;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.IDiagramNode;
import com.garvato.modelio.api.diagram.tools.DefaultBoxCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityParameterNode;
import com.garvato.modelio.api.model.uml.behavior.common.IBehaviorParameter;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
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

public class DiscreteParameterDiagramCommand extends DefaultBoxCommand {
    public DiscreteParameterDiagramCommand() {
        // Builds the tool from localized label and tooltip keys and an icon copied from the shared
        // "discreteparameter.png" image.
        super(Messages.getString("Ui.Command.DiscreteParameterDiagramCommand.Label"), ImageDescriptor
                .createFromImage(new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage(
                        "discreteparameter.png"))), Messages
                .getString("Ui.Command.DiscreteParameterDiagramCommand.Tooltip"));
    }

    public DiscreteParameterDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
        super(label, icon, tooltip);
    }

    @Override
    public boolean acceptElement(IDiagramHandle representation, IDiagramGraphic target) {
        IElement element = target.getElement();
        // Dropping on a diagram stands for its origin element, so the parameter goes to the
        // operation or activity the diagram belongs to.
        if (element instanceof IAbstractDiagram) {
            element = ((IAbstractDiagram) element).getOrigin();
        }

        // The null check covers a diagram with no origin; only editable operations and activities
        // are accepted.
        if (!(element != null && element.getElementStatus().isModifiable() && (element instanceof IOperation || element instanceof IActivity))) {
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(IDiagramHandle representation, IDiagramGraphic target, Rectangle rect) {
        // Transaction
        // --------------------------------
        IModelingSession session = Modelio.getInstance().getModelingSession();

        ITransaction transaction = session.createTransaction(Messages.getString("Info.Session.Create", "Discrete"));
        try {
            // Action
            // ----------------------------
            IElement element = target.getElement();
            // Repeats the diagram-to-origin step from acceptElement, so the element here is the
            // one that was accepted.
            if (element instanceof IAbstractDiagram) {
                element = ((IAbstractDiagram) element).getOrigin();
            }

            // The factory receives the element as a plain IElement in both the operation case and
            // the activity case.
            IParameter dis = SysMLFactory.createAndAddDiscreteParameter(element);

            List<IDiagramGraphic> graphics = null;

            if (element instanceof IActivity) {
                // For an activity, a parameter node is created, given the parameter's name and
                // owned by the activity, and that node is what gets shown.
                IActivityParameterNode actparameter = session.getModel().createActivityParameterNode();
                actparameter.setName(dis.getName());
                // The node is linked to the parameter only when the factory returned a behavior
                // parameter; otherwise the node carries just the name.
                if (dis instanceof IBehaviorParameter) {
                    actparameter.setRepresentedRealParameter((IBehaviorParameter) dis);
                }
                actparameter.setOwner((IActivity) element);

                // The rectangle's corner gives the drop point for the node here and for the bare
                // parameter in the else branch.
                graphics = representation.unmask(actparameter, rect.x, rect.y);
            } else {
                graphics = representation.unmask(dis, rect.x, rect.y);
            }

            // Only node graphics are resized to at least the rectangle the user drew; any other
            // graphic returned by unmask is left as it is.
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
        } catch (InvalidTransactionException e) {
            // An invalid transaction is not rolled back
            transaction = null;
        } finally {
            // A live transaction here means an unchecked exception left the try block; the partial
            // change is undone and the exception propagates.
            if (transaction != null) {
                session.rollback(transaction);
            }
        }
    }

}
