/*
 * Provides a diagram link tool that draws a satisfy dependency from a modifiable model element to
 * a requirement. The diagram framework checks the source with acceptFirstElement and the target
 * with acceptSecondElement. It then calls actionPerformed with both graphics, the router kind and
 * the drawn path. actionPerformed creates the dependency through SysMLFactory inside one
 * modeling-session transaction. It shows the dependency in the diagram, applies the drawn route,
 * saves and closes the diagram, and commits; if the commit is never reached, the rollback in
 * finally undoes the work.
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
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.sysml.i18n.Messages;
import com.garvato.modelio.sysml.utils.SysMLFactory;
import com.garvato.modelio.sysml.utils.SysMLResourcesManager;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class SatisfyDependencyDiagramCommand extends DefaultLinkCommand {
    /**
     * Default constructor.
     */
    public SatisfyDependencyDiagramCommand() {
        // The label and tooltip come from message bundle keys; the icon is a new SWT Image of
        // satisfy.png, built on the default display from the resource manager and wrapped in an
        // ImageDescriptor.
        super(Messages.getString("Ui.Command.SatisfyDependencyDiagramCommand.Label"), ImageDescriptor
                .createFromImage(new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage(
                        "satisfy.png"))), Messages.getString("Ui.Command.SatisfyDependencyDiagramCommand.Tooltip"));
    }

    /**
     * Lets a caller supply its own label, icon and tooltip, which are passed unchanged to
     * DefaultLinkCommand.
     */
    public SatisfyDependencyDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
        super(label, icon, tooltip);
    }

    @Override
    public boolean acceptFirstElement(IDiagramHandle representation, IDiagramGraphic target) {
        IElement element = target.getElement();
        // The source must be modifiable and must be a model element, because actionPerformed casts
        // it to IModelElement.
        if (element.getElementStatus().isModifiable() && element instanceof IModelElement) {
            return true;
        }
        return false;
    }

    @Override
    public boolean acceptSecondElement(IDiagramHandle representation, IDiagramGraphic origin, IDiagramGraphic target) {
        // Only a requirement is accepted as the target; its modifiable status is not checked here.
        IElement element = target.getElement();
        return element instanceof IRequirement;
    }

    @Override
    public void actionPerformed(IDiagramHandle representation, IDiagramGraphic origin, IDiagramGraphic target,
            IDiagramLink.LinkRouterKind kind, ILinkPath path) {
        IModelingSession session = Modelio.getInstance().getModelingSession();
        // Every step from creating the dependency to the commit runs inside this transaction.
        ITransaction transaction = session.createTransaction(Messages.getString(
                "Info.Session.Create", "SatisfyDependency"));
        try {
            IModelElement originElement = (IModelElement) origin.getElement();
            IModelElement targetElement = (IModelElement) target.getElement();

            // Create Dependency
            IDependency dependency = SysMLFactory.createAndAddSatisfyDependency(originElement, targetElement);


            // Add Dependency to diagram
            List<IDiagramGraphic> graphics = representation.unmask(dependency, 0, 0);

            // unmask shows the new dependency in the diagram at coordinates 0, 0 and returns a
            // list of graphics; only those whose element is the dependency get the drawn layout.
            for (IDiagramGraphic graphic : graphics) {
                if (graphic.getElement().equals(dependency)) {

                    IDiagramLink link = (IDiagramLink) graphic;

                    // Layout
                    if (link != null) {
                        link.setRouterKind(kind);

                        // If the diagram rejects the path, the error is only printed to
                        // Modelio.err; the dependency stays with the router kind set above, and
                        // the transaction still commits.
                        try {
                            link.setPath(path);
                        } catch (InvalidPointsPathException e) {
                            e.printStackTrace(Modelio.err);
                        } catch (InvalidSourcePointException e) {
                            e.printStackTrace(Modelio.err);
                        } catch (InvalidDestinationPointException e) {
                            e.printStackTrace(Modelio.err);
                        }
                    }
                }
            }

            // Saving and closing happen before the commit, so an unchecked exception here skips
            // the commit and leads to the rollback in finally.
            representation.save();
            representation.close();

            session.commit(transaction);
            transaction = null;
        } catch (InvalidTransactionException e) {
            // A failed commit sets the transaction to null so that finally does not also try to
            // roll it back.
            transaction = null;
        } finally {
            // A non-null transaction here means the commit was never reached, for example because
            // the factory call or a cast threw, so the model changes are undone.
            if (transaction != null)
                session.rollback(transaction);
        }
    }
}
