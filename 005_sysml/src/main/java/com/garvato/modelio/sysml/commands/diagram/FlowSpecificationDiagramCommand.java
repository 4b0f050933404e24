/*
 * Provides a palette tool that creates a flow specification inside a class, component, interface,
 * package or template parameter. The drop may land on the owner's graphic or on a diagram whose
 * origin is such an owner. acceptElement and actionPerformed both replace a diagram target with
 * its origin before using it. The new element is created by SysMLFactory, unmasked at the drop
 * point and sized to the drawn rectangle. It is committed together with the diagram save in one
 * transaction.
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
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IComponent;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.modelio.api.model.uml.statik.ITemplateParameter;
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

public class FlowSpecificationDiagramCommand extends DefaultBoxCommand {
    public FlowSpecificationDiagramCommand() {
        // Builds the tool from localized label and tooltip keys and an icon copied from the shared
        // "flowspecification.png" image.
        super(Messages.getString("Ui.Command.FlowSpecificationDiagramCommand.Label"), ImageDescriptor
                .createFromImage(new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage(
                        "flowspecification.png"))), Messages
                .getString("Ui.Command.FlowSpecificationDiagramCommand.Tooltip"));
    }

    public FlowSpecificationDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
        super(label, icon, tooltip);
    }

    @Override
    public boolean acceptElement(IDiagramHandle representation, IDiagramGraphic target) {
        IElement element = target.getElement();

        // Dropping on a diagram stands for its origin element, so the specification goes to the
        // element the diagram belongs to.
        if (element instanceof IAbstractDiagram) {
            element = ((IAbstractDiagram) element).getOrigin();
        }

        // The null check covers a diagram with no origin. Because && short-circuits, the
        // IModelElement cast for the ConstraintBlock test is reached only after one of the five
        // type checks has passed. A class stereotyped ConstraintBlock is therefore refused.
        if (!(element != null
                && element.getElementStatus().isModifiable() && (element instanceof IClass
                || element instanceof IComponent || element instanceof IInterface || element instanceof IPackage || element instanceof ITemplateParameter) && !((IModelElement) element)
                .isStereotyped("ConstraintBlock"))) {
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
                "FlowSpecification"));
        try {
            // Action
            // ----------------------------
            IElement element = target.getElement();
            // Repeats the diagram-to-origin step from acceptElement, so the element here is the
            // one that was accepted.
            if (element instanceof IAbstractDiagram) {
                element = ((IAbstractDiagram) element).getOrigin();
            }

            // The factory takes an INameSpace, so the owner is cast to it here, after
            // acceptElement has limited it to the five listed kinds.
            IElement spec = SysMLFactory.createAndAddFlowSpecification((INameSpace) element);

            // The new specification is placed at the corner of the drawn rectangle.
            List<IDiagramGraphic> graphics = representation.unmask(spec, rect.x, rect.y);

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
