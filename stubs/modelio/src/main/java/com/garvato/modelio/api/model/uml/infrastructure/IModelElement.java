// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model.uml.infrastructure;

import com.garvato.modelio.api.utils.NoteTypeNotFoundException;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.api.utils.TagTypeNotFoundException;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.statik.ITemplateParameter;

public interface IModelElement extends IElement {

    String getName();

    void setName(String name);

    ObList<INote> getDescriptor();

    ObList<ITaggedValue> getTag();

    ObList<IStereotype> getExtension();

    void addExtension(IStereotype stereotype);

    void removeExtension(IStereotype stereotype);

    /** True when a stereotype of that name, or one inheriting from it, extends the element. */
    boolean isStereotyped(String stereotypeName);

    /** The content of the first note of that type, or null. */
    String getNoteContent(String noteTypeName);

    void putNoteContent(String noteTypeName, String content) throws NoteTypeNotFoundException;

    boolean isTagged(String tagTypeName);

    /** The first parameter of the tagged value of that type, or null. */
    String getTagValue(String tagTypeName);

    void putTagValue(String tagTypeName, String value) throws TagTypeNotFoundException;

    ITemplateParameter getOwnerTemplateParameter();
    ObList<IDependency> getDependsOnDependency();
    ObList<IDependency> getImpactedDependency();
    ObList<IExternDocument> getDocument();
    ObList<IAbstractDiagram> getproduct();
    /** Constraints on the element and the information flows it sends (analysis templates 007, 009). */
    ObList<IConstraint> getConstraintDefinition();
    ObList<com.garvato.modelio.api.model.uml.information.IInformationFlow> getSentInfo();
    ObList<ILocalTaggedValue> getLocalTag();
    void addLocalTag(ILocalTaggedValue tag);

    /** True while the element exists in the model. */
    default boolean isValid() {
        // In this stub validity is read from modifiability, so an element that still exists but is
        // read-only reports false here.
        return getElementStatus().isModifiable();
    }
}
