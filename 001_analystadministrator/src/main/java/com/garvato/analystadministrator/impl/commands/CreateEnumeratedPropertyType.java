/*
 * Creates one enumerated property type under the first selected element, inside a single modelling
 * transaction. The element is cast to a property container, and the new type is attached to it and
 * given a default name before the commit. The transaction reference is set to null once the
 * transaction is finished. The finally block therefore rolls back only when some other exception
 * escapes between creation and commit.
 */
package com.garvato.analystadministrator.impl.commands;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyContainer;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;

public class CreateEnumeratedPropertyType extends DefaultMdacContextualCommand {

	@Override
	public void actionPerformed(ObList<IElement> selectedElements, IMdac module) {
		IModelingSession modelingSession = Modelio.getInstance().getModelingSession();
		ITransaction transaction = modelingSession.createTransaction(Messages.getString("Command.CreateRequirement.Transaction"));  //$NON-NLS-1$
		// If the first selected element is not a property container, the cast throws
		// ClassCastException. The transaction is still non-null at that point, so it is rolled
		// back.
		try {
			// Get parent which is a PropertyContainer
			IPropertyContainer parent = (IPropertyContainer)selectedElements.get(0);
			// Create a new EnumeratedPropertyType
			IEnumeratedPropertyType type = modelingSession.getRequirementModel().createEnumeratedPropertyType();
			parent.addDefinedType(type);
			modelingSession.getModel().getDefaultNameService().setDefaultName(type);
			// Commit transaction
			modelingSession.commit(transaction);
			// Clearing the reference after commit stops the finally block from rolling back work
			// that is already committed.
			transaction = null;
		} catch (InvalidTransactionException e) {
			// An invalid transaction is dropped without a rollback, and the command returns
			// without any message.
			transaction = null;
			return;
		} finally {
			if (transaction != null)
				modelingSession.rollback(transaction);
		}
	}

	/**
	 * No type check happens here, so any selection reaches the cast in actionPerformed.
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
