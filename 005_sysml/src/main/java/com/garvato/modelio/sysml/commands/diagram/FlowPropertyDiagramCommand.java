/*
 * Provides a palette tool that adds a flow property, an attribute created by SysMLFactory, to a
 * block or flow specification by dropping on its graphic. acceptElement admits editable
 * classifiers with the right stereotypes. actionPerformed creates the attribute, unmasks it at the
 * drop point and sizes its node graphics. It then saves and closes the diagram and commits, all in
 * one transaction.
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
import com.garvato.modelio.api.model.uml.statik.IAttribute;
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

public class FlowPropertyDiagramCommand extends DefaultBoxCommand {
    public FlowPropertyDiagramCommand() {
        // Builds the tool from localized label and tooltip keys and an icon copied from the shared
        // "flowproperty.png" image.
        super(Messages.getString("Ui.Command.FlowPropertyDiagramCommand.Label"), ImageDescriptor
                .createFromImage(new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage(
                        "flowproperty.png"))), Messages.getString("Ui.Command.FlowPropertyDiagramCommand.Tooltip"));
    }

    public FlowPropertyDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
        super(label, icon, tooltip);
    }

    @Override
    public boolean acceptElement(IDiagramHandle representation, IDiagramGraphic target) {
        IElement element = target.getElement();

        // Reads as modifiable AND classifier AND (Block OR FlowSpecification) AND NOT
        // ConstraintBlock. A FlowSpecification passes, while a Block or FlowSpecification that
        // also carries ConstraintBlock is refused, since here the exclusion covers both
        // stereotypes.
        if (element.getElementStatus().isModifiable() && element instanceof IClassifier
                && (((IClassifier) element).isStereotyped("Block") || ((IClassifier) element)
                .isStereotyped("FlowSpecification")) && !((IClassifier) element).isStereotyped("ConstraintBlock")) {
            return true;
        }
        return false;
    }

    @Override
    public void actionPerformed(IDiagramHandle representation, IDiagramGraphic target, Rectangle rect) {
        // Transaction
        // --------------------------------
        IModelingSession session = Modelio.getInstance().getModelingSession();

        ITransaction transaction = session.createTransaction(Messages.getString("Info.Session.Create", "FlowProperty"));
        try {
            // Action
            // ----------------------------
            IElement element = target.getElement();

            // Repeats the type guard of acceptElement; if it fails, nothing is created, nothing is
            // committed, and the open transaction is rolled back in the finally block.
            if (element instanceof IClassifier) {
                IAttribute attr = SysMLFactory.createAndAddFlowProperty((IClassifier) element);
                // The attribute is placed at the corner of the drawn rectangle.
                List<IDiagramGraphic> graphics = representation.unmask(attr, rect.x, rect.y);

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
            // Runs when the type guard failed or an unchecked exception escaped; in the exception
            // case the exception propagates after the rollback.
            if (transaction != null) {
                session.rollback(transaction);
            }
        }
    }

}
