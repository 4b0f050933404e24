/*
 * Creates one property inside the first selected property set, in one modelling transaction.
 * Before attaching the property, the command scans the requirement model's property types and
 * gives it the first one named "Text". The property is then added to the set, default-named and
 * committed. Commit and an invalid transaction both clear the transaction reference, so the
 * finally block rolls back only on other exceptions.
 */
package com.garvato.analystadministrator.impl.commands;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;

public class CreateProperty extends DefaultMdacContextualCommand {

	@Override
	public void actionPerformed(ObList<IElement> selectedElements, IMdac module) {
		IModelingSession modelingSession = Modelio.getInstance().getModelingSession();
		ITransaction transaction = modelingSession.createTransaction(Messages.getString("Command.CreateRequirement.Transaction"));  //$NON-NLS-1$
		try {
			// Get parent which is a PropertySet
			IPropertySet parent = (IPropertySet)selectedElements.get(0);
			// Create a new Property
			IProperty property = modelingSession.getRequirementModel().createProperty();
			// Stays null when no type is named exactly "Text", and that null is passed to setType.
			// For example, with types "Boolean" and "text" the match fails, because equals is
			// case-sensitive.
			IPropertyType propertyType = null;
			ObList<IPropertyType> propertyTypes = Modelio.getInstance().getModelingSession().getRequirementModel().getPropertyTypes() ;
			for (IPropertyType iPropertyType : propertyTypes)
			{
				// The loop stops at the first match, so if two types are named "Text", the earlier
				// one in the list wins.
				if(iPropertyType.getName().equals("Text")) // by default we set Text type to a property
				{
					propertyType = iPropertyType;
					break;
				}
			}
			property.setType(propertyType);
			// Append property to property sets property list
			parent.addOwned(property);
			modelingSession.getModel().getDefaultNameService().setDefaultName(property);
			// Commit transaction
			modelingSession.commit(transaction);
			// Nulling after commit keeps the finally block from rolling back committed work.
			transaction = null;
		} catch (InvalidTransactionException e) {
			// An invalid transaction is abandoned without a rollback, and nothing is reported.
			transaction = null;
			return;
		} finally {
			if (transaction != null)
				modelingSession.rollback(transaction);
		}
	}

	/**
	 * Accepts any selection; a first element that is not a property set fails only at the cast.
	 */
	@Override
	public boolean accept(ObList<IElement> selectedElements, IMdac module) {
		// This action can be done on every selected element
		return true;
	}

	@Override
	public boolean isActiveFor(ObList<IElement> selectedElements, IMdac module) {
		// This action is always activated
		return true;
	}
}
