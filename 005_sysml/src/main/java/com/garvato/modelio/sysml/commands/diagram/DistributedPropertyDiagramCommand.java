/*
 * Provides a palette tool that adds a distributed property to a block or value type by dropping on
 * its graphic. acceptElement limits targets to editable classifiers with the right stereotypes.
 * actionPerformed then casts the target to IClassifier and has SysMLFactory create the property.
 * It shows the property in the diagram and sizes its node graphics to the drawn rectangle, all
 * within one transaction.
 */
package com.garvato.modelio.sysml.commands.diagram;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.IDiagramNode;
import com.garvato.modelio.api.diagram.tools.DefaultBoxCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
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

public class DistributedPropertyDiagramCommand extends DefaultBoxCommand {
    public DistributedPropertyDiagramCommand() {
        // Builds the tool from localized label and tooltip keys and an icon copied from the shared
        // "distributedproperty.png" image.
        super(Messages.getString("Ui.Command.DistributedPropertyDiagramCommand.Label"), ImageDescriptor
                .createFromImage(new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage(
                        "distributedproperty.png"))), Messages
                .getString("Ui.Command.DistributedPropertyDiagramCommand.Tooltip"));
    }

    public DistributedPropertyDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
        super(label, icon, tooltip);
    }

    @Override
    public boolean acceptElement(IDiagramHandle representation, IDiagramGraphic target) {
        IElement element = target.getElement();

        // Reads as modifiable AND classifier AND ((Block AND NOT ConstraintBlock) OR ValueType). A
        // Block that is also a ConstraintBlock is refused and a ValueType alone passes. A
        // ValueType that also carries ConstraintBlock passes too, since that exclusion sits only
        // in the Block branch.
        if (!(element.getElementStatus().isModifiable() && element instanceof IClassifier && ((((IClassifier) element)
                .isStereotyped("Block") && !((IClassifier) element).isStereotyped("ConstraintBlock")) || ((IClassifier) element)
                .isStereotyped("ValueType")))) {
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(IDiagramHandle representation, IDiagramGraphic target, Rectangle rect) {
        // Transaction
        // --------------------------------
        IModelingSession session = Modelio.getInstance().getModelingSession();

        ITransaction transaction = session.createTransaction(Messages.getString("Info.Session.Create",
                "DistributedProperty"));
        try {
            // Action
            // ----------------------------
            IElement element = target.getElement();

            // The cast holds because acceptElement admitted only classifiers.
            IElement distri = SysMLFactory.createAndAddDistributedProperty((IClassifier) element);
            // The property is unmasked at 0, 0 rather than at the drop point; the rectangle is
            // used only for the minimum size below.
            List<IDiagramGraphic> graphics = representation.unmask(distri, 0, 0);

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
            // A live transaction here means an unchecked exception left the try block; the change
            // is rolled back and the exception propagates.
            if (transaction != null) {
                session.rollback(transaction);
            }
        }
    }

}
