/*
 * Checked exception for this module's errors, carrying only a message string.
 */
package com.garvato.analystadministrator.impl.exceptions;

public class AnalystAdministratorException extends Exception {
	private static final long serialVersionUID = 4464519797203910890L;

	public AnalystAdministratorException(String message) {
		super(message);
	}
}
