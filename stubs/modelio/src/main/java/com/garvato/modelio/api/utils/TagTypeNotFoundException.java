// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.utils;

public class TagTypeNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public TagTypeNotFoundException(String message) {
        super(message);
    }
}
