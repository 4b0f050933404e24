/*
 * Provides a diagram link tool that draws a trace dependency from a modifiable model element to
 * any model element. acceptFirstElement and acceptSecondElement check the two ends.
 * actionPerformed then creates the dependency through SysMLFactory, shows it in the diagram and
 * routes it. It saves and closes the diagram and commits, all within one modeling-session
 * transaction; finally rolls that transaction back if the commit is not reached.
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

public class TraceDependencyDiagramCommand extends DefaultLinkCommand{

	/**
	 * Default constructor.
	 */
	public TraceDependencyDiagramCommand ()
	{
		// The label and tooltip come from message bundle keys, and the icon wraps a new SWT Image
		// of trace.png built on the default display.
		super(Messages.getString("Ui.Command.TraceDependencyDiagramCommand.Label"), ImageDescriptor.createFromImage (new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage("trace.png"))),
				Messages.getString("Ui.Command.TraceDependencyDiagramCommand.Tooltip"));
	}
	
	/**
	 * Passes a caller-supplied label, icon and tooltip straight to DefaultLinkCommand.
	 */
	public TraceDependencyDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
		super(label, icon, tooltip);
	}
	
	/**
	 * Tests whether the first element can be chosen is valid.
	 */
	@Override
	public boolean acceptFirstElement(IDiagramHandle representation, IDiagramGraphic target) {
		IElement element = target.getElement();
		// actionPerformed casts the source to IModelElement, and an element that cannot be
		// modified is refused as a starting point.
		if(element.getElementStatus().isModifiable() && element instanceof IModelElement)
			return true;
		return false;
	}
	
	/**
	 * Tests whether the second element can be chosen is valid.
	 */	  
	@Override
	public boolean acceptSecondElement(IDiagramHandle representation, IDiagramGraphic origin, IDiagramGraphic target) {
		IElement element = target.getElement();
		// Any model element is a valid target, with no modifiable check, which matches the
		// IModelElement cast in actionPerformed.
		return element instanceof IModelElement;
	}
	
	/**
	 * Command behavior combining acceptFirst and acceptSecond.
	 */
	public void actionPerformed (IDiagramHandle representation, IDiagramGraphic origin, IDiagramGraphic target,IDiagramLink.LinkRouterKind kind, ILinkPath path)
	{	 
		IModelingSession session = Modelio.getInstance().getModelingSession();
		// Dependency creation, diagram layout, save and commit all run in this one transaction.
		ITransaction transaction = session.createTransaction(Messages.getString("Info.Session.Create","traceDependency"));
		try {
			IModelElement originElement = (IModelElement) origin.getElement();
			IModelElement targetElement = (IModelElement) target.getElement();


			//Create Dependency
			IDependency dependency= SysMLFactory.createAndAddTraceDependency(originElement, targetElement);


			// Add Dependency to diagram
			List<IDiagramGraphic> graphics = representation.unmask(dependency, 0, 0);

			// The graphics from unmask are filtered by their element, so only graphics of the new
			// dependency are laid out; each match is cast to IDiagramLink.
			for (IDiagramGraphic graphic : graphics) {
				if (graphic.getElement().equals(dependency)){

					IDiagramLink link = (IDiagramLink) graphic;

					// Layout
					link.setRouterKind(kind);

					// If the diagram rejects the path, the error is printed to Modelio.err; the
					// dependency keeps the router kind and is still committed.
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
			// The diagram is saved and closed before the commit, so an unchecked failure here
			// triggers the rollback in finally.
			representation.save();
			representation.close();

			session.commit(transaction);
			transaction = null;
		} catch (InvalidTransactionException e) {
			// A failed commit clears the transaction so that finally does not roll it back as
			// well.
			transaction = null;
		}finally {
			// A transaction that is still set means the commit was not reached, so the new
			// dependency is removed.
			if(transaction != null)
				session.rollback(transaction);
		}	
	}
}
