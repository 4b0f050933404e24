// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.api.exceptions;

/** A template (or node type) archive that cannot be used. */
public class InvalidTemplateException extends Exception {

    private static final long serialVersionUID = 1L;
}
