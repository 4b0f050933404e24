/*
 * Creates one plain property type under the first selected property container, inside one
 * modelling transaction. The type is added to the container's defined types, default-named, and
 * committed. The transaction reference is cleared after commit and after
 * InvalidTransactionException. Only other exceptions, such as a failed cast, reach the rollback in
 * the finally block.
 */
package com.garvato.analystadministrator.impl.commands;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.analyst.IPropertyContainer;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;

public class CreatePropertyType extends DefaultMdacContextualCommand {

	@Override
	public void actionPerformed(ObList<IElement> selectedElements, IMdac module) {
		IModelingSession modelingSession = Modelio.getInstance().getModelingSession();
		ITransaction transaction = modelingSession.createTransaction(Messages.getString("Command.CreateRequirement.Transaction"));  //$NON-NLS-1$
		// The cast throws ClassCastException if the first element is not a property container.
		// That leaves the transaction set, so it is rolled back.
		try {
			// Get parent which is a PropertyContainer
			IPropertyContainer parent = (IPropertyContainer)selectedElements.get(0);
			// Create a new PropertyType
			IPropertyType type = modelingSession.getRequirementModel().createPropertyType();
			parent.addDefinedType(type);
			modelingSession.getModel().getDefaultNameService().setDefaultName(type);
			// Commit transaction
			modelingSession.commit(transaction);
			// Null marks the transaction as committed so the finally block skips it.
			transaction = null;
		} catch (InvalidTransactionException e) {
			// An invalid transaction is abandoned silently, without a rollback.
			transaction = null;
			return;
		} finally {
			if (transaction != null)
				modelingSession.rollback(transaction);
		}
	}

	/**
	 * Any selection is accepted; the type check happens only through the cast.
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
