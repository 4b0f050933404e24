// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.api.exceptions;

/** The requested target format has no document writer. */
public class FormatNotImplementedException extends Exception {

    private static final long serialVersionUID = 1L;
}
