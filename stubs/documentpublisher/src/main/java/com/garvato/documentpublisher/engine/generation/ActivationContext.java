// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

import com.garvato.documentpublisher.api.template.ITemplate.DocumentContent;
import com.garvato.documentpublisher.api.template.ITemplate.GenerationMode;
import com.garvato.documentpublisher.api.template.ITemplate.Target;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;

import java.util.AbstractList;
import java.util.ArrayList;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/** What one template activation shares with its nodes: parameters, mode, format and the output. */
public class ActivationContext {

    /**
     * The engine's one output document, shared by every activation: a template run in SLAVE mode
     * from inside another one writes into the document its caller opened.
     */
    private static final AbstractDocument OUTPUT = new HtmlDocument();

    private final ArrayList<TemplateParameter> parameters = new ArrayList<TemplateParameter>();

    private Target targetFormat = Target.HTML;

    private GenerationMode mode = GenerationMode.MASTER;

    private AbstractList<DocumentContent> documentContent = new ArrayList<DocumentContent>();

    private AbstractList<Revision> revisions = new ArrayList<Revision>();

    private int productionCount;

    private ScriptEngine jythonEngine;

    public void addParameter(TemplateParameter parameter) {
        parameters.add(parameter);
    }

    public TemplateParameter getParameter(String name) {
        for (TemplateParameter parameter : parameters) {
            if (parameter.getName().equals(name)) {
                return parameter;
            }
        }
        return null;
    }

    public AbstractList<TemplateParameter> getParameters() {
        return parameters;
    }

    /** The value of the named parameter, or null when the template has no such parameter. */
    public String getParameterValue(String name) {
        TemplateParameter parameter = getParameter(name);
        return parameter == null ? null : parameter.getDefaultValue();
    }

    public Target getTargetFormat() {
        return targetFormat;
    }

    public void setTargetFormat(Target targetFormat) {
        this.targetFormat = targetFormat;
    }

    public GenerationMode getMode() {
        return mode;
    }

    public void setMode(GenerationMode mode) {
        this.mode = mode;
    }

    public AbstractList<DocumentContent> getDocumentContent() {
        return documentContent;
    }

    public void setDocumentContent(AbstractList<DocumentContent> documentContent) {
        this.documentContent = documentContent;
    }

    public AbstractList<Revision> getRevisions() {
        return revisions;
    }

    public void setRevisions(AbstractList<Revision> revisions) {
        this.revisions = revisions;
    }

    /** How many nodes have ended with output so far; a section compares it to see if it is empty. */
    public int getProductionCount() {
        return productionCount;
    }

    public void incrementProductionCount() {
        productionCount++;
    }

    public AbstractDocument getCurrentOutput() {
        return OUTPUT;
    }

    /** The Jython script engine of this activation, created on first use. */
    public ScriptEngine getJythonEngine() {
        if (jythonEngine == null) {
            jythonEngine = new ScriptEngineManager().getEngineByName("python");
        }
        return jythonEngine;
    }
}
