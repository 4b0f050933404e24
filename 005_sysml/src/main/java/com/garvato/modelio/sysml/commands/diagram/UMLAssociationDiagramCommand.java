/*
 * Provides a diagram link tool that connects two classifiers with a plain UML association.
 * acceptFirstElement requires a modifiable classifier as the source, and acceptSecondElement
 * requires any classifier as the target. actionPerformed then asks ModelUtils for the association
 * inside one transaction. It shows the association in the diagram, applies the drawn route to
 * every returned link, saves and closes the diagram, and commits; a path error or any other
 * failure before the commit leaves the rollback in finally to undo the association.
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
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.sysml.i18n.Messages;
import com.garvato.modelio.sysml.utils.ModelUtils;
import com.garvato.modelio.sysml.utils.SysMLResourcesManager;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class UMLAssociationDiagramCommand extends DefaultLinkCommand {

	/**
	 * Default constructor.
	 */
	public UMLAssociationDiagramCommand ()
	{
		// The label and tooltip are message bundle entries; the icon wraps a new SWT Image of
		// association.png built on the default display.
		super (Messages.getString("Ui.Command.UMLAssociationDiagramCommand.Label"),ImageDescriptor.createFromImage (new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage("association.png"))), Messages.getString("Ui.Command.UMLAssociationDiagramCommand.Tooltip"));
	}
	
	/**
	 * Passes a caller-supplied label, icon and tooltip straight to DefaultLinkCommand.
	 */
	public UMLAssociationDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
		super(label, icon, tooltip);
	}

	  /**
	   * Tests whether the first element can be chosen is valid.
	   */
	@Override
	  public boolean acceptFirstElement(IDiagramHandle representation, IDiagramGraphic target) {
		// A null graphic, or a graphic with no element, is rejected before its status is read.
		if (target == null || target.getElement() == null)
			return false;

	    IElement element = target.getElement ();
	    
	    // The source must be a modifiable classifier, since actionPerformed casts it to
	    // IClassifier.
	    if (element.getElementStatus().isModifiable() &&  (element instanceof IClassifier))
	        return true;
	    return false;
	  }
	  
	  
	  /**
	   * Tests whether the second element can be chosen is valid.
	   */	  
	@Override
	  public boolean acceptSecondElement(IDiagramHandle representation, IDiagramGraphic origin, IDiagramGraphic target) {

		// Any non-null classifier is a valid target, whether or not it can be modified.
		if (target != null && (target.getElement() != null) && (target.getElement() instanceof IClassifier))
			return true;

		return false;
	  }
	  
	  /**
	   * Command behavior combining acceptFirst and acceptSecond.
	   */
	  public void actionPerformed (IDiagramHandle representation,
              final IDiagramGraphic source, final IDiagramGraphic destination,
              IDiagramLink.LinkRouterKind kind,
              ILinkPath path) {
		  
			IModelingSession session = Modelio.getInstance().getModelingSession();
			// Association creation, diagram layout, save and commit share this one transaction.
			ITransaction transaction = session.createTransaction("create UML association");
			try {
			  IClassifier c_source = (IClassifier) source.getElement();
			  IClassifier c_destination = (IClassifier) destination.getElement();
			  
			  // Building the association itself, including any setup of its ends, is left to
			  // ModelUtils; this command only places and routes it.
			  IAssociation association = ModelUtils.createAssociation(c_source, c_destination);
			  
				// Every link among the graphics returned by unmask gets the drawn router kind and
				// path; other graphics are left alone.
				List<IDiagramGraphic> graphics = representation.unmask(association, 0, 0);

				for (IDiagramGraphic graphic : graphics) {
					if (graphic instanceof IDiagramLink){

						IDiagramLink link = (IDiagramLink) graphic;

						// Layout
						link.setRouterKind(kind);
						// A rejected path leaves the try block: the error is printed, the commit
						// is skipped, and finally rolls back the new association.
						link.setPath(path);
					}}	
				
				// The diagram is saved and closed before the commit, so these steps fall under the
				// same rollback.
				representation.save();
				representation.close();
				
				session.commit(transaction);
				transaction = null;
				
			} catch (InvalidSourcePointException e) {
				e.printStackTrace(Modelio.err);
				
			} catch (InvalidPointsPathException e) {
				e.printStackTrace(Modelio.err);
				
			} catch (InvalidDestinationPointException e) {
				e.printStackTrace(Modelio.err);
				
			} catch (InvalidTransactionException e1) {
				// A failed commit clears the transaction so that finally does not attempt a
				// rollback as well.
				transaction = null;
			} finally {
				if(transaction != null)
					session.rollback(transaction);
			}		  
	  }

}
