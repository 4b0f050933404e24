/*
 * Provides a diagram box tool that adds a new attribute to a classifier picked in a diagram.
 * acceptElement accepts only a modifiable classifier that ConstraintBlockFilter does not report as
 * a constraint block. actionPerformed then does everything in one transaction: it creates the
 * attribute, sets its owner and default name, shows it in the diagram and sizes its node from the
 * given rectangle. It then saves and closes the diagram and commits.
 */
package com.garvato.modelio.sysml.commands.diagram;

import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.IDiagramNode;
import com.garvato.modelio.api.diagram.tools.DefaultBoxCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.sysml.filters.ConstraintBlockFilter;
import com.garvato.modelio.sysml.i18n.Messages;
import com.garvato.modelio.sysml.utils.SysMLResourcesManager;
import com.garvato.modelio.sysml.utils.Utils;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class UMLAttributeDiagramCommand extends DefaultBoxCommand {

	public UMLAttributeDiagramCommand ()
	{
		// The label and tooltip come from the message bundle; the icon is a new SWT Image of
		// attribute.png wrapped in an ImageDescriptor.
		super (Messages.getString("Ui.Command.UMLAttributeDiagramCommand.Label"),ImageDescriptor.createFromImage (new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage("attribute.png"))), Messages.getString("Ui.Command.UMLAttributeDiagramCommand.Tooltip"));
	}
	
	/**
	 * Passes a caller-supplied label, icon and tooltip straight to DefaultBoxCommand.
	 */
	public UMLAttributeDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
		super(label, icon, tooltip);
	}
	
	  /**
	   * Tests whether the element can be chosen is valid.
	   */
	@Override
	  public boolean acceptElement(IDiagramHandle representation, IDiagramGraphic target) {
		// A null graphic, or a graphic without an element, is rejected before its status is read.
		if (target == null || target.getElement() == null)
			return false;

	    IElement element = target.getElement ();
	    
	    // Three conditions must hold: the element is modifiable, it is a classifier (which
	    // actionPerformed casts to), and it is not a constraint block.
	    if (element.getElementStatus().isModifiable() &&  (element instanceof IClassifier) && !ConstraintBlockFilter.isAConstraintBlock(element))
	        return true;
	    return false;
	  }
	  
	  /**
	   * Creates an attribute in the target classifier and shows it in the diagram.
	   */
	  public void actionPerformed (IDiagramHandle representation, IDiagramGraphic target, Rectangle rect)
	  {	 
		  
			IModelingSession session = Modelio.getInstance().getModelingSession();
			IUmlModel model = session.getModel();
			// Creating, owning, naming and displaying the attribute all happen in this
			// transaction, so a failure before the commit undoes all of them.
			ITransaction transaction = session.createTransaction("Create UML attribute");
			try {
				  IClassifier owner = (IClassifier) target.getElement();
				  IAttribute attribute = model.createAttribute();
				  attribute.setOwner(owner);
				  // The model's default name service picks the actual name from the base name
				  // "Attribute"; this runs after the owner is set.
				  model.getDefaultNameService().setDefaultNameUsingBaseName(attribute, "Attribute");
				  
					// Only node graphics among those returned by unmask are passed to
					// Utils.setMinSize together with rect, the rectangle given to this command.
					List<IDiagramGraphic> graphics = representation.unmask(attribute, 0, 0);
					for (IDiagramGraphic graphic : graphics) {
						if (graphic instanceof IDiagramNode){
							Utils.setMinSize((IDiagramNode) graphic, rect);
						}
					}
					
					// The diagram is saved and closed before the commit, so an unchecked failure
					// here leads to the rollback.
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
				// attribute is undone.
				if(transaction != null)
					session.rollback(transaction);
			}	  
	  }

}
