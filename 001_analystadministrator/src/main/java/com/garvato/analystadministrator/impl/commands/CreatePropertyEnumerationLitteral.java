/*
 * Adds one new enumeration literal to the first selected enumerated property type, inside one
 * modelling transaction. The literal is created, appended to the type's literals, given a default
 * name and committed. The transaction reference is nulled after commit or after an
 * InvalidTransactionException. The finally block therefore rolls back only when another exception,
 * such as a failed cast, escapes.
 */
package com.garvato.analystadministrator.impl.commands;

import com.garvato.analystadministrator.i18n.Messages;
import com.garvato.modelio.api.mdac.IMdac;
import com.garvato.modelio.api.mdac.commands.DefaultMdacContextualCommand;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.ITransaction;
import com.garvato.modelio.api.model.InvalidTransactionException;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyEnumerationLitteral;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;

public class CreatePropertyEnumerationLitteral extends DefaultMdacContextualCommand {

	@Override
	public void actionPerformed(ObList<IElement> selectedElements, IMdac module) {
		IModelingSession modelingSession = Modelio.getInstance().getModelingSession();
		ITransaction transaction = modelingSession.createTransaction(Messages.getString("Command.CreateRequirement.Transaction"));  //$NON-NLS-1$
		// A ClassCastException from the cast below leaves the transaction non-null, so the finally
		// block rolls it back before the exception propagates.
		try {
			// Get parent which is an EnumeratedPropertyType
			IEnumeratedPropertyType parent = (IEnumeratedPropertyType)selectedElements.get(0);
			// Create a new PropertyEnumerationLitteral
			IPropertyEnumerationLitteral litteral = modelingSession.getRequirementModel().createPropertyEnumerationLitteral();
			parent.addLitteral(litteral);
			modelingSession.getModel().getDefaultNameService().setDefaultName(litteral);
			// Commit transaction
			modelingSession.commit(transaction);
			// Null here means committed, so the finally block skips the rollback.
			transaction = null;
		} catch (InvalidTransactionException e) {
			// An invalid transaction is neither rolled back nor reported; the command just ends.
			transaction = null;
			return;
		} finally {
			if (transaction != null)
				modelingSession.rollback(transaction);
		}
	}

	/**
	 * Accepts every selection, so the cast in actionPerformed is the only type check.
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
