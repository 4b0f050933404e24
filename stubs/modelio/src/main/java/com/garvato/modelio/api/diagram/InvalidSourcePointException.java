// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.diagram;

public class InvalidSourcePointException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidSourcePointException(String message) {
        super(message);
    }
}
