// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.mdac;

public class MdacException extends Exception {

    private static final long serialVersionUID = 1L;

    public MdacException(String message) {
        super(message);
    }
}
