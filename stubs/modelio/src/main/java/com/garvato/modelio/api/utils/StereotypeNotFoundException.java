// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.utils;

public class StereotypeNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public StereotypeNotFoundException(String message) {
        super(message);
    }
}
