/*
 * Provides a diagram link tool that joins two classifiers with a UML association marked as an
 * aggregation. Once both ends pass the classifier checks, actionPerformed creates the association
 * through the session's model. It walks the two association ends, names each one after the
 * opposite classifier and sets the aggregation kind and multiplicities. It then shows the
 * association in the diagram, routes every returned link, saves and closes the diagram, and
 * commits, all in one transaction. An invalid drawn path aborts the whole creation, because the
 * path exceptions are caught outside the link loop.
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
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.ObAggregationKindEnum;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.sysml.i18n.Messages;
import com.garvato.modelio.sysml.utils.SysMLResourcesManager;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class UMLAggregationDiagramCommand extends DefaultLinkCommand {

	public UMLAggregationDiagramCommand ()
	{
		// The label and tooltip come from the message bundle; the icon is a new SWT Image of
		// aggregation.png wrapped in an ImageDescriptor.
		super (Messages.getString("Ui.Command.UMLAggregationDiagramCommand.Label"),ImageDescriptor.createFromImage (new Image(Display.getDefault(), SysMLResourcesManager.getInstance().getImage("aggregation.png"))), Messages.getString("Ui.Command.UMLAggregationDiagramCommand.Tooltip"));
	}
	
	/**
	 * Passes a caller-supplied label, icon and tooltip straight to DefaultLinkCommand.
	 */
	public UMLAggregationDiagramCommand(String label, ImageDescriptor icon, String tooltip) {
		super(label, icon, tooltip);
	}
	  
	/**
	 * Tests whether the first element can be chosen is valid.
	 */
	@Override
	public boolean acceptFirstElement(IDiagramHandle representation, IDiagramGraphic target) {
		// This returns false for a missing graphic, or a graphic without an element, before the
		// status check would dereference it.
		if (target == null || target.getElement() == null)
		return false;
		
		IElement element = target.getElement ();
		
		// Only a modifiable classifier can be the source, which matches the IClassifier cast in
		// actionPerformed.
		if (element.getElementStatus().isModifiable() && element instanceof IClassifier)
			return true;
		return false;
	}
	  
	  
	/**
	 * Tests whether the second element can be chosen is valid.
	 */	  
	@Override
	public boolean acceptSecondElement(IDiagramHandle representation, IDiagramGraphic origin, IDiagramGraphic target) {
		// The target only needs to be a classifier: it may be unmodifiable, and it may be the same
		// classifier as the source.
		if (target == null || target.getElement() == null || !(target.getElement() instanceof IClassifier))
			return false;
		return true;
 	}
	  
	/**
	 * Command behavior combining acceptFirst and acceptSecond.
	 */
	public void actionPerformed (IDiagramHandle representation,
			IDiagramGraphic origin, IDiagramGraphic target,
			IDiagramLink.LinkRouterKind kind,
			ILinkPath path) {
		IModelingSession session = Modelio.getInstance().getModelingSession();
		IUmlModel model = session.getModel();
		ITransaction transaction = session.createTransaction("Create aggregation");
		try {
			IClassifier c_source = (IClassifier) origin.getElement();
			IClassifier c_destination = (IClassifier) target.getElement();
			
			// The association is created between the two classifiers and then has its ends
			// configured in the loop below.
			IAssociation association=model.createAssociation(c_source, c_destination, "");
			

			// Each end is matched by its owner. For example, drawn from Car to Wheel, the end
			// owned by Car is named "wheel", marked as an aggregation and given multiplicity 1..1,
			// while the end owned by Wheel is named "car" with 0..1. When source and destination
			// are the same classifier, every end takes the first branch.
			for(IAssociationEnd end: association.getConnection()){
				
				if (end.getOwner().equals(c_source)){
					end.setName(c_destination.getName().toLowerCase());
					end.setAggregation(ObAggregationKindEnum.KIND_IS_AGGREGATION);
					end.setMultiplicityMin("1");
					end.setMultiplicityMax("1");
				}
				else if (end.getOwner().equals(c_destination)){
					end.setName(c_source.getName().toLowerCase());
					end.setMultiplicityMin("0");
					end.setMultiplicityMax("1");
				}

			}
			
			
			// Every link among the graphics returned by unmask receives the drawn router kind and
			// path; graphics that are not links are left alone.
			List<IDiagramGraphic> graphics = representation.unmask(association, 0, 0);

				for (IDiagramGraphic graphic : graphics) {
					if (graphic instanceof IDiagramLink){

						IDiagramLink link = (IDiagramLink) graphic;

						// Layout
						link.setRouterKind(kind);
						// setPath can throw, and its exceptions are caught outside the loop; the
						// remaining links, the save and the commit are then skipped, and finally
						// rolls back the association.
						link.setPath(path);
					}}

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
			
		} catch (InvalidTransactionException e) {
			// A failed commit clears the transaction so that finally does not try to roll it back.
			transaction = null;
		}
		finally {
			// The transaction is still set after a path error or any unchecked exception, so the
			// association and its end settings are undone.
			if(transaction != null)
				session.rollback(transaction);
		}
	}

}
