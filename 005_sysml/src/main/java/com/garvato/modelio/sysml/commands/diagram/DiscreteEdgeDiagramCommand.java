/*
 * Provides a palette tool that draws a discrete edge between two activity nodes in a diagram.
 * acceptFirstElement checks the graphic the link starts from, and acceptSecondElement checks the
 * one it ends on. Once both pass, actionPerformed casts both elements to IActivityNode and has
 * SysMLFactory create the edge inside a modeling transaction. It then unmasks the edge in the
 * diagram and copies the user's router kind and drawn path onto each resulting link. The
 * transaction is committed only after the diagram is saved and closed; any other exit from the try
 * block leaves it to the rollback in the finally block.
 */
package com.garvato.modelio.sysml.commands.diagram;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.IDiagramLink;
import com.garvato.modelio.api.diagram.ILinkPath;
import com.garvato.modelio.api.diagram.InvalidDestinationPointException;
import com.garvato.modelio.api.diagram.InvalidPointsPathException;
import com.garvato.modelio.api.diagram.InvalidSourcePointException;
import com.garvato.modelio.api.diagram.tools.DefaultLinkCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityEdge;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivityNode;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.sysml.i18n.Messages;
import com.garvato.modelio.sysml.utils.SysMLFactory;
import com.garvato.modelio.sysml.utils.SysMLResourcesManager;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class DiscreteEdgeDiagramCommand extends DefaultLinkCommand {
    public DiscreteEdgeDiagramCommand() {
        // Builds the tool from localized label and tooltip keys and an icon made from a copy of
        // the shared "discrete.png" image, wrapped as an ImageDescriptor.
        super(Messages.getString("Ui.Command.DiscreteEdgeDiagramCommand.Label"), ImageDescriptor
                .createFromImage(new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage(
                        "discrete.png"))), Messages.getString("Ui.Command.DiscreteEdgeDiagramCommand.Tooltip"));
    }

    /**
     * Lets a caller supply its own label, icon and tooltip while keeping the same accept and
     * create behaviour.
     */
    public DiscreteEdgeDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
        super(label, icon, tooltip);
    }

    @Override
    public boolean acceptFirstElement(IDiagramHandle representation, IDiagramGraphic target) {
        IElement element = target.getElement();
        // The start must be an activity node that can be edited; a read-only node or any other
        // kind of element rejects the link.
        if (!(element.getElementStatus().isModifiable() && element instanceof IActivityNode)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean acceptSecondElement(IDiagramHandle representation, IDiagramGraphic origin, IDiagramGraphic target) {
        IElement element = target.getElement();
        // Only the type is checked here, not modifiability, so an edge may end on a read-only
        // activity node as long as its start is editable.
        if (!(element instanceof IActivityNode)) {
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(IDiagramHandle representation, IDiagramGraphic origin, IDiagramGraphic target,
            IDiagramLink.LinkRouterKind kind, ILinkPath path) {
        // Transaction
        // --------------------------------
        IModelingSession session = Modelio.getInstance().getModelingSession();

        // The transaction is opened before any model change, so the new edge and its diagram link
        // are made inside it.
        ITransaction transaction = session.createTransaction(Messages.getString("Info.Session.Create",
                "DiscreteEdge"));
        try {
            // Action
            // ----------------------------
            IActivityNode originElement = (IActivityNode) origin.getElement();
            IActivityNode targetElement = (IActivityNode) target.getElement();

            IActivityEdge discreteedge = SysMLFactory.createAndAddDiscreteEdge(originElement, targetElement);

            // The new edge is shown in the diagram at position 0, 0; the path the user drew is
            // applied to each returned link afterwards.
            List<IDiagramGraphic> graphics = representation.unmask(discreteedge, 0, 0);

            for (IDiagramGraphic graphic : graphics) {
                IDiagramLink aLink = (IDiagramLink) graphic;
                if (aLink != null) {
                    // The router kind chosen while drawing is applied first, then the drawn path.
                    aLink.setRouterKind(kind);
                    try {
                        // A path rejected as a whole, or at its source or destination point, is
                        // only printed to Modelio.err; the edge still exists and the transaction
                        // still commits.
                        aLink.setPath(path);
                    } catch (InvalidPointsPathException e) {
                        e.printStackTrace(Modelio.err);
                    } catch (InvalidSourcePointException e) {
                        e.printStackTrace(Modelio.err);
                    } catch (InvalidDestinationPointException e) {
                        e.printStackTrace(Modelio.err);
                    }
                }
            }
            // Saving and closing happen inside the try block, before the commit.
            representation.save();
            representation.close();

            // Commit
            // -----------------------------------
            session.commit(transaction);
            // Clearing the reference marks success, so the finally block does not roll back a
            // committed transaction.
            transaction = null;
        } catch (InvalidTransactionException e) {
            // An invalid transaction is not rolled back
            transaction = null;
        } finally {
            // A live transaction here means an unchecked exception escaped the try block; the
            // change is rolled back and the exception still propagates to the caller.
            if (transaction != null) {
                session.rollback(transaction);
            }
        }
    }

}
