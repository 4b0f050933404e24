/*
 * Creates one property set under the first selected element, which must be a property container,
 * all within a single modelling transaction. The new set is registered as a defined property set
 * of that container, given a default name, and committed. The transaction variable doubles as a
 * flag: null means finished. The finally block therefore rolls back only on an exception other
 * than InvalidTransactionException.
 */
package com.garvato.analystadministrator.impl.commands;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.analyst.IPropertyContainer;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;

public class CreatePropertySet extends DefaultMdacContextualCommand {

	@Override
	public void actionPerformed(ObList<IElement> selectedElements, IMdac module) {
		IModelingSession modelingSession = Modelio.getInstance().getModelingSession();
		ITransaction transaction = modelingSession.createTransaction(Messages.getString("Command.CreateRequirement.Transaction"));  //$NON-NLS-1$
		// A first element that is not a property container throws ClassCastException at the cast,
		// and the pending transaction is then rolled back.
		try {
			// Get parent which is a PropertyContainer
			IPropertyContainer parent = (IPropertyContainer)selectedElements.get(0);
			// Create a new PropertySet
			IPropertySet propertySet = modelingSession.getRequirementModel().createPropertySet();
			parent.addDefinedPropertySet(propertySet);
			modelingSession.getModel().getDefaultNameService().setDefaultName(propertySet);
			// Commit transaction
			modelingSession.commit(transaction);
			// Prevents the finally block from rolling back the committed transaction.
			transaction = null;
		} catch (InvalidTransactionException e) {
			// An invalid transaction ends the command quietly, with no rollback.
			transaction = null;
			return;
		} finally {
			if (transaction != null)
				modelingSession.rollback(transaction);
		}
	}

	/**
	 * No check of the selection is made here; the cast is the only guard.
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
