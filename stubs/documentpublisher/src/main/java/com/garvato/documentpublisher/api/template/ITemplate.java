// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.api.template;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;

import java.util.AbstractList;

/** A document template: the engine calls activate on the chosen root elements. */
public interface ITemplate {

    /** MASTER opens and closes the document; the others write into the document already open. */
    enum GenerationMode {
        MASTER, SLAVE, EMBEDDED_GROUP, EMBEDDED_SEQUENCE
    }

    /** The output format: this engine writes HTML. */
    enum Target {
        HTML
    }

    /** Parts of the document; the generated tables are placed before or after CONTENT. */
    enum DocumentContent {
        CONTENT, REV, TOC, TOF, TOT
    }

    boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> roots, GenerationMode mode,
            Target target, int titleLevel, AbstractList<DocumentContent> content, AbstractList<Revision> revisions)
            throws TemplateNodeException, FormatNotImplementedException;

    TemplateParameter getParameter(String name);

    AbstractList<TemplateParameter> getParameters();

    String getTemplateDescription();

    String getTemplateName();
}
