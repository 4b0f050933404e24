// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core.transaction;

/** The host internals' (unchecked) transaction failure. */
public class InvalidTransactionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidTransactionException(String message) {
        super(message);
    }
}
