// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.statik;

public interface IPackage extends INameSpace {
    // Architecture catalog templates (014, 024): "$Text" of an architecture package
    String getText();
}
