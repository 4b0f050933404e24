// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

/** The output document could not be produced. */
public class DocumentPublisherGenerationException extends Exception {

    private static final long serialVersionUID = 1L;

    public DocumentPublisherGenerationException(String message, Throwable cause) {
        super(message, cause);
    }
}
