package com.garvato.modelio.utils;

import com.garvato.modelio.api.model.IAnalystModel;
import com.garvato.modelio.api.model.IModelingSession;
import com.garvato.modelio.api.model.IUmlModel;
import com.garvato.modelio.api.model.analyst.IAnalystProject;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IEnumeratedPropertyType;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyEnumerationLitteral;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyType;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IPropertyValueSet;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.analyst.ITerm;
import com.garvato.modelio.api.model.extension.IProject;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.ILocalTaggedValue;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITagType;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.modelio.api.utils.StereotypeNotFoundException;
import com.garvato.modelio.api.utils.TagTypeNotFoundException;

import java.util.ArrayList;
import java.util.List;

/**
 * Modelio model utility class.<br/>
 * Provide methods to get information from a Modelio model
 */
public class ModelUtils {

    // ---------------------------------------------------------
    // Constants
    // ---------------------------------------------------------

    public static final String BUSINESS_RULE_STEREOTYPE = "business_rule";
    public static final String BUSINESS_RULE_CONTAINER_STEREOTYPE = "business_rule_container";
    public static final String DICTIONARY_STEREOTYPE = "dictionary";
    public static final String GOAL_STEREOTYPE = "goal";
    public static final String GOAL_CONTAINER_STEREOTYPE = "goal_container";
    public static final String REQUIREMENT_STEREOTYPE = "requirement";
    public static final String REQUIREMENT_CONTAINER_STEREOTYPE = "requirement_container";
    public static final String TERM_STEREOTYPE = "term";

    // ---------------------------------------------------------
    // Property type names
    // ---------------------------------------------------------

    public static final String PROPERTY_TYPE_RICHTEXT = "RichText";
    private static final String PROPERTY_TYPE_BOOLEAN = "Boolean";
    private static final String PROPERTY_TYPE_MULTITEXT = "Multitext";

    // ---------------------------------------------------------
    // Utility functions
    // ---------------------------------------------------------

    /**
     * Get the first note attached to this element having name set to note_name.
     *
     * @param element
     * @param noteName
     * @return null if the note does not exist.
     */
    public static INote getFirstNote(IModelElement element, String noteName) {
        INote note = null;

        ObList<INote> notes = element.getDescriptor();
        // The loop stops at the first match, so among notes with the same model name the earliest
        // wins.
        for (int i = 0; i < notes.size() && note == null; i++) {
            INote localnote = notes.get(i);
            // Notes without a model are skipped rather than dereferenced.
            if (localnote.getModel() != null) {
                if (localnote.getModel().getName().equals(noteName)) {
                    note = localnote;
                }
            }
        }

        return note;
    }

    /**
     * Get a tag on the element.<br/>
     * Get the first tagged value whose tag definition has name set to tagName
     *
     * @param element
     * @param tagName
     * @return ITaggedValue
     */
    public static ITaggedValue getFirstTaggedValue(IModelElement element, String tagName) {
        ITaggedValue tag = null;

        ObList<ITaggedValue> tags = element.getTag();
        // Stops at the first match; tagged values without a definition are skipped.
        for (int i = 0; i < tags.size() && tag == null; i++) {
            ITaggedValue localTag = tags.get(i);
            if (localTag.getDefinition() != null) {
                if (localTag.getDefinition().getName().equals(tagName)) {
                    tag = localTag;
                }
            }
        }
        return tag;
    }

    /**
     * Get the parameters of a tag.<br/>
     * Get the parameters of the last tagged value whose tag definition has
     * name set to tagName
     *
     * @param element
     * @param tagName
     * @return List<String>, or null if there is no such tag
     */
    public static ArrayList<String> getParametersOfTag(IModelElement element, String tagName) {
        ObList<ITaggedValue> tags = element.getTag();
        ArrayList<String> parameters = null;
        // Unlike the other lookups this loop does not stop at the first match, so a later tagged
        // value with the same name overrides an earlier one.
        for (ITaggedValue tag : tags) {
            if (tag.getDefinition() != null) {
                if (tag.getDefinition().getName().equals(tagName)) {
                    // A matching tag with no parameters yields an empty list rather than null;
                    // null means no matching tag at all.
                    parameters = new ArrayList<String>(tag.getActual().size());
                    for (ITagParameter parameter : tag.getActual()) {
                        parameters.add(parameter.getValue());
                    }
                }
            }
        }
        return parameters;
    }

    /**
     * Get the value of a property.<br/>
     * Get the tagged value whose tag definition has name set to tagName
     *
     * @param element
     * @param tagName
     * @return a String containing the first parameter value found or an empty String
     */
    public static String getProperty(IModelElement element, String tagName) {
        String value = "";

        ITaggedValue tag = getFirstTaggedValue(element, tagName);
        if (tag != null) {
            if (tag.getActual().size() > 0) {
                value = tag.getActual().get(0).getValue();
            }
        } else {
            value = "";
        }

        return value;
    }

    /**
     * Check if an element has a tag.
     *
     * @param element
     * @param tagName
     * @return true or false
     */
    public static boolean hasProperty(IModelElement element, String tagName) {
        ITaggedValue tag = getFirstTaggedValue(element, tagName);

        if (tag != null) {
            return true;
        }

        return false;
    }

    /**
     * Remove the first tagged value whose tag definition has name set to
     * tagName.
     *
     * @param element
     * @param tagName
     */
    public static void removeProperty(IModelElement element, String tagName) {
        final IModelingSession session = Modelio.getInstance().getModelingSession();
        IUmlModel model = session.getModel();

        ITaggedValue tag = getFirstTaggedValue(element, tagName);
        if (tag != null) {
            model.deleteElement(tag);
        }
    }

    /**
     * Set a boolean tag.<br/>
     * If add is true and the element has no tagged value whose tag definition
     * has name set to tagName, a new tag is created.<br/>
     * If add is false, remove the tag if exists.
     *
     * @param element
     * @param tagName
     * @param add
     * @throws TagTypeNotFoundException
     */
    public static ITaggedValue setProperty(IModelElement element, String tagName, boolean add)
            throws TagTypeNotFoundException {
        final IModelingSession session = Modelio.getInstance().getModelingSession();
        IUmlModel model = session.getModel();

        ITaggedValue tag = getFirstTaggedValue(element, tagName);

        // With add set to false the returned tag is the one just deleted, or null if none existed.
        if (!add) {
            if (tag != null) {
                model.deleteElement(tag);
            }
        } else {
            if (tag == null) {
                tag = model.createTaggedValue(tagName, element);
            }
        }

        return tag;
    }

    /**
     * Set the value of a tag.<br/>
     * Set the value of a tag : the first actual tagged value whose tag
     * definition has name set to tagName, gets a new tag parameter with a given
     * value on index 0. If there is no tag in the element, new tag is created.
     * If the param value is an empty String, remove the tag if exists.
     *
     * @param element
     * @param tagName
     * @param value   note : "" removes the tag.
     * @throws TagTypeNotFoundException
     */
    public static ITaggedValue setProperty(IModelElement element, String tagName, String value)
            throws TagTypeNotFoundException {
        final IModelingSession session = Modelio.getInstance().getModelingSession();
        IUmlModel model = session.getModel();

        ITaggedValue tag = getFirstTaggedValue(element, tagName);

        // An empty value deletes the tag instead of storing "", so getProperty later returns ""
        // either way.
        if (value.equals("")) {
            if (tag != null) {
                model.deleteElement(tag);
            }
        } else {
            if (tag == null) {
                tag = model.createTaggedValue(tagName, element);
            }
            // Only parameter 0 is written; any further parameters of an existing tag are kept
            // unchanged.
            if (tag.getActual().size() == 0) {
                model.createTagParameter(value, tag);
            } else {
                tag.getActual().get(0).setValue(value);
            }
        }

        return tag;
    }

    /**
     * Get all tagged values whose tag definition has name set to tagName.
     *
     * @param element
     * @param tagName
     * @return List<ITaggedValue>
     */
    public static List<ITaggedValue> getAllTaggedValues(IModelElement element, String tagName) {
        List<ITaggedValue> retTags = new ArrayList<>();

        ObList<ITaggedValue> tags = element.getTag();
        for (int i = 0; i < tags.size(); i++) {
            ITaggedValue localTag = tags.get(i);
            final ITagType type = localTag.getDefinition();

            if (type != null) {
                if (type.getName().equals(tagName)) {
                    retTags.add(localTag);
                }
            }
        }

        return retTags;
    }

    /**
     * Get every note whose attached Model has name set to noteName.
     *
     * @param element
     * @param noteName
     * @return List<INote>
     */
    public static List<INote> getAllNotes(IModelElement element, String noteName) {
        ArrayList<INote> retNotes = new ArrayList<>();

        ObList<INote> notes = element.getDescriptor();
        for (int i = 0; i < notes.size(); i++) {
            INote localNote = notes.get(i);
            // As in getFirstNote, notes whose model is null are skipped.
            if (localNote.getModel() != null && localNote.getModel().getName().equals(noteName)) {
                retNotes.add(localNote);
            }
        }

        return retNotes;
    }

    /**
     * Get the content of the first note whose attached Model has name set to noteName.
     *
     * @param element
     * @param noteName
     * @return the note content or an empty String
     */
    public static String getFirstNoteContent(IModelElement element, String noteName) {
        String result = "";

        final INote note = getFirstNote(element, noteName);
        if (note != null) {
            result = note.getContent();
        }
        return result;
    }

    /**
     * Get a local tag on the element.<br/>
     * Get the first local tagged value whose local definition has name set to tagName
     *
     * @param element
     * @param tagName
     * @return ILocalTaggedValue
     */
    public static ILocalTaggedValue getFirstLocalTaggedValue(IModelElement element, String tagName) {
        ILocalTaggedValue tag = null;

        ObList<ILocalTaggedValue> tags = element.getLocalTag();
        for (int i = 0; i < tags.size() && tag == null; i++) {
            ILocalTaggedValue localTag = tags.get(i);
            if (localTag.getLocalDefinition() != null) {
                if (localTag.getLocalDefinition().getName().equals(tagName)) {
                    tag = localTag;
                }
            }
        }
        return tag;
    }

    /**
     * Get the value of a local property.<br/>
     * Get the first local tagged value whose local definition has name set to tagName
     *
     * @param element
     * @param tagName
     * @return a String containing the first parameter value found or an empty String
     */
    public static String getLocalProperty(IModelElement element, String tagName) {
        String value = "";

        ILocalTaggedValue tag = getFirstLocalTaggedValue(element, tagName);
        if (tag != null) {
            if (tag.getLocalActual().size() > 0) {
                value = tag.getLocalActual().get(0).getValue();
            }
        } else {
            value = "";
        }

        return value;
    }

    /**
     * Set the value of a local tag
     *
     * @param element
     * @param tagName
     * @param value
     * @throws TagTypeNotFoundException
     */
    public static void setLocalProperty(IModelElement element, String tagName, String value)
            throws TagTypeNotFoundException {
        final IModelingSession session = Modelio.getInstance().getModelingSession();
        IUmlModel model = session.getModel();

        ILocalTaggedValue tag = getFirstLocalTaggedValue(element, tagName);
        // Same convention as setProperty: "" removes the local tag rather than storing an empty
        // value.
        if (value.equals("")) {
            if (tag != null) {
                model.deleteElement(tag);
            }
        } else {
            if (tag == null) {
                tag = model.createLocalTaggedValue();
                // The local tag's definition is resolved from the element's runtime class and the
                // tag name.
                final ITagType type = session.getMetamodelExtensions().getTagType(element.getClass(), tagName);
                tag.setLocalDefinition(type);
                element.addLocalTag(tag);
            }
            // Only parameter 0 is written; later parameters of an existing local tag are kept.
            if (tag.getLocalActual().size() == 0) {
                ITagParameter parameter = model.createTagParameter();
                parameter.setValue(value);
                tag.addLocalActual(parameter);
            } else {
                tag.getLocalActual().get(0).setValue(value);
            }
        }
    }

    /**
     * Get the value of a property with its name and index.<br/>
     * If the tagged value and the parameter does not exist, returns an empty String.
     *
     * @param element
     * @param tagName
     * @param index
     * @return String
     */
    public static String getProperty(IModelElement element, String tagName, int index) {
        String value = "";

        ITaggedValue tag = getFirstTaggedValue(element, tagName);
        if (tag != null) {
            // An index past the last parameter returns "" instead of throwing; a negative index is
            // not guarded.
            if (tag.getActual().size() > index) {
                value = tag.getActual().get(index).getValue();
            }
        } else {
            value = "";
        }

        return value;
    }

    /**
     * Returns a model element full qualified name, using '.' as separator<br/>
     *
     * @param element any model element or a sub element (Stereotype, TaggedValue, ...)
     * @return String returns an empty String if the element is not a IModelElement
     */
    public static String getFullName(IElement element) {
        StringBuffer ret = new StringBuffer();
        if (element instanceof IModelElement) {
            final IElement parent = element.getCompositionOwner();
            // Names stop below the project root: an element directly under an IProject or
            // IAnalystProject gets just its own name.
            if (parent != null && !(parent instanceof IProject) && !(parent instanceof IAnalystProject)) {
                final IElement grandparent = parent.getCompositionOwner();
                // The parent's name is prefixed only when the parent itself has a non-root owner,
                // so the child of a top-level element is not qualified by it. Example: for root >
                // A > B > C, C gives "B.C", and B gives "B".
                if (grandparent != null && !(grandparent instanceof IProject) && !(grandparent instanceof IAnalystProject)) {
                    String parentName = ModelUtils.getFullName(parent);
                    ret.append(parentName);
                    // The separator is added only when the parent produced a name, so an empty
                    // parent name never leaves a leading ".".
                    if (ret.length() > 0) {
                        ret.append(".");
                    }
                }
            }
            ret.append(((IModelElement) element).getName());
        }

        return ret.toString();
    }

    /**
     * Get properties from a requirements element in the analyst model.<br/>
     * The element must be either a IRequirementContainer or IDictionary.<br/>
     * Returns the properties owned by the property set type of the element.
     *
     * @param element
     * @return list of properties
     */
    public static List<IProperty> getProperties(IModelElement element) {
        List<IProperty> properties = new ArrayList<>();

        IPropertySet propertySet = null;
        // Only requirement containers and dictionaries carry a property set here; any other
        // element, or a null type, gives an empty list.
        if (element instanceof IRequirementContainer) {
            IRequirementContainer container = (IRequirementContainer) element;
            propertySet = container.getType();
        } else if (element instanceof IDictionary) {
            IDictionary container = (IDictionary) element;
            propertySet = container.getType();
        }
        if (propertySet != null) {
            // The owned properties are copied into a new list, so adding to or removing from the
            // result leaves the property set unchanged.
            properties.addAll(propertySet.getOwned());
        }

        return properties;
    }

    /**
     * @param value a property value
     * @return List<String> containing the values of the value
     */
    public static List<String> getPossibleValues(IPropertyValue value) {
        List<String> values = new ArrayList<>();
        IProperty property = value.getKey();

        if (property != null) {
            IPropertyType propertyType = property.getType();
            // Enumerated types list their literal names; otherwise only the Boolean type name
            // gives values, "true" and "false". Every other type, and a value with no key, gives
            // an empty list.
            if (propertyType instanceof IEnumeratedPropertyType) {
                IEnumeratedPropertyType enumeratedType = (IEnumeratedPropertyType) propertyType;
                for (IPropertyEnumerationLitteral litteral : enumeratedType.getLitteral()) {
                    values.add(litteral.getName());
                }
            } else {
                String propertyName = propertyType.getName();
                if (propertyName.equals(PROPERTY_TYPE_BOOLEAN)) {
                    values.add(Boolean.toString(true));
                    values.add(Boolean.toString(false));
                }
            }
        }

        return values;
    }

    /**
     * @param value a property value
     * @return a cell type Boolean, Multitext, RichText or Text
     */
    public static CellType getType(IPropertyValue value) {
        IProperty property = value.getKey();

        if (property != null) {
            IPropertyType propertyType = property.getType();

            String propertyName = propertyType.getName();
            // Matching is by exact, case-sensitive type name; any other name, or a value with no
            // key, maps to Text.
            if (propertyName.equals(PROPERTY_TYPE_BOOLEAN)) {
                return CellType.Boolean;
            } else if (propertyName.equals(PROPERTY_TYPE_MULTITEXT)) {
                return CellType.Multitext;
            } else if (propertyName.equals(PROPERTY_TYPE_RICHTEXT)) {
                return CellType.RichText;
            }
        }

        return CellType.Text;
    }

    /**
     * Get IPropertyValue from a requirement with the given property name.
     *
     * @param element
     * @param propertyName
     * @return null if there is not such property name or null property set
     */
    public static IPropertyValue getPropertyValue(IRequirement element, String propertyName) {
        IPropertyValueSet propertySet = element.getProperties();

        if (propertySet != null) {
            ObList<IPropertyValue> values = propertySet.getValue();

            for (IPropertyValue value : values) {
                IProperty property = value.getKey();

                if (property != null) {
                    // Returns the first value whose key has this name; values without a key are
                    // skipped.
                    if (property.getName().equals(propertyName)) {
                        return value;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Get IPropertyValue from a term with the given property name.
     *
     * @param element
     * @param propertyName
     * @return null if there is not such property name or null property set
     * @see ModelUtils#getPropertyValue(IRequirement, String)
     */
    public static IPropertyValue getPropertyValue(ITerm element, String propertyName) {
        IPropertyValueSet propertySet = element.getProperties();

        if (propertySet != null) {
            ObList<IPropertyValue> values = propertySet.getValue();

            for (IPropertyValue value : values) {
                IProperty property = value.getKey();

                if (property != null) {
                    if (property.getName().equals(propertyName)) {
                        return value;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Set value of a property of a requirement with the given property name.<br/>
     * Does nothing if there is not such property.
     *
     * @param requirement
     * @param propertyName
     * @param value
     */
    public static void setProperty(IRequirement requirement, String propertyName, String value) {
        IPropertyValueSet propertySet = requirement.getProperties();

        if (propertySet != null) {
            ObList<IPropertyValue> values = propertySet.getValue();
            // Every value whose key has this name is updated, not only the first.
            for (IPropertyValue propertyValue : values) {
                IProperty property = propertyValue.getKey();

                if (property != null) {
                    if (property.getName().equals(propertyName)) {
                        propertyValue.setValue(value);
                    }
                }
            }
        }
    }

    /**
     * Set value of a property of a term with the given property name.<br/>
     * Does nothing if there is not such property.
     *
     * @param term
     * @param propertyName
     * @param value
     * @see ModelUtils#getPropertyValue(IRequirement, String)
     */
    public static void setProperty(ITerm term, String propertyName, String value) {
        IPropertyValueSet propertySet = term.getProperties();

        if (propertySet != null) {
            ObList<IPropertyValue> values = propertySet.getValue();
            // Every value whose key has this name is updated, not only the first.
            for (IPropertyValue propertyValue : values) {
                IProperty property = propertyValue.getKey();

                if (property != null) {
                    if (property.getName().equals(propertyName)) {
                        propertyValue.setValue(value);
                    }
                }
            }
        }
    }

    /**
     * Create a property set for a requirement or a term
     *
     * @param element
     * @param defaultSet
     */
    private static void createPropertyValueSet(IModelElement element, IPropertyValueSet defaultSet) {

        if ((element instanceof IRequirement) || (element instanceof ITerm)) {

            IModelingSession session = Modelio.getInstance().getModelingSession();
            IAnalystModel model = session.getRequirementModel();

            final IPropertyValueSet propertyValueSet = model.createPropertyValueSet();
            // The new set copies the default set's type, so its values are keyed against the same
            // property set as the container's defaults.
            propertyValueSet.setType(defaultSet.getType());
            if (element instanceof IRequirement) {
                ((IRequirement) element).setProperties(propertyValueSet);
            } else if (element instanceof ITerm) {
                ((ITerm) element).setProperties(propertyValueSet);
            }

            // Each default value gets its own new property value; the default set is never shared,
            // so later edits on this element leave the container's defaults unchanged. An empty
            // default set yields a value set with no values.
            for (IPropertyValue defaultValue : defaultSet.getValue()) {
                IPropertyValue propertyValue = model.createPropertyValue();
                // The value is attached to the set before its value and key are filled in.
                propertyValueSet.addValue(propertyValue);
                propertyValue.setValue(defaultValue.getValue());
                propertyValue.setKey(defaultValue.getKey());
            }

        }
    }

    /**
     * Creates a new term with the given name under the 'ownerDictionary'.<br/>
     * Set properties of this term with the same values as in the default property set of the container.
     *
     * @param name
     * @param ownerDictionary the dictionary where to create the new term
     * @return the created term
     * @throws StereotypeNotFoundException
     */
    public static ITerm createTerm(String name, IDictionary ownerDictionary) throws StereotypeNotFoundException {
        final IModelingSession session = Modelio.getInstance().getModelingSession();

        final IPropertyValueSet defaultSet = ownerDictionary.getDefaultSet();
        final IAnalystModel model = session.getRequirementModel();
        // As in createRequirement, the stereotype lookup comes first, so a missing stereotype
        // throws before the term exists.
        final IStereotype termStereotype = session.getMetamodelExtensions().getStereotype(ITerm.class, TERM_STEREOTYPE);

        final ITerm term = model.createTerm();

        term.setName(name);
        ownerDictionary.addOwned(term);
        term.addExtension(termStereotype);

        // Without a default set the term is left with no property value set, and the getters on it
        // then return null or "".
        if (defaultSet != null) {
            createPropertyValueSet(term, defaultSet);
        }

        return term;
    }

    /**
     * Creates a new Requirement under the requirement container, with the stereotype matching the container's stereotype.<br/>
     * Set properties of this requirement with the same values as in the default property set of the container.<br/>
     * Does nothing if the container has none of the known container stereotypes.
     *
     * @param name
     * @param ownerContainer
     * @return the created requirement or null if the container has none of the known container stereotypes
     * @throws StereotypeNotFoundException
     */
    public static IRequirement createRequirement(String name, IRequirementContainer ownerContainer)
            throws StereotypeNotFoundException {
        final IModelingSession session = Modelio.getInstance().getModelingSession();

        final IPropertyValueSet defaultSet = ownerContainer.getDefaultSet();
        IRequirement requirement = null;
        String stereotypeName = "";

        // Container stereotypes are checked in this order, so a container carrying several of them
        // gets the requirement stereotype first, then goal, then business rule.
        if (ownerContainer.isStereotyped(ModelUtils.REQUIREMENT_CONTAINER_STEREOTYPE)) {
            stereotypeName = ModelUtils.REQUIREMENT_STEREOTYPE;
        } else if (ownerContainer.isStereotyped(ModelUtils.GOAL_CONTAINER_STEREOTYPE)) {
            stereotypeName = ModelUtils.GOAL_STEREOTYPE;
        } else if (ownerContainer.isStereotyped(ModelUtils.BUSINESS_RULE_CONTAINER_STEREOTYPE)) {
            stereotypeName = ModelUtils.BUSINESS_RULE_STEREOTYPE;
        }

        // An empty name means none of the known container stereotypes matched; nothing is created
        // and null is returned.
        if (!stereotypeName.isEmpty()) {
            // The stereotype is looked up before the requirement is created, so a missing
            // stereotype throws before any element is added to the model.
            final IStereotype stereotype = session.getMetamodelExtensions().getStereotype(IRequirement.class,
                    stereotypeName);

            requirement = session.getRequirementModel().createRequirement();
            requirement.setName(name);
            ownerContainer.addOwned(requirement);

            requirement.addExtension(stereotype);

            if (defaultSet != null) {
                createPropertyValueSet(requirement, defaultSet);
            }
        }

        return requirement;
    }

    /**
     * Get the String value of a property of a requirement with the given property name.
     *
     * @param element
     * @param propertyName
     * @return the property's value or an empty String.<br/>
     * @see ModelUtils#getPropertyValue(IRequirement, String)
     */
    public static String getProperty(IRequirement element, String propertyName) {
        IPropertyValue value = getPropertyValue(element, propertyName);

        if (value != null) {
            return value.getValue();
        }

        return "";
    }

    /**
     * Get the String value of a property of a term with the given property name.
     *
     * @param element
     * @param propertyName
     * @return the property's value or an empty String.<br/>
     * @see ModelUtils#getPropertyValue(IRequirement, String)
     */
    public static String getProperty(ITerm element, String propertyName) {
        IPropertyValue value = getPropertyValue(element, propertyName);

        if (value != null) {
            return value.getValue();
        }

        return "";
    }

}
