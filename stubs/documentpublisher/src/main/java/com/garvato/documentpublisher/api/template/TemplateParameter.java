// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.api.template;

import java.io.Serializable;

/** A named template parameter with its default value; templates store lists of them serialised. */
public class TemplateParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String description;

    private String defaultValue;

    public TemplateParameter(String name, String description, String defaultValue) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
